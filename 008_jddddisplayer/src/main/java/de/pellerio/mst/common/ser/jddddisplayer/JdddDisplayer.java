/*
 * Shows a jddd panel inside an MstApp framework window and, when the launch arguments ask for it,
 * lets a local socket client show, hide and screenshot that window. main copies positional
 * arguments into static fields, derives a machine code from the file path and passes this class's
 * name to Main.startMSTApp. The constructor taking an MstApp then sets title, size, icon and
 * machine from those same statics, and afterFrameCreated starts the jddd runtime before it creates
 * the optional listener thread. main must therefore run before any frame is built, because every
 * later step reads the fields it fills.
 */
package de.pellerio.mst.common.ser.jddddisplayer;

import de.pellerio.mst.libs.framework.mstapp.IOnExit;
import de.pellerio.mst.libs.framework.mstapp.Main;
import de.pellerio.mst.libs.framework.mstapp.MstApp;
import de.pellerio.mst.libs.framework.mstapp.MstFrameMain;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.mode.IOpModeObserver;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;
import de.pellerio.mst.libs.framework.mstapp.mode.OpMode;
import de.pellerio.mst.libs.framework.mstapp.mode.OpModeListe;
import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahlListe;

import editor.Console;
import editor.jddd;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.script.ScriptEngineManager;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import runtime.jddd_run;

import ttf.doocs.clnt.EqCall;

/**
 * The frame hosts the panel itself: startJddd hands this instance to jddd_run.startPanel, and the
 * inner listener maximises, hides and captures this same window.
 */
public class JdddDisplayer extends MstFrameMain implements IOnExit, IOpModeObserver {
	/**
	 * Appears only in the window title built in initialize.
	 */
	private String version = "2.3.1";
	// --------------------------------------------------
	//
	// Ueber den String thisClassName wird das automatische Registrieren beim
	// MstApp-Framework erledigt.
	//
	private static String file = "";
	/**
	 * main sets this from args[0] and appends the file's last path segment; initialize then adds
	 * the displayer version.
	 */
	private static String title = "";
	private static String repository="";
	/**
	 * Replaced by args[3] and passed unchanged to startPanel as the base address.
	 */
	private static String base = "///";
	private static String iconFile = "/de/pellerio/mst/common/ser/jddddisplayer/JdddDisplayer.png";
	private static URL icon = null;
	/**
	 * Becomes true only when args[4] is exactly "showConsole"; any other value, or a missing
	 * args[4], leaves it false.
	 */
	private static boolean showConsole = false;
	/**
	 * Holds a base name with no extension; each capture appends "_1280.png", "_800.png" or
	 * "_400.png" to it.
	 */
	private static String captureFileName = "";
	/**
	 * Stays -1 unless args[6] parses to a number; only a value above zero turns capturing on.
	 */
	private static int socketId = -1;
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to Main.startMSTApp in place of a direct constructor call.
	 */
	private static final String thisClassName = JdddDisplayer.class.getName();

	// --------------------------------------------------
	//
	// Beim Start der Anwendung koennen Server-Anwahl-Optionen und mogliche
	// Betriebszustaende angeboten werden.
	// Dazu sind die Variablen:
	// implementierteServerAnwahlen
	// implementierteOpModes
	// umentsprechend mit den angebotenen Optionen zu preisen.
	//
	private static final ServerAnwahlListe implementierteServerAnwahlen = ServerAnwahlListe.D_;
	private static final OpModeListe implementierteOpModes = OpModeListe.BBE;

	// --------------------------------------------------
	// Standard-Rahmen
	//
	// Aktuellen Betriebszustand ermitteln:
	private OpMode currentOpMode = OpMode.BETRIEB;

	// Listener fuer Socket-Kommunikation
	private static boolean captureEnabled = false;
	/**
	 * Stays null unless capture was enabled when the frame was created, which is why onExit checks
	 * for null.
	 */
	private SocketListener socketListener = null;
	   
	// -----------------------------------------------------------------------
	//
	public JdddDisplayer() {
		// Unlike the other constructor this one skips initialize, so title, size, icon and machine
		// stay unset.
		super();
	}

