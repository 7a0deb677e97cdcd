package de.pellerio.mst.libs.framework.mstapp.appinf;

import de.pellerio.mst.libs.framework.mstapp.appinf.client.ClientFactory;
import de.pellerio.mst.libs.framework.mstapp.appinf.ide.DebugFactory;
import de.pellerio.mst.libs.framework.mstapp.appinf.server.ServerFactory;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.lang.reflect.Constructor;

/**
 * The <code>ApplikationKind</code> handles the information about a specific application.
 * 
 */

public enum ApplikationKind {
  // declare the enums
  Konsole(new ClientFactory()), Server(new ServerFactory()), Ide(new DebugFactory()), Automatic; // Automatic takes its factory from the system property

  // Here is the implementation
  private final IApplikationInterfaceFactory factory;

  private static class NoFactory extends AApplicationInterfaceFactory {

    @Override
    public IApp getApplicationInformation() throws IllegalStateException {
      throw new IllegalStateException("There's no factory defined");
    }

    @Override
    protected boolean areKindSpecificRequirementsFulfilled() {
      return false; // A missing factory is never valid
    }

  }

  /**
   * Instantiates a new Applikation kind enum element. The factory is created from the class named by the custom system property
   * <code>ApplicationKindFactory</code>, if that property is available; otherwise no factory is defined.
   */
  ApplikationKind() {
    // This runs once, while the enum class is initialized. Later changes to the property have no
    // effect.
    if (CustomSystemProperty.ApplicationKindFactory.isAvailable()) {
      IApplikationInterfaceFactory definedApplicationKindFactory = null;
      try {
        final Class<?> definedClass = Class.forName(CustomSystemProperty.ApplicationKindFactory.getValue());
        Class<?>[] types = null;
        Object[] arguments = null;
        // Null parameter types select the public no-argument constructor, so the named class must
        // have one.
        final Constructor<?> constructor = definedClass.getConstructor(types);

        definedApplicationKindFactory = (IApplikationInterfaceFactory) constructor.newInstance(arguments);
      } catch (final Exception e) {
        Logger.SWApp.warn("Class defined by 'ApplicationKindFactory' not found :" + CustomSystemProperty.ApplicationKindFactory.getValue());
      }
      factory = definedApplicationKindFactory;
    } else {
      factory = null;
    }
  }

  /**
   * Instantiates a new Applikation kind enum element with the specific factory.
   * 
   * @param factory
   *          the factory
   */
  ApplikationKind(final IApplikationInterfaceFactory factory) {
    this.factory = factory;
  }

  /**
   * Gets the valid factory. If this constant has no factory, it searches the constants in reverse declaration order for the first factory that
   * is a valid kind.
   * 
   * @return the factory
   */
  private IApplikationInterfaceFactory getFactory() {
    Logger.SWFW.debug("Enter: IApplikationInterfaceFactory getFactory()");
    // A constant's own factory is returned as it is, without asking isValidKind().
    IApplikationInterfaceFactory validFactory = factory;

    // The fallback scans from the last constant to the first: Automatic, Ide, Server, Konsole. The
    // first factory that reports a valid kind wins, so a valid Automatic factory takes precedence.
    int checkFactoryIndex = values().length - 1;
    while ((checkFactoryIndex >= 0) && (validFactory == null)) {
      final ApplikationKind checkKind = values()[checkFactoryIndex];
      if (checkKind.factory == null) {
        checkFactoryIndex--;

        continue;
      }

      if (checkKind.factory.isValidKind()) {
        validFactory = checkKind.factory;
        checkFactoryIndex = -1;
      } else {
        checkFactoryIndex--;
      }
    }
    if (validFactory == null) {
      Logger.SWFW.warn("No valid factory found");

      // Callers never get null. Asking NoFactory for application information throws
      // IllegalStateException.
      return new NoFactory();
    }
    Logger.SWFW.debug(validFactory.getClass().getName() + " defined as Information factory");

    return validFactory;
  }

  /**
   * Gets the application information based on the factory associated to this enum constant.
   * 
   * @return the application information
   * @throws IllegalStateException
   *           Throws an IllegalStateException whenever the requesting application don't meet all the criteria of the factory.
   */
  public IApp getApplicationInformation() throws IllegalStateException {
    Logger.SWFW.debug("Enter: IApp ApplikationKind:getApplicationInformation()");
    return getFactory().getApplicationInformation();
  }

  /**
   * Checks if the calling program has all information needed by the factory and can be handed back.
   * 
   * @return <code>true</code>, if is valid kind
   */
  public boolean isValidKind() {
    // The answer may come from another constant's factory when this constant has none.
    return getFactory().isValidKind();
  }

}
