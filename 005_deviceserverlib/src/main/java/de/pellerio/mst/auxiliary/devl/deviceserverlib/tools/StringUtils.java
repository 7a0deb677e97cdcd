package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

/**
 * Eager singleton like NameUtils. The static helpers at the end need no instance.
 */
public class StringUtils
{
	private static StringUtils theInstance = new StringUtils();
	public static StringUtils getInstance()
	{
		return theInstance;
	}
	private StringUtils()
	{};

	public String firstLetterToUpperCase(String inputString)
	{
		String result = inputString;
		// Null and "" come back unchanged. For a first char without case, such as a digit, the
		// content stays the same.
		if((inputString != null) && !inputString.equals(""))
		{
			Character firstChar = inputString.charAt(0);
			if(!Character.isUpperCase(firstChar))
			{
				result = Character.toUpperCase(firstChar) + inputString.substring(1);
			}
		}
		return result;
	}
	
	/**
	 * Converts the first letter of a string to its lower case equivalent.
	 * @param inputString The string that should be modified
	 * @return Returns the inputString with it first letter being lower case.
	 */
	public String firstLetterToLowerCase(String inputString)
	{
		String result = inputString;
		// Same guards as firstLetterToUpperCase. Only the first char is changed.
		if((inputString != null) && !inputString.equals(""))
		{
			Character firstChar = inputString.charAt(0);
			if(!Character.isLowerCase(firstChar))
			{
				result = Character.toLowerCase(firstChar) + inputString.substring(1);
			}
		}
		return result;
	}

	/**
	 * Converts a Java package style string ("com.tine.miniioc") to a directory string ("com/tine/miniioc")
	 * @param packageName A Java style package name
	 * @param startSlash Indicates whether to prepend the directory string also with a slash ('/').
	 * @return The converted string
	 */
	public String packageToDir(String packageName, boolean startSlash)
	{
		// "com.tine.miniioc" with startSlash gives "/com/tine/miniioc". A null name throws
		// NullPointerException.
		String result = packageName.replace('.', '/');
		if(startSlash)
		{
			result = "/"+result;
		}
		return result;
	}
	
	/**
	 * This is the SDBM hash function. It computes and returns the hash value for the given input string.
	 * This function is - some-how - very fast and CRC-like in its nature. It returns a 32bit hash value.
	 * @param inputString that string for which a hash should be computed
	 * @return a 32bit integer hash value
	 * @see xorHash, blochHash, djb2Hash
	 */
	public int sdbmHash(String inputString)
	{
		int hashValue = 0;
		for (char letter : inputString.toCharArray())
		{
			/* equivalent to: hash(i) = hash(i - 1) * 65599 + str[i] */
		    hashValue = letter + (hashValue << 6) + (hashValue << 16) - hashValue;
		}
		// int arithmetic wraps on overflow, so the hash can be negative. "" hashes to 0, and "ab"
		// gives 97*65599+98 = 6363201.
		return hashValue;
	}

	/**
	 * This is the DJB2 Hash algorithm. It computes and returns the hash value for the given input string.
	 * This function has some nice and stable properties for many variants of input strings. It returns a 32bit hash value.
	 * Some claim that this algorithm works best for most text data patterns.
	 * @param inputString that string for which a hash should be computed
	 * @return a 32bit integer hash value
	 * @see xorHash, blochHash, sdbmHash
	 */
	public int djb2Hash(String inputString)
	{
		// (h << 5) + h is h*33, starting from 0 and wrapping on overflow. "" hashes to 0, and "ab"
		// gives 97*33+98 = 3299.
		int hashValue = 0;
		for (char letter : inputString.toCharArray())
			hashValue = ((hashValue << 5) + hashValue) + letter;
		return hashValue;
	}

	/**
	 * This is the XOR hash function. It computes and returns the hash value for the given input string.
	 * Very simple hash function. It works quite well for most strings. But the algorithm may give many collisions, especially
	 * for highly redundant input strings.
	 * Returns a 32bit hash value.
	 * @param inputString that string for which a hash should be computed
	 * @return a 32bit integer hash value
	 * @see blochHash, djb2Hash, sdbmHash
	 */
	public int xorHash(String inputString)
	{
		int hashValue = 0;
		for (char letter : inputString.toCharArray())
		{
			// Multiplies by 33 like djb2Hash but XORs each char in instead of adding it. "" hashes
			// to 0.
			hashValue = letter ^ ((hashValue << 5) + hashValue);
		}
		return hashValue;
	}