	// --------------------------------------------------
	//
	// Konstruktor
	//
	public JdddDisplayer(MstApp mstApp) {
		super(mstApp);
		// Runs after super, so the framework parts that initialize reaches through getMstApp
		// already exist.
		initialize();
	}

	// -----------------------------------------------------------------------
	//
	// Mit diesem Start
	// wird das Mst-Application-Framework angeworfen
	//
	public static void main(String[] args) {
		// The first four arguments are read by fixed position: title, repository, panel file and
		// base address.
		title = args[0];
		Logger.SWApp.info("   Title: " + title);
		// 1.param title
		
		repository = args[1];
		Logger.SWApp.info("   Repository: " + repository);
		// 2.param repository
		
		file = args[2];
		// The next statement appends the segment after the last '/', so the title "Orbit" with
		// file "/panels/main.xml" becomes "Orbit (main.xml)".
		Logger.SWApp.info("   File: " + file);
		// 3.param file
		
        title = title + " (" + file.split("/")[file.split("/").length-1] + ")";
		
        base = args[3];
        Logger.SWApp.info("   Base address: " + base);
        
        // Any exception here, such as too few arguments or a port that is not a number, only
        // clears captureEnabled; showConsole keeps whatever value was set before the failure.
        try{
        	if (args[4].equals("showConsole"))
			{
        		showConsole=true;
			}
        	else 
        	{
        		if(args[4].equals("hideConsole"))
        		{
        			showConsole=false;
        		}
			
        		else
        		{
        			showConsole=false;
        		}
        	}
        	Logger.SWApp.info("   jddd Console: " + String.valueOf(showConsole));
        	// 5.param console
        
        	captureFileName = args[5];
			// Integer.valueOf throws NumberFormatException on text like "abc", which the catch
			// below turns into disabled capturing.
			socketId = Integer.valueOf(args[6]);
			
			// 6.param file name for image capturing
			// 7.param socket id for image capturing
			if(socketId > 0)
			{
				// An empty name falls back to a default base name, so the captured files still get
				// a non-empty prefix.
				if(captureFileName.equals("")){
					captureFileName = "JdddScreenshot";
				}
				if(captureFileName.indexOf(".") >= 0)
				{
					// Cuts at the first dot, so "shot.png" becomes "shot" and "a.b.png" becomes
					// "a".
					captureFileName = captureFileName.substring(0,captureFileName.indexOf("."));
				}
				captureEnabled = true;
				Logger.SWApp.info("   Listen to localhost / port: " + socketId);
				Logger.SWApp.info("   Capture file: " + captureFileName);
				Logger.SWApp.info("   Capturing enabled!");
			}
			else
			{
				captureEnabled = false;
				Logger.SWApp.info("Capturing disabled!");
			}

		} catch (Exception e) {
			captureEnabled = false;
		}
		
		// The first match wins: upper-case markers in the file path are tested before lower-case
		// markers in args[4], and the length check stops args[4] from being read when only four
		// arguments were given.
		String machine = "NA";
		if(file.contains("PETRA"))
		{
			machine = "Pe";
		}
		else if(file.contains("REGAE"))
		{
			machine = "Rg";
		}
		else if(file.contains("DESY"))
		{
			machine = "D2";
		}
		else if(file.contains("LINAC"))
		{
			machine = "L2";
		}
		else if(args.length > 4 && args[4].contains("petra"))
		{
			machine = "Pe";
		}
		else if(args.length > 4 && args[4].contains("regae"))
		{
			machine = "Rg";
		}
		else
		{
			machine = "NA";
		}		
		Main.startMSTApp(thisClassName, title, machine, args);
	}

