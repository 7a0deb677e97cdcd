package de.pellerio.mst.libs.framework.mstapp.io;

import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Finds the print queue of a machine's logbook: the one the JVM property {@code printer.logbook}
 * names, else the one named as the machine's logbook.
 */
public class LogbookFinder {
  /** The JVM property naming the logbook's print queue. */
  public static final String JVMA_PRINTER_LOGBOOK = "printer.logbook";

  private final PrintService service;

  private LogbookFinder(final PrintService service) {
    this.service = service;
  }

  public static LogbookFinder getLogbook(final Maschine maschine) {
    final String name = System.getProperty(JVMA_PRINTER_LOGBOOK,
        (maschine != null && maschine.hasLogbuch()) ? maschine.getLogBuchName() : null);
    PrintService found = null;
    if (name != null) {
      for (final PrintService s : PrintServiceLookup.lookupPrintServices(null, null)) {
        if (s.getName().equalsIgnoreCase(name)) {
          found = s;
        }
      }
    }
    return new LogbookFinder(found);
  }

  /** The logbook's print queue, null where there is none. */
  public PrintService getService() {
    return service;
  }
}
