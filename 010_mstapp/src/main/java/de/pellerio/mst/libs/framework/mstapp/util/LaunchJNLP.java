package de.pellerio.mst.libs.framework.mstapp.util;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * The class {@code LaunchJNLP} offers possibility to run a remote Java Web Start process.
 * <p>
 * The configuration of the of the running properties: initial and maximum heap size are initialized via
 * the static fields. In a case if it is necessary to create a different JNLP process with different initial and
 * maximum heap size, then change the first needed value of the enumeration {@link EType}.
 */
public final class LaunchJNLP {

  /** Formated name of the current class. */
  public static final String CLAZZ = LaunchJNLP.class.getSimpleName();

  /** Name of the property file, which contains the remote JNLP initial heap size (JVM property jnlp.heapsize.properties). */
  public static final String JNLP_HEAP_SIZE_PROPERTIES = System.getProperty("jnlp.heapsize.properties", "http://config-server.example/ini/common/ser/JNLPHeapSize.xml");
  
  /** Default initial heap size. */
  public static final int DEFAULT_INITIAL_HEAP_SIZE;

  /** Default maximum heap size. */
  public static final int DEFAULT_MAXIMUM_HEAP_SIZE;

  /**
   * Static initialization of the needed values for the default initial and maximum heap size.
   */
  static {
    // These 64/256 values are used for any key missing in the file. Every catch below resets both
    // to them, even if one value had already parsed.
    int initialHeapSize = 64;
    int maximumHeapSize = 256;
    String strInitialHeapSize = Integer.toString(initialHeapSize);
    String strMaximumHeapSize = Integer.toString(maximumHeapSize);

    // The bounds below equal EType's MINIMUM_/MAXIMUM_ constants and must stay in step, because
    // EType.validate rejects values outside them and EType would then fail to initialize. Reading
    // those constants here does not initialize EType, since they are compile-time constants.
    // EType's constructors read the DEFAULT_* fields and need this block to have finished.
    try {
    	// loading the JNLP heap size from the properties file
    	Properties properies = new Properties();
    	// This runs during class initialization and holds it until the URL answers or fails. A
    	// MalformedURLException is an IOException and lands in that catch.
    	properies.loadFromXML(new URL(JNLP_HEAP_SIZE_PROPERTIES).openStream());
    	Logger.SWApp.debug(CLAZZ + " - successful loading the JNLP heap size from URL " + JNLP_HEAP_SIZE_PROPERTIES);

    	// getting the initial and maximum heap size
    	strInitialHeapSize = properies.getProperty("INITIAL_HEAP_SIZE", strInitialHeapSize);
    	strMaximumHeapSize = properies.getProperty("MAXIMUM_HEAP_SIZE", strMaximumHeapSize);
    	// A missing key keeps its default string, so parsing fails only for values that are
    	// present but not numeric. Those are logged with the raw strings.
    	initialHeapSize = Integer.parseInt(strInitialHeapSize);
    	maximumHeapSize = Integer.parseInt(strMaximumHeapSize);

    	// validating: check the initial heap size
    	if (initialHeapSize < EType.MINIMUM_INITIAL_HEAP_SIZE) {
    		Logger.SWApp.warn(CLAZZ + " - initial heap size is lower then the default: initial=" + initialHeapSize + ", default=" + EType.MINIMUM_INITIAL_HEAP_SIZE);
    		initialHeapSize = EType.MINIMUM_INITIAL_HEAP_SIZE;
    		Logger.SWApp.warn(CLAZZ + " - setting initial heap size to the default: " + initialHeapSize);
    	}

    	if (initialHeapSize > EType.MAXIMUM_INITIAL_HEAP_SIZE) {
    		Logger.SWApp.warn(CLAZZ + " - initial heap size is greater then the default: initial=" + initialHeapSize + ", default=" + EType.MAXIMUM_INITIAL_HEAP_SIZE);
    		initialHeapSize = EType.MAXIMUM_INITIAL_HEAP_SIZE;
    		Logger.SWApp.warn(CLAZZ + " - setting initial heap size to the default: " + initialHeapSize);
    	}

      // validating: check the maximum heap size
    	if (maximumHeapSize < EType.MINIMUM_HEAP_SIZE) {
    		Logger.SWApp.warn(CLAZZ + " - maximum heap size is lower then the default: maximum=" + maximumHeapSize + ", default=" + EType.MINIMUM_HEAP_SIZE);
    		maximumHeapSize = EType.MINIMUM_HEAP_SIZE;
    		Logger.SWApp.warn(CLAZZ + " - setting maximum heap size to the default: " + maximumHeapSize);
    	}

    	if (maximumHeapSize > EType.MAXIMUM_HEAP_SIZE) {
    		Logger.SWApp.warn(CLAZZ + " - maximum heap size is greater then the default: maximum=" + maximumHeapSize + ", default=" + EType.MAXIMUM_HEAP_SIZE);
    		maximumHeapSize = EType.MAXIMUM_HEAP_SIZE;
    		Logger.SWApp.warn(CLAZZ + " - setting maximum heap size to the default: " + maximumHeapSize);
    	}

    	// checking: initial heap size cannot be bigger then the maximum heap size
    	if (initialHeapSize > maximumHeapSize) {
    		// Both values already lie in their ranges, so the swap keeps them there. For example,
    		// initial 512 with maximum 256 becomes initial 256 and maximum 512.
    		Logger.SWApp.warn(CLAZZ + " - initial heap size cannot be bigger then maximum: initial=" + initialHeapSize + ", maximum=" + maximumHeapSize);
    		int tmpInitialHeapSize = initialHeapSize;
    		initialHeapSize = maximumHeapSize;
    		maximumHeapSize = tmpInitialHeapSize;
    		Logger.SWApp.warn(CLAZZ + " - swapping the heap size: initial=" + initialHeapSize + ", maximum=" + maximumHeapSize);
      }

    	Logger.SWApp.debug(CLAZZ + " - setting remote JNLP heap size: initial=" + initialHeapSize + ", maximum=" + maximumHeapSize);
    }
    catch (InvalidPropertiesFormatException exception) {
      // InvalidPropertiesFormatException extends IOException and must be caught before it.
      // Likewise, NumberFormatException must come before IllegalArgumentException.
      initialHeapSize = 64;
      maximumHeapSize = 256;
      Logger.SWApp.error(CLAZZ + " - Data on the URL does not constitute a valid XML document with the mandated document type of a JAVA XML properies file.");
      Logger.SWApp.error(CLAZZ + " - setting default heap size: initial=" + initialHeapSize + ", maximum=" + maximumHeapSize);
		} catch (IOException exception) {
      initialHeapSize = 64;
      maximumHeapSize = 256;
      Logger.SWApp.error(CLAZZ + " - unable to read heap size from URL '" + JNLP_HEAP_SIZE_PROPERTIES + '\'');
      Logger.SWApp.error(CLAZZ + " - setting default heap size: initial=" + initialHeapSize + ", maximum=" + maximumHeapSize);
		} catch (NumberFormatException exception) {
      initialHeapSize = 64;
      maximumHeapSize = 256;
      Logger.SWApp.error(CLAZZ + " - unable to format the heap size: initial=" + strInitialHeapSize + ", maximum=" + strMaximumHeapSize);
      Logger.SWApp.error(CLAZZ + " - setting default heap size: initial=" + initialHeapSize + ", maximum=" + maximumHeapSize);
		} catch (IllegalArgumentException exception) {
      // Any other IllegalArgumentException thrown while loading, such as one for a malformed
      // escape, ends here.
      initialHeapSize = 64;
      maximumHeapSize = 256;
      Logger.SWApp.error(CLAZZ + " - content of the file contains a malformed Unicode escape sequence, URL: " + JNLP_HEAP_SIZE_PROPERTIES);
      Logger.SWApp.error(CLAZZ + " - setting default heap size: initial=" + initialHeapSize + ", maximum=" + maximumHeapSize);
    } finally {
      // Assigning the finals in finally covers every caught path. An exception not caught above
      // still propagates after this and fails class initialization.
      DEFAULT_INITIAL_HEAP_SIZE = initialHeapSize;
      DEFAULT_MAXIMUM_HEAP_SIZE = maximumHeapSize;
    }
	}

