package de.pellerio.mst.libs.ser.tclientlib.utils;

import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;

/**
 * Utility collection to check valid naming scheme for TINE items:
 * - all names valid
 * - fully qualified links
 */
public class TineNameUtils {

	/** Instance of singleton */
	private static TineNameUtils theInstance = new TineNameUtils();
	
	/**
	 * Default constructor -> singleton
	 */
	private TineNameUtils(){
	}
	
	/**
	 * Access to (initial) singleton instance
	 * @return the only instance of this class
	 */
	public static TineNameUtils getInstance(){
		return theInstance;
	}
	
	/**
	 * Tests compliance of a TINE alarm tag name to the syntax rules.
	 * An alarm name must start with an upper case letter.
	 * The tag name must consist of letters, digits and underscores only.
	 * @param tag tag name to be tested
	 * @return true if the tag name complies to TINE syntax
	 */
	public boolean isAlarmTagSyntaxOK( String tag ){
		// A null name gives false rather than an exception. Every check in this class follows this
		// rule.
		boolean result = false;
		if( tag != null ){
			// matches() must cover the whole string. \w is [a-zA-Z0-9_], so "Beam_Loss1" passes
			// while "beamLoss", "Beam-Loss" and "" fail.
			result = tag.matches("[A-Z]\\w*");		
		}
		return result;
	}
	
	/**
	 * Tests compliance of a TINE context name to the syntax rules.
	 * A context must start with an alphabetical letter.
	 * The context name may only consist of characters, numbers 
	 * and the characters '_' or '.'
	 * @param context name to be tested
	 * @return true if the contextname complies to TINE syntax
	 */
	public boolean isContextNameSyntaxOK( String context ){
		boolean result = false;
		if( context != null ){
			// No '-' is allowed here, unlike server and property names. "A_1.b" passes; "1A" and
			// "a-b" fail.
			result = context.matches("[A-Za-z][A-Za-z0-9_.]*");		
		}
		return result;
	}

	/**
	 * Tests compliance of a TINE device name to the syntax rules.
	 * A device must start with an alphabetical letter.
	 * The device name may only consist of characters, numbers 
	 * and the characters '_' or '.'
	 * @param device name to be tested
	 * @return true if the devicename complies to TINE syntax
	 */
	public boolean isDeviceNameSyntaxOK( String device ){
		boolean result = false;
		if( device != null ){
			// This uses the same character rule as contexts; only the length limit differs (1024
			// instead of 32).
			result = device.matches("[A-Za-z][A-Za-z0-9_.]*");		
		}
		return result;
	}

	/**
	 * Tests compliance of a TINE server name to the syntax rules.
	 * A server name must start with an alphabetical letter.
	 * The server name may only consist of characters, numbers 
	 * and the characters '_', '-' or '.'
	 * @param stubName name to be tested
	 * @return true if the stub name complies to TINE syntax
	 */
	public boolean isServerNameSyntaxOK( String stubName ){
		boolean result = false;
		if( stubName != null ){
			// The '-' at the end of the class is a literal hyphen, so "srv-01" passes. Placed
			// between two characters it would form a range.
			result = stubName.matches("[A-Za-z][a-zA-Z0-9_.-]*");		
		}
		return result;
	}

	/**
	 * Tests compliance of a TINE property name to the syntax rules.
	 * A property must start with an alphabetical letter.
	 * The property name may only consist of characters, numbers 
	 * and the characters '_', '-' or '.'
	 * @param propertyName name to be tested
	 * @return true if the property complies to TINE syntax
	 */
	public boolean isPropertyNameSyntaxOK( String propertyName ){
		boolean result = false;
		if( propertyName != null ){
			// This is the same rule as server names, so hyphens are accepted.
			result = propertyName.matches("[A-Za-z][a-zA-Z0-9_.-]*");		
		}
		return result;
	}
	
	/**
	 * Tests compliance of the length of a property name.
	 * A property must be up to 64 char long
	 * An valid name must have at least one character.
	 * @param propertyName name to be tested
	 * @return true if the property complies to TINE syntax
	 */
	public boolean isPropertyNameSizeOK( String propertyName ){
		boolean result = false;
		if( propertyName != null ){
			// length() counts UTF-16 chars. 64 passes, 65 fails, and the empty string fails as
			// well.
			result = (propertyName.length() > 0) && (propertyName.length() <= 64);		
		}
		return result;
	}
	
	/**
	 * Tests compliance of the length of a device name.
	 * A device must be up to 1024 char long
	 * An valid name must have at least one character.
	 * @param device name to be tested
	 * @return true if the device complies to TINE syntax
	 */
	public boolean isDeviceNameSizeOK( String device ){
		boolean result = false;
		if( device != null ){
			// 1024 is accepted and 1025 is rejected.
			result = (device.length() > 0) && (device.length() <= 1024);		
		}
		return result;
	}
	
	/**
	 * Tests compliance of the length of a context name.
	 * A context name must be up to 32 char long
	 * An valid name must have at least one character.
	 * @param context name to be tested
	 * @return true if the contextname complies to TINE syntax
	 */
	public boolean isContextNameSizeOK( String context ){
		boolean result = false;
		if( context != null ){
			// 32 is accepted and 33 is rejected.
			result = (context.length() > 0) && (context.length() <= 32);		
		}
		return result;
	}
	
