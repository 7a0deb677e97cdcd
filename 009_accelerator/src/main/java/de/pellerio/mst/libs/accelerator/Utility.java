package de.pellerio.mst.libs.accelerator;

import de.pellerio.acop.transport.AcopTransport;
import de.pellerio.acop.transport.AcopTransportRequest;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.model.EAccess;
import de.pellerio.mst.libs.accelerator.model.ILinkData;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;
import de.pellerio.mst.libs.framework.mstapp.Main;
import de.pellerio.mst.libs.framework.mstapp.logging.LogLvl;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.logging.LoggerManager;
import de.pellerio.mst.libs.ser.tclientlib.ITineAccessor;
import de.pellerio.tine.addrUtils.FECInfo;
import de.pellerio.tine.addrUtils.TSrvEntry;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.definitions.TMode;
import de.pellerio.tine.queryUtils.TQuery;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * The class defines a library with various none class depending static methods for an
 * easier usage and handling of some methods.
 */
public final class Utility {

	/**
	 * The value represents the class name of the class.
	 */
	public static final String CLAZZ = Utility.class.getSimpleName();

	/**
	 * This is the folder below the user's home directory in which createErrorFile places one
	 * folder per application and version.
	 */
	@SuppressWarnings("javadoc")
	public static final String JAVA_APPLICATION_PATH = "Java";
	@SuppressWarnings("javadoc")
	public static final String UNKNOWN = "unknown";
	@SuppressWarnings("javadoc")
	public static final String USER_NAME = "user.name";
	@SuppressWarnings("javadoc")
	public static final String USER_HOME = "user.home";
	/**
	 * These keys name system properties read by the dialogs and by sendMailTo. Each one falls back
	 * to UNKNOWN when unset.
	 */
	@SuppressWarnings("javadoc")
	public static final String APP_APPLICATION_NAME = "application.name";
	@SuppressWarnings("javadoc")
	public static final String APP_VERSION = "application.version";
	@SuppressWarnings("javadoc")
	public static final String APP_RELEASE_DATE = "application.releaseDate";
	@SuppressWarnings("javadoc")
	public static final String APP_DEVELOPER = "application.developer";
	@SuppressWarnings("javadoc")
	public static final String APP_AUTHOR = "application.author";
	@SuppressWarnings("javadoc")
	public static final String APP_PHONE = "application.phone";
	@SuppressWarnings("javadoc")
	public static final String APP_BUILDING = "application.building";
	@SuppressWarnings("javadoc")
	public static final String APP_ROOM = "application.room";
	@SuppressWarnings("javadoc")
	public static final String APP_GROUP = "application.group";
	@SuppressWarnings("javadoc")
	public static final String APP_EMAIL = "application.email";
	@SuppressWarnings("javadoc")
	public static final String APP_MAILINGLIST = "application.mailinglist";

	/**
	 * JOptionPane.showOptionDialog returns the index of the chosen entry in the option array, so 1
	 * is the second button.
	 */
	@SuppressWarnings("javadoc")
	public static final int OPTIONPANE_SEND_EMAIL = 1;

	@SuppressWarnings("javadoc")
	public static final int OPTIONPANE_SEND_OK = 0;

	/**
	 * These are the bit widths of short, int and long, which are also the digit counts toBit
	 * writes before the group spaces.
	 */
	@SuppressWarnings("javadoc")
	public static final int HIGHEST_BIT_VALUE_SHORT = 16;

	@SuppressWarnings("javadoc")
	public static final int HIGHEST_BIT_VALUE_INT = 32;

	@SuppressWarnings("javadoc")
	public static final int HIGHEST_BIT_VALUE_LONG = 64;

	/**
	 * These are indices into the three-button array that warningMessage shows when an exception is
	 * given.
	 */
	@SuppressWarnings("javadoc")
	public static final int WARNING_CONTINUE = 0;

	@SuppressWarnings("javadoc")
	public static final int WARNING_EXIT = 1;

	@SuppressWarnings("javadoc")
	public static final int WARNING_SEND_EMAIL = 2;

	/**
	 * These are indices into the errorMessage buttons. createTINEErrorDialog compares its result
	 * with ERROR_EXIT.
	 */
	@SuppressWarnings("javadoc")
	public static final int ERROR_CONTINUE = 0;

	@SuppressWarnings("javadoc")
	public static final int ERROR_EXIT = 1;

	@SuppressWarnings("javadoc")
	public static final int ERROR_SEND_EMAIL = 2;

	/**
	 * These are indices into the two-button fatal dialog: 0 is "Beenden" and 1 is the e-mail
	 * button.
	 */
	@SuppressWarnings("javadoc")
	public static final int FATAL_EXIT = 0;

	@SuppressWarnings("javadoc")
	public static final int FATAL_SEND_EMAIL = 1;

	/**
	 * These texts are returned in place of an address when input is missing, so callers can detect
	 * the case by comparing with them.
	 */
	@SuppressWarnings("javadoc")
	public static final String MESSAGE_MISSING_DATA = "* MISSING DATA *";

	@SuppressWarnings("javadoc")
	public static final String MESSAGE_MISSING_TINE_ADDRESS = "* MISSING TINE ADDRESS *";

	@SuppressWarnings("javadoc")
	public static final String MESSAGE_MISSING_ACOP_TRANSPORT = "* MISSING ACOP TRANSPORT *";

	@SuppressWarnings("javadoc")
	public static final String MESSAGE_MISSING_TINE_LINK = "* MISSING TINE LINK *";

	@SuppressWarnings("javadoc")
	public static final String MESSAGE_MISSING_DEVICE_GROUP = "* MISSING DEVICE GROUP *";

	@SuppressWarnings("javadoc")
	public static final String MESSAGE_HOSTNAME = "HOSTNAME=";

	/**
	 * This enum represents the different dialog results including the custom
	 * defined dialog results.
	 */
	public enum DIALOG_RESULT {
		/**
		 * The recipient has clicked on the button "OK".
		 */
		OK, /**
		 * The recipient has clicked on the button "Fortfahren".
		 */
		CONTINUE, /**
		 * The recipient has clicked on the button "Beenden".
		 */
		EXIT, /**
		 * The recipient has clicked on the button "Sende E-Mail".
		 */
		SEND_EMAIL, /**
		 * The recipient has clicked on the button "NEIN".
		 */
		NO, /**
		 * The recipient has clicked on the button "ABBRECHEN".
		 */
		CANCEL
	};

	// =================================================================================
	// S T A T I C M E T H O D S
	// =================================================================================

	/**
	 * This method returns a String of the back-trace values of the assigned
	 * stack trace elements, starting with the second element, including the
	 * class names, method names and the line number. The string contains the
	 * maximum of 9 rows of the back-trace.
	 * 
	 * @param stackTraces_
	 *            the list of all stack traces
	 * @return a String of up to 9 back-trace values
	 */
	public static final String getCallingMethod(
			StackTraceElement[] stackTraces_) {
		StringBuilder builder = new StringBuilder();
		// Output starts at index 1, so element 0 is skipped. For Thread.getStackTrace() that
		// element is the getStackTrace frame itself. A one-element array therefore falls into the
		// "empty" message.
		int lines = 1;

		if (stackTraces_ == null) {
			// A null array gives a message line, not an exception, so the result can always be
			// embedded in a log text.
			builder.append(CLAZZ + " - stack trace instances is null\n");
		} else if (stackTraces_.length > 1) {
			// The loop stops at index 9, so at most 9 rows are written, covering indices 1 to 9.
			do {
				builder.append('\t').append(stackTraces_[lines].getClassName())
						.append('.').append(stackTraces_[lines].getMethodName())
						.append(" on line ")
						.append(stackTraces_[lines].getLineNumber())
						.append('\n');

				lines++;
			} while (lines < 10 && lines < stackTraces_.length);

			// An ellipsis marks frames that were cut off. A 15-element trace prints indices 1 to 9
			// and then "...".
			if (lines < stackTraces_.length) {
				builder.append("...\n");
			}
		} else {
			builder.append(CLAZZ + " - stack trace instances is empty\n");
		}

		return builder.toString();
	}

	/**
	 * See {@link #getCallingMethod(StackTraceElement[])} for further information.
	 * 
	 * @param thread_
	 *            a thread instance which will be proofed, if a null value was
	 *            set, an error message is returned
	 * @return a String of up to 9 back-trace values of the assigned thread
	 *         instance
	 */
	public static final String getCallingMethod(Thread thread_) {
		if (thread_ != null) {
			return getCallingMethod(thread_.getStackTrace());
		} else {
			return CLAZZ + " - thread instance is null\n";
		}
	}

	/**
	 * This method returns the length of the char array up to the first null
	 * character.
	 * 
	 * @param arrayOfChars_
	 *            an array to proof
	 * @return the length of the array
	 */
	public static final int getLengthOfChar(char[] arrayOfChars_) {
		// Null and empty arrays both give 0.
		if (arrayOfChars_ == null || arrayOfChars_.length == 0) {
			return 0;
		}

		for (int i = 0; i < arrayOfChars_.length; i++) {
			if (arrayOfChars_[i] == Character.MIN_VALUE) {
				return i;
			}
		}

		return arrayOfChars_.length;
	}

	// /////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * This method represents the bit value and its bit code of a 'short'. E.g.
	 * bit value 7 is represented by an bit code of 0000 0000 0000 0111.
	 * 
	 * @param value_
	 *            the value to check
	 * @return the string of the binary coded number
	 */
	@Deprecated
	public static final String toBitCode(short value_) {
		return toBit(value_);
	}
	
	/**
	 * This method represents the bit value and its bit code of a 'short'. E.g.
	 * bit value 7 is represented by an bit code of 0000 0000 0000 0111.
	 * 
	 * @param value_
	 *            the value to check
	 * @return the string of the binary coded number
	 */
	public static final String toBit(short value_) {
		// The short is masked to its 16 low bits as a non-negative int, and only bits 15 to 0 are
		// tested below.
		int currentValue = value_ & 0xffff;
		StringBuilder buffer = new StringBuilder();

		int i = 15;
		do {
			if ((currentValue & (1 << i)) == (1 << i)) {
				buffer.append("1");
			} else {
				buffer.append("0");
			}

			// A space follows every group of four bits except the last. The short form is 16
			// digits plus 3 spaces, e.g. 7 gives "0000 0000 0000 0111".
			if (i % 4 == 0 && i != 0) {
				buffer.append(" ");
			}

			i--;
		} while (i >= 0);

		return buffer.toString();
	}

	/**
	 * This method represents the bit value and its bit code of a 'int'. E.g.
	 * bit value 7 is represented by an bit code of 0000 0000 0000 0000 0000
	 * 0000 0000 0111.
	 * 
	 * @param value_
	 *            the value to check
	 * @return the string of the binary coded number
	 */
	public static final String toBit(int value_) {
		int currentValue = value_ & ~0;
		StringBuilder buffer = new StringBuilder();

		// The int form is 32 digits plus 7 spaces, 39 characters in all. For -1 it is eight groups
		// of "1111".
		int i = 31;
		do {
			if ((currentValue & (1 << i)) == (1 << i)) {
				buffer.append("1");
			} else {
				buffer.append("0");
			}

			if (i % 4 == 0 && i != 0) {
				buffer.append(" ");
			}

			i--;
		} while (i >= 0);

		return buffer.toString();
	}

	/**
	 * This method represents the bit value and its bit code of a 'long'. E.g.
	 * bit value 7 is represented by an bit code of 0000 0000 0000 0000 0000
	 * 0000 0000 0000 0000 0000 0000 0000 0000 0111.
	 * 
	 * @param value_
	 *            the value to check
	 * @return the string of the binary coded number
	 */
	public static final String toBit(long value_) {
		long currentValue = value_ & ~0L;
		StringBuilder buffer = new StringBuilder();

		int i = 63;
		do {
			// 1L is needed here because an int shift count is taken modulo 32, so 1 << 40 would
			// test bit 8. The long form is 64 digits plus 15 spaces.
			if ((currentValue & (1L << i)) == (1L << i)) {
				buffer.append("1");
			} else {
				buffer.append("0");
			}

			if (i % 4 == 0 && i != 0) {
				buffer.append(" ");
			}

			i--;
		} while (i >= 0);

		return buffer.toString();
	}
	
	/**
	 * This method tests, whether the parameter contains a valid bit, e.g. 0x1,
	 * 0x2, 0x4, 0x8 and so on. The standard results is always 'false'. The
	 * method will return 'true', if just a single bit is set.
	 * 
	 * @param bit_
	 *            the bit value which will be checked
	 * @return an info, if the bit is a valid bit completely in the 32-Bit range
	 */
	public static final boolean isValidBit(long bit_) {
		// find the lowest bit
		int i = 0;
		do {
			if (0x1 << i == (bit_ & (0x1 << i))) {
				i++;

				// check, if another bit is set, if a bit is set -> false
				//        otherwise do nothing
				for (; i < 64; i++) {
					if (0x1 << i == (bit_ & (0x1L << i))) {
						return false;
					}
				}

				return true;
			}
			i++;
		} while (i < 64);

		return false;
	}

	/**
	 * This method tests, whether the parameter contains a valid bit, e.g. 0x1,
	 * 0x2, 0x4, 0x8 and so on. The standard results is always 'false'. The
	 * method will return 'true', if just a single bit is set.
	 * 
	 * @param bit_
	 *            the bit value which will be checked
	 * @return an info, if the bit is a valid bit completely in the 32-Bit range
	 */
	public static final boolean isValidBit(int bit_) {
		return isValidBit((long) bit_);
	}

	/**
	 * This method returns, if the two parameters will be matched by the
	 * definied epsilon. An epsilon contains absolut a positive and negative
	 * value.<br />
	 * 
	 * <u>Information</u>:<br />
	 * - If the compare value is 100.0 and the epsilon = 0.1 -> the values left
	 * of the compare value [99.90; 100.00] and the values right of the compare
	 * value [100.00; 100.10] are valid matches.<br />
	 * 
	 * @param current
	 *            the current value should be compared
	 * @param compare
	 *            the valid value to compare
	 * @param epsilon
	 *            a surrounding area around the valid-value to compare with
	 * @return an information whether the current-value fulfills the epsilon
	 *         condition
	 */
	public static final boolean epsilon(double current, double compare, double epsilon) {
		// A negative epsilon acts like its absolute value, and both bounds are inclusive. For
		// compare 100 and epsilon -0.1, a current value from 99.9 to 100.1 matches. A NaN in any
		// argument makes a comparison false, so the result is false.
		double tmpEpsilon = Math.abs(epsilon);
		
		return (compare - tmpEpsilon <= current) && (compare + tmpEpsilon >= current);
	}

	/**
	 * This method returns, if the two parameters will be matched by the
	 * definied epsilon. An epsilon contains absolut a positive and negative
	 * value.<br />
	 * 
	 * <u>Information</u>:<br />
	 * - If the compare value is 100.0 and the epsilon = 0.1 -> the values left
	 * of the compare value [99.90; 100.00] and the values right of the compare
	 * value [100.00; 100.10] are valid matches.<br />
	 * 
	 * @param current
	 *            the current value should be compared
	 * @param compare
	 *            the valid value to compare
	 * @param epsilon
	 *            a surrounding area around the valid-value to compare with
	 * @return an information whether the current-value fulfills the epsilon
	 *         condition
	 */
	public static final boolean epsilon(float current, float compare, float epsilon) {
		// The widening to double is exact, but a float such as 0.1f is already
		// 0.100000001490116..., so values near a bound keep their float rounding.
		return epsilon((double) current, (double) compare, (double) epsilon);
	}

