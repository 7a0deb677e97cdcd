/*
 * Specialises the JaxbReader base class for HistoryMap by passing HistoryMap.class to its
 * constructor.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.history;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.JaxbReader;

public class HistoryMapReader extends JaxbReader<HistoryMap>{
	public HistoryMapReader(){
		super(HistoryMap.class);
	}
}