	// -----------------------------------------------------------------------
	//
	// Fuer Formular-Initialisierung:
	// Diese Methode wird genau einmal beim Initialisieren, d.h. wenn das
	// Objekt erzeugt wird, aufgerufen.
	//
	private void initialize() {
		// Any Throwable is only logged, so a failed step leaves the frame partly set up rather
		// than stopping startup.
		try {
			Logger.SWApp.info("initializing application");


			// With the title "Orbit (main.xml)" the window shows "Orbit (main.xml) [jDDD Displayer
			// Version 2.3.1]".
			setTitle(title + " [jDDD Displayer Version "+version+"]");
			setSize(870, 730);

			// The four checks are independent, so a path containing several markers sets each in
			// turn and the last one tested is the one that remains.
			final List<Maschine> erlaubteMaschinen = Arrays.asList(Maschine.Pe, Maschine.D2, Maschine.L2, Maschine.Rg);
			if(file.contains("PETRA"))
			{
				getMstApp().getMaschineMgr().setErlaubteMaschinenUndMaschine(Maschine.Pe, erlaubteMaschinen);
			}
			if(file.contains("DESY"))
			{
				getMstApp().getMaschineMgr().setErlaubteMaschinenUndMaschine(Maschine.D2, erlaubteMaschinen);
			}
			if(file.contains("LINAC"))
			{
				getMstApp().getMaschineMgr().setErlaubteMaschinenUndMaschine(Maschine.L2, erlaubteMaschinen);
			}
			if(file.contains("REGAE"))
			{
				getMstApp().getMaschineMgr().setErlaubteMaschinenUndMaschine(Maschine.Rg, erlaubteMaschinen);
			}
			
			// Icon setzen:
			setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(iconFile)));

			// Progress is reported as 0 before the server and mode lists are registered and as 100
			// once OnExit registration is done.
			fireInitializationZuProzentFertig(0);
			getMstApp().setImplServerAnwahlen(implementierteServerAnwahlen);
			getMstApp().setImplOpModes(implementierteOpModes);
			// -----------------------------------
			//
			// Das aktuelle Formular wird als Listener fuer OnExit-Ereignisse
			// beim Framework angemeldet.
			Main.registerForOnExit(this);

