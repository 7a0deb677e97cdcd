package de.pellerio.mst.libs.framework.mstapp.io;

import de.pellerio.mst.libs.framework.mstapp.appinf.ApplikationKind;
import de.pellerio.mst.libs.framework.mstapp.appinf.IApp;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.mode.IMaschineObserver;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;
import de.pellerio.mst.libs.framework.mstapp.mode.MaschineMgr;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JMenuItem;

/**
 * <p>Diese Klasse ist für das Drucken am Bildschirm und auf Papier zuständig. <br>
 * Es wird ein Bildschirmabzug ausgeführt und dieser gespeichert und auf Papier ausgegeben oder aufs Logbuch gedruckt<br>
 * Bei Papier wird auf die Papiergröße angepasst, damit Sichtbares immer gedruckt wird<br>
 * <br>
 * <p>This class is reponsible for printing to the Screen and the paper.<br>
 * A Snapshot will be made and stored and will be either printed or put into the logbook.<br>
 * The size of the image will be adpated to the size of the paper, so that every visible information will be printed</p>
 */
public class MstPrintForm extends MstPrintAll {

	private Component myPicture = null;
	
	private BufferedImage myImage = null;
	
	private Maschine maschine;
	
	private boolean logbookFlag = false;
	private static JMenuItem menuPrintDefaultLogbookPrinter = null;
	/**
	 * This stays NA until the first machine change arrives.
	 */
	private static Maschine neueMaschine = Maschine.NA;
	
	
	

	
	/**
	 * Die Komponente in der sich die Applikation befindet
	 *
	 * myPicture = Komponente
	 * printer = Drucker
	 */
	public void printWithoutDialog(Component myPicture, String printer) {
		boolean printerMatch = false;
		// The printer name must match exactly. If no service matches, the method returns before
		// anything is captured.
		for (PrintService s: PrintServiceLookup.lookupPrintServices(null, null)) {
			String n = s.getName();
			if (printer.equals(n)) {
				try {
					pjob.setPrintService(s);
				} catch (PrinterException e) {
					Logger.SWFW.warn("Kann Drucker nicht setzen.", e);				}
				printerMatch = true;
			}
		}
		if (!printerMatch) {
			Logger.SWFW.warn("printWithoutDialog(): Der angegebene Drucker ist nicht auf diesem PC istalliert");
			return;
		}
		
		this.myPicture = myPicture; // Komponente in der sich die Applikation befindet
		logbookFlag = false; // auf Papier, nicht ins Logbuch
		
		mstSnapshot snapshot = new mstSnapshot();
		// The component is repainted first so that the screen capture shows its current state.
		this.myPicture.update(this.myPicture.getGraphics());
		
		myImage = snapshot.captureWindow(this.myPicture.getLocationOnScreen().x,this.myPicture.getLocationOnScreen().y,this.myPicture.getWidth(),this.myPicture.getHeight());
		
		// The job is reset to the default page, keeps its current copy count, and uses this
		// object's print() as the page callback.
		pageformat = pjob.defaultPage();
		pjob.setCopies(pjob.getCopies());
		pjob.setPrintable(this);
		
		try {
			printForm(this.myPicture,maschine, logbookFlag, myImage);
		} catch (PrinterException e1) {
			Logger.SWFW.warn("Kann nicht drucken.", e1);
		} catch (IOException e1) {
			Logger.SWFW.warn("Kann nicht drucken.", e1);
		}		
	}
	
	public void printToDefaultPrinterWithoutDialog(Component myPicture) {
		this.myPicture = myPicture; // Komponente in der sich die Applikation befindet
		logbookFlag = false; // auf Papier, nicht ins Logbuch
		
		mstSnapshot snapshot = new mstSnapshot();
		this.myPicture.update(this.myPicture.getGraphics());
		
		myImage = snapshot.captureWindow(this.myPicture.getLocationOnScreen().x,this.myPicture.getLocationOnScreen().y,this.myPicture.getWidth(),this.myPicture.getHeight());
		
		pageformat = pjob.defaultPage();
		pjob.setCopies(pjob.getCopies());
		pjob.setPrintable(this);
		
		try {
			printForm(this.myPicture,maschine, logbookFlag, myImage);
		} catch (PrinterException e1) {
			Logger.SWFW.warn("Kann nicht drucken.", e1);
		} catch (IOException e1) {
			Logger.SWFW.warn("Kann nicht drucken.", e1);
		}		
	}