	/**
	 * This is the Bloch hash algorithm. It computes and returns the hash value for the given input string.
	 * This algorithm has some nice and stable properties for a wide variety of strings. Returns a 32 bit hash value.
	 * This is essentially the algorithm used by Joshua Bloch, presented in "Effective Java".
	 * @param inputString that string for which a hash should be computed
	 * @return a 32bit integer hash value
	 * @see xorHash, djb2Hash, sdbmHash
	 */
	public int blochHash(String inputString)
	{
		// "" hashes to 17, and "a" gives 37*17+97 = 726. Overflow wraps silently.
		int hashValue = 17;
		for (char letter : inputString.toCharArray())
		{
			int iNum = letter;
			hashValue = 37 * hashValue + iNum;
		}
		return hashValue;
	}

	
	/**
	 * Implementation of <code>compareTo</code> with add. null equality checks
	 * @param thisObj should be a Comparable derived object
	 * @param otherObj should be a Comparable derived object
	 * @return 0 if both instances are equal or both null, a negative value if thisObj is smaller, a positive value otherwise.
	 */
	public int compareTo(Comparable thisObj, Comparable otherObj)
	{
		int result = 0;
		// null equality:
		// instances are assumed to be equal if both are null
		if(thisObj != null)
		{
			if(otherObj != null)
			{
				// Uses raw Comparable, so objects that cannot be compared to each other throw
				// ClassCastException here.
				result = thisObj.compareTo(otherObj);
			}
			else
			{
				// Null sorts before any non-null value.
				result = 1;
			}
		}
		else if(otherObj != null)
		{
			result = -1;
		}
		else
		{
			result = 0;
		}
		return result;
	}
	
	/**
	 * Implementation of <code>equals</code> with add. null equality checks
	 * @param string1 string instance
	 * @param string2 string instance
	 * @return true if the string instances are the same, false otherwise.
	 */
	public boolean equals(String string1, String string2)
	{
		boolean result = false;
		// Two nulls count as equal, while a null and a non-null never do.
		if(string1 == null) 
		{
			result = (string2==null);
		}
		else
		{
			result = string1.equals(string2);
		}
		return result;
	}
	
	/**
	 * Converts a char[] to a String trimming the ending whitespaces.
	 * @param charArray Source char array. If the char[] is null, a null String will be returned, not an empty String.
	 * @return String converted from char[]
	 */
	public String charArrayToString(char [] charArray)
	{
		String result = null;
		if(charArray == null)
		{
			result = null;
		}
		else if (charArray.length == 0)
		{
			result = "";
		}
		else
		{
			// Only trailing whitespace is cut and leading whitespace stays. {'a',' ','b',' ','\n'}
			// gives "a b", and an all-whitespace array gives "".
			int whitespaceCount = 0;
			// loop over all elements beginning from last one
			// count the number of whitespace at end of array backwards
			for(int i=charArray.length-1;i>=0;i--)
			{
				if(Character.isWhitespace(charArray[i]))
				{
					whitespaceCount++;
					continue;
				}
				break;
			}
			// use the String variant offset/count constructor to cut
			// off the whitespace at the end.
			result = String.valueOf(charArray, 0, charArray.length - whitespaceCount);
		}
		return result;
	}
	
	/**
	 * Converts a String to a char[]. If String is larger than the char[], the String will be truncated.
	 * If String is smaller, the remaining elements of the char[] will be filled with the fillChar.
	 * @param src The sourceString to be converted into the char[]
	 * @param dest Resulting char[] The array needs to be allocated, buffer space will not be allocated in this method
	 * @param fillChar Character to fill remaining char[] elements with.
	 */
	public void stringToCharArray(String src, char [] dest, char fillChar)
	{
		// A null src, null dest or zero-length dest leaves dest untouched with no error. "ab" into
		// a char[4] with '_' gives {'a','b','_','_'}, and "abcdef" gives {'a','b','c','d'}.
		if(src!=null && dest!=null && dest.length > 0)
		{
			char [] buffer = src.toCharArray();
			for(int i=0; i<dest.length; i++)
			{
				if(i<buffer.length)
				{
					dest[i] = buffer[i];
				}
				else
				{
					dest[i] = fillChar;	
				}
			}
		}
	}
	
	/**
	 * Converts a String to a char[]. If String is larger than the char[], the String will be truncated.
	 * If String is smaller, the remaining elements of the char[] will be filled with the space character.
	 * @param src The sourceString to be converted into the char[]
	 * @param dest Resulting char[] The array needs to be allocated, buffer space will not be allocated in this method
	 */
	public void stringToCharArray(String src, char [] dest)
	{
		stringToCharArray(src, dest, ' ');
	}
	
	/**
	 * Trims trailing whitespace of a string.
	 */	
	public static String trimTrailingWhitespace(String str) {
		if (!hasLength(str)) {
			return str;
		}
		StringBuffer buf = new StringBuffer(str);
		// The length check ends the loop for an all-whitespace string, which comes back as "".
		while (buf.length() > 0 && Character.isWhitespace(buf.charAt(buf.length() - 1))) {
			buf.deleteCharAt(buf.length() - 1);
		}
		return buf.toString();
	}
	
	/**
	 * Determine if the given String contains length.
	 * @param str the String to check (may be <code>null</code>)
	 * @return True if the String is not null and has length.
	 */
	public static boolean hasLength(String str) {
		return (str != null && str.length() > 0);
	}
	
	public static boolean isEmpty(String txt)
	{
		// Returns the negation of hasLength.
		return ( txt==null || txt.equals("") );
	}
}
