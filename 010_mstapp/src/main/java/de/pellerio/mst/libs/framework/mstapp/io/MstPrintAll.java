package de.pellerio.mst.libs.framework.mstapp.io;

import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the framework's printouts: the printer job, its page format, and the pages printed so
 * far.
 */
public abstract class MstPrintAll implements Printable {
  protected PrinterJob pjob;
  protected PageFormat pageformat;
  protected FilePrintHelper fph;
  protected ImageObserver imo;

  /**
   * Remembers each page that has been laid out and where in the source it starts, so that a page
   * the printer asks for again is printed the same.
   */
  public static class FilePrintHelper {
    private final Map<Integer, Long> offsets = new HashMap<Integer, Long>();

    public boolean knownPage(final int page) {
      return offsets.containsKey(page);
    }

    public void createPage(final int page) {
      offsets.put(page, 0L);
    }

    public void setFileOffset(final int page, final long offset) {
      offsets.put(page, offset);
    }

    public long getFileOffset(final int page) {
      final Long offset = offsets.get(page);
      return offset == null ? -1 : offset;
    }
  }
}