	/**
	 * Test the execution of the remote JNLP process.
	 * @param args_ ignored command line parameters
	 */
	public final static void main(String... args_) {
		try {
    	String[] parameters = { "-Dav.mode=sub",
    													"-Dav.machine=MHF",
    													"-Dav.availableSubsystems=PETRA",
    													"-D-CTINE/MHF/HISTORY/SenderLinks/TX-CavSpSumme",
    													"-D-CTINE/MHF/HISTORY/SenderLinks/TX-VorlaufLeistung",
    													"-Dav.datespan=17.10.2009-20.10.2009" };
    	// This overload waits for the started process, so the exit below only follows its end.
    	launch(EType.ARCHIVE_VIEWER, parameters);
    } catch (IOException exception) {
    	Logger.SWApp.error(CLAZZ + " - IO exception on starting a remote JNLP process", exception);
    }
    System.exit(0);
	}

	/**
	 * Launch a JNLP which is presented by the {@link EType}.
	 * <p>
	 * Example of the call if UI is connected to the PETRA:<blockquote>
	 * 
	 * <pre>
	 * String[] paramaeters = { "-Dmode=sub",
	 * 													"-Dmachine=MHF",
	 * 													"-Dsubsystem=PETRA",
	 * 													"-D-CTINE/MHF/HISTORY/SenderLinks/TX-CavSpSumme",
	 * 													"-D-CTINE/MHF/HISTORY/SenderLinks/TX-VorlaufLeistung",
	 * 													"-Ddatespan=17.10.2009-20.10.2009" };
	 * launch(EType.ARCHIVE_VIEWER, paramaeters);
	 * </pre>
	 * 
	 * </blockquote>
	 * <strong>Might throw a SecurityException!</strong>
	 * <p>
	 * Starting a JNLP process will wait to the complete of the running JNLP process.
	 *
	 * @param jnlp_ JNLP flag value, which indicates that predefined values must be used for the running JNLP process.
	 * @param parameters_ optional list of parameters, which are passed as JVM options to the JNLP process.
	 * @throws IOException exception occurs if an I/O error occurs starting the process.
	 * @see Process
	 */
	public final static void launch(EType jnlp_, String... parameters_) throws IOException {
		// starting a remote JNLP process and waiting to complete it
		launch(jnlp_, true, parameters_);
	}

