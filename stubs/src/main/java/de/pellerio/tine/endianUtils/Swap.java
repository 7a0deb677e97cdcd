// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.endianUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Byte order changes between Java's big-endian numbers and the little-endian wire order. */
public final class Swap {
    private Swap() {
    }

    /** The short with its two bytes swapped. */
    public static short Short(int value) {
        return java.lang.Short.reverseBytes((short) value);
    }

    /** The four bytes of a float, least significant first. */
    public static byte[] Float(float value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    /** The float of four bytes, least significant first. */
    public static float Float(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }
}