			fireInitializationZuProzentFertig(100);
		} // Ende try
		catch (Throwable t) {
			Logger.SWApp.info("initializing application failed: " + t.toString());
		} // Ende catch
	}

	// -----------------------------------------------------------------------
	//
	// Wird vom MstApplicationFramework nach einem Wechsel des Betriebszustandes
	// aufgerufen.
	//
	public void onOpModeChange(OpMode newOpMode) {
		currentOpMode = newOpMode;
	}

	// -----------------------------------------------------------------------
	//
	// Wird vom Framework aufgerufen, nachdem das GUI in den Speicher geladen wurde
	//
	@Override
	protected void afterFrameCreated() {
		super.afterFrameCreated();
		
		// startJddd runs first on the calling thread; the listener thread is created afterwards
		// and only when main enabled capturing.
		startJddd();
		if(captureEnabled)
		{
			socketListener = new SocketListener(this);
		}
	}
	
	// -----------------------------------------------------------------------
	//
	// Wird vom MstApplicationFramework beim Beenden aufgerufen
	//
	public void onExit() {
		// Socket-Listener anhalten
		if(socketListener!=null)
		{
			// stopListener only clears the loop flag, so a thread blocked in accept ends its loop
			// only after the next connection has been handled.
			socketListener.stopListener();
		}
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		Logger.SWApp.info("exiting application");
	}

	//-----------------------------------------------------------------------
	//
	// here comes the jddd stuff
	//
	private void startJddd()
	 {String host="ldap://directory2.example:ldap://directory1.example:ldap://directory3.example:nameserver1.example:nameserver2.example:nameserver3.example";
	  
	  // Set as a system property before any jddd call so that the runtime started below can read
	  // it.
	  System.setProperty("ENSHOST",host);  
	  Console.getInstance().setVisible(showConsole);    
	  // Loads and prints the version details before the look and feel and the panel are set up.
	  readJdddVersion();
	  
	  jddd.setLookAndFeel();
	  jddd.setUncaughtExceptionHandler();
	  jddd.registerForUpdateNotification();
	  checkJavaVersion();
	  
      ScriptEngineManager mgr = new ScriptEngineManager();
      // getEngineByName returns null when no JavaScript engine is installed, and that value is
      // stored as it is.
      jddd.jsEngine = mgr.getEngineByName("JavaScript");
	  setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	  // Opens the panel file with the base address and repository from main, using this frame as
	  // host.
	  jddd_run.startPanel(file,base,repository,this);
	 }
	  
	public static void readJdddVersion()
	 {
	  Properties p=new Properties();
	  try
	   {
	   // The properties file is resolved relative to the package of the jddd class; an IOException
	   // is ignored and leaves the version fields as they were.
	   p.load(jddd.class.getResourceAsStream("jdddVersion.properties"));
	   jddd.versionString=p.getProperty("version");
	   jddd.versionDate=p.getProperty("date");
	   System.out.println("jdddEditor Version "+jddd.versionString+"/"+EqCall.versionString());
	   System.out.println("JAVA Version "+System.getProperty("java.version"));
	   }
	  catch(IOException e)
	   {
	   }
	 }

	public static void checkJavaVersion()
	 {
	  final String version=System.getProperty("java.version");
	 
	  // The comparison is on strings, so "1.5.0_22" sorts below "1.6.0_10" and brings up the
	  // dialog.
	  if(version.compareTo("1.6.0_10")<0)
	  {
	    JOptionPane.showMessageDialog
	    ( null,
		  "<html>"+
		  "You are running Java version "+version+"<br>"+
		  "Please update your Virtual Machine to a newer version<br>"+
		  "to benefit from the improved Java performance.<br>"+
		  "<br><a href=\"http://java.sun.com/javase/downloads/index.jsp\">http://java.sun.com/javase/downloads/index.jsp</a><br>"+
		  "</html>"
		  );
	   }  
	 }

	//-------------------------------------------------------------------------
	
	class SocketListener implements Runnable
	{
	   /**
	    * One dedicated thread per listener, started by the constructor.
	    */
	   private Thread listener = null;

	   private JdddDisplayer jdddDisplayer = null;
	   
	   /**
	    * The run loop reads this flag and stopListener clears it; it is true from construction on.
	    */
	   private boolean listenerStarted = false;
	   
	   public SocketListener(JdddDisplayer jdddDisplayer)
	   {
		   this.jdddDisplayer = jdddDisplayer;
	       listener = new Thread(this);
	       listenerStarted = true;
	       // The thread starts at once, so run may begin before the constructor returns to
	       // afterFrameCreated.
	       listener.start();
	   }

	   public void run()
	   {
		   if(captureEnabled)
		   {
			   ServerSocket serverSocket = null;
			   Socket server = null;
			   BufferedReader input = null;
			   try{
				   String curEntry;
				   // Passing null to getByName gives the loopback address, so only local clients
				   // can connect, with a backlog of 50 waiting connections.
				   serverSocket = new ServerSocket(socketId, 50, InetAddress.getByName(null));
				   Logger.SWApp.info("Connected to localhost / port " + socketId);
				   while(listenerStarted)
				   { 
					   // Each connection carries one command: its first line is read, acted on and
					   // the connection is closed.
					   server = serverSocket.accept(); 
	  
					   input = new BufferedReader(new InputStreamReader(server.getInputStream()));

					   curEntry = input.readLine();
					   // A client that closes without sending a line yields null; the string
					   // "null" keeps the equals checks below from failing and matches no command.
					   if(curEntry == null)
					   {
						   curEntry = "null";
					   }
					   
					   if(curEntry.equals("setVisible"))
					   {
						   jdddDisplayer.setVisible(true);
						   jdddDisplayer.setExtendedState(Frame.MAXIMIZED_BOTH);
						   jdddDisplayer.setAlwaysOnTop(true);
						   jdddDisplayer.toFront();
					   }
					   // Capture runs only while the window is visible, so a preceding
					   // "setVisible" command is needed.
					   if(curEntry.equals("doCapture") && jdddDisplayer.isVisible())
					   {
						    Robot robot = new Robot();
						    // The screen origin is the frame position plus the offset of its first
						    // child, shifted down by the menu bar height; the size comes from the
						    // third content-pane component.
						    int captureX = jdddDisplayer.getX() + jdddDisplayer.getComponent(0).getX();
						    int captureY = jdddDisplayer.getY() + jdddDisplayer.getComponent(0).getY() + jdddDisplayer.jJMenuBar.getHeight();
						    int captureWidth = jdddDisplayer.getContentPane().getComponent(2).getWidth();
						    int captureHeight = jdddDisplayer.getContentPane().getComponent(2).getHeight();

						    BufferedImage image = robot.createScreenCapture(new Rectangle(captureX, captureY, captureWidth, captureHeight));  
						    
						    if(image != null)
						    {
						    	// Each copy is stretched to a fixed size whatever the aspect
						    	// ratio: a 860 by 600 capture gives scales of about 1.49 and 1.71
						    	// for 1280 by 1024, with the sizes cut to whole pixels.
						    	float xScale1280 = (float)1280 / (float)captureWidth;
						    	float yScale1280 = (float)1024 / (float)captureHeight;
						    	BufferedImage img1280 = new BufferedImage((int)((float)captureWidth * xScale1280), (int)(captureHeight * yScale1280), BufferedImage.TYPE_INT_RGB);
						    	AffineTransform at1280 = new AffineTransform();
						    	at1280.scale(xScale1280, yScale1280);
						    	AffineTransformOp scaleOp1280 = new AffineTransformOp(at1280, AffineTransformOp.TYPE_BICUBIC);
						    	img1280 = scaleOp1280.filter(image, img1280);
						    	// Written relative to the working directory and overwritten on
						    	// every capture.
						    	File captureFile1280 = new File(captureFileName + "_1280.png");
						    	ImageIO.write(img1280, "png", captureFile1280);
						    	
						    	float xScale800 = (float)800 / (float)captureWidth;
						    	float yScale800 = (float)600 / (float)captureHeight;
						    	BufferedImage img800 = new BufferedImage((int)((float)captureWidth * xScale800), (int)(captureHeight * yScale800), BufferedImage.TYPE_INT_RGB);
						    	AffineTransform at800 = new AffineTransform();
						    	at800.scale(xScale800, yScale800);
						    	AffineTransformOp scaleOp800 = new AffineTransformOp(at800, AffineTransformOp.TYPE_BICUBIC);
						    	img800 = scaleOp800.filter(image, img800);
						    	File captureFile800 = new File(captureFileName + "_800.png");
						    	ImageIO.write(img800, "png", captureFile800);
						    	
						    	float xScale400 = (float)400 / (float)captureWidth;
						    	float yScale400 = (float)320 / (float)captureHeight;
						    	BufferedImage img400 = new BufferedImage((int)((float)captureWidth * xScale400), (int)(captureHeight * yScale400), BufferedImage.TYPE_INT_RGB);
						    	AffineTransform at400 = new AffineTransform();
						    	at400.scale(xScale400, yScale400);
						    	AffineTransformOp scaleOp400 = new AffineTransformOp(at400, AffineTransformOp.TYPE_BICUBIC);
						    	img400 = scaleOp400.filter(image, img400);
						    	File captureFile400 = new File(captureFileName + "_400.png");
						    	ImageIO.write(img400, "png", captureFile400);
						    }
					   }
					   if(curEntry.equals("setInvisible"))
					   {
						   // Reverses "setVisible": the window goes back to normal size, leaves
						   // always-on-top and is hidden.
						   jdddDisplayer.setExtendedState(Frame.NORMAL);
						   jdddDisplayer.setAlwaysOnTop(false);
						   jdddDisplayer.toBack();
						   jdddDisplayer.setVisible(false);
					   }
					   input.close();
					   server.close();
				   }
			   }
			   catch(Exception e)
			   {
				   // Any failure, whether socket, Robot or image writing, closes whatever is open,
				   // hides the window, logs and ends the whole process with status 0.
				   try {
					if(input != null){
						input.close();
					}
					if(server != null){
						server.close();
					}
					if(serverSocket != null){
						serverSocket.close();
					}
					} catch (IOException e1) {
					}
					jdddDisplayer.setAlwaysOnTop(false);
					jdddDisplayer.toBack();
					jdddDisplayer.setVisible(false);
					Logger.SWApp.error("Error performing image capture");
					System.exit(0);
			   }
		   }
	   }

	   public void stopListener()
	   {
			// Has no effect on a thread already waiting in accept until a client connects.
			listenerStarted=false;
	   }
	}
}