	/**
	 * Launch a JNLP which is presented by the {@link EType}.
	 * <p>
	 * Example of the call if UI is connected to the PETRA:<blockquote>
	 * 
	 * <pre>
	 * String[] paramaeters = { "-Dmode=sub",
	 * 													"-Dmachine=MHF",
	 * 													"-Dsubsystem=PETRA",
	 * 													"-D-CTINE/MHF/HISTORY/SenderLinks/TX-CavSpSumme",
	 * 													"-D-CTINE/MHF/HISTORY/SenderLinks/TX-VorlaufLeistung",
	 * 													"-Ddatespan=17.10.2009-20.10.2009" };
	 * launch(EType.ARCHIVE_VIEWER, true, paramaeters);
	 * </pre>
	 * 
	 * </blockquote>
	 * <strong>Might throw a SecurityException!</strong>
	 * <p>
	 * Starting a JNLP process is configured via {@code waitForCompletion_} parameter. If set to {@code true} then
	 * starting a JNLP process will wait to the complete of the running JNLP process, otherwise leaves the current
	 * thread while starting a JNLP process is executing.
	 *
	 * @param jnlp_ JNLP flag value, which indicates that predefined values must be used for the running JNLP process.
	 * @param waitForCompletion_ indicates waiting to complete finish JNLP which was started.
	 * @param parameters_ optional list of parameters, which are passed as JVM options to the JNLP process.
	 * @throws IOException exception occurs if an I/O error occurs starting the process.
	 * @see Process
	 */
	public final static void launch(EType jnlp_, boolean waitForCompletion_, String... parameters_) throws IOException {

		// configure the process builder and pass the parameters to pass to JNLP
		ProcessBuilder processBuilder = new ProcessBuilder();
  	// Order matters: first javaws, then its -J JVM options, then the JNLP URL as the last
  	// argument.
  	List<String> lstProcessEnvironment = new ArrayList<String>();

		// configure the space for the application
  	lstProcessEnvironment.add(jnlp_.getCallingCommand());
  	// The heap strings already carry the m suffix, as in -J-Xms64m.
  	lstProcessEnvironment.add("-J-Xms" + jnlp_.getInitialHeapSize());
  	lstProcessEnvironment.add("-J-Xmx" + jnlp_.getMaximumHeapSize());

  	// set all parameters
  	for (String parameter : parameters_) {
      // adding the parameter as JVM option
    	if (parameter != null && !parameter.isEmpty()) {
      	// Null and empty entries are skipped. A null array itself makes the loop throw
      	// NullPointerException.
      	lstProcessEnvironment.add("-J" + parameter);
    	}
    }

    // add JNLP which should be launched
  	lstProcessEnvironment.add(jnlp_.getJnlpURL());

  	// convert to string for listing
    StringBuilder executing = new StringBuilder();
    // The list always holds the command, two heap options and the URL, so the last index exists.
    // Entries are joined with single spaces for logging only.
    for (int i = 0; i < lstProcessEnvironment.size() - 1; i++) {
      executing.append(lstProcessEnvironment.get(i)).append(' ');
    }
    executing.append(lstProcessEnvironment.get(lstProcessEnvironment.size() - 1));

    // disable the direct 3D pipeline if required
    if (jnlp_.isD3DFlagEnabled(EFlag.D3D_PIPELINE)) {
    	// This is set only in the child's environment. A true result from isD3DFlagEnabled means
    	// the pipeline gets switched off here.
    	processBuilder.environment().put("J2D_D3D", "false");
    }

    // start the process
    processBuilder.redirectErrorStream(true);
    // The child's error output is merged into its standard output stream.
    processBuilder.command(lstProcessEnvironment);
    try {
    	Logger.SWFW.info(CLAZZ + " - starting remote process '" + executing + '\'');
    	// Without waiting, the method returns right after start and the process runs on.
    	Process process = processBuilder.start();
      if (waitForCompletion_) {
      	InputStream output = process.getInputStream();
      	try {
      		// The merged output is read and discarded so the child cannot block on a full pipe.
      		byte[] buffer = new byte[4096];
      		while (output.read(buffer) != -1) {
      			// discard the output
      		}
      		// An interrupt during waitFor ends the wait early and the method returns normally; the
      		// child process is not stopped.
      		process.waitFor();
      	}
      	catch (InterruptedException ex) {
      		// restore the interrupt status for the caller
      		Thread.currentThread().interrupt();
      	}
      	finally {
      		output.close();
      		process.getOutputStream().close();
      		process.getErrorStream().close();
      	}
      }
    }
    catch (SecurityException ex) {
      // A SecurityException from start is logged and not rethrown, so callers see a normal return
      // and no process.
      Logger.SWFW.error(CLAZZ + " - Security environment doesn't allow" +
      																 " you to execute a remote process. Check SecurityManager.checkExec(String)" +
      																 " for more information.");
    }
	}

