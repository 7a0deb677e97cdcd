package de.pellerio.mst.libs.framework.mstapp.appinf;

import java.util.jar.JarFile;

/**
 * A library held in a jar file.
 */
public class Lib implements ILib {
  private final JarFile jar;

  public Lib(final JarFile jar) {
    this.jar = jar;
  }

  @Override
  public String toString() {
    return jar.getName();
  }
}