	public void printToLogbookWithoutDialog( Component myPicture, Maschine maschine ) {
		this.myPicture = myPicture; // Komponente in der sich die Applikation befindet
		this.maschine = maschine;
		logbookFlag = true; // ins Logbuch, nicht auf Papier
		
		mstSnapshot snapshot = new mstSnapshot();
		this.myPicture.update(this.myPicture.getGraphics());
		Point locationOnScreen = this.myPicture.getLocationOnScreen();
		myImage = snapshot.captureWindow(locationOnScreen.x,locationOnScreen.y,this.myPicture.getWidth(),this.myPicture.getHeight());
		
		try {
			printForm(this.myPicture,this.maschine, logbookFlag, myImage);
		} catch (PrinterException e1) {
			Logger.SWFW.warn("Kann nicht drucken.", e1);
		} catch (IOException e1) {
			Logger.SWFW.warn("Kann nicht drucken.", e1);
		}catch (IllegalStateException e1) {
			Logger.SWFW.warn("Kann nicht drucken.", e1);
		}
		
	}
	
	/**
	 * Verschickt optional eine Mail und sendet danach das Bild und den Text an das Logbuch.
	 * Das Bild wird als JPEG in Base64 Kodierung übergeben.
	 * @param image
	 * @param text
	 * @param title
	 * @param author
	 * @param kennung
	 * @param logbook true: an Logbuch senden
	 * @param mail	true: Mail an Betrieb senden
	 * @throws FileNotFoundException
	 */
	private void printLogbook(BufferedImage image, String text, String title, String author, String kennung, boolean logbook, boolean mail) throws FileNotFoundException {
		String xmlEncoded = "ISO-8859-1";
		String base64EncodedImage = "";
		boolean systemIsWindows = false;
		String os = System.getProperty("os.name");
		Logger.SWApp.info("Betriebssystem: " + os);
		if (os.toLowerCase().contains("windows")) {
			systemIsWindows = true;
		}
		
		// The mail goes out before the logbook entry and independently of it. Its result stays in
		// the Mail object and is not checked here.
		if (mail == true) { // falls mail=true, dann gleich mit dem Mailversand beginnen
			String TextForMail = getTextForMail(text, kennung);
			Mail mailObject = new Mail();
			// Null recipients and a null sender let Mail fall back to the application contact and
			// its default sender.
			mailObject.sendMail(title, TextForMail, author, null, null);
		}

		if (logbook == true) { // falls logbook=true, dann gleich mit dem Logbuchdruck beginnen
				base64EncodedImage = encodeImageBase64(image); // JPEG, Base64-Encoded
				
				// The declared encoding must match xmlEncoded used for getBytes below. Characters
				// outside ISO-8859-1 become the charset's replacement byte.
				String xmlText = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
						  + "<entry>\n"
						  + "<author>" + escapeXml(author) + "</author>"
						  + "\n<title>" + escapeXml(title) + "</title>"
						  + "\n<text>" + escapeXml(text) + "</text>"
						  + "\n<severity>" + escapeXml(kennung) + "</severity>"
						  + "\n<keywords>Dokumentation</keywords>"
						  + "\n<image>" + base64EncodedImage + "</image>"  
						  + "\n</entry>";
	
			try {
				byte[] bytes = xmlText.getBytes(xmlEncoded);
				LogbookFinder logbookFinder = LogbookFinder.getLogbook(maschine);
				PrintService service;
				// The machine's logbook queue is preferred, and the job's current printer is the
				// fallback.
				if (logbookFinder.getService() != null) {
					Logger.SWFW.info("Logbook-Queue: " + logbookFinder.getService().getName());
					service = logbookFinder.getService();
				} else {
					Logger.SWFW.info("Printer: " + pjob.getPrintService().getName());
					service = pjob.getPrintService();
				}
				
				// On Windows the XML bytes go straight to the print service. Elsewhere they are
				// written to a temp file and passed to lpr by queue name.
				if (systemIsWindows) {
					DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
					Doc doc = new SimpleDoc(bytes, flavor, null);
					DocPrintJob pj = service.createPrintJob();
					try {
						pj.print(doc, null);
						Logger.SWFW.info("Print job succeeded");
					} catch (PrintException e) {
						Logger.SWFW.warn("Can't print.", e);
					}
				} else {
					try {
						// The temp file is removed only when the JVM exits, not after printing.
						File tmpFile = File.createTempFile("tmpFileForMstAppPrinting", ".txt");
						tmpFile.deleteOnExit();
						Logger.SWApp.info(tmpFile.getPath());
						FileOutputStream fos = new FileOutputStream(tmpFile);
						fos.write(bytes);
						fos.close();
						Runtime rt = Runtime.getRuntime();
						String[] callArgs = new String[] { "lpr", "-l", "-P", service.getName(), tmpFile.getPath() };
						Process proc = rt.exec(callArgs);
						int exitCode = proc.waitFor();
						BufferedReader pout = new BufferedReader(
								new InputStreamReader(proc.getInputStream()));
						BufferedReader perr = new BufferedReader(
								new InputStreamReader(proc.getErrorStream()));
						// After waiting for lpr, a non-zero exit code or any line on its standard
						// output or standard error counts as failure.
						String rcode = pout.readLine();
						String ecode = perr.readLine();
						if (rcode == null && ecode == null && exitCode == 0) {
							Logger.SWFW.info("Print job succeeded");
						} else {
							Logger.SWFW.warn("Can't print (exit " + exitCode + "): " + (rcode != null ? rcode : ecode));
						}
					} catch (Exception e) {
						Logger.SWFW.warn("Can't print.", e);
					}
				}
			} catch (UnsupportedEncodingException e1) {
				Logger.SWFW.warn("Can't print, error encoding.", e1);
			}
		}
	}
	