	/**
	 * The enumeration {@code EType} defines the JNLP and necessary values to start Java Web Start process.
	 * <p>
	 * Using each value from the enumeration leads to define a initial and maximum heap size. Default initial
	 * size is {@link LaunchJNLP#DEFAULT_INITIAL_HEAP_SIZE}, but can be changed via constructor in the range
	 * {@value #MINIMUM_INITIAL_HEAP_SIZE}-{@value #MAXIMUM_INITIAL_HEAP_SIZE}.
	 * The maximum heap size is default {@link LaunchJNLP#DEFAULT_MAXIMUM_HEAP_SIZE}, but can be changed via
	 * constructor in the range {@value #MINIMUM_HEAP_SIZE}-{@value #MAXIMUM_HEAP_SIZE}.
	 */
	public static enum EType {

		////////////////////////////////////////////////////////////
		// all active enumeration instances
		//
		ARCHIVE_VIEWER("common/ser/archiveviewerspecial.jnlp", "Common archive viewer."),
		/**
		 * Each path must have the form facility/subsystem/file.jnlp, using names from
		 * ApplicationUtilities. A violation throws from the constructor and makes initialization
		 * of EType fail.
		 */
		ALARM_VIEWER("common/ser/alarmviewerspecial.jnlp", "Common alarm viewer."),
		MULTI_CHANNEL_ANALYZER("common/ser/multichannelanalyzerspecial.jnlp", "Common multi-channel analyzer.");

