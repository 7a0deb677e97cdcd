/*
 * Specialises the JaxbWriter base class for HistoryMap by passing HistoryMap.class to its
 * constructor.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.history;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.JaxbWriter;

public class HistoryMapWriter extends JaxbWriter<HistoryMap>{
	public HistoryMapWriter(){
		super(HistoryMap.class);
	}
}
