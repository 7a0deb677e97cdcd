package de.pellerio.mst.libs.framework.mstapp.mode;

/**
 * The accelerators an application can work for, with the name of their logbook.
 */
public enum Maschine {
  NA(null), Pe("PETRA"), D2("DESY2"), L2("LINAC2"), Rg("REGAE");

  private final String logBuchName;

  Maschine(final String logBuchName) {
    this.logBuchName = logBuchName;
  }

  /** The logbook's name, "kein" where the machine has none. */
  public String getLogBuchName() {
    return hasLogbuch() ? logBuchName : "kein";
  }

  public boolean hasLogbuch() {
    return logBuchName != null;
  }
}