	/**
	 * This method creates the steps of the range between the minimum and
	 * maximum. The method uses 10 steps.
	 * 
	 * @param min_
	 *            the minimum range value
	 * @param max_
	 *            the maximum range value
	 * @return the structured range in the ascending order
	 */
	public static final double[] createTicksStructuring(double min_, double max_) {
		return createTicksStructuring(min_, max_, 10);
	}

	/**
	 * This method creates the steps of the range between the minimum and
	 * maximum. The method uses the number of assigned steps.
	 * 
	 * @param min_
	 *            the minimum range value
	 * @param max_
	 *            the maximum range value
	 * @param steps_
	 *            the number of steps
	 * @return the structured range in the ascending order
	 */
	public static final double[] createTicksStructuring(double min_, double max_, int steps_) {
		// Step counts below 1 are raised to 1. This keeps the array at least two long and the
		// division below non-zero, so steps 0 returns {min, max}.
		int tmpSteps = (steps_ < 1) ? 1 : steps_;
		
		double[] ticks = new double[tmpSteps + 1];
		
		// No ordering is applied here. With min 10 and max 0 the increment is negative and the
		// ticks descend.
		double increment = (max_ - min_) / tmpSteps;
		
		ticks[0] = min_;
		for (int i = 1; i < ticks.length; i++) {
			// Each tick is built by adding to the previous one, so rounding error accumulates
			// along the array.
			ticks[i] = ticks[i - 1] + increment;
		}
		// The last tick is forced to the exact maximum to cancel the accumulated rounding error.
		// For 0 to 1 in 10 steps, adding 0.1 ten times gives 0.9999999999999999, which is replaced
		// by 1.0.
		ticks[ticks.length - 1] = max_;
		
		return ticks;
	}
	
	/**
	 * This method creates the steps of the range between the minimum and
	 * maximum. The parameter can define, how many steps (1,2,4,8,16,...) should
	 * be used. The method creates a matrix with the values.<br>
	 * <br>
	 * <u>Cases:</u><br>
	 * case 1: The maximum value should be the last value of the ticks and can
	 * normally also be a minor tick.<br>
	 * - min=0.0 - max=100.0 - stpBetween=30.0 -> [0.0 ; 30.0; 60.0; 90.0 ;
	 * 100.0]<br>
	 * case 2: The maximum value should be the last value of the ticks and must
	 * be a major/minor tick.<br>
	 * - min=0.0 - max=100.0 - stpBetween=50.0 -> [0.0 ; 50.0 ; 100.0]<br>
	 * 
	 * @param min_
	 *            the minimum range value
	 * @param max_
	 *            the maximum range value
	 * @param stepBetweenValues_
	 *            the step between the values
	 * @return the structured range in the ascending order
	 */
	public static final double[] createTicksStep(double min_, double max_, double stepBetweenValues_) {
		// A non-positive step is replaced by 1.0. With a zero or negative step the counting loop
		// below would never reach the maximum.
		double tmpStepBetweenValues = (stepBetweenValues_ <= 0) ? 1.0 : stepBetweenValues_;
		// The bounds are swapped when given in reverse, so this method always returns ascending
		// ticks. createTicksStructuring keeps the given order instead.
		double minimum = Math.min(min_, max_);
		double maximum = Math.max(min_, max_);
		
		// counter ends as the smallest n of at least 1 for which minimum + n * step reaches
		// maximum. For min 0, max 100 and step 30, the sums 30, 60 and 90 stay below 100 and 120
		// does not, so counter is 4. When min equals max, counter stays 1.
		int counter = 0;
		do {
			counter++;
		} while (minimum + tmpStepBetweenValues * counter < maximum);
		
		double[] result;
		// case 1
		if (minimum + tmpStepBetweenValues * (counter - 1) + tmpStepBetweenValues * 0.9d > maximum) {
			// Case 1 yields a single element when the span is shorter than 0.9 of a step. For 0,
			// 10, 30 the result is [10], and equal bounds give [max].
			result = new double[counter];
			
			for (int i = 0; i < counter; i++) {
				result[i] = minimum + tmpStepBetweenValues * i;
			}
			
			// The last entry is overwritten with the exact maximum. The computed value would sit
			// below it in case 1 and on or above it in case 2.
			result[result.length - 1] = maximum;
		// case 2
		} else {
			result = new double[counter + 1];
			
			for (int i = 0; i < counter + 1; i++) {
				result[i] = minimum + tmpStepBetweenValues * i;
			}
			
			result[result.length - 1] = maximum;
		}
		
		return result;
	}
	
	/**
	 * This method creates the steps of the range between the minimum and
	 * maximum.
	 * 
	 * @param min_
	 *            the minimum range value
	 * @param max_
	 *            the maximum range value
	 * @return the structured range in the ascending order
	 * @deprecated Use the substituted method {@link #createTicksStructuring(double, double)}.
	 */
	@Deprecated
	public static final double[] getMajorTicks(double min_, double max_) {
		return createTicksStructuring(min_, max_, 10);
	}

	/**
	 * This method creates the steps of the range between the minimum and
	 * maximum. The method uses the number of assigned steps.
	 * 
	 * @param min_
	 *            the minimum range value
	 * @param max_
	 *            the maximum range value
	 * @param steps_
	 *            the number of steps
	 * @return the structured range in the ascending order
	 * @deprecated Use the substituted method {@link #createTicksStructuring(double, double, int)}.
	 */
	@Deprecated
	public static final double[] getMajorTicks(double min_, double max_, int steps_) {
		return createTicksStructuring(min_, max_, steps_);
	}
	
	/**
	 * This method creates the steps of the range between the minimum and
	 * maximum. The parameter can define, how many steps should be used.<br>
	 * <br>
	 * <u>Cases:</u><br>
	 * case 1: The maximum value should be the last value of the major ticks and
	 * normally also be a minor tick.<br>
	 * - min=0.0 - max=100.0 - stpBetween=30.0 -> [0.0 ; 30.0; 60.0; 90.0 ;
	 * 100.0]<br>
	 * case 2: The maximum value should be the last value of the major ticks and
	 * must be a major/minor tick.<br>
	 * - min=0.0 - max=100.0 - stpBetween=50.0 -> [0.0 ; 50.0 ; 100.0]<br>
	 * 
	 * @param min_
	 *            the minimum range value
	 * @param max_
	 *            the maximum range value
	 * @param stepBetweenValues_
	 *            the step between the values
	 * @return the structured range in the ascending order
	 * @deprecated Use the substituted method {@link #createTicksStep(double, double, double)}.
	 */
	@Deprecated
	public static final double[] getMajorTicks(double min_, double max_, double stepBetweenValues_) {
		return createTicksStep(min_, max_, stepBetweenValues_);
	}

	/**
	 * This method creates the steps of the range between the minimum and
	 * maximum.
	 * 
	 * @param min_
	 *            the minimum range value
	 * @param max_
	 *            the maximum range value
	 * @param stepBetweenValues_
	 *            the step between the major ticks
	 * @param tolerance_
	 *            the tolerance of the maximum value (not used)
	 * @return the structured range in the ascending order
	 * @deprecated Use the substituted method createTicksStep(double, double, double).
	 */
	@Deprecated
	public static final double[] getMajorTicks(double min_, double max_, double stepBetweenValues_, double tolerance_) {
		return getMajorTicks(min_, max_, stepBetweenValues_);
	}

	/**
	 * These caches are keyed by "/context/server" and filled by getHostname, which only adds
	 * entries. A server is therefore resolved once per key for the life of the process.
	 */
	@SuppressWarnings("javadoc")
	public static final Map<String, TSrvEntry> SERVERS = new HashMap<String, TSrvEntry>();

	@SuppressWarnings("javadoc")
	public static final Map<String, FECInfo> FEC_INFO = new HashMap<String, FECInfo>();

	/**
	 * This method returns the IP address, hostname and cerate/BSA.
	 * 
	 * @param data_
	 *            the data which will be fetched with the address
	 * @return the address of the data element
	 */
	public static final String getAddress(IEData data_) {
		return getAddress(data_, true);
	}

	/**
	 * This method returns only the address of the data element.
	 * 
	 * @param data_
	 *            the data which will be fetched with the address
	 * @param isHostname_
	 *            add the hostname to the address in the return String
	 * @return the address of the data element
	 */
	public static final String getAddress(IEData data_, boolean isHostname_) {
		return getAddress(data_, isHostname_, true);
	}

	/**
	 * This hash map contains a number of delimiter of the hierarchy of the TINE
	 * pre address.
	 */
	private static final Map<String, Integer> tinePreAddresses = new HashMap<String, Integer>();

	/**
	 * This constant represents the String of the hostname added into a
	 * description.
	 */
	private static final String HOSTNAME = " (HOSTNAME=%s)";

	/**
	 * This constant represents the String of the description of the hostname
	 * and the location added into a description.
	 */
	private static final String HOSTNAME_AND_LOCATION = " (HOSTNAME=%s - %s)";

	/**
	 * This constant represents the String of a missing connection to TCP
	 * resources.
	 */
	private static final String NO_TCP_IP_CONNECTION = " (NO TCP/IP CONNECTION: %s)";

	/**
	 * This constant represents the String of an exceped, what was catched.
	 */
	private static final String EXCEPTION = " (EXCEPTION: %s)";

	/**
	 * This constant represents the String of a substitution for an preview
	 * String, if the data was null or has no preview data.
	 */
	private static final String CANNOT_CONVERT = " (CANNOT CONVERT: %s)";

	/**
	 * This method returns the IP address, hostname and cerate/BSA.
	 * 
	 * @param data_
	 *            the data which will be fetched with the address
	 * @param isHostname_
	 *            an info, if the hostname should be added into the address
	 * @param isHTMLStyle_
	 *            an info, if a multiline description should use the HTML-style
	 *            -> HTML formatting or a non HTML-styled multiline description
	 * @return the address of the data element
	 */
	public static final String getAddress(IEData data_, boolean isHostname_, boolean isHTMLStyle_) {
		// Missing input is reported by returning one of the MESSAGE_MISSING_* strings, not by
		// throwing. Callers that need to tell a real address from a failure must compare against
		// them.
		if (data_ == null) {
			return Utility.MESSAGE_MISSING_DATA;
		}

		String tinepath = data_.getName(EName.PRE_TINEADDRESS);

		if (tinepath == null || tinepath.isEmpty()) {
			return Utility.MESSAGE_MISSING_TINE_ADDRESS;
		}

		StringBuilder sb = new StringBuilder();

		if (!data_.isCDI()) {
			String device = data_.getName(EName.DEVICENAME);
			String property = data_.getName(EName.PROPERTY);

			sb.append("TINE: ").append(tinepath);

			// The slash count is computed once per prefix and kept for the life of the class.
			// Later calls with the same prefix reuse it.
			if (!tinePreAddresses.containsKey(tinepath)) {
				tinePreAddresses.put(tinepath, fetchDelimiter(tinepath));
			}

			// The device name is appended only when the prefix has exactly two slashes, as in
			// "/CTX/SRV", giving "/CTX/SRV/dev". A prefix with more slashes is taken as already
			// naming the device. The map lookup always finds a value here because the step above
			// fills it.
			if (tinePreAddresses.get(tinepath) == 2 && device != null && !device.isEmpty()) {
				sb.append('/').append(device);
			}

			if (property != null && !property.isEmpty()) {
				sb.append(" [").append(property).append(']');
			}

			// Send numbers take precedence over meta values, and at most one of the two lists is
			// printed. A null or empty array adds nothing.
			if (data_ instanceof IEDataSendNumber && ((IEDataSendNumber) data_).sendNumber() != null) {
				short[] values = ((IEDataSendNumber) data_).sendNumber();

				// More than four values are cut to the first four plus "...". For example
				// {1,2,3,4,5} gives ", send=[1,2,3,4,...]". One to four values are printed through
				// Arrays.toString, which adds spaces, e.g. ", send=[1, 2]".
				if (values.length > 4) {
					sb.append(", send=[").append(values[0]).append(',')
							.append(values[1]).append(',').append(values[2])
							.append(',').append(values[3]).append(',').append(
									"...]");
				} else if (((IEDataSendNumber) data_).sendNumber().length >= 1) {
					sb.append(", send=").append(
							Arrays.toString(((IEDataSendNumber) data_)
									.sendNumber()));
				}
			} else if (data_ instanceof IEDataMetaValue && ((IEDataMetaValue) data_).preSendValues() != null) {
				short[] values = ((IEDataMetaValue) data_).preSendValues();

				if (values.length > 4) {
					sb.append(", meta=[").append(values[0]).append(',').append(
							values[1]).append(',').append(values[2]).append(',')
							.append(values[3]).append(',').append("...]");
				} else if (((IEDataMetaValue) data_).preSendValues().length >= 1) {
					sb.append(", meta=").append(
							Arrays.toString(((IEDataMetaValue) data_)
									.preSendValues()));
				}
			}

			if (isHostname_) {
				sb.append(isHTMLStyle_ ? "<br>" : "\n").append(
						getHostname(tinepath));
			}

			return sb.toString();
		} else {
			// Every CDI element must implement IEDataAddress. Any other CDI element fails this
			// cast with a ClassCastException.
			IEDataAddress address = (IEDataAddress) data_;

			sb.append("HARDWARE: Crate=");
			sb.append(address.crate());
			sb.append(", BSA=");
			// The address is split into a base aligned to 32 and an offset within it. Address 70
			// gives BSA=64 and BSA+=6. Because % keeps the sign, address -5 gives BSA=0 and
			// BSA+=-5.
			sb.append(address.address() - (address.address() % 32));
			sb.append(", BSA+=");
			sb.append(address.address() % 32);

			// In the hardware branch the hostname is still resolved from the PRE TINE address, not
			// from the crate.
			if (isHostname_) {
				sb.append(isHTMLStyle_ ? "<br>" : "\n").append(
						getHostname(tinepath));
			}

			return sb.toString();
		}
	}

	/**
	 * This method fetches and returns the number of delimiters in the TINE PRE
	 * address.
	 * 
	 * @param tinepath
	 *            the TINE PRE address
	 * @return the number of all delimiters
	 */
	public static final int fetchDelimiter(String tinepath) {
		// Every slash is counted, including the leading one, so "/CTX/SRV" gives 2. A null
		// argument throws a NullPointerException.
		int numberOfDelimiter = 0;

		for (char c : tinepath.toCharArray()) {
			if (c == '/') {
				numberOfDelimiter++;
			}
		}

		return numberOfDelimiter;
	}

	/**
	 * This method returns an unique TINE address of the data element.
	 * 
	 * @param data_
	 *            the data which will be fetched with the address
	 * @return the address of the data element
	 */
	public static final String getTinename(IEData data_) {
		if (data_ == null) {
			return Utility.MESSAGE_MISSING_DATA;
		}

		if (data_.getName(EName.PRE_TINEADDRESS) == null
				|| data_.getName(EName.PRE_TINEADDRESS).isEmpty()) {
			return Utility.MESSAGE_MISSING_TINE_ADDRESS;
		}

		// The unique name is the PRE TINE address, a slash, and the element's toString.
		return data_.getName(EName.PRE_TINEADDRESS) + '/' + data_.toString();
	}

	/**
	 * This method fetches the TINE address and returns a String containing
	 * these data elements.
	 * 
	 * @param context_
	 *            the name of the context
	 * @param deviceServer_
	 *            the name of the device server (can also been a metaserver)
	 * @param property_
	 *            the name of the property
	 * @return the TINE address of the values
	 */
	public static final String getTINEAddress(String context_, String deviceServer_, String property_) {
		return getTINEAddress(context_, deviceServer_, null, property_);
	}

