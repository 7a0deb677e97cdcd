package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class {@linkplain CGeneralConstant} consists of exclusively static fields and singleton. This 
 * class represents the variable version, the build number and the applications name. This class 
 * provides the default messages and file names. A short description follows: <ul>
 * <li> {@value TINE_APPLICATION_NAME} - Name of TINE communication protocol</li>
 * </ul>
 * @see ClassVersion Annotation for providing version and author of class
 */
@ApplicationVersion (
		building="1", major=1,minor=16,build=10,
		application= "Allgemeine HF Bibliothek (LibMST)", author="jdoe",developer="John Doe", email="john.doe@mail.example",
		group="MCS1", phone="0000", room="100", releaseDate="23.05.2016")
abstract public class CGeneralConstant 
{
	//=========================================================================
	/** a public member to get the class name. The class-name may be used in printing messages.	*/
	public static final String CLAZZ = CGeneralConstant.class.getSimpleName();
	/** A general {@link String} which represents the global version.*/
	public static String VERSION;
	/** A general {@link String} which represents the global application name.*/
	public static String APPLICATION_NAME;
	/** A general {@link String} which represents the developer.*/
	public static String DEVELOPER;
	/** A general {@link String} which represents the author.*/
	public static String AUTHOR;
	/** A general {@link String} which represents the developers phone number.*/
	public static String PHONE;
	/** A general {@link String} which represents the developers group.*/
	public static String GROUP;
	/** A general {@link String} which represents the developers building.*/
	public static String BUILDING;
	/** A general {@link String} which represents the developers room.*/
	public static String ROOM;
	/** A general {@link String} which represents the developers e-mail.*/
	public static String EMAIL;
	/** A general {@link String} which represents the developers mailing list.*/
	public static String MAILINGLIST;
	/** A general {@link String} which represents the releases date.*/
	public static String RELEASE_DATE;
	//-----------------------------------------------------------------------------------------------
	//=========================================================================
    /** the name of the TINE communication protocol*/
	public static final String TINE_APPLICATION_NAME = "TINE (Kommunikationsprotokoll)";
	//-----------------------------------------------------------------------------------------------
	public static final int TIME_SLICE_SET_GUI_FRAMETITLE = 5*1000;	//5 seconds
	//----------------------------------------------------------------------------------------------- 
    /** the icon "empty" for graphics - 32 x 32 pixels */
	public static Icon ICON_EMPTY_32x32;
	/** the icon "empty" for graphics - 16 x 16 pixels */
	public static Icon ICON_EMPTY_16x16;
	/** the icon "green circle" for graphics - 32 x 32 pixels */
	public static Icon ICON_GREEN_CIRCLE_32x32;
	/** the icon "green circle" for graphics - 16 x 16 pixels */
	public static Icon ICON_GREEN_CIRCLE_16x16;
	/** the icon "red circle" for graphics - 32 x 32 pixels */
	public static Icon ICON_RED_CIRCLE_32x32;
	/** the icon "red circle" for graphics - 16 x 16 pixels */
	public static Icon ICON_RED_CIRCLE_16x16;
	/** the icon "yellow circle" for graphics - 32 x 32 pixels */
	public static Icon ICON_YELLOW_CIRCLE_32x32;
	/** the icon "yellow circle" for graphics - 16 x 16 pixels */
	public static Icon ICON_YELLOW_CIRCLE_16x16;
	/** the icon "magenta circle" for graphics - 16 x 16 pixels */
	public static Icon ICON_MAGENTA_CIRCLE_16x16;
	/** the icon "magenta circle" for graphics - 32 x 32 pixels */
	public static Icon ICON_MAGENTA_CIRCLE_32x32;
	/** the error message of animated GIF - 32 x 32 pixels */
	public static Icon ICON_ANIMATE_ERRORMESSAGE_32x32;
	/** the error message of animated GIF - 16 x 16 pixels */
	public static Icon ICON_ANIMATE_ERRORMESSAGE_16x16;
	/** the icon question of default XP-Style - 32 x 32 pixels */
	public static Icon ICON_MESSAGE_QUESTION_32x32;
	/** the icon information of default XP-Style - 32 x 32 pixels */
	public static Icon ICON_MESSAGE_INFORMATION_32x32;
	/** the icon warning of default XP-Style - 32 x 32 pixels */
	public static Icon ICON_MESSAGE_WARNING_32x32;
	/** the icon error of default XP-Style - 32 x 32 pixels */
	public static Icon ICON_MESSAGE_ERROR_32x32;
	/** the icon fatal - 32 x 32 pixels */
	public static Icon ICON_MESSAGE_FATAL_32x32;
	//----------------------------------------------------------------------------------------------- 
	public static final int STATUS_FILE_SUCCESS = 0x0000;
	// Codes in the 0x1000 and 0x2000 range stand for exceptions and codes from 0x8000 upward for
	// warnings. Each STATUS_FILE_* code must also get a text in MAP_STATUS_FILE.
	public static final int STATUS_FILE_RUNTIME_EXCEPTION = 0x1000;
	public static final int STATUS_FILE_IO_EXCEPTION = 0x2000;
	public static final int STATUS_FILE_UNMARSHAL_EXCEPTION = 0x2001;
	public static final int STATUS_FILE_MARSHAL_EXCEPTION = 0x2002;
	public static final int STATUS_FILE_JAXB_EXCEPTION = 0x2003;
	public static final int STATUS_FILE_TINE_EXCEPTION = 0x2004;
	public static final int STATUS_FILE_NOT_OPERATING_WARNING = 0x8000;
	public static final int STATUS_FILE_LOAD_DEFAULT_WARNING = 0x8001;
	public static final int STATUS_FILE_INITIALIZE_WARNING = 0x8002;
	// Filled once in the static initializer below. The map is a mutable HashMap, so final fixes
	// only the reference. Looking up a code that has no entry gives null.
	public static final Map<Integer,String> MAP_STATUS_FILE;
	//----------------------------------------------------------------------------------------------- 
	/** the error base for all errors which exist in the TINE communication*/
	public static final int ERROR_BASE = 0x0800;					//2048
	//-----------------------------------------------------------------------------------------------
	/** these are static members only and could be changed after object creation*/
	private static boolean CDI_WRITE_ARMED;
	/** these are static members only and could be changed after object creation*/
	private static boolean TINE_WRITE_ARMED;
	/** these are static members only and could be changed after object creation*/
	private static boolean EVENT_WRITE_ARMED;
	/** these are static members only and could be changed after object creation*/
	private static boolean DEBUG_GRAPHIC;
	/** these are static members only and could be changed after object creation*/
	private static boolean DEBUG;
	/** the loop number of CDI arguments are valid between 1 and 3*/
	private static int LOOP_CDI_ARGUMENTS;
	/** a static instance of a set which contains the TINE error */
	private static Set<Integer> TINE_IGNORE_ERROR;
	//=========================================================================
	/** this is the length which is need by a TINE address. In doubt, use the tool Tine Data Browser
	 *  to get the value.*/
	public static final int TINE_LENGHT_OF_DEVICENAME = 32;
	//=========================================================================
	/** The singleton of this class. 
	 *  @see CGeneralConstant */
	protected static CGeneralConstant _thisConstant;
	//-----------------------------------------------------------------------------------------------
	/** a description for receive*/
	public static final String DESCRIPTION_RECV = "recv";
	/** a description for send*/
	public static final String DESCRIPTION_SEND = "send";
	/** a description for channel*/
	public static final String DESCRIPTION_CHANNEL = "channel";
	/** the content of the message which will be used whereever an error message in the MST application
	 *  will be opened. The error is related to Tine communication.*/
	public static final String ERROR_TINE = 
		"Ein Fehler ist beim starten der Desy2 HF Applikation<br>aufgetreten. Es wurde eine Fehlermeldung des<br>Kommunikationsprotokolls geworfen, die den folgenden<br>Inhalt besitzt:<br><br>";
	/** the content of the message which will be used whereever an error message in the MST application
	 *  will be opened. The error is related to Tine communication.*/
	public static final String ERROR_TINE_TITLE = "Fehler im Kommunikationsprotokoll";
	/** the content of the message which will be used whereever an error message in the MST application
	 *  will be opened. The error is related to a runtime error.*/
	public static final String ERROR_RUNTIME = 
		"Ein Laufzeitfehler ist beim starten der Desy2 HF<br>Applikation aufgetreten. Die folgende Fehlermeldung<br>wurde uebergeben:<br><br>";
	/** the content of the message which will be used whereever an error message in the MST application
	 *  will be opened. The error is related to a runtime error.*/
	public static final String ERROR_RUNTIME_TITLE = "Laufzeitfehler";
	/** the time which will be used before a <b>swap</b> is executed.*/
	public static final int TINE_WAIT_CAVITY_SWITCH = 10*1000;
	//-----------------------------------------------------------------------------------------------
	/**
	 * Some pattern which will be used in this applications. All pattern which are used should be
	 * public and here introduced.
	 */
	public static final String TINE_CDI_MATCH = "^/\\w+/[\\w\\x2d\\x2e]+\\x2eCDI$";
	// The domain part must end in ".de", in any letter case, after the "@".
	public static final String VALID_EMAIL = "^[\\p{Alnum}]+[\\x2e?\\p{Alnum}+]*\\x40[\\p{Alnum}]+[\\x2e[\\p{Alnum}]+]*[\\x2e][dD][eE]$";
	// Accepts printf-style formats such as "%+10.3f", "%g" or "%5s". A sign or blank is allowed
	// only in the numeric form.
	public static final String PATTERN_CAVITY_PRECISION = "^%((((\\x2B|\\x20)?\\d?\\d\\.\\d)?[fg])|(\\d?s))$";
	// The same as the cavity pattern but without the string form, e.g. "% 8.2g" or "%f".
	public static final String PATTERN_NUMBER_PRECISION = "^%((\\x2B|\\x20)?\\d?\\d\\.\\d)?[fg]$";
	// Keys such as "12.34" or "123.45.6": two or three digits, a dot, two digits, then optionally
	// a dot and one digit.
	public static final String PATTERN_ERROR_KEY = "^\\d?\\d\\d\\x2E\\d\\d(\\x2E\\d)?$";
	// An optional prefix of one or two digits and a comma, followed by letters including German
	// umlauts, digits, blanks and the listed punctuation.
	public static final String PATTERN_ERROR_VALUE = "^(\\d?\\d\\x2C)?[öüäÖÜÄ\\w\\x20\\x21\\x23\\x24\\x28\\x29\\x2A\\x2B\\x2C\\x2D\\x2E\\x2F\\x3A\\x3B\\x3C\\x3D\\x3E\\x3F]+$";
	// For example "/ctx/name.sub-PIA-T.CDI". The "-PIA" and "-T" suffixes are each optional but
	// may appear only in this order.
	public static final String PATTERN_DEVICEGROUP_LINK1 = "^/\\w+/[\\w\\x2E]+(\\x2DPIA)?(\\x2DT)?\\x2ECDI$";
	// The third segment is either "#0" or a single word, e.g. "/ctx/dev-1.a/#0".
	public static final String PATTERN_DEVICEGROUP_LINK2 = "^/\\w+/[\\w\\x2e\\x2D]+/(#0|\\w+)$";
	// Exactly one digit, a dot and one digit, e.g. "2.3". The switch and data patterns below are
	// identical.
	public static final String PATTERN_CONTROL_PRECISION = "^\\d\\.\\d$";
	public static final String PATTERN_SWITCH_PRECISION = "^\\d\\.\\d$";
	public static final String PATTERN_DATA_PRECISION = "^\\d\\.\\d$";
	// One to four digits, e.g. "2048". No sign is allowed, so negative codes do not match.
	public static final String PATTERN_IGNORE_ERROR = "^\\d?\\d?\\d?\\d$";
		
