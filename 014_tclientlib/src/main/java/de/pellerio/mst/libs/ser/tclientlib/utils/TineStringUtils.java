package de.pellerio.mst.libs.ser.tclientlib.utils;

/**
 * Helper classto provide useful service.
 */
public class TineStringUtils {

	/** Instance of singleton */
	private static TineStringUtils theInstance = new TineStringUtils();
	
	/**
	 * Access to (initial) singleton instance
	 * @return the only instance of this class
	 */
	public static TineStringUtils getInstance(){
		return theInstance;
	}
	
	/**
	 * Removes all characters from the first occurrence of the zero character on.
	 * The zero character ('\0') is the C-programming way of indicating string end.
	 * @param inputString string to be adapted
	 * @return trimmed string
	 */
	public String removeTrailingZero( String inputString ){
		String result;
		// indexOf(int) with 0 searches for '\0'. "ab\0cd" gives "ab", input without '\0' is
		// returned unchanged, and null throws NullPointerException.
		int endIndex = inputString.indexOf( 0 );
		
		if( endIndex >= 0 ){
			result = inputString.substring( 0, endIndex );
		}
		else{
			result = inputString;
		}
		
		return result;
	}
	
	/**
	 * Converts a character array into a string. All characters up to the first zero element
	 * will be included.
	 * Zero indicates the string end.
	 * @param inputChars character array coming from TINE
	 * @return character content as string 
	 */
	public String convertToString( char[] inputChars ){
		String result;
		int zeroIndex=-1;
		
		// Only the first zero counts. A zero at index 0 gives "", and an array with no zero is
		// converted whole.
		for( int i=0; i<inputChars.length; i++ ){
			if( inputChars[i] == 0 ){
				zeroIndex = i;
				break;
			}
		}
		if( zeroIndex >= 0 ){
			result = new String( inputChars, 0, zeroIndex );
		}
		else{
			result = new String( inputChars );
		}
		
		return result;
	}	
}
