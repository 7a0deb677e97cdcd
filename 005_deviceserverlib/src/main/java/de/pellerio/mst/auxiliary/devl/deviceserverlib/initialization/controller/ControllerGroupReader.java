package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.JaxbReader;

/**
 * The Class ControllerGroupReader.
 */
public class ControllerGroupReader extends JaxbReader<ControllerGroup> {
	
	/**
	 * Instantiates a new controller group reader.
	 */
	public ControllerGroupReader() {
		// Binds the generic reader to ControllerGroup, the root element type it reads.
		super( ControllerGroup.class );
	}
	
	
}
