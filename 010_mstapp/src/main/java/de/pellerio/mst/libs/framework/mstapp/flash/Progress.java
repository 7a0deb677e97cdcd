package de.pellerio.mst.libs.framework.mstapp.flash;

/**
 * A step of the start: its name and how far the start is, in percent.
 */
public class Progress {
  private final String name;
  private final int prozentFertig;

  public Progress(final String name, final int prozentFertig) {
    this.name = name;
    this.prozentFertig = prozentFertig;
  }

  public String getName() {
    return name;
  }

  public int getProzentFertig() {
    return prozentFertig;
  }
}