	//-----------------------------------------------------------------------------------------------
	/**
	 * The level of the default logging is set as class field.
	 * @see Logger Logger is used for LibMST interaction with Log4j logging framework.
	 */
	public static final Level LOG_LEVEL = Level.INFO;
	//-----------------------------------------------------------------------------------------------
	/**
	 * The following fields represents the string command line arguments which 
	 * identifies some special processing needs in the applications.
	 */
	public static final String CLA_ENABLE_DEBUG_TICKER = "ENABLE_DEBUG_TICKER";
	public static final String CLA_MODE = "MODE";
	public static final String CLA_TAB = "TAB";
	public static final String CLA_ARMED1 = "ARMED";
	public static final String CLA_ARMED2 = "ARMED";
	public static final String CLA_LOG = "LOG";
	public static final String CLA_INITDELAY = "INITDELAYERROR";
	//-----------------------------------------------------------------------------------------------
	/**
	 * The belonging command line arguments to the named fields will be 
	 * used during runtime.
	 */
	public static final String DEBUG_DEBUG = "DEBUG";
	public static final String DEBUG_INFO = "INFO";
	public static final String DEBUG_WARN = "WARN";
	public static final String DEBUG_ERROR = "ERROR";
	public static final String DEBUG_FATAL = "FATAL";
	//-----------------------------------------------------------------------------------------------
	/** When using the application e.g. in productive mode (write operation is activated) then 
	 *  the focus program has to be used which uses a password. This is coded here. */
	public static final String APPLICATION_PASSWORD = "<APPLICATION_PASSWORD>";
	//-----------------------------------------------------------------------------------------------
	/** Get a starting string which displays errors. */
	public static final String ERROR = "ERR: ";
	public static final String ERROR_TOOLTIP = "Fehler: ";
	//-----------------------------------------------------------------------------------------------
	/** Here is a string defined which represents some values which couldn't be calculated. */
	public static final String UNDEFINED = "UNDEF";
	public static final String UNDEFINED_TOOLTIP = "UNDEFINIERT";
	//-----------------------------------------------------------------------------------------------
	/** A setting (text) as an information that the near operate is active. */
	public final static String NEAR_OPERATE_ACTIVE = "Der Sender steht auf NAH und kann zurzeit nicht bedient werden.";
	//-----------------------------------------------------------------------------------------------
	/** This is the time duration of a created tooltip which is displayed in the HF applications.*/
	public final static int TOOL_TIP_DISPLAYED_IN_MS = 2*60*1000;
	