		//
		// end of Java Web Start instances
		////////////////////////////////////////////////////////////

    /** Name of the current class. */
    public static final String CLAZZ = EType.class.getSimpleName();

  	/** Javaws start command. */
    public static final String CALLING_COMMAND = "javaws";

    /** Minimum initial heap size. */
    static final int MINIMUM_INITIAL_HEAP_SIZE  =   32;

    /** Maximum initial heap size. */
    static final int MAXIMUM_INITIAL_HEAP_SIZE  =  512;

    /** Minimum heap size. */
    static final int MINIMUM_HEAP_SIZE          =   64;

    /** Maximum heap size. */
    static final int MAXIMUM_HEAP_SIZE          = 2048;

    /** URL prefix of the JNLP files, where the JVM property jnlp.base.url names none. */
    public static final String PRE_JNLP_PART    = "http://launch-server.example/webapps/released/";

    /** Indicates that the related JNLP is supported by the runtime system too. */
    private final boolean _isSupported;

    /** Brief description of the JNLP application. */
    private final String _description;

    /** Complete string value of the JNLP to start it. */
    private final String _jnlpURL;

    /** Initial heap size used for the remote JNLP process. */
    private final String _initialHeapSize;

    /** Maximum heap size used for the remote JNLP process. */
    private final String _maximumHeapSize;

    /** If this application should be started with a direct 3D pipeline. */
  	private final boolean _isD3DPipeline;

    /** Version and vendor of the running Java system. */
    private static class JAVA_VERSION {

      /** Name of the current class representation. */
      private static final String CLAZZ = JAVA_VERSION.class.getSimpleName();

      /** The version of currently supported java major number. */
      static int VERSION_MAJOR;

      /** The version of currently supported java minor number. */
      static int VERSION_MINOR;

      /** The version of currently updated java number. */
      static int VERSION_UPDATE;

      /** The vendor specific information of the Java Virtual Machine. */
      static final String VENDOR = System.getProperty("java.vendor");

      static {
        // Only versions shaped like 1.6.0_13 match: one digit, dot, one digit, dot, digits,
        // underscore, digits. Others, such as 11.0.2, fall back to 1.5.0.
        String javaVersion = System.getProperty("java.version");
        Logger.SWFW.debug(CLAZZ + ": getting the current java version=" + javaVersion);
        if (javaVersion != null && !javaVersion.isEmpty() && javaVersion.matches("\\d\\x2E\\d\\x2E\\d{1,}?\\x5F\\d{1,}?")) {

        	// split to the version number and next
          String[] version = javaVersion.split("_");

          // preparing for the split
          String[] release = version[0].split("\\x2E");
          // The second field is taken as major, so 1.6.0_13 gives major 6, minor 0 and update 13.
          VERSION_MAJOR = Integer.parseInt(release[1]);
          VERSION_MINOR = Integer.parseInt(release[2]);
          VERSION_UPDATE = Integer.parseInt(version[1]);
        } else {

          // using Java version 1.5.0
          VERSION_MAJOR = 1;
          VERSION_MINOR = 5;
          VERSION_UPDATE = 0;
          Logger.SWFW.warn(CLAZZ + " - java version doesn't match the regular expression=" + javaVersion);
          Logger.SWFW.warn(CLAZZ + " - setting to the default java version " + VERSION_MAJOR + '.' + VERSION_MINOR + ", update " + VERSION_UPDATE + ".");
        }
      }
    }

    /**
     * Constructs an instance of this enumeration and is used for static enumeration definition.
     *
     * @param jnlpURL_ complete URL address to the jnlp properties.
     * @param description_ brief description of the JNLP.
     */
		EType(String jnlpURL_, String description_) {
			// Uses the heap defaults from LaunchJNLP's static block, which these reads trigger
			// first. The constant is marked supported.
			this(jnlpURL_, description_, DEFAULT_INITIAL_HEAP_SIZE, DEFAULT_MAXIMUM_HEAP_SIZE, true);
		}

