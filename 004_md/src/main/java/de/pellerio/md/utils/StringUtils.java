package de.pellerio.md.utils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * A valid host name is dot-separated labels of letters and digits, with hyphens only inside a
	 * label, at most 63 characters overall.
	 */
	public static void validateHostName(String domainName) throws NullPointerException, IllegalArgumentException {
		if (domainName == null) {
			throw new NullPointerException("Host name must not be null.");
		}
		
		if (domainName.isEmpty()) {
			throw new IllegalArgumentException("Host name must not be empty.");
		}
		
		String trimmed = domainName.trim();
		
		// Fails only when there is leading or trailing whitespace.
		if (!domainName.equals(trimmed)) {
			throw new IllegalArgumentException("Host name must not start or end with a blank.");
		}
		
		if (trimmed.length() > 63) {
			throw new IllegalArgumentException("Host name is too long.");
		}
		
		// A label is one alphanumeric character or starts and ends with one: "a" and "a-b" pass,
		// "-a" and "a-" fail.
		String id = "((\\p{Alnum})([-]|(\\p{Alnum}))*(\\p{Alnum}))|(\\p{Alnum})";
		// Dots separate non-empty labels, so "a..b" and "a." are rejected.
		String rule = "(" + id + ")((\\.)(" + id + "))*";
		String oneAlpha = "(.)*((\\p{Alpha})|[-])(.)*"; // at least one letter or hyphen
		if (domainName.matches(rule) && domainName.matches(oneAlpha)) {
			return;
		}
		
		throw new IllegalArgumentException("Incorrect format for host name.");
	}
	
	/**
	 * An existing file passes without further checks. A missing one is probed by creating it on
	 * disk and deleting it again.
	 */
	public void validateFileName(String fileName) throws NullPointerException, IllegalArgumentException {
		if (fileName == null) {
			throw new IllegalArgumentException("File name must not be null.");
		}
		
		if (fileName.isEmpty()) {
			throw new IllegalArgumentException("File name must not be empty.");
		}

		String trimmed = fileName.trim();
		if (!fileName.equals(trimmed)) {
			throw new IllegalArgumentException("File name must not start or end with a blank.");
		}

		File f = new File(fileName);
		if (!f.exists()) {
			try {
				boolean created = f.createNewFile();
				// createNewFile also returns false if the file appears between exists() and this
				// call.
				if (!created) {
					throw new IllegalArgumentException("Incorrect format for file name.");
				}

				f.delete();
			} catch (IOException ioe) {
				throw new IllegalArgumentException("Incorrect format for file name.");
			}
		}
	}

	/**
	 * Returns regular expression equivalent to a wildcard text.
	 * 
	 * @param wildcard - wildcard text
	 */
	public static String wildcardToRegex(String wildcard) {
		if (wildcard == null) {
			throw new NullPointerException("wildcard is Null");
		}
		
		StringBuilder s = new StringBuilder(wildcard.length());
		// Anchored at both ends, so the whole text must match: "a*.txt" becomes "^a.*\.txt$".
		s.append('^');

		for (int i = 0, is = wildcard.length(); i < is; i++) {
			char c = wildcard.charAt(i);
			switch (c) {
				case '*' -> s.append(".*");
				case '?' -> s.append(".");
//				"(" and ")" are special characters in regex,
//				hence we need to add "\\" in front of them
				case '(' -> s.append("\\(");
				case ')' -> s.append("\\)");
				case '[' -> s.append("\\[");
				case ']' -> s.append("\\]");
				case '{' -> s.append("\\{");
				case '}' -> s.append("\\}");
				case '|' -> s.append("\\|");
				case '$' -> s.append("\\$");
				case '^' -> s.append("\\^");
				case '+' -> s.append("\\+");
				case '.' -> s.append("\\.");
				case '\\' -> s.append("\\\\");
				default -> s.append(c);
			}
		}
		s.append('$');
		
		return s.toString();
	}

    /**
     * Returns true if the text has wildcard ('*' or '?') characters otherwise false.
     * Where '*' – means any sequence of characters,  '?' – means any single character.
     * 
     * @param text any text
     * @return true if wildcard found
     * 
     * @deprecated - don't use it.
     * See correct method - {@link #hasWildcardFilter(String)}.
     */
    @Deprecated
    public static boolean isWildcard(String text) {
        if ((text.contains("*")) || (text.contains("?"))) {
            return true;
        } else {
        	return false;
        }
    } 
    
    /**
     * Checks that a text as a filter is undefined
     * (an empty value or any sequence of characters).
     * 
     * @param filter - may be an empty value, wildcard (* and/or ?) or a value.
     *  
     * @return true if filter is an empty value, an empty value or any sequence of characters
     */
    public static boolean hasDefaultFilter(String filter) {
		// Only null, empty or a lone "*" count as default; "**" does not.
		if (filter == null || filter.isEmpty() || "*".equals(filter)) {
			return true;
		}
		
		return false;
    }
    
    /**
     * Checks that a text as a filter has wildcard ('*' or '?') characters
     * Where '*' – means any sequence of characters,  '?' – means any single character.
     * 
     * @param filter - may be a wildcard (* and/or ?) or a value.
     *  
     * @return true if filter has wildcard ('*' or '?') characters otherwise false.
     */
    public static boolean hasWildcardFilter(String filter) {
		// A lone "*" is a default filter, so it is not reported as a wildcard.
		if (hasDefaultFilter(filter)) {
			return false;
		}
			
		return (filter.indexOf('*') > -1 || filter.indexOf('?') > -1);
    }
   
    /**
     * Checks that a text as a filter matches with other text.
     * 
     * @param filter - may be an empty value, wildcard (* and/or ?) or a value. 
     * @param str	 - any value
     *  
     * @return true if filter matches with string otherwise false.
     */
    public static boolean matches(String filter, String str) {
		// A default filter matches any str without building a regex.
		if (hasDefaultFilter(filter) || Pattern.matches(wildcardToRegex(filter), str)) {
			return true;
		}

		return false;
    }
	
	/**
	 * Returns the <tt>int</tt> value of the Java VM argument with the specified name (key).
	 * 
	 * @param jvma argument name (key)
	 * @param deflt a default value
	 * @return integer value
	 * @throws IllegalArgumentException if this argument cannot be interpreted as an integer
	 */
	public static int getPropertyInt(String jvma, String deflt) throws IllegalArgumentException {
		try {
			// The default is parsed too, so an invalid deflt throws as well. An unset key with a
			// null default also ends in IllegalArgumentException.
			return Integer.parseInt(System.getProperty(jvma, deflt));
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid Java VM argument '" + jvma + "' " + e.getMessage());
		}
	}
	
	/**
	 * Returns the <tt>long</tt> value of the Java VM argument with the specified name (key).
	 * 
	 * @param jvma argument name (key)
	 * @param deflt a default value
	 * @return long value
	 * @throws IllegalArgumentException if this argument cannot be interpreted as an long
	 */
	public static long getPropertyLong(String jvma, String deflt) throws IllegalArgumentException {
		try {
			return Long.parseLong(System.getProperty(jvma, deflt));
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid Java VM argument '" + jvma + "' " + e.getMessage());
		}
	}

	/**
	 * Returns the <tt>double</tt> value of the Java VM argument with the specified name (key).
	 * 
	 * @param jvma argument name (key)
	 * @param deflt a default value
	 * @return double value
	 * @throws IllegalArgumentException if this argument cannot be interpreted as an double
	 */
	public static double getPropertyDouble(String jvma, String deflt) throws IllegalArgumentException {
		try {
			return Double.parseDouble(System.getProperty(jvma, deflt));
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid Java VM argument '" + jvma + "' " + e.getMessage());
		}
	}
	
	/**
	 * Returns the <tt>TimeUnit</tt> value of the Java VM argument with the specified name (key).
	 * 
	 * @param jvma argument name (key)
	 * @param deflt a default value
	 * @return time unit
	 * @throws IllegalArgumentException if this argument cannot be interpreted as an a time unit
	 */
	public static TimeUnit getPropertyTimeUnit(String jvma, String deflt) throws IllegalArgumentException {
		try {
			// Needs the exact constant name, e.g. "SECONDS"; "seconds" throws.
			return TimeUnit.valueOf(System.getProperty(jvma, deflt));
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid Java VM argument '" + jvma + "' " + e.getMessage());
		}
	}
	
}
