package de.pellerio.mst.libs.framework.mstapp.appinf;

/**
 * JVM properties that adapt the framework, each named as its constant.
 */
public enum CustomSystemProperty {
  /** Class name of the IApplikationInterfaceFactory that ApplikationKind.Automatic uses. */
  ApplicationKindFactory;

  public boolean isAvailable() {
    return getValue() != null;
  }

  public String getValue() {
    return System.getProperty(name());
  }
}
