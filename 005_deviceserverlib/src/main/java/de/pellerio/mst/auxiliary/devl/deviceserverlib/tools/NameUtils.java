package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

/**
 * <code>NameUtils</code> is a TINE conform name checker class. <br>
 * It contains a lot of REGEX expressions to validate certain TINE
 * object names, like devices, parameters etc..
 */
public class NameUtils
{
	/**
	 * Size checks below treat these limits as inclusive and count Java chars. A 32-char property
	 * name passes and a 33-char one fails.
	 */
	public static final int MAX_PROPERTY_LENGTH = 32;
	public static final int MAX_MODULE_LENGTH = 16;
	public static final int MAX_ALARM_NAME_LENGTH = 16;
	/**
	 * Created eagerly when the class loads. The private constructor keeps this the only instance.
	 */
	private static NameUtils theInstance = new NameUtils();
	
	private NameUtils()
	{}
	public static NameUtils getInstance()
	{
		return theInstance;
	}
	
	/**
	 * @param name The Java Class name to check if it is valid.
	 * @return Returns false if name contains other characters than [a-z][A-Z][_0-9], first character is not an uppercase letter or the name is empty.
	 */
	public boolean isValidClassName(String name)
	{
		// String.matches must cover the whole input, so "Foo-1" fails on the dash. The empty
		// string fails because one uppercase letter is required. \w here means ASCII [A-Za-z0-9_].
		// Length is not checked here, and a null name throws NullPointerException.
		return name.matches("[A-Z]\\w*");
	}
	
	/**
	 * @param name The alarm name to check if it is valid.
	 * @return Returns false if name does not start with an uppercase letter or contains not allowed characters.
	 */
	public boolean isValidAlarmName(String name)
	{
		// Same pattern as class names. The length limit is only enforced by isAlarmNameSizeOK.
		return name.matches("[A-Z]\\w*");
	}
	
	/**
	 * @param name The module name to check if it is valid.
	 * @return Returns false if name does not start with a letter or contains not allowed characters.
	 */
	public boolean isValidModuleName(String name)
	{
		return name.matches("[A-Za-z]\\w*");
	}
	
	/**
	 * @param name The name to check if it is a valid TINE device constant name
	 * @return Returns false if name contains non-uppercase letters or not allowed characters.
	 */
	public boolean isValidConstantName(String name)
	{
		// A lowercase letter anywhere is rejected: "MAX_SPEED2" passes, "Max" fails.
		return name.matches("[A-Z][A-Z0-9_]*");
	}
	
	/**
	 * @param name The name to check if it is a valid TINE Property name
	 * @return Returns false if name does not start with a letter or contains not allowed characters.
	 */
	public boolean isValidPropertyName(String name)
	{
		return name.matches("[A-Za-z]\\w*");
	}
	/**
	 * @param name The name to check if it is a valid TINE attribute name
	 * @return Returns the result of isValidPropertyName() call. An attribute name is the same as a property name.
	 */
	public boolean isValidAttributeName(String name)
	{
		return isValidPropertyName(name);
	}

	/**
	 * @param name The name to check if name is size ok
 	 * @return Returns false if name is empty or too long.
	 */
	public boolean isPropertyNameSizeOK(String name)
	{
		return name.length()>0 && name.length()<=MAX_PROPERTY_LENGTH;
	}
	
	/**
	 * @param name The name to check if name is size ok
 	 * @return Returns false if name is empty or too long.
	 */
	public boolean isAlarmNameSizeOK(String name)
	{
		return name.length()>0 && name.length()<=MAX_ALARM_NAME_LENGTH;
	}
	
	/**
	 * @param name The name to check if name is size ok
 	 * @return Returns false if name is empty or too long.
	 */
	public boolean isAttributeNameSizeOK(String name)
	{
		return isPropertyNameSizeOK(name);
	}
	
	/**
	 * @param name the name to check if it size is ok
	 * @return Returns false if name is empty or too long.
	 */
	public boolean isModuleNameSizeOK(String name)
	{
		return name.length()>0 && name.length()<=MAX_MODULE_LENGTH;
	}
	
	/**
	 * @param name the Java package name to check for validity
	 * @return Returns false if name does not start with a lowercase letter or contains not allowed characters.
	 */
	public boolean isValidPackageName(String name)
	{
		// The trailing \w needs a character after the leading run, so a one-letter name such as
		// "a" fails. Dots may appear inside but not last, so "com.tine." fails.
		return name.matches("[a-z]+[A-Za-z0-9_.]*\\w");
	}
	
	/**
	 * @param name the Java package name section to check for validity
	 * @return Returns false if name does not start with a lowercase letter or contains not allowed characters.
	 */
	public boolean isValidPackageSectionName(String name)
	{
		// The anchors add nothing to matches(). As with package names, at least two characters are
		// required.
		return name.matches("^[a-z]+[a-z0-9_]*\\w$");
	}
	
	/**
	 * 
	 * @param name Name to be converted to a valid Java Class name.
	 * @return Returns a cleared up name with first letter to upper letter.
	 */
	public String toValidClassName(String name)
	{
		String result = name;
		/* remove all illegal chars, including leading digits and underscores */
		result = result.replaceAll("\\W", "").replaceFirst("^[0-9_]+", "");
		/* fix first letter if needed */
		if(result.length()>0 && Character.isLowerCase(result.charAt(0)))
		{
			result = Character.toUpperCase(result.charAt(0)) + result.substring(1);
		}
		return result;
	}
	
	/**
	 * @param propertyName The Property name for which you want a TINE conform Property name. TINE properties must not have a name longer than MAX_PROPERTY_LENGTH characters.
	 * @return Returns the Input string trimmed to MAX_PROPERTY_LENGTH characters. Currently no other checks are done.
	 */
	public String generateTineProperty(String propertyName)
	{
		// A null name throws NullPointerException. A 40-character name comes back as its first 32
		// characters, and no character checks are applied.
		String result = new String(propertyName);
		if(result.length()>MAX_PROPERTY_LENGTH)
		{
			result = result.substring(0,MAX_PROPERTY_LENGTH);
		}
		return result;
	}
}