	/**
	 * This method fetches the TINE address and returns a String containing
	 * these data elements.
	 * 
	 * @param context_
	 *            the name of the context
	 * @param deviceServer_
	 *            the name of the device server (can also been a metaserver)
	 * @param deviceName_
	 *            the name of the device (optional), if a name is not defined
	 *            -> the parameter /#0 will be set
	 * @param property_
	 *            the name of the property
	 * @return the TINE address of the values
	 */
	public static final String getTINEAddress(String context_, String deviceServer_,
			String deviceName_, String property_) {
		return getTINEAddress(context_, deviceServer_, deviceName_, property_, true);
	}

	/**
	 * This method fetches the TINE address and returns a String containing
	 * these data elements. Optional can be added an information about the
	 * hostname and the location of the FEC.
	 * 
	 * @param context_
	 *            the name of the context
	 * @param deviceServer_
	 *            the name of the device server (can also been a metaserver)
	 * @param deviceName_
	 *            the name of the device (optional), if a name is not defined
	 *            -> the parameter /#0 will be set
	 * @param property_
	 *            the name of the property
	 * @param isHostname_
	 *            an info, if the hostname of the front end crate server should
	 *            be added to the TINE descriptor
	 * @return the TINE address of the values
	 */
	public static final String getTINEAddress(String context_, String deviceServer_,
			String deviceName_, String property_, boolean isHostname_) {
		return getTINEAddress(context_, deviceServer_, deviceName_, property_, isHostname_, true);
	}

	/**
	 * This method fetches the TINE address and returns a String containing
	 * these data elements.
	 * 
	 * @param context_
	 *            the name of the context
	 * @param deviceServer_
	 *            the name of the device server (can also been a metaserver)
	 * @param deviceName_
	 *            the name of the device (optional), if a name is not defined
	 *            -> the parameter /#0 will be set
	 * @param property_
	 *            the name of the property
	 * @param isHostname_
	 *            an info, if the hostname of the front end crate server should
	 *            be added to the TINE descriptor
	 * @param isHTMLStyle_
	 *            an info, if a multiline description should use the HTML-style
	 *            -> HTML formatting or a non HTML-styled multiline description
	 * @return the TINE address of the values
	 */
	public static final String getTINEAddress(String context_, String deviceServer_,
			String deviceName_, String property_, boolean isHostname_,
			boolean isHTMLStyle_) {
		return getTINEAddress(context_, deviceServer_, deviceName_, property_, isHostname_, isHTMLStyle_, true);
	}

	/**
	 * This method fetches the TINE address and returns a String containing
	 * these data elements.
	 * 
	 * @param context_
	 *            the name of the context
	 * @param deviceServer_
	 *            the name of the device server (can also been a metaserver)
	 * @param deviceName_
	 *            the name of the device (optional), if a name is not defined
	 *            -> the parameter /#0 will be set
	 * @param property_
	 *            the name of the property
	 * @param isHostname_
	 *            an info, if the hostname of the front end crate server should
	 *            be added to the TINE descriptor
	 * @param isHTMLStyle_
	 *            an info, if a multiline description should use the HTML-style
	 *            -> HTML formatting or a non HTML-styled multiline description
	 * @param isMultiline_
	 *            an info, if the given String contains multiple line groups
	 * @return the TINE address of the values
	 */
	public static final String getTINEAddress(String context_, String deviceServer_,
			String deviceName_, String property_, boolean isHostname_,
			boolean isHTMLStyle_, boolean isMultiline_) {
		StringBuilder builder = new StringBuilder();

		// An empty context or server is left out together with its slash. A missing device becomes
		// "/#0", so ("CTX", "SRV", null, "PROP") gives "/CTX/SRV/#0 [PROP]".
		if (context_ != null && !context_.isEmpty()) {
			builder.append('/').append(context_);
		}

		if (deviceServer_ != null && !deviceServer_.isEmpty()) {
			builder.append('/').append(deviceServer_);
		}

		if (deviceName_ != null && !deviceName_.isEmpty()) {
			builder.append('/').append(deviceName_);
		} else {
			// TINE default device number is 0
			builder.append("/#0");
		}

		if (property_ != null && !property_.isEmpty()) {
			builder.append(" [").append(property_).append(']');
		}

		// Without isMultiline_ the hostname text follows directly and relies on its own leading
		// space, e.g. "/CTX/SRV/#0 [PROP] (HOSTNAME=host)".
		if (isHostname_) {
			builder
					.append(isMultiline_ ? (isHTMLStyle_ ? "<br>" : "\n") : "")
					.append(getHostname(context_, deviceServer_));
		}

		return builder.toString();
	}

	/**
	 * This method returns the TINE address of the transport instance in the
	 * format: /Context/DeviceGroup/DeviceName [Property] @ AccessRate.
	 * 
	 * @param transport_
	 *            the transport instance which should get the address
	 * @return the TINE address of the transport instance
	 */
	public static final String getTINEAddress(AcopTransport transport_) {
		return getTINEAddress(transport_, true);
	}

	/**
	 * This method returns the TINE address of the transport instance in the
	 * format: /Context/DeviceGroup/DeviceName [Property] @ AccessRate.
	 * 
	 * @param transport_
	 *            the transport instance which should get the address
	 * @param isHostname_
	 *            an info, if the hostname of the front end crate server should
	 *            be added to the TINE descriptor
	 * @return the TINE address of the transport instance
	 */
	public static final String getTINEAddress(AcopTransport transport_, boolean isHostname_) {
		return getTINEAddress(transport_, isHostname_, true);
	}

	/**
	 * This method returns the TINE address of the transport instance in the
	 * format: /Context/DeviceGroup/DeviceName [Property] @ AccessRate.
	 * 
	 * @param transport_
	 *            the transport instance which should get the address
	 * @param isHostname_
	 *            an info, if the hostname of the front end crate server should
	 *            be added to the TINE descriptor
	 * @param isHTMLStyle_
	 *            an info, if a multiline description should use the HTML-style
	 *            -> HTML formatting or a non HTML-styled multiline description
	 * @return the TINE address of the transport instance
	 */
	public static final String getTINEAddress(AcopTransport transport_, boolean isHostname_, boolean isHTMLStyle_) {
		return getTINEAddress(transport_, isHostname_, isHTMLStyle_, true);
	}

	/**
	 * This method returns the TINE address of the transport instance in the
	 * format: /Context/DeviceGroup/DeviceName [Property] @ AccessRate.
	 * 
	 * @param transport_
	 *            the transport instance which should get the address
	 * @param isHostname_
	 *            an info, if the hostname of the front end crate server should
	 *            be added to the TINE descriptor
	 * @param isHTMLStyle_
	 *            an info, if a multiline description should use the HTML-style
	 *            -> HTML formatting or a non HTML-styled multiline description
	 * @param isMultiline_
	 *            an info, if the given String contains multiple line groups
	 * @return the TINE address of the transport instance
	 */
	public static final String getTINEAddress(AcopTransport transport_,
			boolean isHostname_, boolean isHTMLStyle_, boolean isMultiline_) {
		if (transport_ == null) {
			return Utility.MESSAGE_MISSING_ACOP_TRANSPORT;
		}

		// The access rate and protocol are appended after the hostname part, e.g. "/CTX/SRV/dev
		// [PROP] (HOSTNAME=host) @ 1000 on TINE".
		return getTINEAddress(transport_.getDeviceContext(),
				transport_.getDeviceGroup(), transport_.getDeviceName(),
				transport_.getDeviceProperty(), isHostname_, isHTMLStyle_, isMultiline_) + " @ " + transport_.getAccessRate() + " on " + transport_.getAccessProtocol();
	}

	/**
	 * This method returns a resolved hostname.
	 * 
	 * @param tinePrefix_
	 *            the single or full TINE prefix
	 * @return the TINE hostname
	 */
	public static final String getHostname(String tinePrefix_) {
		// The prefix must start with a slash and name a context and a server. "/CTX/SRV/DEV"
		// splits into "", "CTX", "SRV", "DEV" and resolves CTX/SRV. "CTX/SRV" without the leading
		// slash gives the CANNOT CONVERT text, and null throws a NullPointerException.
		String[] parts = tinePrefix_.split("/");

		if (parts.length >= 3 && parts[0].isEmpty() && !parts[1].isEmpty() && !parts[2].isEmpty()) {
			return getHostname(parts[1], parts[2]);
		} else {
			return String.format(CANNOT_CONVERT, tinePrefix_);
		}
	}

	/**
	 * This method returns a resolved hostname.
	 * 
	 * @param context_
	 *            the context
	 * @param deviceServer_
	 *            the device server
	 * @return the TINE hostname
	 */
	public static final String getHostname(String context_, String deviceServer_) {
		if (context_ != null && deviceServer_ != null) {
			// This key has the same "/context/server" form as the prefixes passed in by
			// getHostname(String), so both overloads share the SERVERS and FEC_INFO entries.
			String tinePrefix = '/' + context_ + '/' + deviceServer_;

			try {
				// The server lookup runs once per "/context/server" key. A null lookup result is
				// stored as well, so that query is not repeated for the key.
				if (!SERVERS.containsKey(tinePrefix)) {
					TSrvEntry server = TQuery.getModuleAddress(deviceServer_, context_);
					SERVERS.put(tinePrefix, server);
				}

				// FEC information is fetched only after a non-null server entry exists. If the
				// fetch throws, nothing is stored and the next call tries again.
				if (SERVERS.get(tinePrefix) != null && !FEC_INFO.containsKey(tinePrefix)) {
					// fetch the server information
					FECInfo fecInfo = TQuery.getServerInformation(SERVERS.get(tinePrefix).getFecName());

					// set the data
					FEC_INFO.put(tinePrefix, fecInfo);
				}

				// There are three outcomes: hostname with location, hostname alone, or the
				// no-connection text when no server entry exists for the key.
				if (SERVERS.get(tinePrefix) != null && FEC_INFO.containsKey(tinePrefix)) {
					return String.format(HOSTNAME_AND_LOCATION, SERVERS.get(tinePrefix).getFecAddr().fecHost.getHostName(), FEC_INFO.get(tinePrefix).getLocation());
				} else if (SERVERS.get(tinePrefix) != null) {
					return String.format(HOSTNAME, SERVERS.get(tinePrefix).getFecAddr().fecHost.getHostName());
				} else {
					return String.format(NO_TCP_IP_CONNECTION, tinePrefix);
				}
			} catch (Throwable exception) {
				return String.format(EXCEPTION, tinePrefix);
			}
		} else {
			return String.format(EXCEPTION, "no context/device server");
		}
	}

	/**
	 * This method tests, if the data structure contains every data elements
	 * between the start and the end (range). If all data elements are defined,
	 * the method will return true if not a false. The start and end value may
	 * not be null. If start and end contains the same entries, the returned
	 * result is true.
	 * 
	 * @param from_
	 *            the start data element
	 * @param to_
	 *            the end data element
	 * @param list_
	 *            the list of IEData instances
	 * @return an information, if the list_ contains entries between the start
	 *         and end entry
	 */
	public static final boolean containsRange(IEData from_, IEData to_, Collection<IEData> list_) {
		// Null arguments are rejected with an explicit NullPointerException, not reported through
		// the return value.
		if (from_ == null || to_ == null || list_ == null) {
			throw new NullPointerException("One or more elements are null.");
		}
		
		// check, if the instances are in the collection
		if (!list_.contains(from_) || !list_.contains(to_)) {
			return false;
		}
		
		// check, if from_ and to_ are the same
		if (from_.equals(to_)) {
			return true;
		}

		// The collection is walked in its own iteration order. After from_ is seen, the search
		// switches to to_, and the result is true only if to_ comes later. For the list [a, b, c],
		// (a, c) is true and (c, a) is false. A collection without a defined order, such as a hash
		// set, gives an order-dependent answer.
		boolean isInside = false;
		IEData data = from_;
		for (IEData current : list_) {
			if (current.equals(data) && isInside) {
				return true;
			}

			if (current.equals(data) && !isInside) {
				isInside = true;
				data = to_;
			}
		}

		return false;
	}

	/**
	 * This method will create and return a list of all IEData instances over
	 * one or more collections.
	 * 
	 * @param collections_
	 *            the collection of IEData instances
	 * @return the list of all IEData instances of the collections
	 */
	public static final List<IEData> getList(Collection<IEData>... collections_) {
		// All elements are appended in order and duplicates are kept. A null collection among the
		// arguments throws.
		List<IEData> list = new ArrayList<IEData>(collections_.length);

		for (Collection<IEData> current : collections_) {
			list.addAll(current);
		}

		return list;
	}

	/**
	 * This method makes the current thread to sleep a number of milli seconds.
	 * If the number lower than 100 milliseconds, the method will log this and
	 * wait 100 milliseconds. If the number greater than 60000 milliseconds, the
	 * method will log this and wait 60000 milliseconds. If the number is lower
	 * or equal than 0, the method will return without any operations.
	 * 
	 * @param wait_
	 *            the number of milli seconds
	 */
	public static final void sleep(int wait_) {
		// Non-positive delays return at once without logging.
		if (wait_ <= 0) {
			return;
		}

		try {
			// Other delays are clamped to the range 100 to 60000 milliseconds. A request of 50
			// waits 100 with a warning, and 120000 waits 60000 with an error log.
			if (wait_ < 100) {
				Logger.SWApp.warn("Delay time is lower then 100 milliseconds"
						+ " -> waiting 100 millseconds.");

				Thread.sleep(100);
			} else if (wait_ > 60000) {
				Logger.SWApp
						.error("Delay time is greater then 60000 milliseconds"
								+ " -> waiting 60000 millseconds.");

				Thread.sleep(60000);
			} else {
				Thread.sleep(wait_);
			}
		} catch (InterruptedException e) {
			// no operation
		}
	}

	/**
	 * This method exits the application after a drop of all TINE links in
	 * 10.000 milli seconds.
	 * 
	 * @param message_
	 *            the message that will be logged (optional)
	 * @param exception_
	 *            a throwable which will also be logged (optional)
	 * @param linkData_
	 *            the instance of ILinkData
	 * @param devices_
	 *            the number of device groups
	 */
	public static final void exit(String message_, Throwable exception_, final ILinkData linkData_, final IEDeviceGroup[] devices_) {
		// if an invalid values were set
		if (message_ == null) {
			if (message_ != null && exception_ == null) {
				// no operations
			} else {
				Logger.SWApp.error(CLAZZ + " - catch a throwable", exception_);
			}
		} else {
			Logger.SWApp.error(message_, exception_);
		}

		// This method returns at once. The delay, the link removal and the exit all happen on the
		// thread started below.
		Logger.SWApp.info(CLAZZ + " - exiting this application in 10 seconds..."); //$NON-NLS-1$

		new Thread(new Runnable() {

			@Override
			public void run() {
				// 10000 lies inside the clamp of sleep, so the full 10 seconds are waited.
				Utility.sleep(10000);				
				
				// Links are dropped only after the delay and just before Main.exit(-1). The exit
				// code is always -1.
				if (linkData_ != null) {
					linkData_.removeAllLinks(devices_);
				}

				Main.exit(-1);
			}

		}, "ShutdownApplicationThread").start(); //$NON-NLS-1$
	}

	/**
	 * This method exits the application using the exit method defined in the
	 * class Main, but does not sleep.
	 * 
	 * @param exit_
	 *            the error number
	 */
	public static final void shutdown(int exit_) {
		Main.exit(exit_);
	}

	/**
	 * This method exits the application using the exit method defined in the
	 * class Main, but does not sleep.
	 * 
	 * @param exit_
	 *            the error number
	 * @param linkData_
	 *            the instance of ILinkData
	 * @param devices_
	 *            a number of devices groups
	 */
	public static final void shutdown(int exit_, ILinkData linkData_, IEDeviceGroup... devices_) {
		// Links are removed before exiting; a null ILinkData skips that step. Unlike exit, there
		// is no delay.
		if (linkData_ != null) {
			linkData_.removeAllLinks(devices_);
		}

		shutdown(exit_);
	}

