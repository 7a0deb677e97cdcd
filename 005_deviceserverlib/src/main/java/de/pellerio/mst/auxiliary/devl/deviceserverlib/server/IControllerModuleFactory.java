package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 ** An implementation of this interface is responsible for the creation
 ** of the instance of a Controller module during the start of the generic device server.
 ** This interface extends IBasicModuleFactory so all its methods must be implemented
 ** in addition to this IControllerModuleFactory’s methods
 **
 **
 **/
public interface IControllerModuleFactory<T extends IBasicDevice> extends IBasicModuleFactory<T>{
	
  /**
   * Supplies the method that creates each controller, where device modules instead create devices
   * from a ResultSet.
   */
  public IControllerFactoryMethod<T> createFactoryMethod();


}
