package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.number.DBoolean;
import de.pellerio.mst.libs.accelerator.number.DDouble;
import de.pellerio.mst.libs.accelerator.number.DFloat;
import de.pellerio.mst.libs.accelerator.number.DInteger;
import de.pellerio.mst.libs.accelerator.number.DLong;
import de.pellerio.mst.libs.accelerator.number.INumber;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

// ======================================================================
/**
 * 
 * General class to handle program arguments.<br>
 * <br>
 * 
 * These arguments will set to a default value. In this way a rsa program do not
 * need to check the validity of an argument or a value less of that.<br>
 * <br>
 * Initialises the application arguments.
 */
public final class AppArguments {
	/**
	 * Keys in both maps are stored upper-cased. Numbers and strings live in separate maps, so one
	 * key can exist in both at once.
	 */
	private final static Logger log = LogProvider.getLogger(AppArguments.class);

	private static final Map<String, INumber> cmdNumbers = new HashMap<String, INumber>();
	private static final Map<String, String> cmdString = new HashMap<String, String>();

	// ----------------------------------------------------------------------
	static {
		// by default the machine is not armed
		setNumber("ARMED", new DBoolean(false));
		// to define the tabulator armature at initialisation
		setNumber("TAB", new DInteger(0));
		// this is the delay error before the application can be use
		setNumber("INITDELAYERROR", new DInteger(15));
		// start of application in real mode vs. shift mode
		setString("MODE", "BETRIEB");
		// default logging level
		setString("LOG", "INFO");
	}

	// ----------------------------------------------------------------------
	/**
	 * Loads the argument from a string and tries to split it through white space.
	 * 
	 * @param args
	 *            as a string holding the arguments and cannot be null
	 */
	public static void load(final String args) {
		// Leading whitespace yields an empty first token. That token matches no pattern in load()
		// and only produces a warning.
		load(args.split("\\s+"));
	}