    /**
     * Constructs an instance of this enumeration and is used for static enumeration definition.
     *
     * @param jnlpURL_ complete URL address to the jnlp properties.
     * @param description_ brief description of the JNLP.
     * @param initialHeapSizeInMB_ initial heap size of the JNLP (default is 64m: [32-512]).
     * @param maximumHeapSizeInMB_ maximum heap size of the JNLP (default is 256m: [64-2048]).
     * @param isSupported_ indication if the current JNLP is supported.
     * @throws NullPointerException occurs if the description or jnlpURL must be provided.
     * @throws IllegalArgumentException occurs if supported parameters are out of ranges or jnlpURL has incorrect format.
     */
    EType(String jnlpURL_, String description_, int initialHeapSizeInMB_, int maximumHeapSizeInMB_, boolean isSupported_) {
      // Validation runs before any field is assigned, so an invalid constant throws and stops
      // initialization of the whole enum.
      validate(description_, initialHeapSizeInMB_, maximumHeapSizeInMB_, jnlpURL_);
      this._isSupported = isSupported_;
      this._description = description_;
      this._jnlpURL = System.getProperty("jnlp.base.url", PRE_JNLP_PART) + jnlpURL_;
      // The heap values become strings like 64m for -Xms and -Xmx.
      this._initialHeapSize = Integer.toString(initialHeapSizeInMB_) + 'm';
      this._maximumHeapSize = Integer.toString(maximumHeapSizeInMB_) + 'm';

      // The flag can be set only for the vendor string Sun Microsystems Inc., in any case. The
      // version key is major*1000 + minor*100 + update: 1.6.0_13 gives 6013 and sets the flag,
      // 1.6.0_14 gives 6014 and does not, and the 1.5.0 fallback gives 5000 and sets it.
      if (!JAVA_VERSION.VENDOR.equalsIgnoreCase("Sun Microsystems Inc.")) {
      	this._isD3DPipeline = false;
      }
      // the flag for the direct 3D pipeline exists only to jdk6 update 13
      else {
      	// Java 6
      	if (JAVA_VERSION.VERSION_MAJOR * 1000 + JAVA_VERSION.VERSION_MINOR * 100 + JAVA_VERSION.VERSION_UPDATE <= 6013) {
      		this._isD3DPipeline = true;
      	}
      	else {
      		this._isD3DPipeline = false;
      	}
      }
		}