	/**
	 * Maskiert die XML-Sonderzeichen eines Textes für den Logbucheintrag.
	 * @param value
	 * @return maskierter Text, null bleibt null
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// "&" is replaced first so that the entities added by the later replacements are not
		// escaped again. For example, "<" becomes "&lt;", not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * Aufbereitung des Textes, welcher per Mail verschickt werden soll.
	 * @param text
	 * @param kennung
	 * @return String
	 */
	private String getTextForMail(String text, String kennung) {
		IApp app = ApplikationKind.Automatic.getApplicationInformation();
		String t = kennung +  "\r\n\r\n" 
				+ "Title: " + app.getTitle() + "\r\n" 
				+ "Version: " + app.getVersion() + "\r\n" 
				+ "File Timestamp: " + app.getFileTimestamp() + "\r\n" 
				+ "Release TimeStamp: " + app.getReleaseTimestamp() + "\r\n\r\n" + text;
		return t;
	}
	
	/**
	 * Encoding des BufferedImage auf JPEG,Base64
	 * @param image
	 * @return String mit codiertem Bild
	 */
	private String encodeImageBase64(BufferedImage image) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		
		try {
			// If JPEG encoding fails, the stream stays empty and the image element is sent empty.
			ImageIO.write(image, "jpg", os);
		} catch (IOException e) {
			Logger.SWFW.error("Drucken ins Logbuch Bild umwandeln: IoException", e);
		}
		byte[] pixelsAsByte = os.toByteArray();
		String base64encodedString = Base64.getEncoder().encodeToString(pixelsAsByte);
		return base64encodedString;
	}
	
	public void printForm(Component myPicture, Maschine maschine, boolean LogbookFlag, BufferedImage image) throws PrinterException, IOException {
		this.myPicture = myPicture;
		this.maschine =  maschine;
		logbookFlag = LogbookFlag;
		myImage = image;
		// A fresh helper per job means print() starts with no pages registered.
		fph = new MstPrintAll.FilePrintHelper();
		if (!logbookFlag) {
			pjob.print(); // auf Papier drucken
		} else {
			// This form sends only the image, with empty text, title, author and severity, and
			// never sends mail.
			printLogbook(myImage, "", "", "", "", true, false); // ins Logbuch drucken
		}
	}
	
	/**
	 * (einschl. Mail)
	 * @param myPicture
	 * @param maschine
	 * @param logbookFlag		true: Logbuchdruck, false: Druck auf Papier
	 * @param image				BufferedImage
	 * @param text				Logbuchtext
	 * @param title				Logbuchtitel
	 * @param author			Logbuchautor
	 * @param kennung			Logbuchkennung
	 * @param mail				true: Mail-Versand
	 * @throws PrinterException
	 * @throws IOException 
	 */
	public void printForm(Component myPicture, Maschine maschine, boolean logbookFlag, BufferedImage image, String text, 
			  String title, String author, String kennung, boolean mail) throws PrinterException, IOException {
		// Logbook delivery is forced on. Only the mail can be switched off.
		printForm(myPicture, maschine, logbookFlag, image, text, title, author, kennung, true, mail);
	  }
  
	  
	public void printForm(Component myPicture, Maschine maschine, boolean logbookFlag, BufferedImage image,  String text, 
						  String title, String author, String kennung, boolean logbook, boolean mail) throws PrinterException, IOException {
		this.myPicture = myPicture;
		this.maschine =  maschine;
		this.logbookFlag = logbookFlag;
		myImage = image;
		fph = new MstPrintAll.FilePrintHelper();
		if (!this.logbookFlag) {
			pjob.print(); // auf Papier drucken
		} else {
			printLogbook(image, text, title, author, kennung, logbook, mail); // ins Logbuch drucken (Wenn logbook=true, dann wird ins Logbuch gedruckt; mail=true: Mail-Versand) 
		}
	}
	
	/**
	 * Eigentlicher Print Handler:
	 * 
	 * Skaliert das gespeicherte Bild auf den druckbaren Bereich der Seite.
	 */
	@Override
	public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
		int ret = PAGE_EXISTS;
		try {
			boolean drawPicture;
			// The first call for a page index only registers it, while a repeat call for a known
			// page clears myPicture after drawing. The next new index then finds myPicture null
			// and returns NO_SUCH_PAGE, so at most one page prints.
			if (fph.knownPage(page)) {
				// page already registered; the picture is released after drawing
				drawPicture = true;
			} else {
				long offset = 0;
				if (myPicture != null) {
					fph.createPage(page);
					fph.setFileOffset(page, offset);
				} else {
					// picture already printed, no further pages
					ret = NO_SUCH_PAGE;
				}
				drawPicture = false;
			}
			if (ret == PAGE_EXISTS) {

				Graphics2D g2 = (Graphics2D) g;

				// translate origin to printable area
				// scale everything to printable area
				double PageHeight = pf.getHeight() - pf.getImageableY() * 2;
				double PageWidth = pf.getWidth() - pf.getImageableX() * 2;

				double PicHeight = myImage.getHeight();
				double PicWidth = myImage.getWidth();

				double ScaleHeight = PageHeight / PicHeight;
				double ScaleWidth = PageWidth / PicWidth;

				// Both factors are set to the smaller one, which keeps the aspect ratio and fits
				// the whole image. For example, a 468x648 area and a 1000x500 image give 0.468 and
				// 1.296, so both become 0.468.
				if (ScaleHeight < ScaleWidth)
					ScaleWidth = ScaleHeight;
				if (ScaleWidth < ScaleHeight)
					ScaleHeight = ScaleWidth;

				g2.translate(pf.getImageableX(), pf.getImageableY());
				g2.scale(ScaleWidth, ScaleHeight);

				g2.drawImage(myImage, 0, 0, imo);

				g2.dispose();
				g2 = null;
				if (drawPicture) {
					myPicture = null;
				}
			}
			return ret;
		} catch (Exception e) {
			// Any failure, including a missing image, reaches the caller as a PrinterException
			// that carries only the message text.
			throw new PrinterException(e.toString());
		}

	}

	public MstPrintForm() {
		pjob = PrinterJob.getPrinterJob();
	}
	
	
	/**
	 * Component c
	 * @return JMenuItem
	 */
	public static JMenuItem getMenuPrintDefaultPrinter(Component c) {
		final Component component = c;
		
		JMenuItem jMenuItemPrintDefault = new JMenuItem();
		jMenuItemPrintDefault.setText("Drucken Standarddrucker");
		jMenuItemPrintDefault.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				MstPrintForm myPrinter = new MstPrintForm();
				myPrinter.printToDefaultPrinterWithoutDialog(component);
			}
		});
		return jMenuItemPrintDefault;
	}

	
	/**
	 * cmp Component, mgr MaschineMgr
	 * @param cmp
	 * @param mgr
	 * @return JMenuItem
	 */
	public static JMenuItem getMenuPrintDefaultLogbookPrinter(Component cmp, MaschineMgr mgr) {
		// Each call builds a new item and replaces the shared static one, so machine changes
		// update the most recently built item.
		createMenuPrintDefaultLogbookPrinter(cmp, mgr);
		return menuPrintDefaultLogbookPrinter;
	}
	
	/**
	 * cmp Component, mgr MaschineMgr
	 * @param cmp
	 * @param mgr
	 */
	private static void createMenuPrintDefaultLogbookPrinter(Component cmp, MaschineMgr mgr) {
		final Component component = cmp;
		menuPrintDefaultLogbookPrinter = new JMenuItem();
		if (mgr != null) {
			mgr.registerIMaschineObserver(new IMaschineObserver() {
				@Override
				public void onMaschineChange(Maschine neueMaschine) {
					MstPrintForm.onMaschineChange_(neueMaschine);
				}
			});
		} else {
			// Without a manager, the text and enabled state come from Maschine.NA.
			onMaschineChange_(Maschine.NA);
		}
		menuPrintDefaultLogbookPrinter.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				MstPrintForm myPrinter = new MstPrintForm();
				// The machine is read from the static field at click time, so the latest change
				// applies.
				myPrinter.printToLogbookWithoutDialog(component, MstPrintForm.neueMaschine);
			}
		});
	}
	
	/**
	 * Merkt sich die neue Maschine und passt den Menüeintrag für den Logbuchdruck entsprechend an
	 * @param neueMaschine
	 */
	private static void onMaschineChange_(Maschine neueMaschine) {
		MstPrintForm.neueMaschine = neueMaschine;
		String text = "Drucken "+ neueMaschine.getLogBuchName()+" Logbuch";
		menuPrintDefaultLogbookPrinter.setText(text);
		menuPrintDefaultLogbookPrinter.setEnabled(neueMaschine.hasLogbuch());
	}
}
