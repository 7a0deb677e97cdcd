package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.JaxbWriter;

/**
 * The Class ControllerGroupWriter.
 */
public class ControllerGroupWriter extends JaxbWriter<ControllerGroup> {
	
	/**
	 * Instantiates a new controller group writer.
	 */
	public ControllerGroupWriter() {
		// Binds the generic writer to ControllerGroup, the root element type it writes.
		super( ControllerGroup.class );
	}
	
}