    /**
     * Validate the input parameters to construct the JNLP enumeration. It the opposite case
     * exception is thrown: {@code NullPointerException} and {@code IllegalArgumentException}.
     *
     * @param description_ brief description of the JNLP.
     * @param initialHeapSizeInMB_ initial heap size of the JNLP (default is 64m: [32-512]).
     * @param maximumHeapSizeInMB_ maximum heap size of the JNLP (default is 256m: [64-2048]).
     * @param jnlpURL_ complete URL address to the jnlp properties.
     * @throws NullPointerException occurs if the description or jnlpURL must be provided.
     * @throws IllegalArgumentException occurs if supported parameters are out of ranges or jnlpURL has incorrect format.
     */
    void validate(String description_, int initialHeapSizeInMB_, int maximumHeapSizeInMB_, String jnlpURL_) {
    	/////////////////////////////////////////////////////////////////////////////////
      // analyze and validate the enumeration values
      if (description_ == null) {
        // Messages print this, which gives the constant's name because Enum's constructor has
        // already set it.
        throw new NullPointerException(CLAZZ + ": description of " + this + " is null.");
      }
    	if (description_.isEmpty()) {
        throw new IllegalArgumentException(CLAZZ + ": description of " + this + " is empty.");
      }
      if (initialHeapSizeInMB_ < MINIMUM_INITIAL_HEAP_SIZE) {
        throw new IllegalArgumentException(CLAZZ + ": initial heap size of " + this + " must be greater then " + MINIMUM_INITIAL_HEAP_SIZE + "m: " + initialHeapSizeInMB_);
      }
      if (maximumHeapSizeInMB_ < MINIMUM_HEAP_SIZE) {
      	throw new IllegalArgumentException(CLAZZ + ": maximum heap size of " + this + " must be greater then " + MINIMUM_HEAP_SIZE + "m: " + maximumHeapSizeInMB_);
      }
      if (initialHeapSizeInMB_ > MAXIMUM_INITIAL_HEAP_SIZE) {
      	throw new IllegalArgumentException(CLAZZ + ": initial heap size of " + this + " must be lower then " + MAXIMUM_INITIAL_HEAP_SIZE + "m: " + initialHeapSizeInMB_);
    	}
      if (maximumHeapSizeInMB_ > MAXIMUM_HEAP_SIZE) {
      	throw new IllegalArgumentException(CLAZZ + ": maximum heap size of " + this + " must be lower then " + MAXIMUM_HEAP_SIZE + "m: " + maximumHeapSizeInMB_);
      }
      if (initialHeapSizeInMB_ > maximumHeapSizeInMB_) {
        throw new IllegalArgumentException(CLAZZ + ": initial heap size of " + this + " cannot be bigger then maximum heap size.");
      }
      if (jnlpURL_ == null) {
        throw new NullPointerException(CLAZZ + ": JNLP URL of " + this + " is null.");
      }
    	if (jnlpURL_.isEmpty()) {
        throw new NullPointerException(CLAZZ + ": JNLP URL of " + this + " is empty.");
      }

      // split for the correct values
      final String DELIMITER = "/";
      // String.split drops trailing empty strings, so a/b/ gives two parts and fails the length
      // check. Both a//b and /a/b give three parts with an empty one and fail the loop below.
      String[] splitJNLP = jnlpURL_.split(DELIMITER);
      if (splitJNLP.length != 3) {
      	throw new IllegalArgumentException(CLAZZ + ": JNLP URL of " + this + " must" +
      																		 " be devided on the delimiter of '" + DELIMITER + "' into three parts: " + jnlpURL_);
      }
      for (String part : splitJNLP) {
      	if (part.isEmpty()) {
      		throw new IllegalArgumentException(CLAZZ + ": parts of JNLP string are" +
      						 														 " empty by deviding it with the delimiter of '" + DELIMITER + "'.");
      	}
      }

      // the first part: name of the facility - must exists in the predefined set
      // the middle part: name of the subsystem - must exists in the predefined set
      // the last part: name of the JNLP file - must have the extension '.jnlp'
    	if (!ApplicationUtilities.containsFacility(splitJNLP[0])) {
        // Facility and subsystem names are matched exactly and case-sensitively against the sets
        // in ApplicationUtilities.
        throw new IllegalArgumentException(CLAZZ + ": facility part of the URL on " + this +
                                           " doesn't match with the predefined one: " + splitJNLP[0] +
                                           " - possibly you have to add a new facility.");
    	}
    	if (!ApplicationUtilities.containsSubsystem(splitJNLP[1])) {
        throw new IllegalArgumentException(CLAZZ + ": subsystem part of the URL on " + this +
                                           " doesn't match with the predefined one: " + splitJNLP[1] +
                                           " - possibly you have to add a new subsystem.");
    	}
    	// The extension test ignores case, so both .jnlp and .JNLP pass.
    	if (!splitJNLP[2].toUpperCase().endsWith(".JNLP")) {
        throw new IllegalArgumentException(CLAZZ + ": JNLP file of " + this +
                                           " doesn't match the extension of JNLP: " + splitJNLP[2]);
      }
		}

    /**
     * Indicates if the Java Web Start based enumeration is supported or not.
     * @return {@code true} if the relating enumeration value is supported, {@code false} otherwise.
     */
    public boolean isSupported() {
      return _isSupported;
    }

    /**
     * Brief description of the JNLP.
     * @return description text of the JNLP.
     */
    public String getDescription() {
      return _description;
    }

    /**
     * Command to call the JNLP process used in the system under Windows or Unix.
     * @return the complete command for executing a remote application.
     */
    public String getCallingCommand() {
      return CALLING_COMMAND;
    }

    /**
     * Complete URL address to the JNLP properties.
     * <p>
     * The URL consists of {@link #PRE_JNLP_PART} followed by the path of the JNLP, located on the
     * server side.
     *
     * @return the complete URL to the JNLP properties, represented by the final string.
     */
    public String getJnlpURL() {
      return _jnlpURL;
    }

