// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.definitions;

import de.pellerio.tine.types.*;

/** Data format codes, as the project's callers use them, with their Java element types. */
public final class TFormat {
    private static final Object[][] TABLE = {
        {0, "CF_DOUBLE", double.class, 8}, {1, "CF_SHORT", short.class, 2}, {2, "CF_BYTE", byte.class, 1},
        {3, "CF_LONG", int.class, 4}, {4, "CF_TEXT", char.class, 1}, {5, "CF_FLOAT", float.class, 4},
        {8, "CF_NAME8", NAME8.class, 8}, {9, "CF_NAME16", NAME16.class, 16},
        {10, "CF_NAME16FI", NAME16FI.class, 24}, {13, "CF_NAME32", NAME32.class, 32},
        {14, "CF_FLTINT", FLTINT.class, 8}, {15, "CF_INTINT", INTINT.class, 8}, {16, "CF_DBLINT", DBLINT.class, 12},
        {18, "CF_INTFLTINT", INTFLTINT.class, 12}, {19, "CF_NAME48", NAME48.class, 48},
        {21, "CF_NAME16I", NAME16I.class, 20}, {22, "CF_NAME32I", NAME32I.class, 36},
        {23, "CF_NAME48I", NAME48I.class, 52}, {24, "CF_USTRING", USTRING.class, 80},
        {25, "CF_FLTFLTINT", FLTFLTINT.class, 12}, {26, "CF_FLTINTINT", FLTINTINT.class, 12},
        {27, "CF_INTFLTFLTFLT", INTFLTFLTFLT.class, 16}, {29, "CF_ADDRESS", ADDRESS.class, 12},
        {31, "CF_FLTFLT", FLTFLT.class, 8},
        {33, "CF_BOOLEAN", boolean.class, 1}, {34, "CF_INTINTFLTFLT", INTINTFLTFLT.class, 16},
        {36, "CF_NAME64", NAME64.class, 64}, {37, "CF_NAME64I", NAME64I.class, 68},
        {40, "CF_DBLDBL", DBLDBL.class, 16}, {41, "CF_NAME16DBLDBL", NAME16DBLDBL.class, 32},
        {42, "CF_NAME16II", NAME16II.class, 24}, {43, "CF_INTINTINT", INTINTINT.class, 12},
        {44, "CF_NAME32DBLDBL", NAME32DBLDBL.class, 48}, {45, "CF_NAME64DBLDBL", NAME64DBLDBL.class, 80},
        {6, "CF_INT64", long.class, 8}, {48, "CF_LNGINT", LNGINT.class, 12}, {49, "CF_TDS", TDS.class, 20},
        {50, "CF_SPECTRUM", SPECTRUM.class, 0}, {51, "CF_NAME64DBL", NAME64DBL.class, 72},
        {52, "CF_NAME64DBLDBLDBL", NAME64DBLDBLDBL.class, 88}, {53, "CF_DBLDBLDBL", DBLDBLDBL.class, 24},
        {54, "CF_STRING", String.class, 64}, {55, "CF_IMAGE", IMAGE.class, 0},
        {56, "CF_STRUCT", de.pellerio.tine.structUtils.TTaggedStructure.class, 0}, {255, "CF_NULL", void.class, 0},
    };

    private TFormat() {
    }

    private static Object[] entry(short format) {
        for (Object[] e : TABLE) {
            if ((Integer) e[0] == format) {
                return e;
            }
        }
        return null;
    }

    /** The name of a format code, "CF_UNKNOWN" for a code not in the table. */
    public static String toString(short format) {
        final Object[] e = entry(format);
        return e == null ? "CF_UNKNOWN" : (String) e[1];
    }

    /** Bytes of one element of a format, -1 for a code not in the table. */
    public static int formatSizeOf(short format) {
        final Object[] e = entry(format);
        return e == null ? -1 : (Integer) e[3];
    }

    /** The Java element type of a format, null for a code not in the table. */
    public static Class<?> getElementType(short format) {
        final Object[] e = entry(format);
        return e == null ? null : (Class<?>) e[2];
    }

    /** The format code of a Java element type (or of its superclass), CF_NULL for another type. */
    public static short getFormat(Class<?> elementType) {
        for (Class<?> c = elementType; c != null; c = c.getSuperclass()) {
            for (Object[] e : TABLE) {
                if (e[2] == c) {
                    return ((Integer) e[0]).shortValue();
                }
            }
        }
        return 255;
    }
}