	//=========================================================================
	/**
	 * the static initializer .... initialize only constant values
	 */
	static 
	{
		// getAnnotation returns null unless ApplicationVersion is retained at run time. In that
		// case the else branch sets every field to "UNKNOWN", so none of them stays null.
		ApplicationVersion version_ = CGeneralConstant.class.getAnnotation(ApplicationVersion.class);
		if (version_ != null)
		{
			// The leading "" makes this string concatenation. Without it major() + '.' would be
			// added as numbers. Example: major=1, minor=16, build=10 gives "1.16.10".
			VERSION = "" + version_.major() + '.' + version_.minor() + '.' + version_.build();
			APPLICATION_NAME = version_.application();
			DEVELOPER = version_.developer();
			AUTHOR = version_.author();
			PHONE = version_.phone();
			GROUP = version_.group();
			BUILDING = version_.building();
			ROOM = version_.room();
			EMAIL = version_.email();
			// mailinglist is not given in the annotation on this class, so it takes the default
			// that the annotation declares.
			MAILINGLIST = version_.mailinglist();
			RELEASE_DATE = version_.releaseDate();
		}
		else
		{
			VERSION 			= "UNKNOWN";
			APPLICATION_NAME 	= "UNKNOWN";
			DEVELOPER 			= "UNKNOWN";
			AUTHOR 				= "UNKNOWN";
			PHONE 				= "UNKNOWN";
			GROUP 				= "UNKNOWN";
			BUILDING    		= "UNKNOWN";
			ROOM				= "UNKNOWN";
			EMAIL				= "UNKNOWN";
			MAILINGLIST 		= "UNKNOWN";
			RELEASE_DATE		= "UNKNOWN";
		}
		//-----------------------------------------------------------------------------------------------
		try
		{
			//Icon
			ICON_EMPTY_32x32 		   = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_EMPTY_32x32.PNG"));
			// getResource returns null for a missing file, and ImageIcon then fails with an
			// exception. So any missing icon ends up in the catch block below.
			ICON_EMPTY_16x16		   = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_EMPTY_16x16.PNG"));
			ICON_GREEN_CIRCLE_32x32    = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_GREEN_CIRCLE_32x32.PNG"));
			ICON_GREEN_CIRCLE_16x16    = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_GREEN_CIRCLE_16x16.PNG"));
			ICON_RED_CIRCLE_32x32      = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_RED_CIRCLE_32x32.PNG"));
			ICON_RED_CIRCLE_16x16      = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_RED_CIRCLE_16x16.PNG"));
			ICON_YELLOW_CIRCLE_16x16   = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_YELLOW_CIRCLE_16x16.PNG"));
			ICON_YELLOW_CIRCLE_32x32   = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_YELLOW_CIRCLE_32x32.PNG"));
			ICON_MAGENTA_CIRCLE_16x16  = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_MAGENTA_CIRCLE_16x16.PNG"));
			ICON_MAGENTA_CIRCLE_32x32  = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_MAGENTA_CIRCLE_32x32.PNG"));
			ICON_ANIMATE_ERRORMESSAGE_32x32   = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_ANIMATE_ERRORMESSAGE_32x32.GIF"));
			ICON_ANIMATE_ERRORMESSAGE_16x16   = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_ANIMATE_ERRORMESSAGE_16x16.GIF"));
			ICON_MESSAGE_QUESTION_32x32		  = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_WINDOWS_XP_QUESTION_32x32.PNG"));
			ICON_MESSAGE_INFORMATION_32x32	  = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_WINDOWS_XP_INFO_32x32.PNG"));
			ICON_MESSAGE_WARNING_32x32		  = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_WINDOWS_XP_WARNING_32x32.PNG"));
			ICON_MESSAGE_ERROR_32x32		  = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_WINDOWS_XP_ERROR_32x32.PNG"));
			ICON_MESSAGE_FATAL_32x32		  = new ImageIcon(CGeneralConstant.class.getResource("/resources/icons/ICON_WINDOWS_XP_FATAL_32x32.PNG"));
			
			// Reached only when all seventeen icons have been created.
			Logger.SWApp.debug(CLAZZ + " - successful reading all icons");
		}
		catch(final Throwable throwable_)
		{
			// Any Throwable here, including errors, shows a dialog and then ends the process. No
			// code in this run ever sees an icon field left null.
			Logger.SWApp.error(CLAZZ + " - a throwable has been thrown. " + "Maybe the static" 
					         + " initializer of this class cannot open the path of the" + " icons?!");
			
			//show error message
			Utility.fatalErrorMessage("Fehler bei Initialisierung der Icons",
					      "Bei der Initialisierung der Icons ist ein Fehler aufgetreten.<br>" +
					      "Offensichtlich kann der Pfad nicht gefunden werden!", throwable_);
			
			//initialization of icons failed
			System.exit(-1);
		}
		//-----------------------------------------------------------------------------------------------
		MAP_STATUS_FILE = new HashMap<Integer,String>();
		// Every STATUS_FILE_* code declared above has exactly one text here.
		MAP_STATUS_FILE.put(STATUS_FILE_SUCCESS, "success");
		MAP_STATUS_FILE.put(STATUS_FILE_RUNTIME_EXCEPTION, "Runtime exception");
		MAP_STATUS_FILE.put(STATUS_FILE_IO_EXCEPTION, "IO exception");
		MAP_STATUS_FILE.put(STATUS_FILE_UNMARSHAL_EXCEPTION, "JAXB unmarshal exception");
		MAP_STATUS_FILE.put(STATUS_FILE_MARSHAL_EXCEPTION, "JAXB marshal exception");
		MAP_STATUS_FILE.put(STATUS_FILE_JAXB_EXCEPTION, "JAXB exception");
		MAP_STATUS_FILE.put(STATUS_FILE_TINE_EXCEPTION, "TINE exception");
		MAP_STATUS_FILE.put(STATUS_FILE_NOT_OPERATING_WARNING, "Not operating warning");
		MAP_STATUS_FILE.put(STATUS_FILE_LOAD_DEFAULT_WARNING, "Load default warning");
		MAP_STATUS_FILE.put(STATUS_FILE_INITIALIZE_WARNING, "Initialize warning");
	}
    //-----------------------------------------------------------------------------------------------
    /** a static initializer block to set the default debug settings and the default loop number. */
    static
    {
		// This block runs after the first one, in source order. The constructor overwrites these
		// values. TINE_IGNORE_ERROR gets no default here and stays null until the constructor
		// runs.
		DEBUG_GRAPHIC 	= false;
		DEBUG           = false;
		// Matches the upper bound that the constructor enforces and CounterInstance.DEFAULT_LIMIT.
		LOOP_CDI_ARGUMENTS = 3;	//loop number of CDI arguments is valid between 1 and 3
    }
	//=========================================================================
	/**
	 * This is the constructor to set default parameter.
	 * This constructor should be called from the constructor of the implementing 
	 * application.
	 */
	protected CGeneralConstant(boolean isCDIWriteArmed_, boolean isTINEWriteArmed_, 
			                   boolean isEventWriteArmed_, int loopCDIArguments_, 
			                   boolean isDebug_, boolean isDebugGraphic_, Set<Integer> tineIgnoreError_)
	{
		// The constructor writes static fields, so every new subclass instance replaces these
		// settings for the whole process.
		CDI_WRITE_ARMED = isCDIWriteArmed_;
		TINE_WRITE_ARMED = isTINEWriteArmed_;
		EVENT_WRITE_ARMED = isEventWriteArmed_;
		// Values outside 1 to 3 fall back to 3 instead of failing. For example 0 or 5 become 3,
		// while 2 stays 2.
		LOOP_CDI_ARGUMENTS = loopCDIArguments_ >= 1 && loopCDIArguments_ <= 3 ? loopCDIArguments_ : 3;
		DEBUG = isDebug_;
		DEBUG_GRAPHIC = isDebugGraphic_;
		// This check runs after the flags above are assigned, so a null set still overwrites them
		// before the exception is thrown.
		if (tineIgnoreError_ == null)
		{
			throw new NullPointerException("The value of tineIgnoreError_  is null.");
		}
		TINE_IGNORE_ERROR = tineIgnoreError_;
	}
    //-----------------------------------------------------------------------------------------------
	public static final boolean isWriteArmed(EServer server_)
	{
		// A null server_ throws NullPointerException from the switch. Only a constant not listed
		// here reaches the default branch.
		switch(server_)
		{
		case CDI 			: return CDI_WRITE_ARMED;
		case TINE			: return TINE_WRITE_ARMED;
		case EVENTARCHIVE   : return EVENT_WRITE_ARMED;
		default: 	   		  throw new EnumerationNotUsedException(
 				                  "The enumeration of " + server_.toString() + " can't be found.");
		}
	}
	//-----------------------------------------------------------------------------------------------
	public static final boolean isDebug(EDebug debug_)
	{
		// A null debug_ throws NullPointerException from the switch. Only a constant not listed
		// here reaches the default branch.
		switch(debug_)
		{
		case DEBUG			  : return DEBUG;
		case DEBUG_GRAPHIC	  : return DEBUG_GRAPHIC;
		default: 	   		    throw new EnumerationNotUsedException(
				                    "The enumeration of " + debug_.toString() + " can't be found.");
		}
	}
	//-----------------------------------------------------------------------------------------------
	public static final int loopCDIArguments()
	{
		return LOOP_CDI_ARGUMENTS;
	}
	//-----------------------------------------------------------------------------------------------
	public static final boolean ignoreTINEError(int errorCode_)
	{
		// Requires a subclass instance to have been constructed first, because TINE_IGNORE_ERROR
		// is set only by the constructor. errorCode_ is boxed, so the set must hold Integer
		// values.
		return TINE_IGNORE_ERROR.contains(errorCode_);
	}
	//=========================================================================
}
