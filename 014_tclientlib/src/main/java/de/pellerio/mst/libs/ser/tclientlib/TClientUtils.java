package de.pellerio.mst.libs.ser.tclientlib;

import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineStringUtils;

/**
 * Utility class to use when working with the TClient API.
 */
@Deprecated
public class TClientUtils {

    /**
     * Remove the trailing zeros in the string.
     *
     * @param inputString the string from which to remove the trailing zeros
     * @return return the string without the trailing zeros
     */
    public static String removeTrailingZero(String inputString) {
        // Static facade over the TineStringUtils singleton. Its behaviour is entirely that of the
        // delegate.
        return TineStringUtils.getInstance().removeTrailingZero(inputString);
    }

    /**
     * Convert a char array to a string and remove the trailing zeros.
     *
     * @param inputChars the char array that is converted
     * @return return a converted string object
     */
    public static String convertToString(char[] inputChars) {
        // Delegates to the same singleton as removeTrailingZero().
        return TineStringUtils.getInstance().convertToString(inputChars);
    }

    /**
     * Delegates to {@link TineQueryUtils#getPropertyArraySize(TLinkAddress)}.
     *
     * @param linkAddress TineLinkAddress that defines the property to query
     * @return size of the array for that property
     * @throws TineLinkException when an error occurs during the query
     */
    public static int queryArraySize(TLinkAddress linkAddress) throws TineLinkException {
        // Exceptions from the query propagate unchanged.
        return TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
    }
}