	/**
	 * This method set all components and containers in the definied container
	 * instance into the assigned visibility.<br>
	 * <br>
	 * 
	 * @param isEnabled_
	 *            an info, if the component should be visabled
	 * @param container_
	 *            the container which must be handled
	 */
	public static final void setVisibleComponent(boolean isEnabled_, Container container_) {
		if (container_ == null) {
			return;
		}

		// The container itself is switched first, then its descendants depth first, each child
		// after its own children.
		container_.setVisible(isEnabled_);

		if (container_.getComponents() == null) {
			return;
		}

		for (Component component : container_.getComponents()) {
			// Only children that are Containers are changed. Every Swing JComponent is a
			// Container, but a plain AWT component that is not keeps its state.
			if (component instanceof Container) {
				if (((Container) component).getComponents() != null) {
					setVisibleComponent(isEnabled_, (((Container) component)
							.getComponents()));
				}

				component.setVisible(isEnabled_);
			}
		}
	}

	/**
	 * This method set all components and containers in the definied container
	 * instances recursively into the assigned visibility. This method set the
	 * visible state of the components, which are instances of the super class
	 * Container.<br>
	 * <br>
	 * 
	 * @param isEnabled_
	 *            an info, if the component should be visabled
	 * @param components_
	 *            the list of all components
	 */
	private static final void setVisibleComponent(boolean isEnabled_, Component[] components_) {
		// The recursive overload throws on a null array instead of returning, unlike the public
		// entry point.
		if (components_ == null) {
			throw new NullPointerException("The list of all components is null.");
		}

		for (Component component : components_) {
			if (component instanceof Container) {
				if (((Container) component).getComponents() != null) {
					setVisibleComponent(isEnabled_, (((Container) component)
							.getComponents()));
				}

				component.setVisible(isEnabled_);
			}
		}
	}

	/**
	 * This method set all components and containers in the definied container
	 * instance into the assigned enable/disable mode.<br>
	 * <br>
	 * 
	 * @param isEnabled_
	 *            an info, if the component should be enabled
	 * @param container_
	 *            the container which must be handled
	 */
	public static final void setEnableComponent(boolean isEnabled_, Container container_) {
		if (container_ == null) {
			return;
		}

		// Same order as setVisibleComponent: the container first, then descendants depth first.
		// Only Container children are touched.
		container_.setEnabled(isEnabled_);

		if (container_.getComponents() == null) {
			return;
		}

		for (Component component : container_.getComponents()) {
			if (component instanceof Container) {
				if (((Container) component).getComponents() != null) {
					setEnableComponent(isEnabled_, (((Container) component)
							.getComponents()));
				}

				component.setEnabled(isEnabled_);
			}
		}
	}

	/**
	 * This method set all components and containers in the definied container
	 * instances recursively into the assigned enable/disable mode. This method
	 * set the enable state of the components, which are instances of the super
	 * class Container.<br>
	 * <br>
	 * 
	 * @param isEnabled_
	 *            an info, if the component should be enabled
	 * @param components_
	 *            the list of all components
	 */
	private static final void setEnableComponent(boolean isEnabled_, Component[] components_) {
		if (components_ == null) {
			throw new NullPointerException("The list of all components is null.");
		}

		for (Component component : components_) {
			if (component instanceof Container) {
				if (((Container) component).getComponents() != null) {
					setEnableComponent(isEnabled_, (((Container) component)
							.getComponents()));
				}

				component.setEnabled(isEnabled_);
			}
		}
	}

	/**
	 * This method handles with a fatal error and the muss be handled.
	 * 
	 * @param throwable_
	 *            the throwable object or a null reference
	 * @param message_
	 *            a message for this error or a null reference
	 * @param isStackTrace_
	 *            a status which defined, whether a stack trace will be printed.
	 */
	public static final void throwException(Throwable throwable_, String message_, boolean isStackTrace_) {
		// Without a throwable only a generic error line is logged, and message_ is not written.
		if (throwable_ == null) {
			Logger.SWApp.error("A fatal error occurred on the static method Utility.throwException!");
			return;
		}
		// nur die StackTrace
		if (isStackTrace_) {
			// With isStackTrace_ the logger receives the throwable for a full trace. Without it
			// one line is built from toString and the top frame only.
			if (message_ != null) {
				Logger.SWApp.error(message_, throwable_);
			} else {
				Logger.SWApp.error(throwable_);
			}
		} else {
			if (message_ != null) {
				// StackTraceElement.toString already holds file and line, so the line number
				// appears twice. An example is "msg: java.lang.X: y on a.B.m(B.java:12)(12)". An
				// empty stack trace leaves out the " on ..." part.
				Logger.SWApp.error(message_ + ": " + throwable_.toString()
						+ ((throwable_.getStackTrace().length != 0) ? " on "
								+ throwable_.getStackTrace()[0].toString() + '('
								+ throwable_.getStackTrace()[0].getLineNumber()
								+ ')' : ""));
			} else {
				Logger.SWApp
						.error(throwable_.toString()
								+ ((throwable_.getStackTrace().length != 0) ? " on "
										+ throwable_.getStackTrace()[0]
												.toString()
										+ '('
										+ throwable_.getStackTrace()[0]
												.getLineNumber() + ')' : ""));
			}
		}
	}

	/**
	 * This method handles with a warning and this should be handled. The
	 * recipient will not been informed by a user-dialog.
	 * 
	 * @param throwable_
	 *            an throwable or a null reference
	 * @param message_
	 *            a message or a null reference
	 * @param isStackTrace_
	 *            a status which defined, whether a stack trace will be printed.
	 */
	public static final void throwWarning(Throwable throwable_, String message_, boolean isStackTrace_) {
		if (throwable_ == null) {
			Logger.SWApp.error("A fatal error occurred on the static method Utility.throwException!");
			return;
		}
		// nur die StackTrace
		if (isStackTrace_) {
			if (message_ != null) {
				// Same layout as throwException, written at warn level.
				Logger.SWApp.warn(message_, throwable_);
			} else {
				Logger.SWApp.warn(throwable_);
			}
		} else {
			if (message_ != null) {
				Logger.SWApp.warn(message_ + ": " + throwable_.toString()
						+ ((throwable_.getStackTrace().length != 0) ? " on "
								+ throwable_.getStackTrace()[0].toString() + '('
								+ throwable_.getStackTrace()[0].getLineNumber()
								+ ')' : ""));
			} else {
				Logger.SWApp
						.warn(throwable_.toString()
								+ ((throwable_.getStackTrace().length != 0) ? " on "
										+ throwable_.getStackTrace()[0]
												.toString()
										+ '('
										+ throwable_.getStackTrace()[0]
												.getLineNumber() + ')' : ""));
			}
		}
	}