    /**
     * The initial heap size value of the JNLP process.
     * <p>
     * In summary the initial heap size can be configured and is default for some heavy JNLPs with a bigger
     * amount of data reason. Its range borders are:
     * <ul>
     *   <li>Default: {@link LaunchJNLP#DEFAULT_INITIAL_HEAP_SIZE}m</li>
     *   <li>Minimum: {@value #MINIMUM_INITIAL_HEAP_SIZE}m</li>
     *   <li>Maximum: {@value #MAXIMUM_INITIAL_HEAP_SIZE}m</li>
     * </ul>
     *
     * @return the needed minimal heap size for the JNLP.
     */
    public String getInitialHeapSize() {
      return _initialHeapSize;
    }

    /**
     * The maximum heap size value of the JNLP process.
     * <p>
     * In summary the maximum heap size can be configured and is default for some heavy JNLPs with a bigger
     * amount of data reason. Its range borders are:
     * <ul>
     *   <li>Default: {@link LaunchJNLP#DEFAULT_MAXIMUM_HEAP_SIZE}m</li>
     *   <li>Minimum: {@value #MINIMUM_HEAP_SIZE}m</li>
     *   <li>Maximum: {@value #MAXIMUM_HEAP_SIZE}m</li>
     * </ul>
     *
     * @return the needed maximal heap size for the JNLP.
     */
    public String getMaximumHeapSize() {
      return _maximumHeapSize;
    }

    /**
     * Indicates if the JNLP process should run with the configured enumeration.
     * The result for the input parameter is based on the found system properties.
     * <pre>
     * current supported flags:
     *
     *   D3D_PIPELINE         -      J2D_D3D # false
     * </pre>
     *
     * @param isUsed_ enumeration of the flags defined within the {@code EFlag}.
     * @return {@code true} if the enumeration of the flag is supported, {@code false} otherwise.
     */
    public boolean isD3DFlagEnabled(EFlag isUsed_) {
      // A null flag makes the switch throw NullPointerException. With only D3D_PIPELINE defined,
      // the default branch is reached only if EFlag gains constants.
      switch (isUsed_) {
      	case D3D_PIPELINE:
      		return _isD3DPipeline;
    		default:
    			Logger.SWFW.warn(CLAZZ + " - enumeration of " + isUsed_ + " is not defined.");
    			return false;
      }
    }

    /**
     * These are the allowed first two path parts of EType URLs. A new facility or subsystem must
     * be added here before an EType constant can use it.
     */
    public static final class ApplicationUtilities {

    	private static final Set<String> FACILITIES;
    	private static final Set<String> SUBSYSTEM;

    	static {
    		FACILITIES = new HashSet<String>();
    		FACILITIES.add("auxiliary");
    		FACILITIES.add("common");
    		FACILITIES.add("desy2");
    		FACILITIES.add("doris");
    		FACILITIES.add("flash");
    		FACILITIES.add("libs");
    		FACILITIES.add("linac2");
    		FACILITIES.add("petra");
    		FACILITIES.add("pex");
    		FACILITIES.add("pitz");

    		SUBSYSTEM   = new HashSet<String>();
    		SUBSYSTEM.add("devl");
    		SUBSYSTEM.add("diag");
    		SUBSYSTEM.add("fb");
    		SUBSYSTEM.add("info");
    		SUBSYSTEM.add("instr");
    		SUBSYSTEM.add("mag");
    		SUBSYSTEM.add("opr");
    		SUBSYSTEM.add("pintlk");
    		SUBSYSTEM.add("rf");
    		SUBSYSTEM.add("ser");
    		SUBSYSTEM.add("tim");
    		SUBSYSTEM.add("trans");
    		SUBSYSTEM.add("util");
    		SUBSYSTEM.add("vac");
    	}

    	public static boolean containsFacility(String facility_) {
    		// The lookup is exact, and contains(null) returns false.
    		return FACILITIES.contains(facility_);
    	}

    	public static boolean containsSubsystem(String subsystem_) {
    		return SUBSYSTEM.contains(subsystem_);
    	}
		}
	}

	public static enum EFlag {
		D3D_PIPELINE;
	}
}
