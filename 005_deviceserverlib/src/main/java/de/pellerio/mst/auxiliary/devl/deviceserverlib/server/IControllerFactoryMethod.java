package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller.ControllerDefinition;

/**
 ** IControllerFactoryMethod is the object creation method for controllers
 ** defined in the Configuration File.
 ** An object of the parameterized Type is returned.
 **
 **/

public interface IControllerFactoryMethod<T> {
	
	  /**
	   * Creates one controller of type T from a ControllerDefinition read from the configuration
	   * file.
	   */
	  public T createController(ControllerDefinition controllerDefinition);
}