	/**
	 * Tests compliance of the length of a TINE alarm tag name.
	 * A tag name must be up to 32 char long
	 * An valid name must have at least one character.
	 * @param tag name to be tested
	 * @return true if the tagname complies to TINE syntax
	 */
	public boolean isAlarmTagSizeOK( String tag ){
		boolean result = false;
		if( tag != null ){
			// 32 is accepted and 33 is rejected, the same bound as contexts and servers.
			result = (tag.length() > 0) && (tag.length() <= 32);		
		}
		return result;
	}
	
	/**
	 * Tests compliance of the length of a server name.
	 * A server name must be up to 32 char long
	 * An valid name must have at least one character.
	 * @param server name to be tested
	 * @return true if the server name complies to TINE syntax
	 */
	public boolean isServerNameSizeOK( String server ){
		boolean result = false;
		if( server != null ){
			// 32 is accepted and 33 is rejected.
			result = (server.length() > 0) && (server.length() <= 32);		
		}
		return result;
	}
	
	/**
	 * Generate a valid property name on the base of provided String
	 * @param propertyName to be checked and adapted
	 * @return correctly formatted property
	 */
	public String generateTineProperty( String propertyName ){
		// Unlike the checks above, a null argument throws NullPointerException here.
		String result = new String( propertyName );
		if( result.length() > 64 ){
			result = result.substring( 0, 64 );
		}
		return result;
	}
	
	/**
	 * Checks the size and syntax of a string to match the TINE alarm tag requirement.
	 * Checks INculude the rules:
	 *  (1) first char is upper case letter, subsequent letters may
	 *      be upper or lower case letters or digits
	 *  (2) character count is between 1 and 32 
	 * @param name tag name to be checked
	 * @return true if the tag is valid
	 */
	public boolean isAlarmTagValid( String name ){
		// The cheap length test runs first, so the regex is skipped for empty or oversized names.
		// The result does not depend on the order.
		return (isAlarmTagSizeOK(name) && isAlarmTagSyntaxOK(name));
	}
	
	/**
	 * Checks the size and syntax of a string to match the TINE context requirement.
	 * Checks INculude the rules:
	 *  (1) first char is alpha letter, subsequent letters may
	 *      be upper or lower case letters or digits or some specific characters
	 *  (2) character count is between 1 and 32 
	 * @param name name to be checked
	 * @return true if the context is valid
	 */
	public boolean isContextNameValid( String name ){
		return (isContextNameSizeOK(name) && isContextNameSyntaxOK(name));
	}
	
	/**
	 * Checks the size and syntax of a string to match the TINE server requirement.
	 * Checks INculude the rules:
	 *  (1) first char is alpha letter, subsequent letters may
	 *      be upper or lower case letters or digits or some specific characters
	 *  (2) character count is between 1 and 32
	 * @param name name to be checked
	 * @return true if the server is valid
	 */
	public boolean isServerNameValid( String name ){
		return (isServerNameSizeOK(name) && isServerNameSyntaxOK(name));
	}
	
	/**
	 * Checks the size and syntax of a string to match the TINE device requirement.
	 * Checks INculude the rules:
	 *  (1) first char is alpha letter, subsequent letters may
	 *      be upper or lower case letters or digits or some specific characters
	 *  (2) character count is between 1 and 1k
	 * @param name name to be checked
	 * @return true if the device is valid
	 */
	public boolean isDeviceNameValid( String name ){
		return (isDeviceNameSizeOK(name) && isDeviceNameSyntaxOK(name));
	}
	
	/**
	 * Checks the size and syntax of a string to match the TINE property requirement.
	 * Checks INculude the rules:
	 *  (1) first char is alpha letter, subsequent letters may
	 *      be upper or lower case letters or digits or some specific characters
	 *  (2) character count is between 1 and 64
	 * @param name name to be checked
	 * @return true if the property is valid
	 */
	public boolean isPropertyNameValid( String name ){
		return (isPropertyNameSizeOK(name) && isPropertyNameSyntaxOK(name));
	}
	
	/**
	 * Checks the size and syntax of the complete address to match the TINE
	 * requirements.
	 * @param address connection "link"
	 * @return true if all parts of the address are valid
	 */
	public boolean isAddressValid( TLinkAddress address ){
		// This is the same object as this, because the class has only one instance.
		TineNameUtils nu = TineNameUtils.getInstance();
		// address must not be null. The parts are checked as context (≤32), server (≤32), device
		// (≤1024), property (≤64), stopping at the first failure.
		return (nu.isContextNameValid( address.getContext() ) 
				&&
				nu.isServerNameValid( address.getServer() )
				&&
				nu.isDeviceNameValid( address.getDevice() )
				&&
				nu.isPropertyNameValid( address.getProperty() )
			   );
	}
	
	/**
	 * Checks size and syntax of an address given as String, see {@link #isAddressValid(TLinkAddress)}.
	 * @param fullPath name of the destination in format context/server/device/property
	 * @return true if all parts of the address are valid
	 */
	public boolean isAddressValid( String fullPath ){
		boolean result;
		// The address object is built only to reuse the per-part check. How fullPath is split into
		// parts is decided by TLinkAddress.
		TLinkAddress fakeAddress = new TLinkAddress( fullPath );
		result = isAddressValid( fakeAddress );
		return result;
	}
}