	// ----------------------------------------------------------------------
	/**
	 * Loads the argument fields and splits out the argument fields.
	 * 
	 * @param args
	 *            as an array of strings as the arguments normally comes from the
	 *            main method and cannot be null.
	 */
	public static void load(final String... args) {
		// Each token is either key=value or a bare flag. Loaded values overwrite earlier ones,
		// defaults included, and give no duplicate warning.
		for (final String argument : args) {
			if (argument.contains("=")) {
				// split drops trailing empty strings, so "KEY=" gives a single element and is
				// rejected below. For "A=b=c", only "b" is kept as the value.
				String[] values = argument.trim().split("=");
				int idx = 0;

				// pattern refers to -(-)X(X)otherX(X) or XotherX(X)
				if ((values.length >= 2) && values[0].matches("((-?)|(--?))[a-zA-Z][a-zA-Z0-9_]*")) {

					// skip the leading '-' characters
					while (values[0].charAt(idx) == '-') {
						// This loop always ends, because the pattern guarantees a letter after at
						// most two dashes.
						idx += 1;
					}

					final String arg = values[0].substring(idx);
					// The type is decided by the value text, not by the key. For example, MODE=1
					// lands in the number map and leaves the string default of MODE untouched.
					INumber number = getLocalNumber(values[1]);

					if (number != null) {
						setInternalNumber(arg, number);
					} else {
						setInternalString(arg, values[1]);
					}

				} else {
					log.warning("argument cannot be split on the '=' character or doesn't match the pattern: "
							+ argument);
				}

			} else {
				// Bare flags allow letters and digits after the first letter, but unlike key=value
				// names they allow no underscore.
				int idx = 0;

				// pattern refers to X
				if (argument.matches("((-?)|(--?))[a-zA-Z][a-zA-Z0-9]*")) {
					// skip the leading '-' characters
					while (argument.charAt(idx) == '-') {
						idx += 1;
					}

					// A bare flag such as -ARMED or --ARMED stores a boolean true under ARMED.
					final String arg = argument.substring(idx);
					// set the value supposing the simple argument is true
					setInternalNumber(arg, new DBoolean(true));

				} else {
					log.warning("argument of " + argument.trim()
							+ " does not match the pattern");
				}
			}
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * Resolves the value from the string and returns depending on the range of the
	 * value the number class from the mission control library.
	 * 
	 * @param value
	 *            as String from which the number will be extracted and the type
	 *            resolved
	 * 
	 * @return the number object depending from the range of the value or null in
	 *         any other case scenario
	 */
	private static INumber getLocalNumber(final String value) {
		// deal with case sensitive. True will be resolved to boolean as well as
		// ON/OFF and will have priority over number interpretation of '1' or '0'
		if (value.toUpperCase().equals("TRUE") || value.toUpperCase().equals("ON")) {
			// Matching ignores case. Since the words are tested before any number parsing, "1" and
			// "0" become integers, never booleans.
			return new DBoolean(true);
		}

		if (value.toUpperCase().equals("FALSE") || value.toUpperCase().equals("OFF")) {
			return new DBoolean(false);
		}

		try {
			// The narrowest type that parses wins. For example, "42" gives DInteger, "3000000000"
			// gives DLong, and "2.5" gives DFloat.
			return new DInteger(Integer.parseInt(value));
		} catch (NumberFormatException exception) {
			// try the next wider type
		}

		try {
			return new DLong(Long.parseLong(value));
		} catch (NumberFormatException exception) {
			// try the next wider type
		}

		try {
			final float floatValue = Float.parseFloat(value);
			if (Math.abs(Double.parseDouble(value)) <= Float.MAX_VALUE) {
				return new DFloat(floatValue);
			}
		} catch (NumberFormatException exception) {
			// try the next wider type
		}

		try {
			return new DDouble(Double.parseDouble(value));
		} catch (NumberFormatException exception) {
			// not a number
		}

		// A null result makes load() store the raw text as a string argument.
		return null;
	}

	// ----------------------------------------------------------------------
	/**
	 * List all the arguments.
	 * 
	 * @param stream
	 *            the output stream defined as PrintStream. Can be a file or console
	 *            stream. If the stream is null, the console output stream is used.
	 */
	public static void list(PrintStream stream) {
		PrintStream out;
		// A null stream falls back to standard output rather than failing.
		if (null == stream) {
			log.warning("stream is null -> set console output stream.");
			out = System.out;
		} else {
			out = stream;
		}

		out.println("----------------------------------------------------");
		out.println("Arguments with a number value:");
		for (String key : cmdNumbers.keySet()) {
			// HashMap iteration order is not defined, so the listing order may differ from the
			// order of insertion.
			out.printf("%30s=%20s\n", key, cmdNumbers.get(key).toString());
		}

		out.println("\nArguments with a string value:");
		for (String key : cmdString.keySet()) {
			out.printf("%30s=%20s\n", key, cmdString.get(key).toString());
		}

		out.println("----------------------------------------------------");
	}

	// ----------------------------------------------------------------------
	public static boolean contains(final String arg) {
		// The key is upper-cased but not trimmed. The non-short-circuit | always queries both
		// maps, and a null arg throws a NullPointerException.
		return cmdNumbers.containsKey(arg.toUpperCase()) | cmdString.containsKey(arg.toUpperCase());
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets the number values from the arguments. If the argument doesn't exist
	 * method will return by default a DBoolean with a value of false.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from whom the number
	 *            value will be gotten
	 * 
	 * @return the value otherwise a DBoolean object of false
	 */
	public static INumber getNumber(final String arg) {
		// Invalid or unknown keys yield a new DBoolean(false) instead of null, so callers can use
		// the result directly. A stored false cannot be told apart from a missing key.
		if (!checkStringValue(arg)) {
			log.warning("failed on getting a number value: argument is invalid -> return a boolean value of false");
			return new DBoolean(false);
		}

		if (!cmdNumbers.containsKey(arg.toUpperCase())) {
			log.warning("argument of '" + arg.trim() + "' doesn't exist - return false.");
			return new DBoolean(false);
		}

		return getInternalNumber(arg);
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets the number values from the arguments. If the argument doesn't exist
	 * method will return by default a DBoolean with a value of false.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from whom the number
	 *            value will be gotten
	 * @param clazz
	 *            as a class type as a type of INumber to check against the type of
	 *            the argument. If the type doesn't match the argument's type simply
	 *            a warning is generate.
	 * 
	 * @return the value otherwise a DBoolean object of false
	 */
	public static INumber getNumber(final String arg, final Class<? extends INumber> clazz) {
		if (!checkStringValue(arg)) {
			log.warning("failed on getting a number value: argument is invalid -> return a boolean value of false");
			return new DBoolean(false);
		}

		if (!cmdNumbers.containsKey(arg.toUpperCase())) {
			log.warning("argument of '" + arg.trim() + "' doesn't exist - return a boolean value of false");
			return new DBoolean(false);
		}

		// A type mismatch only logs a warning; the stored value is returned anyway. A null clazz
		// skips the check.
		if ((clazz != null) && !clazz.equals(getInternalNumber(arg).getClass())) {
			log.warning("request number of " + clazz.getSimpleName()
					+ " doesn't reflect the expected argument type " + getInternalNumber(arg).getClass().getSimpleName());

		}

		return getInternalNumber(arg);
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets the number values from the arguments internally. No argument testing
	 * will take place here.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from whom the number
	 *            value will be gotten
	 * 
	 * @return the value of type INumber
	 */
	private static INumber getInternalNumber(final String arg) {
		// it is mandatory that both the set(n/s) and get(n/s) are using the
		// similar logic for space and upper and lower case sensitivity.
		return cmdNumbers.get(arg.toUpperCase());
	}

	// ----------------------------------------------------------------------
	/**
	 * Set an argument field and its number value. The method does test if the field
	 * already exist and generate a warning if that is the case. In addition if the
	 * argument field or the value object is null no value will set and warning is
	 * generate.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from which the value
	 *            wil be set
	 * @param value
	 *            as of type INumber as the number value to the argument field
	 * 
	 * @return void
	 */
	public static void setNumber(final String arg, final INumber value) {
		if (!checkStringValue(arg) || !checkNumberValue(value)) {
			log.warning("failed on setting a number value: argument or value is invalid");
			return;
		}

		// This only warns; the value below is written in any case and replaces the old one.
		if (cmdNumbers.containsKey(arg.trim().toUpperCase())) {
			log.warning("argument of '" + arg.trim() + "' already exist.");
		}

		// The key is stored upper-cased but not trimmed, so surrounding spaces stay part of the
		// key.
		setInternalNumber(arg, value);
	}

	// ----------------------------------------------------------------------
	/**
	 * Sets the argument internally. This method does not test the argument and will
	 * directly create a key from the given argument.<br>
	 * If there is the same key existing then the old value of the key will be
	 * overwritten.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from which the value
	 *            will be set
	 * @param value
	 *            as the value to the argument field
	 * 
	 * @return void
	 */
	private static void setInternalNumber(final String arg, final INumber value) {
		// it is mandatory that both the set(n/s) and get(n/s) are using the similar logic
		// for space and upper and lower case sensitivity.
		cmdNumbers.put(arg.toUpperCase(), value);
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets the string value from the arguments. If the argument doesn't exist
	 * method will return by default an empty String.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from whom the string
	 *            value will be gotten
	 * 
	 * @return the value otherwise an empty string
	 */
	public static String getString(final String arg) {
		// An empty string stands for both an invalid key and a missing key.
		if (!checkStringValue(arg)) {
			log.warning("failed on getting a string value: argument is invalid -> return an empty string");
			return "";
		}

		if (!cmdString.containsKey(arg.toUpperCase())) {
			log.warning("argument of '" + arg.trim() + "' doesn't exist - return empty string.");
			return "";
		}
		return getInternalString(arg);
	}

	// ----------------------------------------------------------------------
	/**
	 * Gets the string value from the arguments internally. No argument testing will
	 * take place here.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from whom the string
	 *            value will be gotten
	 * 
	 * @return the value of type String
	 */
	private static String getInternalString(final String arg) {
		return cmdString.get(arg.toUpperCase());
	}

	// ----------------------------------------------------------------------
	/**
	 * Set an argument field and its string value. The method does test if the field
	 * already exist and generate a warning if that is the case. In addition if the
	 * argument field or the value object is null no value will set and warning is
	 * generate.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from which the value
	 *            wil be set
	 * @param value
	 *            as a string as the string value to the argument field
	 * 
	 * @return void
	 */
	public static void setString(final String arg, final String value) {
		// An empty value is rejected here, just as "KEY=" is rejected by load().
		if (!checkStringValue(arg) || !checkStringValue(value)) {
			log.warning("failed on setting a string value: argument or value is invalid");
			return;
		}

		if (cmdString.containsKey(arg.trim().toUpperCase())) {
			log.warning("argument of '" + arg.trim() + "' already exist.");
		}

		setInternalString(arg, value);
	}

	// ----------------------------------------------------------------------
	/**
	 * Sets the argument internally. This method does not test the argument and will
	 * directly create a key from the given argument.<br>
	 * If there is the same key existing then the old value of the key will be
	 * overwritten.
	 * 
	 * @param arg
	 *            as a string as the key to the argument field from which the value
	 *            will be set
	 * @param value
	 *            as the value to the argument field
	 * 
	 * @return void
	 */
	private static void setInternalString(final String arg, final String value) {
		// Only the key is upper-cased; the value keeps its case as given.
		cmdString.put(arg.toUpperCase(), value);
	}

	// ----------------------------------------------------------------------
	/**
	 * Checks the number value.
	 * 
	 * @param value
	 *            as a INumber value
	 * 
	 * @return true if everything fit otherwise false
	 */
	private static boolean checkNumberValue(final INumber value) {
		if (value == null) {
			return false;
		}
		return true;
	}

	// ----------------------------------------------------------------------
	/**
	 * Checks the string value.
	 * 
	 * @param value
	 *            as a string value
	 * 
	 * @return true if everything fit otherwise false
	 */
	private static boolean checkStringValue(final String value) {
		// A string of spaces is neither null nor empty, so it passes this check.
		if ((value == null) || value.isEmpty()) {
			return false;
		}
		return true;
	}

}
