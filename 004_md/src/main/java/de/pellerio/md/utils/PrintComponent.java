package de.pellerio.md.utils;

import de.pellerio.md.swingx.app.Application;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.RepaintManager;

/**
 * Prints one component, scaled to fit a single page.
 */
public class PrintComponent implements Printable {

	public static final String JVMA_PRINTER_LOGBOOK = "printer.logbook";

	private final Component component;

	/**
	 * Constructor.
	 *
	 * @param printable
	 *            - the component to print
	 */
	public PrintComponent(Component printable) {
		this.component = printable;
	}

	/**
	 * Print printable to printer
	 *
	 * @param printService
	 *            - a printer service.<br>
	 *            If printer service is null then a 'page dialog' from OS is shown.
	 * @throws PrinterException
	 */
	public void print(PrintService printService) throws PrinterException {
		PrinterJob job = PrinterJob.getPrinterJob();
		PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();

		job.setJobName(Application.getInstance().getName());

		job.setPrintable(this);

		if (printService != null) {
			job.setPrintService(printService);
		} else {
			// Without a service the user picks a printer. Cancelling returns without printing, and
			// attributes chosen in the dialog are passed on to print.
			if (!job.printDialog(attrs)) {
				return;
			}
		}

		job.print(attrs);
	}

	/**
	 * Print printable to printer
	 * 
	 * @param printer
	 *            - a printer name
	 * @throws PrinterException
	 */
	public void print(String printer) throws PrinterException {
		print(toPrinterService(printer));
	}

	/**
	 * Print printable to printer
	 * 
	 * @throws PrinterException
	 */
	public void print() throws PrinterException {
		print((PrintService) null);
	}
	
	private PrintService toPrinterService(String printer) throws PrinterException {
		if (printer == null) {
			throw new PrinterException("Printer name is undefined.");
		}
		
		PrintService[] printServices = PrinterJob.lookupPrintServices();
		for (PrintService printService : printServices) {
			// Printer names must match exactly.
			if (printer.equals(printService.getName())) {
				return printService;
			}
		}
		
		throw new PrinterException("Printer \"" + printer + "\" was not found.");
	}

	/**
	 * Print printable to default printer
	 * 
	 * @throws PrinterException
	 */
	public void print2default() throws PrinterException {
		// If there is no default printer the lookup yields null, and the print dialog is shown
		// instead.
		print(PrintServiceLookup.lookupDefaultPrintService());
	}
	
	/**
	 * Print printable to logbook printer
	 * 
	 * @throws PrinterException
	 */
	public void print2logbook() throws PrinterException {		
		// An unset property makes toPrinterService throw PrinterException.
		print(System.getProperty(JVMA_PRINTER_LOGBOOK));
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// Everything fits on page 0, so any later index ends the job.
		if (pageIndex > 0) {
			return Printable.NO_SUCH_PAGE;
		} else {
			Graphics2D g2d = (Graphics2D) graphics;

			// Use best quality:
			RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g2d.setRenderingHints(hints);

			// Get dimension of component:
			int height = component.getHeight();
			int width = component.getWidth();

			// Get dimension of page:
			double w = pageFormat.getImageableWidth();
			double h = pageFormat.getImageableHeight();

			double x = w / width;
			double y = h / height;

			// Calculate scale by to print full component:
			double scale = Math.min(x, y);

			// Transfrom to page:
			g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			// Translate comes before scale so the imageable offset stays in page units.
			g2d.scale(scale, scale);

			// Draw the component:
			boolean doubleBuffer = RepaintManager.currentManager(component).isDoubleBufferingEnabled();
			// With double buffering off, painting goes straight to the printer graphics instead of
			// an offscreen buffer. The previous setting is restored afterwards.
			RepaintManager.currentManager(component).setDoubleBufferingEnabled(false);
			component.printAll(g2d);
			RepaintManager.currentManager(component).setDoubleBufferingEnabled(doubleBuffer);

			return Printable.PAGE_EXISTS;
		}
	}
}