	/**
	 * This method tries to send an e-mail with the stack trace information,
	 * operation system information and Java system information.
	 * 
	 * @param throwable_
	 *            a throwable instance or a null value
	 * @param builder_
	 *            the builder to write the exception report
	 */
	public static final void sendMailTo(Throwable throwable_, StringBuilder builder_) {
		// check, if the environment supports the Desktop-singelton
		if (Desktop.isDesktopSupported()) {
			// Each property falls back to "unknown", so the report and dialogs never print null.
			// This is only done when a Desktop is supported, so headless runs just log the error
			// at the end.
			String homedir = (System.getProperty(USER_HOME) != null) ? System
					.getProperty(USER_HOME) : UNKNOWN;
			String appname = (System.getProperty(APP_APPLICATION_NAME) != null) ? System
					.getProperty(APP_APPLICATION_NAME)
					: UNKNOWN;
			String appdeveloper = (System.getProperty(APP_DEVELOPER) != null) ? System
					.getProperty(APP_DEVELOPER)
					: UNKNOWN;
			String appauthor = (System.getProperty(APP_AUTHOR) != null) ? System
					.getProperty(APP_AUTHOR)
					: UNKNOWN;
			String appphone = (System.getProperty(APP_PHONE) != null) ? System
					.getProperty(APP_PHONE)
					: UNKNOWN;
			String appgroup = (System.getProperty(APP_GROUP) != null) ? System
					.getProperty(APP_GROUP)
					: UNKNOWN;
			String appbuilding = (System.getProperty(APP_BUILDING) != null) ? System
					.getProperty(APP_BUILDING)
					: UNKNOWN;
			String approom = (System.getProperty(APP_ROOM) != null) ? System
					.getProperty(APP_ROOM)
					: UNKNOWN;
			String appemail = (System.getProperty(APP_EMAIL) != null) ? System
					.getProperty(APP_EMAIL)
					: UNKNOWN;
			String appmailinglist = (System.getProperty(APP_MAILINGLIST) != null) ? System
					.getProperty(APP_MAILINGLIST)
					: UNKNOWN;
			String appversion = (System.getProperty(APP_VERSION) != null) ? System
					.getProperty(APP_VERSION)
					: UNKNOWN;
			String username = (System.getProperty(USER_NAME) != null) ? System
					.getProperty(USER_NAME)
					: UNKNOWN;
			String hostname = null;

			// COMPUTERNAME is set on Windows, and HOSTNAME is checked next for Linux shells. The
			// first one present wins.
			if (System.getenv("COMPUTERNAME") != null) {
				hostname = System.getenv("COMPUTERNAME");
			} else if (System.getenv("HOSTNAME") != null) {
				// Linux
				hostname = System.getenv("HOSTNAME");
			} else {
				hostname = UNKNOWN;
			}

			// getting the system line separator for an operation system
			// independend system
			String cr = System.getProperty("line.separator");
			File file = null;

			// Failures while writing the report are only logged. The mail step below still runs
			// afterwards.
			try {
				// ----------------------------------------------------------------------
				// creating a file for the throwable instance, the high priority
				// information are available first
				// ----------------------------------------------------------------------
				file = createErrorFile(homedir, appname, appversion);
				PrintStream stream = new PrintStream(file);

				// creating the file information at the first start of the file 
				// -> high priority
				stream.printf("Hostname: %s" + cr, hostname);
				stream.printf("Username (on the local computer system): %s" + cr, username);
				stream.printf("Username (developer of the application): %s" + cr, appauthor);
				stream.printf("Username (developer of the application): %s" + cr, appdeveloper);
				stream.printf("Phone: %s" + cr, appphone);
				stream.printf("Group: %s" + cr, appgroup);
				stream.printf("Room: %s/%s" + cr, appbuilding, approom);
				stream.printf("Mailingliste: %s" + cr, appmailinglist);
				stream.printf("Application, name: %s" + cr, appname);
				stream.printf("Application, version: %s" + cr + cr, appversion);

				// the throwable instance details
				stream.print("Fatal error:" + cr);
				if (throwable_ != null) {
					throwable_.printStackTrace(stream);
				} else {
					stream.printf("*** unknown ***");
				}
				stream.print(cr + cr);
				
				// write the operation system variables
				stream.print("OS environment variables:" + cr);
				// All environment variables of the process are written into the report file.
				for (String key : System.getenv().keySet()) {
					stream.printf("%s=%s" + cr, key, System.getenv(key));
				}

				stream.flush();
				stream.close();
			} catch (IOException exception) {
				Logger.SWApp.error("An IOException is thrown.", exception);
			} catch (SecurityException exception) {
				Logger.SWApp.error("A security exception is thrown.", exception);
			} catch (Exception exception) {
				Logger.SWApp.error("An exception is thrown.", exception);
			}

			// ----------------------------------------------------------------------
			// emailing the stored textfile to the developer
			// ----------------------------------------------------------------------

			if (System.getProperty(APP_EMAIL) != null
					&& System
							.getProperty(APP_EMAIL)
							.matches(
									"^[\\p{Alnum}]+[\\x2e?\\p{Alnum}+]*\\x40[\\p{Alnum}]+[\\x2e[\\p{Alnum}]+]*[\\x2e][dD][eE]$")) {
				// The mail body carries only the path of the report file, not its contents. The
				// path is escaped for spaces and backslashes, so "C:\a b" becomes "C:%5Ca%20b".
				try {
					String uriString = "mailto:"
							+ appemail
							+ "?subject=Exception"
							+ ((appname != null) ? "%20in%20" + appname : "")
							+ ((appversion != null) ? ",%20version%20"
									+ appversion : "")
							+ ((hostname != null) ? ",%20hostname%20"
									+ hostname : "") + "&body="
							+ getNormalizedString(file.getAbsolutePath());

					// Spaces left in the application name, version or hostname are escaped so that
					// the URI constructor accepts them. Any other illegal character makes it
					// throw, which is caught below.
					uriString = uriString.replace(" ", "%20");

					URI uri = new URI(uriString);

					// Desktop.mail opens the default mail client with the prepared message, and
					// the user still has to send it.
					Desktop.getDesktop().mail(uri);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} else {
				// creates an dialog information of an invalid email address
				JOptionPane
						.showOptionDialog(
								null,
								"<html><center>Die Applikation enth\u00e4lt einen Fehler in der Darstellung<br>der E-Mail Adresse: "
										+ System
												.getProperty(APP_EMAIL)
										+ "<br><br>"
										+ "Bitte wenden Sie sich an den Entwickler dieses Programms:<br><br>"
										+ appdeveloper
										+ " - "
										+ appgroup
										+ ", Geb. "
										+ appbuilding
										+ "/"
										+ approom
										+ ", Tel. "
										+ appphone
										+ "</center></html>",
								"Falsche Darstellung der E-Mail Adresse",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.ERROR_MESSAGE,
								CGeneralConstant.ICON_MESSAGE_FATAL_32x32,
								new Object[] { "OK" }, "OK");
			}
			// this environment doesn't support the singelton of java.awt.Desktop
		} else {
			Logger.SWApp.error("This environment doesn't support the singelton of java.awt.Desktop.");
		}
	}

	/**
	 * This method creates and returns a new file into the home directory of the
	 * logged on system user.
	 * 
	 * @param homedir_
	 *            the name of the home directory
	 * @param appname_
	 *            the name of the application
	 * @param appversion_
	 *            the version of the application
	 * @return a new file instance
	 * @throws IOException
	 *             a IOException is thrown, if the parent directory or the file
	 *             could not been created.
	 * @throws SecurityException
	 *             a SecurityException is thrown, if the name of the file cannot
	 *             been resolved
	 */
	private static final File createErrorFile(String homedir_, String appname_,
			String appversion_) throws IOException, SecurityException {
		// This IllegalArgumentException is unchecked. It is not covered by the IOException and
		// SecurityException handlers of the caller, but by its general Exception handler.
		if (homedir_ == null || appname_ == null || appversion_ == null) {
			throw new IllegalArgumentException("All or some values are null.");
		}
		
		// getting the system file separator for an operation system independend system
		String separator = System.getProperty("file.separator");

		// create the error file in the default Java-application folder
		String application = homedir_ + separator + JAVA_APPLICATION_PATH + separator + ((appname_ != null) ? appname_ : UNKNOWN) + ((appversion_ != null) ? '-' + appversion_ : "");
		File fileapplication = new File(application);
		// The result of mkdirs is ignored. If the folder cannot be made, createNewFile below fails
		// with an IOException instead.
		fileapplication.mkdirs();

		// The file name carries the current milliseconds, e.g.
		// <home>/Java/App-1.2/error_<millis>.txt. Two reports in the same millisecond collide and
		// the second throws.
		String error = application + separator + "error_"
				+ System.currentTimeMillis() + ".txt";
		File fileerror = new File(error);

		if (fileerror.exists()) {
			throw new IOException("The file " + error + " already exits.");
		} else if (!fileerror.createNewFile()) {
			throw new IOException("Unable to create the file " + error);
		}

		return fileerror;
	}

	/**
	 * This method creates a critical/fatal error message. The informations will
	 * be fetched from the environment.
	 * 
	 * @return the user-selected option
	 */
	public static final int fatalErrorMessage() {
		return fatalErrorMessage(null);
	}
	
	/**
	 * This method creates a critical/fatal error message. The informations will
	 * be fetched from the environment.
	 * 
	 * @param parent_
	 *            the parent frame or component (optional)
	 * @return the user-selected option
	 */
	public static final int fatalErrorMessage(Component parent_) {
		String appname = (System.getProperty(APP_APPLICATION_NAME) != null) ? System.getProperty(APP_APPLICATION_NAME) : UNKNOWN;
		String appdeveloper = (System.getProperty(APP_DEVELOPER) != null) ? System.getProperty(APP_DEVELOPER) : UNKNOWN;
		String appphone = (System.getProperty(APP_PHONE) != null) ? System.getProperty(APP_PHONE) : UNKNOWN;
		String appgroup = (System.getProperty(APP_GROUP) != null) ? System.getProperty(APP_GROUP) : UNKNOWN;
		String appbuilding = (System.getProperty(APP_BUILDING) != null) ? System.getProperty(APP_BUILDING) : UNKNOWN;
		String approom = (System.getProperty(APP_ROOM) != null) ? System.getProperty(APP_ROOM) : UNKNOWN;

		// The return value is the index of the chosen button: 0 for "Beenden", matching
		// FATAL_EXIT, and 1 for "Sende E-Mail Nachricht", matching FATAL_SEND_EMAIL. Closing the
		// window gives JOptionPane.CLOSED_OPTION (-1). No mail is sent here; the caller acts on
		// the result.
		return JOptionPane
				.showOptionDialog(
						parent_,
						"<html><center>Die Applikation enth\u00e4lt einen schwerwiegenden Fehler.<br>Applikation: "
								+ appname
								+ "<br><br>"
								+ "Bitte wenden Sie sich an den Entwickler des Programms:<br><br>"
								+ appdeveloper
								+ " - "
								+ appgroup
								+ ", Geb. "
								+ appbuilding
								+ "/"
								+ approom
								+ ", Tel. "
								+ appphone
								+ "<br><br>"
								+ "Es kann ebenfalls eine Nachricht an den Entwickler \u00fcber<br>"
								+ "E-Mail verschickt werden."
								+ "</center></html>",
						"Schwerwiegender Fehler", JOptionPane.YES_NO_OPTION,
						JOptionPane.ERROR_MESSAGE,
						CGeneralConstant.ICON_MESSAGE_FATAL_32x32,
						new Object[] { "Beenden", "Sende E-Mail Nachricht" },
						"OK");
	}

	/**
	 * This method creates an critical error message using the parameter values.
	 * If the exception is set, a send e-mail options is set into the dialog.
	 * 
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param exception_
	 *            a throwable to ensure the correct exception information over
	 *            the email route
	 * @return the user-selected option
	 */
	public static final int fatalErrorMessage(String title_, String message_, Throwable exception_) {
		return fatalErrorMessage(null, title_, message_, exception_);
	}
		
	/**
	 * This method creates an critical error message using the parameter values.
	 * If the exception is set, a send e-mail options is set into the dialog.
	 * 
	 * @param parent_
	 *            the parent frame or component (optional)
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param exception_
	 *            a throwable to ensure the correct exception information over
	 *            the email route
	 * @return the user-selected option
	 */
	public static final int fatalErrorMessage(Component parent_, String title_, String message_, Throwable exception_) {
		int result, option;
		String appname = (System.getProperty(APP_APPLICATION_NAME) != null) ? System.getProperty(APP_APPLICATION_NAME) : UNKNOWN;
		String appdeveloper = (System.getProperty(APP_DEVELOPER) != null) ? System.getProperty(APP_DEVELOPER) : UNKNOWN;
		String appphone = (System.getProperty(APP_PHONE) != null) ? System.getProperty(APP_PHONE) : UNKNOWN;
		String appgroup = (System.getProperty(APP_GROUP) != null) ? System.getProperty(APP_GROUP) : UNKNOWN;
		String appbuilding = (System.getProperty(APP_BUILDING) != null) ? System.getProperty(APP_BUILDING) : UNKNOWN;
		String approom = (System.getProperty(APP_ROOM) != null) ? System.getProperty(APP_ROOM) : UNKNOWN;
		String[] results;
		String okResult;
		String sendError;

		// The e-mail button and its hint are offered only when a throwable exists to put in the
		// report.
		if (exception_ != null) {
			option = JOptionPane.YES_NO_OPTION;
			results = new String[] { "Beenden", "Sende E-Mail Nachricht" };
			okResult = results[0];
			sendError = "<br><br>Es kann ebenfalls eine Nachricht an den Entwickler \u00fcber<br>E-Mail verschickt werden.";
		} else {
			option = JOptionPane.YES_NO_OPTION;
			results = new String[] { "Beenden" };
			okResult = results[0];
			sendError = "";
		}

		result = JOptionPane
				.showOptionDialog(parent_, "<html><center>"
						+ ((message_ == null) ? "Applikation: " + appname
								: message_)
						+ "<br><br>"
						+ "Bitte wenden Sie sich an den Entwickler des Programms:<br><br>"
						+ appdeveloper + " - " + appgroup + ", Geb. "
						+ appbuilding + "/" + approom + ", Tel. " + appphone
						+ sendError + "</center></html>",
						(title_ == null) ? "Schwerwiegender Fehler" : title_,
						option, JOptionPane.ERROR_MESSAGE,
						CGeneralConstant.ICON_MESSAGE_ERROR_32x32, results,
						okResult);

		// Index 1 exists only in the two-button variant, so mail is sent only when an exception
		// was given.
		if (result == OPTIONPANE_SEND_EMAIL) {
			sendMailTo(exception_, null);
		}

		// The exception is logged after the dialog closes, whatever the choice.
		if (exception_ != null) {
			Logger.SWApp.error(exception_);
		}

		return result;
	}

	/**
	 * This method generates an error message using the parameter values. If the
	 * exception is set, a send e-mail options is set into the dialog.
	 * 
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param exception_
	 *            a throwable to ensure the correct exception information over
	 *            the email route
	 * @return 0 -> continue, 1 -> exit, 2 -> send e-mail
	 */
	public static final int errorMessage(String title_, String message_, Throwable exception_) {
		return errorMessage(null, title_, message_, exception_);
	}

	/**
	 * This method generates an error message using the parameter values. If the
	 * exception is set, a send e-mail options is set into the dialog.
	 * 
	 * @param parent_
	 *            the parent frame or component (optional)
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param exception_
	 *            a throwable to ensure the correct exception information over
	 *            the email route
	 * @return 0 -> continue, 1 -> exit, 2 -> send e-mail
	 */
	public static final int errorMessage(Component parent_, String title_, String message_, Throwable exception_) {
		int result, option;
		String	appname = (System.getProperty(APP_APPLICATION_NAME) != null) ? System.getProperty(APP_APPLICATION_NAME) : UNKNOWN,
				appdeveloper = (System.getProperty(APP_DEVELOPER) != null) ? System.getProperty(APP_DEVELOPER) : UNKNOWN,
				appphone = (System.getProperty(APP_PHONE) != null) ? System.getProperty(APP_PHONE) : UNKNOWN,
				appgroup = (System.getProperty(APP_GROUP) != null) ? System.getProperty(APP_GROUP) : UNKNOWN,
				appbuilding = (System.getProperty(APP_BUILDING) != null) ? System.getProperty(APP_BUILDING) : UNKNOWN,
				approom = (System.getProperty(APP_ROOM) != null) ? System.getProperty(APP_ROOM) : UNKNOWN;
		String[] results;
		String okResult;

		// With a throwable there are three buttons, where index 2 means e-mail. Without one there
		// are two, with 0 to continue and 1 to exit.
		if (exception_ != null) {
			option = JOptionPane.YES_NO_CANCEL_OPTION;
			results = new String[] { "Forfahren", "Beenden",
					"E-Mail und Beenden" };
			okResult = results[0];
		} else {
			option = JOptionPane.YES_NO_OPTION;
			results = new String[] { "Fortfahren", "Beenden" };
			okResult = results[0];
		}

		result = JOptionPane
				.showOptionDialog(
						parent_,
						"<html><center>"
								+ ((message_ == null) ? "Applikation: "
										+ appname : message_)
								+ "<br><br>"
								+ "Bitte wenden Sie sich an den Entwickler des Programms:<br><br>"
								+ appdeveloper
								+ " - "
								+ appgroup
								+ ", Geb. "
								+ appbuilding
								+ "/"
								+ approom
								+ ", Tel. "
								+ appphone
								+ ((exception_ != null) ? "<br><br>Es kann ebenfalls eine Nachricht an den Entwickler \u00fcber<br>"
										+ "E-Mail verschickt werden."
										: "")
								+ "</center></html>",
						(title_ == null) ? "Fehler" : title_, option,
						JOptionPane.ERROR_MESSAGE,
						CGeneralConstant.ICON_MESSAGE_ERROR_32x32, results,
						okResult);

		// Choosing index 2 only sends the mail. Exiting is left to the caller, which receives 2.
		if (exception_ != null && result == 2) {
			sendMailTo(exception_, null);
		}

		return result;
	}

	/**
	 * This method generates an error message using the parameter values.
	 * 
	 * @param parent_
	 *            the parent frame or component (optional)
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param options_
	 *            the options (which user options are availabed)
	 * @return the result of the option dialog
	 */
	public static final int errorMessageOptions(Component parent_, String title_, String message_, String[] options_) {
		return errorMessageOptions(parent_, title_, message_, options_, true);
	}

	/**
	 * This method generates an error message using the parameter values.
	 * 
	 * @param parent_
	 *            the parent frame or component (optional)
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param options_
	 *            the options (which user options are availabed)
	 * @param isDeveloperAvailable_
	 *            an information, if the developer/administrator information
	 *            should be added to the user information
	 * @return the result of the option dialog
	 */
	public static final int errorMessageOptions(Component parent_, String title_, String message_, String[] options_, boolean isDeveloperAvailable_) {
		int result;
		
		// A null or empty option array is rejected, because the first entry becomes the default
		// button.
		if (options_ == null) {
			throw new NullPointerException("Options is null.");
		} else if (options_.length == 0) {
			throw new IllegalArgumentException("At least one option must be definied.");
		}
		
		String 
			okResult = options_[0],
			appname = (System.getProperty(APP_APPLICATION_NAME) != null) ? System.getProperty(APP_APPLICATION_NAME) : UNKNOWN,
			appdeveloper = (System.getProperty(APP_DEVELOPER) != null) ? System.getProperty(APP_DEVELOPER) : UNKNOWN,
			appphone = (System.getProperty(APP_PHONE) != null) ? System.getProperty(APP_PHONE) : UNKNOWN,
			appgroup = (System.getProperty(APP_GROUP) != null) ? System.getProperty(APP_GROUP) : UNKNOWN,
			appbuilding = (System.getProperty(APP_BUILDING) != null) ? System.getProperty(APP_BUILDING) : UNKNOWN,
			approom = (System.getProperty(APP_ROOM) != null) ? System.getProperty(APP_ROOM) : UNKNOWN,
			developer = (isDeveloperAvailable_) ? "<br><br>Sie k\u00f6nnen sich an den Entwickler des Programms wenden:<br><br>"
								+ appdeveloper
								+ " - "
								+ appgroup
								+ ", Geb. "
								+ appbuilding
								+ "/"
								+ approom
								+ ", Tel. "
								+ appphone
								: "",
			message = (message_ == null) ? "Applikation: " + appname : message_;

		// The result is the index into options_, or -1 when the dialog is closed.
		result = JOptionPane.showOptionDialog(parent_, "<html><center>" + message + developer + "</center></html>", (title_ == null) ? "Fehler" : title_, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, CGeneralConstant.ICON_MESSAGE_ERROR_32x32, options_, okResult);

		return result;
	}

	/**
	 * This method generates an warning message using the parameter values. If
	 * the exception is set, a send e-mail options is set into the dialog.
	 * 
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param exception_
	 *            a throwable to ensure the correct exception information over
	 *            the email route
	 * @return 0 -> continue, 1 -> exit, 2 -> send e-mail
	 */
	public static final int warningMessage(String title_, String message_, Throwable exception_) {
		return warningMessage(null, title_, message_, exception_);
	}

	/**
	 * This method generates an warning message using the parameter values. If
	 * the exception is set, a send e-mail options is set into the dialog.
	 * 
	 * @param parent_
	 *            the parent frame or component (optional)
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param exception_
	 *            a throwable to ensure the correct exception information over
	 *            the email route
	 * @return 0 -> continue, 1 -> exit, 2 -> send e-mail
	 */
	public static final int warningMessage(Component parent_, String title_, String message_, Throwable exception_) {
		int result, option;
		String	appname = (System.getProperty(APP_APPLICATION_NAME) != null) ? System.getProperty(APP_APPLICATION_NAME) : UNKNOWN,
				appdeveloper = (System.getProperty(APP_DEVELOPER) != null) ? System.getProperty(APP_DEVELOPER) : UNKNOWN,
				appphone = (System.getProperty(APP_PHONE) != null) ? System.getProperty(APP_PHONE) : UNKNOWN,
				appgroup = (System.getProperty(APP_GROUP) != null) ? System.getProperty(APP_GROUP) : UNKNOWN,
				appbuilding = (System.getProperty(APP_BUILDING) != null) ? System.getProperty(APP_BUILDING) : UNKNOWN,
				approom = (System.getProperty(APP_ROOM) != null) ? System.getProperty(APP_ROOM) : UNKNOWN;
		String[] results;
		String okResult;

		// With a throwable three buttons are offered, and index 2 means e-mail.
		if (exception_ != null) {
			option = JOptionPane.DEFAULT_OPTION;
			results = new String[] { "Forfahren", "Beenden",
					"E-Mail und Beenden" };
			okResult = results[0];
		} else {
			option = JOptionPane.YES_NO_OPTION;
			results = new String[] { "Fortfahren", "Beenden" };
			okResult = results[0];
		}

		result = JOptionPane.showOptionDialog(
				parent_,
				"<html><center>"
						+ ((message_ == null) ? "Applikation: " + appname
								: message_)
						+ "<br><br>"
						+ "Bitte wenden Sie sich an den Entwickler des Programms:<br><br>"
						+ appdeveloper
						+ " - "
						+ appgroup
						+ ", Geb. "
						+ appbuilding
						+ "/"
						+ approom
						+ ", Tel. "
						+ appphone
						+ ((exception_ != null) ? "<br><br>Es kann ebenfalls eine Nachricht an den Entwickler \u00fcber<br>"
								+ "E-Mail verschickt werden."
								: "")
						+ "</center></html>", (title_ == null) ? "Warnung"
						: title_, option, JOptionPane.WARNING_MESSAGE,
				CGeneralConstant.ICON_MESSAGE_WARNING_32x32, results, okResult);

		// Mail is sent only for index 2 with a throwable present. The result is returned
		// unchanged, so exiting is up to the caller.
		if (exception_ != null && result == WARNING_SEND_EMAIL) {
			sendMailTo(exception_, null);
		}

		return result;
	}

	/**
	 * This method generates a warning message using the parameter values.
	 * 
	 * @param parent_
	 *            the parent frame or component (optional)
	 * @param title_
	 *            the title of the dialog or null
	 * @param message_
	 *            the message in the dialog or null
	 * @param options_
	 *            the options (which user options are availabed)
	 * @return the result of the option dialog
	 */
	public static final int warningMessageOptions(Component parent_, String title_, String message_, String[] options_) {
		int result;
		
		// A null or empty option array is rejected, because the first entry becomes the default
		// button.
		if (options_ == null) {
			throw new NullPointerException("Options is null.");
		} else if (options_.length == 0) {
			throw new IllegalArgumentException("At least one option must be definied.");
		}
		
		String	okResult = options_[0],
				appname = (System.getProperty(APP_APPLICATION_NAME) != null) ? System.getProperty(APP_APPLICATION_NAME) : UNKNOWN,
				appdeveloper = (System.getProperty(APP_DEVELOPER) != null) ? System.getProperty(APP_DEVELOPER) : UNKNOWN,
				appphone = (System.getProperty(APP_PHONE) != null) ? System.getProperty(APP_PHONE) : UNKNOWN,
				appgroup = (System.getProperty(APP_GROUP) != null) ? System.getProperty(APP_GROUP) : UNKNOWN,
				appbuilding = (System.getProperty(APP_BUILDING) != null) ? System.getProperty(APP_BUILDING) : UNKNOWN,
				approom = (System.getProperty(APP_ROOM) != null) ? System.getProperty(APP_ROOM) : UNKNOWN;

		result = JOptionPane.showOptionDialog(
				parent_,
				"<html><center>"
						+ ((message_ == null) ? "Applikation: " + appname
								: message_)
						+ "<br><br>"
						+ "Bitte wenden Sie sich an den Entwickler des Programms:<br><br>"
						+ appdeveloper
						+ " - "
						+ appgroup
						+ ", Geb. "
						+ appbuilding
						+ "/"
						+ approom
						+ ", Tel. "
						+ appphone
						+ "</center></html>", (title_ == null) ? "Warnung"
						: title_, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE,
				CGeneralConstant.ICON_MESSAGE_WARNING_32x32, options_, okResult);

		return result;
	}

	/**
	 * This method creates an error dialog for a TINE link.
	 * 
	 * @param root_
	 *            the root container to attach this dialog on the center
	 * @param link_
	 *            the TINE link which was initialised
	 * @param error_
	 *            the returned error code from TINE
	 */
	public static final void createTINEErrorDialog(Container root_, TLink link_, int error_) {
		StringBuilder builder = new StringBuilder();

		// no link information available
		if (link_ == null) {
			builder
					.append("Es wurde der folgende Fehler zur\u00fcckgegeben:<br><br>").append(
							TErrorList.getErrorString(error_)).append("<br><br>")
					.append("Dabei liegen momentan keine Informationen \u00fcber den TINE-Link vor.");
		} else {
			String tineAddress = '/' + link_.getFullDeviceNameAndProperty();
			String host = null;

			// Each step of the path to the host is checked, since a link may not have resolved its
			// server. Without a host the shorter text is used.
			if (link_.srvAddr != null && link_.srvAddr.getFecAddr() != null && link_.srvAddr.getFecAddr().fecHost != null) {
				host = link_.srvAddr.getFecAddr().fecHost.getHostName();
			}

			if (host == null) {
				builder
						.append("Die TINE Adresse ")
						.append(tineAddress)
						.append(" gab die folgende<br>")
						.append("Fehlermeldung zur\u00fcck: ").append(
								TErrorList.getErrorString(error_)).append(
								" (").append(error_).append(')');
			} else {
				builder
						.append("Die TINE Adresse ")
						.append(tineAddress)
						.append(" unter dem Host<br>")
						.append(host)
						.append(" gab die folgende<br>")
						.append("Fehlermeldung zur\u00fcck: ").append(
								TErrorList.getErrorString(error_)).append(
								" (").append(error_).append(')');
			}
		}

		// No exception is passed, so the dialog has two buttons. Choosing "Beenden" (index 1,
		// ERROR_EXIT) ends the JVM here with System.exit(-1), and Main.exit is not called on this
		// path.
		if (Utility.errorMessage(root_, "Verbindungsfehler", builder.toString(), null) == Utility.ERROR_EXIT) {
			System.exit(-1);
		}
	}

	/**
	 * This method creates an error dialog for a TINE and the hosts and the TINE
	 * address.
	 * 
	 * @param root_
	 *            the root container to attach this dialog on the center
	 * @param tineAddress_
	 *            the TINE address which was initialised
	 * @param host_
	 *            the host address where the crate runs
	 * @param error_
	 *            the returned error code from TINE
	 */
	public static final void createTINEErrorDialog(Container root_, String tineAddress_, String host_, int error_) {
		StringBuilder builder = new StringBuilder();

		boolean isHost = (host_ != null && !host_.isEmpty());
		boolean isTineAddress = (tineAddress_ != null && !tineAddress_.isEmpty());

		if (isHost && isTineAddress) {
			builder
					.append("Die TINE Adresse ")
					.append(tineAddress_)
					.append(" unter dem Host<br>")
					.append(host_)
					.append(" gab die folgende<br>")
					.append("Fehlermeldung zur\u00fcck: ").append(
							TErrorList.getErrorString(error_)).append(" (")
					.append(error_).append(')');
		} else if (!isHost && isTineAddress) {
			builder
					.append("Die TINE Adresse ")
					.append(tineAddress_)
					.append(" gab die folgende<br>")
					.append("Fehlermeldung zur\u00fcck: ").append(
							TErrorList.getErrorString(error_)).append(" (")
					.append(error_).append(')');
		} else {
			// A host given without a TINE address is not shown; the generic text is used.
			builder
					.append(
							"Es wurde ein Verbindungsfehler zur\u00fcckgegeben, aber<br>"
									+ "keine Informationen \u00fcber die TINE Adresse"
									+ " oder den Hostnamen:<br>").append(
							TErrorList.getErrorString(error_)).append(" (")
					.append(error_).append(')');
		}

		if (Utility.errorMessage(root_, "Verbindungsfehler", builder.toString(), null) == Utility.ERROR_EXIT) {
			System.exit(-1);
		}
	}

	/**
	 * This method creates an error dialog for a TINE address.
	 * 
	 * @param root_
	 *            the root container to attach this dialog on the center
	 * @param tineAddress_
	 *            the TINE address which was initialised
	 * @param error_
	 *            the returned error code from TINE
	 */
	public static final void createTINEErrorDialog(Container root_, String tineAddress_, int error_) {
		StringBuilder builder = new StringBuilder();

		boolean isTineAddress = (tineAddress_ != null && !tineAddress_.isEmpty());

		if (isTineAddress) {
			builder
					.append("Die TINE Adresse ")
					.append(tineAddress_)
					.append(" gab die folgende<br>")
					.append("Fehlermeldung zur\u00fcck: ").append(
							TErrorList.getErrorString(error_)).append(" (")
					.append(error_).append(')');
		} else {
			builder
					.append(
							"Es wurde ein Verbindungsfehler zur\u00fcckgegeben, aber<br>"
									+ "keine Informationen \u00fcber die TINE Adresse"
									+ " oder den Hostnamen:<br>").append(
							TErrorList.getErrorString(error_)).append(" (")
					.append(error_).append(')');
		}

		if (Utility.errorMessage(root_, "Verbindungsfehler", builder.toString(), null) == Utility.ERROR_EXIT) {
			System.exit(-1);
		}
	}

	/**
	 * This method checks up the assigned variable by string and replaces some
	 * special characters with a normalised expression, e.g. SPACE = %20, \%5C
	 * and so on.
	 * 
	 * @param string_
	 *            the string which will be approved and normalised
	 * @return the normalised string
	 */
	public static final String getNormalizedString(String string_) {
		// Null gives an empty string.
		if (string_ == null) {
			return "";
		}

		StringBuffer normal = new StringBuffer();

		// Only spaces and backslashes are escaped. All other characters, including '%' and '&',
		// are copied unchanged.
		for (int i = 0; i < string_.length(); i++) {
			switch (string_.charAt(i)) {
			// SPACE
			case ' ':
				normal.append("%20");
				break;
			// \
			case '\\':
				normal.append("%5C");
				break;
			// every other character
			default:
				normal.append(string_.charAt(i));
				break;
			}
		}

		return normal.toString();
	}

	/**
	 * This method creates a moving label.
	 * 
	 * @param delay_
	 *            the delay between the repainting
	 * @param str_
	 *            the string of the label
	 * @param label_
	 *            the label which has to be handled
	 */
	public static final void movingLabel(int delay_, final String str_, final JLabel label_) {
		label_.setText(str_);

		// Delays below 50 milliseconds are raised to 50. The timer is not returned, so the caller
		// cannot stop the rotation.
		Timer timer = new Timer(delay_ < 50 ? 50 : delay_, new ActionListener() {
			private int count = 0;

			@Override
			public void actionPerformed(ActionEvent event_) {
				// The text is rotated to the right by count characters. "ABCD" becomes "DABC"
				// after one tick and "ABCD" again after four.
				label_.setText(str_.substring(str_.length() - count % str_.length(), str_.length()) + str_.substring(0, str_.length() - count % str_.length()));

				count++;
			}

		});

		timer.start();
	}

	/**
	 * This static method prints all TINE descriptions of all registered
	 * components to the command prompt.
	 */
	public static final void debugPrintAllComponents() {
		// Errors are only logged, so a debug dump cannot break the running application.
		try {
			System.out.println("\n\n");

			for (IEData observer : ComponentSubject.getInstance().fetchObservers()) {
				System.out.println(observer.toString());

				for (IViewComponent component : ComponentSubject.getInstance().fetchComponents(observer)) {
					// The component's own text is preferred, with toString as the fallback.
					System.out.println("\t" + component.getClass().getSimpleName() + ": " + ((component.fetchText(observer) != null) ? component.fetchText(observer) : component.toString()));
				}
			}
		} catch (Exception exception) {
			Logger.SWApp
					.error(
							"An error occurred on the debugging method for printing"
									+ " all components.", exception);
		}
	}

	/**
	 * This field contains the last called time in milliseconds in the
	 * application for calculating the passed time.
	 */
	private static long currentTimeMillis = 0;

	/**
	 * This method prints the time code on the console over the
	 * <code>System.err</code> PrintStream to debug the time.<br />
	 * <br />
	 * 
	 * @param timeMillis_
	 *            the point of time in milliseconds
	 * @param isDebugTime_
	 *            an info, if the time should be printed in the underlying
	 *            logging process
	 */
	public static final void debugCurrentTime(long timeMillis_,
			boolean isDebugTime_) {
		debugCurrentTime(timeMillis_, null, isDebugTime_);
	}

	/**
	 * This method prints the time code on the console over the
	 * <code>System.err</code> PrintStream to debug the time.<br />
	 * <br />
	 * - Use the method {@link java.lang.System#currentTimeMillis()} to return
	 * the current milliseconds<br />
	 * 
	 * @param timeMillis_
	 *            the point of time in milliseconds
	 * @param message_
	 *            an optional prefix of the message, which should be printed in
	 *            front of the time duration
	 * @param isDebugTime_
	 *            an info, if the time should be printed in the underlying
	 *            logging process
	 */
	public static final void debugCurrentTime(long timeMillis_, String message_,
			boolean isDebugTime_) {
		// Zero means no earlier call, so the first call prints START. The stored time is updated
		// on every call, even when isDebugTime_ is false, so the next duration is measured from
		// this call. Calls at 1000 and 1250 print DURATION=250.
		if (currentTimeMillis == 0 && isDebugTime_) {
			System.err.println("CURRENT APPLICATION TIME - START");
		} else if (message_ != null && isDebugTime_) {
			System.err
					.println("CURRENT APPLICATION TIME - DURATION="
							+ (timeMillis_ - currentTimeMillis) + " - "
							+ message_);
		} else if (isDebugTime_) {
			System.err.println("CURRENT APPLICATION TIME - DURATION="
					+ (timeMillis_ - currentTimeMillis));
		}

		// store the current passed time in the internal variable
		// for the second and more calls of this method
		currentTimeMillis = timeMillis_;
	}

	/**
	 * This field contains the last called time in milliseconds in the
	 * application for calculating the absolute time.
	 */
	private static long absoluteTimeMillis = 0;

	/**
	 * This method prints the absolute time on the console to debug the time
	 * reports.<br />
	 * 
	 * @param timeMillis_
	 *            the current point of time
	 * @param isDebugTime_
	 *            an info, if the time should be debugged.
	 * @see java.lang.System#currentTimeMillis()
	 */
	public static final void debugAbsoluteTime(long timeMillis_, boolean isDebugTime_) {
		// The start is taken only on the first call with isDebugTime_ set, and it is not moved
		// afterwards. With a start of 1000, later calls at 1250 and 1600 print 250 and 600.
		if (absoluteTimeMillis == 0 && isDebugTime_) {
			System.err.println("ABSOLUTE APPLICATION TIME - START");

			absoluteTimeMillis = timeMillis_;
		} else if (isDebugTime_) {
			System.err.println("ABSOLUTE APPLICATION TIME - DURATION="
					+ (timeMillis_ - absoluteTimeMillis));
		}
	}
	
	/**
	 * This field represents the links, if there have NO link information.
	 */
	private static final String TINE_ERROR_NO_LINK_INFO = "[NO LINK INFORMATION]";

	/**
	 * This method sets the filter logging level of the console appender.
	 * 
	 * @param loggingLevel_
	 *            the new logging level of the console appender. This level is
	 *            passed to all the console appenders.
	 */
	public static final void setLoggingLevel(LogLvl loggingLevel_) {
		// changing the console logging level
		LoggerManager.getConsolAppender().getFilter().setLogLvl(loggingLevel_);
	}

	/**
	 * This method shows no dialog and always returns
	 * {@link DIALOG_RESULT#CANCEL}.
	 * 
	 * @param frame_
	 *            the parent frame instance which should be locked while this
	 *            dialog is visible
	 * @param transport_
	 *            the instance of AcopTransport which should be heard
	 * @deprecated Use the substituted methods
	 *             {@link #showLinkInfo(Frame, ILinkData, IEDeviceGroup...)} or
	 *             {@link #showLinkInfo(Frame, TLink...)}.
	 * @return the new status of this dialog
	 */
	@Deprecated
	public static final DIALOG_RESULT showLinkInfo(Frame frame_, AcopTransport transport_) {
		// This always returns CANCEL and shows nothing.
		return DIALOG_RESULT.CANCEL;
	}

	/**
	 * This method displays the TINE informations of the assigned TINE link
	 * instances.
	 * 
	 * @param frame_
	 *            the parent frame instance which should be locked while this
	 *            dialog is visible
	 * @param linkData_
	 *            the instance of ILinkData
	 * @param devices_
	 *            a number of devices groups
	 * @deprecated Use the substituted methods
	 *             {@link #showLinkInfo(Frame, ILinkData, IEDeviceGroup...)} or
	 *             {@link #showLinkInfo(Frame, TLink...)}.
	 * @return the new status of this dialog
	 */
	@Deprecated
	public static final DIALOG_RESULT showLinkInfo(Frame frame_, ILinkData linkData_, IEDeviceGroup... devices_) {
		if (linkData_ == null || devices_ == null || devices_.length == 0) {
			Logger.SWApp.warn(CLAZZ + " - no device groups are defined or the device group is empty.");
			return DIALOG_RESULT.CANCEL;
		}

		List<TLink> lstLinks = new ArrayList<TLink>();

		try {
			// getting all single links and the links of a link group
			for (IEDeviceGroup device : devices_) {
				// getting the single links
				if (linkData_.hasLink(device, EAccess.READ)) {
					lstLinks.add(linkData_.getLink(device, EAccess.READ));
					// getting the link groups
				} else if (linkData_.hasLinkGroup(device, EAccess.READ)) {
					for (TLink link : linkData_.getLinkGroup(device, EAccess.READ).values()) {
						lstLinks.add(link);
					}
				}
			}

			return Utility.showLinkInfo(frame_, lstLinks.toArray(new TLink[lstLinks.size()]));
		} catch (TineException exception) {
			Logger.SWApp.error(CLAZZ
					+ " - TINE exception  - unable to get device groups from ILinkData: " + TErrorList.getErrorString(exception.getErrorCode()));

			return DIALOG_RESULT.CANCEL;
		}
	}

	/**
	 * This method displays the TINE informations of the assigned TINE link
	 * instances.
	 * 
	 * @param frame_
	 *            the parent frame instance which should be locked while this
	 *            dialog is visible
	 * @param links_
	 *            the number of TINE link instances to hear
	 * @deprecated Use te substituted methods
	 *             {@link #showLinkInfo(Frame, ILinkData, IEDeviceGroup...)} or
	 *             {@link #showLinkInfo(Frame, TLink...)}.
	 * @return the new status of this dialog
	 */
	@Deprecated
	public static DIALOG_RESULT showLinkInfo(Frame frame_, final TLink... links_) {
		if (links_ == null || links_.length == 0) {
			Logger.SWApp.warn(CLAZZ + " - no links are defined.");
			
			 return DIALOG_RESULT.CANCEL;
		}
		
		// The count is kept in a final local so the timer listener can use it.
		final int numberOfLinks = links_.length;

		// creating a dialog header
		JLabel lblHeader = new JLabel("<html><center>" + "Verbindungsinformationen der einzelnen TINE links"
				+ "<br>" + "werden im Sekundentakt aktualisiert:" + "</center></html>");
		lblHeader.setIcon(CGeneralConstant.ICON_MESSAGE_INFORMATION_32x32);
		lblHeader.setHorizontalAlignment(JLabel.CENTER);
		lblHeader.setHorizontalTextPosition(JLabel.RIGHT);
		lblHeader.setVerticalTextPosition(JLabel.CENTER);

		JButton btnOk = new JButton("OK");
		JButton btnEMail = new JButton("Sende E-Mail an den Entwickler");
		// creating the helping data
		btnEMail.setEnabled(false);
		JComboBox eMailSource = new JComboBox(new String[] { "UNBEKANNT", "Erika Beispiel (erika.beispiel@mail.example" });
		eMailSource.setSelectedIndex(0);
		eMailSource.setEnabled(false);
		JLabel lblEMailSource = new JLabel("Benutzer:");

		// creating the table with the TINE descriptors
		DefaultTableModel model = getLinkModel(links_);
		final JTable tblLinks = new JTable(model);
		tblLinks.setRowSelectionAllowed(false);
		tblLinks.setColumnSelectionAllowed(false);
		tblLinks.setShowGrid(false);
		tblLinks.setRowHeight(20);
		tblLinks.setDefaultRenderer(Object.class, new TableCellRenderer() {

			@Override
			public Component getTableCellRendererComponent(JTable table_, Object value_,
					boolean isSelected_, boolean hasFocus_, int row_, int column_) {
				JLabel lbl;

				// Column 1 holds the Integer link status. Zero keeps the default colours, and any
				// other code is drawn opaque in the error colours, next to its text and number.
				if (column_ == 1 && value_ instanceof Integer) {
					lbl = new JLabel(TErrorList
							.getErrorString(((Integer) value_).intValue())
							+ " (" + value_ + ')');

					if (((Integer) value_).intValue() == 0) {
						lbl.setOpaque(false);
						lbl.setForeground(CColor.MST_DEFAULT_FOREGROUND);
						lbl.setBackground(CColor.MST_DEFAULT_BACKGROUND);
					} else {
						lbl.setOpaque(true);
						lbl.setForeground(CColor.MST_ERROR_FOREGROUND);
						lbl.setBackground(CColor.MST_ERROR_BACKGROUND);
					}
				} else {
					lbl = new JLabel(value_.toString());
				}

				return lbl;
			}

		});

		// the timer refreshes the link states every second while the dialog is visible
		Timer timer = new Timer(1000, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < numberOfLinks; i++) {
					tblLinks.getModel().setValueAt(new Integer(links_[i].linkStatus), i, 1);
				}
			}

		});

		JScrollPane scrTblLinks = new JScrollPane(tblLinks);

		// create the root layout

		JPanel rootPanel = new JPanel();
		GroupLayout layout = new GroupLayout(rootPanel);
		rootPanel.setLayout(layout);

		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);

		// The table has a fixed size of 500 by 400 pixels. The user selector and the button row
		// are placed below it.
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(lblHeader).addComponent(scrTblLinks, 500, 500,
						500).addGroup(
						layout.createSequentialGroup().addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED,
								Short.MAX_VALUE, Short.MAX_VALUE).addComponent(
								lblEMailSource).addComponent(eMailSource))
				.addGroup(
						layout.createSequentialGroup().addComponent(btnEMail)
								.addPreferredGap(btnEMail, btnOk,
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(btnOk)));

		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(
				lblHeader).addComponent(scrTblLinks, 400, 400, 400).addGroup(
				layout.createParallelGroup().addComponent(lblEMailSource)
						.addComponent(eMailSource)).addGroup(
				layout.createParallelGroup().addComponent(btnEMail).addComponent(btnOk)));

		// The dialog is modal, so setVisible below blocks until it is disposed.
		final JDialog dialog = new JDialog(frame_,
				"Verbindungsinformationen...", true);

		btnOk.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}

		});

		dialog.setContentPane(rootPanel);
		dialog.pack();
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		timer.start();
		dialog.setVisible(true);
		timer.stop();

		// OK is returned after the dialog closes, whether it was closed with the button or the
		// window frame.
		return DIALOG_RESULT.OK;
	}

	/**
	 * This method creates a model from TINE informations.
	 * 
	 * @param links_
	 *            a number of links which should be displayed
	 * @return the model of TINE informations
	 */
	private static DefaultTableModel getLinkModel(TLink... links_) {
		// There is one row per link: column 0 holds the link text and column 1 its status as an
		// Integer, matching the column index tested by the renderer.
		DefaultTableModel model = new DefaultTableModel();

		Vector<String> columnLinks = new Vector<String>(links_.length);
		Vector<Integer> columnState = new Vector<Integer>(links_.length);

		for (TLink link : links_) {
			columnLinks.add(link.toString());
			columnState.add(new Integer(link.getLinkStatus()));
		}

		model.addColumn("TINE link", columnLinks);
		model.addColumn("Zustand", columnState);

		return model;
	}

	/**
	 * This method returns a TINE description of the request the description
	 * contains a HTML tag components.
	 * 
	 * @param request_
	 *            the request of the transport request
	 * @return the TINE request description
	 */
	public static final String getTINEInfo(AcopTransportRequest request_) {
		return getTINEInfo(true, request_);
	}

	/**
	 * This method returns a TINE description of the request the description
	 * contains a HTML tag components.
	 * 
	 * @param isHTMLEscaped_
	 *            if the HTML symbolic characters should be replaced with HTML
	 *            escaped characters or not
	 * @param request_
	 *            the request of the transport request
	 * @return the TINE request description
	 */
	public static final String getTINEInfo(boolean isHTMLEscaped_, AcopTransportRequest request_) {
		StringBuilder builder = new StringBuilder();

		// The first %s ... accessProtocol
		// The second %s ... deviceContext
		// The third %s ... deviceGroup
		// The fourth %s ... deviceName
		// The fifth %s ... deviceProperty
		// The sixth %s ... accessRate
		// The seventh %s ... access mode
		// The eighth %s ... hostname (internal TSrvEntry search)
		// The ninth %s ... fecName (internal TSrvEntry search)
		// %s ... the state text
		// %d ... the state status
		String TINE_INFO_ACOP = "On protocol %s with /%s/%s/%s [%s] @ <%s> with access %s on host %s (FEC ID=%s) - state=%s (%d)";
		// The HTML variant escapes the angle brackets around the access rate and breaks the line
		// before the host.
		String TINE_INFO_ACOP_HTML = "On protocol %s with /%s/%s/%s [%s] @ &lt;%s&gt; with access %s<br>on host %s (FEC ID=%s) - state=%s (%d)";

		// A null request gives "[NO LINK INFORMATION]".
		if (request_ == null) {
			builder.append(TINE_ERROR_NO_LINK_INFO);
		} else if (isHTMLEscaped_) {
			// Every call queries TINE for the server entry, so building this text can block on the
			// network.
			TSrvEntry server = TQuery.getModuleAddress(request_.deviceGroup, request_.deviceContext);

			builder
					.append(String.format(TINE_INFO_ACOP_HTML,
							request_.accessProtocol, request_.deviceContext,
							request_.deviceGroup, request_.deviceName,
							request_.deviceProperty, request_.accessRate,
							request_.accessMode.toString(),
							server.getFecAddr().fecHost.getHostName(),
							server.getFecName(),
							request_.getStatus(),
							request_.getStatusCode()));
		} else {
			TSrvEntry server = TQuery.getModuleAddress(request_.deviceGroup, request_.deviceContext);

			builder
					.append(String.format(TINE_INFO_ACOP,
							request_.accessProtocol, request_.deviceContext,
							request_.deviceGroup, request_.deviceName,
							request_.deviceProperty, request_.accessRate,
							request_.accessMode.toString(),
							server.getFecAddr().fecHost.getHostName(),
							server.getFecName(),
							request_.getStatus(),
							request_.getStatusCode()));
		}

		return builder.toString();
	}

	/**
	 * This method returns a TINE description of the last transport or a full
	 * link table. The description contains a HTML tag components.
	 * 
	 * @param transport_
	 *            the current transport data
	 * @return the TINE description of the last transport or a full link table
	 */
	public static final String getTINEInfo(AcopTransport transport_) {
		return getTINEInfo(true, transport_, false);
	}

	/**
	 * This method returns a TINE description of the last transport or a full
	 * link table. The description contains a HTML tag components.
	 * 
	 * @param transport_
	 *            the current transport data
	 * @param isLastLink_
	 *            does defined the method to return a list of all TINE
	 *            descriptions of this link or only the last TINE description
	 * @return the TINE description of the last transport or a full link table
	 */
	public static final String getTINEInfo(AcopTransport transport_, boolean isLastLink_) {
		return getTINEInfo(true, transport_, isLastLink_);
	}

	/**
	 * This method returns a TINE description of the transport. The
	 * <code>isHTMLEscaped_</code> parameter defines, whether the HTML symbolic
	 * characters should be replaced with HTML escaped characters or not.
	 * 
	 * @param isHTMLEscaped_
	 *            if the HTML symbolic characters should be replaced with HTML
	 *            escaped characters or not
	 * @param transport_
	 *            the current transport data
	 * @param isLastLink_
	 *            does defined the method to return a list of all TINE
	 *            descriptions of this link or only the last TINE description
	 * @return the TINE description of the transport
	 */
	public static final String getTINEInfo(boolean isHTMLEscaped_, AcopTransport transport_, boolean isLastLink_) {
		List<AcopTransportRequest> lstAcopTransportRequest;
		StringBuilder builder = new StringBuilder();

		// A null transport or an empty link table gives "[NO LINK INFORMATION]".
		if (transport_ == null || transport_.getAcopLinkTable().size() == 0) {
			builder.append(TINE_ERROR_NO_LINK_INFO);
		} else {
			if (!isLastLink_) {
				lstAcopTransportRequest = transport_.getAcopLinkTable();
			} else {
				lstAcopTransportRequest = new ArrayList<AcopTransportRequest>();
				// Only the newest request in the link table is described.
				lstAcopTransportRequest.add(transport_.getAcopLinkTable().lastElement());
			}

			// Several HTML entries become an ordered list. Several plain entries are each followed
			// by a newline, including the last.
			if (isHTMLEscaped_ && lstAcopTransportRequest.size() > 1) {
				builder.append("<ol>");

				for (AcopTransportRequest request : lstAcopTransportRequest) {
					builder.append("<li>").append(getTINEInfo(true, request)).append("</li>");
				}

				builder.append("</ol>");
			} else if (isHTMLEscaped_ && lstAcopTransportRequest.size() == 1) {
				builder.append(getTINEInfo(true, lstAcopTransportRequest.get(0)));
			} else if (lstAcopTransportRequest.size() > 1) {
				for (int i = 0; i < lstAcopTransportRequest.size(); i++) {
					builder.append(getTINEInfo(false, lstAcopTransportRequest.get(i))).append('\n');
				}
			} else {
				builder.append(getTINEInfo(false, lstAcopTransportRequest.get(0)));
			}
		}

		return builder.toString();
	}

	/**
	 * This method creates and returns a description of the link to TINE server.
	 * The method will return all TINE descriptions in a table with a
	 * HTML-styled tags.
	 * 
	 * @param links_
	 *            the TINE link
	 * @return the TINE informations of the link
	 */
	public static final String getTINEInfo(TLink... links_) {
		return getTINEInfo(true, links_);
	}

	/**
	 * This method fetches the TINE link information and returns the link
	 * descriptor. The HTML formatting styles are depending on the assigned
	 * parameter <code>isHTMLEscape_</code>.<br>
	 * <br>
	 * <u>Information</u>:<br>
	 * - If a number of TINE descriptions is greater than one, the output uses
	 * the HTML-style or the non-HTML-styled multiline description<br>
	 * - If a number of TINE descriptions is one, a single line is returned<br>
	 * 
	 * @param isHTMLEscape_
	 *            if the HTML symbolic characters should be replaced with HTML
	 *            escaped characters or not
	 * @param links_
	 *            the TINE link
	 * @return the TINE informations of the link
	 */
	public static final String getTINEInfo(boolean isHTMLEscape_, TLink... links_) {
		StringBuilder builder = new StringBuilder();

		// The first %s ... deviceContext
		// The second %s ... deviceGroup
		// The third %s ... deviceName
		// The forth %s ... deviceProperty
		// The fifth %d ... device timeout
		// the sixth %s ... access mode
		// The seventh %s ... hostname (from TLink object)
		// The eigth %s ... fecName (from TLink object)
		// %s ... the state text
		// %d ... the state status
		String TINE_INFO_LINK_ADDRESS = "Protocol: TINE => /%s/%s/%s [%s] @ <%d> with access %s on host %s (FEC ID %s) - state=%s (%d)";
		String TINE_INFO_LINK_ADDRESS_HTML = "Protocol: TINE => /%s/%s/%s [%s] @ &lt;%d&gt; with access %s on host %s (FEC ID %s) - state=%s (%d)";

		// Null or no links give "[NO LINK INFORMATION]". One link gives a single line, and several
		// give an HTML list or newline-separated lines.
		if (links_ != null && links_.length != 0) {
			if (isHTMLEscape_ && links_.length > 1) {
				builder.append("<ol>");

				for (TLink link : links_) {
					builder.append("<li>").append(
								String.format(TINE_INFO_LINK_ADDRESS_HTML,
										link.getContext(), 
										link.getDeviceServer(),
										link.getDeviceName(), 
										link.getProperty(), 
										link.devTimeout,
										TMode.toString(link.getLinkAccessMode()), 
										getLinkHost(link), 
										getLinkFecName(link),
										TErrorList.getErrorString(link.getLinkStatus()),
										link.getLinkStatus()))
							.append("</li>");
				}

				builder.append("</ol>");
			} else if (isHTMLEscape_ && links_.length == 1) {
				builder.append(String.format(TINE_INFO_LINK_ADDRESS_HTML, 
						links_[0].getContext(), 
						links_[0].getDeviceServer(),
						links_[0].getDeviceName(), 
						links_[0].getProperty(), 
						links_[0].devTimeout,
						TMode.toString(links_[0].getLinkAccessMode()),
						getLinkHost(links_[0]), 
						getLinkFecName(links_[0]),
						TErrorList.getErrorString(links_[0].getLinkStatus()),
						links_[0].getLinkStatus()));
			} else if (links_.length > 1) {
				for (int i = 0; i < links_.length; i++) {
					builder.append(String.format(TINE_INFO_LINK_ADDRESS,
										links_[i].getContext(), 
										links_[i].getDeviceServer(),
										links_[i].getDeviceName(), 
										links_[i].getProperty(), 
										links_[i].devTimeout,
										TMode.toString(links_[i].getLinkAccessMode()),
										getLinkHost(links_[i]),
										getLinkFecName(links_[i]),
										TErrorList.getErrorString(links_[i].getLinkStatus()),
										links_[i].getLinkStatus()));
					
					if (i < links_.length) {
						builder.append('\n');
					}
				}
			} else {
				builder.append(String.format(TINE_INFO_LINK_ADDRESS, 
										links_[0].getContext(), 
										links_[0].getDeviceServer(),
										links_[0].getDeviceName(), 
										links_[0].getProperty(), 
										links_[0].devTimeout,
										TMode.toString(links_[0].getLinkAccessMode()),
										getLinkHost(links_[0]),
										getLinkFecName(links_[0]),
										TErrorList.getErrorString(links_[0].getLinkStatus()),
										links_[0].getLinkStatus()));
			}
		} else {
			builder.append(TINE_ERROR_NO_LINK_INFO);
		}

		return builder.toString();
	}

	/**
	 * Returns the host name of the link's server, or UNKNOWN when it is not resolved.
	 */
	private static String getLinkHost(TLink link_) {
		if (link_.srvAddr != null && link_.srvAddr.getFecAddr() != null && link_.srvAddr.getFecAddr().fecHost != null) {
			return link_.srvAddr.getFecAddr().fecHost.getHostName();
		}

		return UNKNOWN;
	}

	/**
	 * Returns the FEC name of the link's server, or UNKNOWN when it is not resolved.
	 */
	private static String getLinkFecName(TLink link_) {
		return (link_.srvAddr != null) ? link_.srvAddr.getFecName() : UNKNOWN;
	}

	/**
	 * This method prints the asynchronous link informations of the
	 * AcopTransport on the logging output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param transport_
	 *            the current transport instance
	 * @param linkId_
	 *            the ID of the link
	 */
	public static final void logTINEAttachedLink(String clazz_, AcopTransport transport_, int linkId_) {
		// The link id indexes the transport's link table. A null slot is skipped without logging,
		// but an id outside the table throws from the table's get.
		if (transport_ != null && transport_.getAcopLinkTable().get(linkId_) != null) {
			AcopTransportRequest atr = (AcopTransportRequest) transport_.getAcopLinkTable().get(linkId_);
			
			Logger.SWTine .info(clazz_ + " - established link on "
							+ atr.accessProtocol + " with /" + atr.deviceContext
							+ '/' + atr.deviceGroup + '/' + atr.deviceName + " ["
							+ atr.deviceProperty + "] @ <" + atr.accessRate
							+ "> on link ID " + linkId_);
		}
	}

	/**
	 * This method prints the synchronous link informations of the
	 * AcopTransport on the logging output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param transport_
	 *            the current transport instance
	 */
	public static final void logTINEExecuteLink(String clazz_, AcopTransport transport_) {
		// A null transport logs nothing.
		if (transport_ != null) {
			Logger.SWTine.info(clazz_ + " - executed link on "
					+ transport_.getAccessProtocol() + " with /" + transport_.getDeviceContext()
							+ '/' + transport_.getDeviceGroup() + '/' + transport_.getDeviceName()
							+ " [" + transport_.getDeviceProperty() + "] @ <" + transport_.getAccessRate()
							+ "> => " + transport_.getStatus());
		}
	}
	
	/**
	 * This method prints the synchronous link informations of the
	 * AcopTransport on the logging output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param transport_
	 *            the current transport instance
	 * @param result_
	 *            the result of the TINE operation
	 */
	public static final void logTINEExecuteLink(String clazz_, AcopTransport transport_, int result_) {
		if (transport_ != null) {
			Logger.SWTine.info(clazz_ + " - executed link on "
					+ transport_.getAccessProtocol() + " with /" + transport_.getDeviceContext()
							+ '/' + transport_.getDeviceGroup() + '/' + transport_.getDeviceName()
							+ " [" + transport_.getDeviceProperty() + "] @ <" + transport_.getAccessRate()
							+ "> => " + TErrorList.getErrorString(result_) + " (" + result_ + ')');
		}
	}

	/**
	 * This method prints the error link informations of the
	 * AcopTransport on the logging output with the level error.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param transport_
	 *            the current transport instance
	 */
	public static final void logTINEErrorLink(String clazz_, AcopTransport transport_) {
		logTINELink(LogLvl.error, clazz_, "error on link", transport_);
	}

	/**
	 * This method prints the link informations of the AcopTransport on the
	 * logging output with the assigned level.
	 * 
	 * @param logLevel_
	 *            the level of the logging output
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param text_
	 *            some text
	 * @param transport_
	 *            an AcopTransport instance which contains the link information
	 *            instances
	 */
	public static final void logTINELink(LogLvl logLevel_, String clazz_, String text_, AcopTransport transport_) {
		// The newest request is logged. A status code of 0 is printed as "success" instead of the
		// status text.
		if (transport_ != null && transport_.getAcopLinkTable().lastElement() != null) {
			AcopTransportRequest atr = (AcopTransportRequest) transport_.getAcopLinkTable().lastElement();

			// message_ is written only together with a non-empty class name. When the class name
			// is missing, the message is dropped as well.
			if (clazz_ != null && !clazz_.isEmpty() && text_ != null
					&& !text_.isEmpty()) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"%s - %s on protocol %s with /%s/%s/%s [%s] @ <%s> - %s (%d)", 
						clazz_, text_, 
						atr.accessProtocol, atr.deviceContext, atr.deviceGroup,
						atr.deviceName, atr.deviceProperty, atr.accessRate, 
						(atr.getStatusCode() == 0) ? "success" : atr.getStatus(), atr.getStatusCode()), 
						null);
			} else if (clazz_ != null && !clazz_.isEmpty()) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"%s - protocol %s with /%s/%s/%s [%s] @ <%s> - %s (%d)",
						clazz_, atr.accessProtocol, atr.deviceContext,
						atr.deviceGroup, atr.deviceName, atr.deviceProperty,
						atr.accessRate, 
						(atr.getStatusCode() == 0) ? "success" : atr.getStatus(), atr.getStatusCode()), 
						null);
			} else {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"protocol %s with /%s/%s/%s [%s] @ <%s> - %s (%d)",
						atr.accessProtocol, atr.deviceContext, atr.deviceGroup,
						atr.deviceName, atr.deviceProperty, atr.accessRate, 
						(atr.getStatusCode() == 0) ? "success" : atr.getStatus(), atr.getStatusCode()), 
						null);
			}
		} else {
			// Missing data is logged together with up to 9 frames of the caller's stack.
			Logger.SWApp.error(CLAZZ + " - AcopTransport or the returned "
					+ "element of the vector is null.\n" + getCallingMethod(Thread.currentThread()));
		}
	}

	/**
	 * This method prints the link informations of the AcopTransport on the
	 * logging output with the assigned level.
	 * 
	 * @param logLevel_
	 *            the level of the logging output
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param text_
	 *            some text
	 * @param transport_
	 *            an AcopTransport instance which contains the link information
	 *            instances
	 * @param linkID_
	 *            the link ID
	 */
	public static final void logTINELink(LogLvl logLevel_, String clazz_,
			String text_, AcopTransport transport_, int linkID_) {
		// This variant prints the request's deviceInfo and always the status text, even on
		// success.
		if (transport_ != null
				&& transport_.getAcopLinkTable().get(linkID_) != null) {
			AcopTransportRequest atr = (AcopTransportRequest) transport_.getAcopLinkTable().get(linkID_);

			if (clazz_ != null && !clazz_.isEmpty() && text_ != null
					&& !text_.isEmpty()) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"%s - %s %s => %s (%d)", clazz_, text_,
						atr.deviceInfo, atr.getStatus(), atr.getStatusCode()), null);
			} else if (clazz_ != null && !clazz_.isEmpty()) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"%s - %s => %s (%d)", clazz_, atr.deviceInfo,
						atr.getStatus(), atr.getStatusCode()), null);
			} else {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"%s => %s (%d)", atr.deviceInfo, atr.getStatus(),
						atr.getStatusCode()), null);
			}
		} else {
			Logger.SWApp.error(CLAZZ + " - AcopTransport or the returned "
					+ "element of the vector is null.\n" + getCallingMethod(Thread.currentThread()));
		}
	}

	/**
	 * This method prints the asynchronous link informations on the logging
	 * output with the level info, or with the level error if the link ID is
	 * negative.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param link_
	 *            an TLink instance which contains the link information
	 * @param linkId_
	 *            the ID of the link
	 */
	public static final void logTINEAttachedLink(String clazz_, TLink link_, int linkId_) {
		// A negative link id is logged at error level, any other value at info level.
		if (linkId_ < 0) {
			logTINELink(LogLvl.error, clazz_, "unable to established an asynchronous link", link_);
		} else {
			logTINELink(LogLvl.info, clazz_, "established asynchronous link on ID " + linkId_, link_);
		}
	}

	/**
	 * This method prints the synchronous link informations on the logging
	 * output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param link_
	 *            an TLink instance which contains the link information
	 */
	public static final void logTINEExecuteLink(String clazz_, TLink link_) {
		logTINELink(LogLvl.info, clazz_, "execute link", link_);
	}

	/**
	 * This method prints the error link informations of the
	 * TLink on the logging output with the level error.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param link_
	 *            the current TLink instance
	 */
	public static final void logTINEErrorLink(String clazz_, TLink link_) {
		logTINELink(LogLvl.error, clazz_, "error on link", link_);
	}

	/**
	 * This method prints the TINE informations of the links on the logging
	 * output with the level info.
	 * 
	 * @param links_
	 *            the links which should be printed
	 */
	public static final void logTINELink(TLink... links_) {
		// The lines are written with the "[unspecified class]" label.
		logTINELink(null, links_);
	}

	/**
	 * This method prints the TINE informations of the links on the logging
	 * output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param links_
	 *            the links which should be printed
	 */
	public static final void logTINELink(String clazz_, TLink... links_) {
		logTINELink(LogLvl.info, clazz_, null, links_);
	}

	/**
	 * This method prints the TINE informations of the links on the logging
	 * output.
	 * 
	 * @param logLevel_
	 *            the level of the logging
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param message_
	 *            a message, which will be printed
	 * @param links_
	 *            the link instances which should be printed
	 */
	public static final void logTINELink(
			LogLvl logLevel_, String clazz_, String message_, TLink... links_) {
		// A message without a class name is written under "[unspecified class]". A class name
		// without a message falls through to the last branch, which drops the class name. A null
		// array throws in the loop.
		if (clazz_ != null && !clazz_.isEmpty() && message_ != null
				&& !message_.isEmpty()) {
			for (TLink link : links_) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"%s - %s %s => %s (%d)", clazz_, message_, link
								.toString(), TErrorList
								.getErrorString(link.getLinkStatus()), link
								.getLinkStatus()), null);
			}
		} else if (message_ != null && !message_.isEmpty()) {
			for (TLink link : links_) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"[unspecified class] - %s %s => %s (%d)", message_, link
								.toString(), TErrorList
								.getErrorString(link.getLinkStatus()), link
								.getLinkStatus()), null);
			}
		} else {
			for (TLink link : links_) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format(
						"[unspecified class] - %s => %s (%d)", link.toString(),
						TErrorList.getErrorString(link.getLinkStatus()), link
								.getLinkStatus()), null);
			}
		}
	}

	/**
	 * This method prints the asynchronous link informations on the logging
	 * output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param accessor_
	 *            an ITineAccessor instance which contains the link information
	 */
	public static final void logTINEAttachedLink(String clazz_, ITineAccessor accessor_) {
		logTINELink(LogLvl.info, clazz_, "established asynchronous link", accessor_);
	}

	/**
	 * This method prints the asynchronous link informations on the logging
	 * output with the level info, or with the level error if the link ID is
	 * negative.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param accessor_
	 *            an ITineAccessor instance which contains the link information
	 * @param linkId_
	 *            the ID of the link
	 */
	public static final void logTINEAttachedLink(String clazz_, ITineAccessor accessor_, int linkId_) {
		if (linkId_ < 0) {
			logTINELink(LogLvl.error, clazz_, "unable to established an asynchronous link", accessor_);
		} else {
			logTINELink(LogLvl.info, clazz_, "established asynchronous link on ID " + linkId_, accessor_);
		}
	}
	
	/**
	 * This method prints the synchronous link informations on the logging
	 * output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param accessor_
	 *            an ITineAccessor instance which contains the link information
	 */
	public static final void logTINEExecuteLink(String clazz_, ITineAccessor accessor_) {
		logTINELink(LogLvl.info, clazz_, "execute synchronous link", accessor_);
	}
	
	/**
	 * This method prints the error link informations of the
	 * ITineAccessor dependencies on the logging output with the level error.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param accessor_
	 *            an ITineAccessor instance which contains the link information
	 */
	public static final void logTINEErrorLink(String clazz_, ITineAccessor accessor_) {
		logTINELink(LogLvl.error, clazz_, "error on link", accessor_);
	}
	
	/**
	 * This method prints the TINE informations of the link dependencies on the
	 * logging output with the level info.
	 * 
	 * @param lstAccessor_
	 *            the ITineAccessor dependencies which link informations should
	 *            be printed
	 */
	public static final void logTINELink(ITineAccessor... lstAccessor_) {
		logTINELink(null, lstAccessor_);
	}

	/**
	 * This method prints the TINE informations of the link dependencies on the
	 * logging output with the level info.
	 * 
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param lstAccessor_
	 *            the TINE link dependencies which TINE link informations should
	 *            be printed
	 */
	public static final void logTINELink(String clazz_, ITineAccessor... lstAccessor_) {
		logTINELink(LogLvl.info, clazz_, null, lstAccessor_);
	}

	/**
	 * This method prints the TINE informations of the link dependencies on the
	 * logging output.
	 * 
	 * @param logLevel_
	 *            the level of the logging
	 * @param clazz_
	 *            the name of the class which calls this method
	 * @param message_
	 *            a message, which will be printed
	 * @param lstAccessor_
	 *            the ITineAccessor instances which should be printed
	 */
	public static final void logTINELink(LogLvl logLevel_, String clazz_, String message_,
			ITineAccessor... lstAccessor_) {
		// Same branches as the TLink variant. Each accessor is shown by its full link path and its
		// current link status.
		if (clazz_ != null && !clazz_.isEmpty() && message_ != null
				&& !message_.isEmpty()) {
			for (ITineAccessor accessor : lstAccessor_) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format("%s - %s %s => %s (%d)", 
								clazz_, message_,
								accessor.getLinkAddress().getFullPath(), 
								TErrorList.getErrorString(accessor.getLinkStatus()), 
								accessor.getLinkStatus()), 
								null);
			}
		} else if (message_ != null && !message_.isEmpty()) {
			for (ITineAccessor accessor : lstAccessor_) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format("[unspecified class] - %s %s => %s (%d)", 
								message_,
								accessor.getLinkAddress().getFullPath(), 
								TErrorList.getErrorString(accessor.getLinkStatus()), 
								accessor.getLinkStatus()), 
								null);
			}
		} else {
			for (ITineAccessor accessor : lstAccessor_) {
				Logger.doLog(logLevel_, Logger.SWTine, String.format("[unspecified class] - %s => %s (%d)", 
								accessor.getLinkAddress().getFullPath(),
								TErrorList.getErrorString(accessor.getLinkStatus()), 
								accessor.getLinkStatus()), 
								null);
			}
		}
	}
}
