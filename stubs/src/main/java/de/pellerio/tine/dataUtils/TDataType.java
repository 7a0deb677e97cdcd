// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.dataUtils;

import de.pellerio.tine.definitions.TFormat;
import de.pellerio.tine.types.IMAGE;
import de.pellerio.tine.types.TCompoundDataObject;

import java.lang.reflect.Array;

/**
 * The data of one side of a link. It keeps the caller's array: a read fills it in place, a write
 * sends it.
 */
public class TDataType {
    public short dFormat;
    public int dArrayLength;
    private Object data;
    private int completionLength;

    public TDataType() {
        this((Object) null, (short) 255);
    }

    public TDataType(int[] data) {
        this(data, (short) 3);
    }

    public TDataType(byte[] data) {
        this(data, (short) 2);
    }

    public TDataType(short[] data) {
        this(data, (short) 1);
    }

    public TDataType(long[] data) {
        this(data, (short) 47);
    }

    public TDataType(float[] data) {
        this(data, (short) 5);
    }

    public TDataType(double[] data) {
        this(data, (short) 0);
    }

    public TDataType(String[] data) {
        this(data, (short) 54);
    }

    public TDataType(char[] data) {
        this(data, (short) 4);
    }

    /** Text to read into the buffer. */
    public TDataType(StringBuffer data) {
        this(data, (short) 4);
    }

    /** Text of a fixed length to send. */
    public TDataType(String text, int length) {
        this(java.util.Arrays.copyOf(text.toCharArray(), length), (short) 4);
    }

    public TDataType(TCompoundDataObject[] data) {
        this(data, TFormat.getFormat(data.getClass().getComponentType()));
    }

    /** Room for {@code length} elements of a format, structured elements created empty. */
    public TDataType(int length, short format) {
        this(allocate(length, format), format);
    }

    private TDataType(Object data, short format) {
        this.data = data;
        this.dFormat = format;
        this.dArrayLength = data == null ? 0 : data.getClass().isArray() ? Array.getLength(data) : 1;
    }

    private static Object allocate(int length, short format) {
        final Class<?> type = TFormat.getElementType(format);
        if (type == null || type == void.class) {
            return null;
        }
        if (type == IMAGE.class) {
            return new IMAGE(length);
        }
        final Object array = Array.newInstance(type, length);
        if (!type.isPrimitive() && type != String.class) {
            for (int i = 0; i < length; i++) {
                Array.set(array, i, SimValues.newElement(type));
            }
        }
        return array;
    }

    public Object getDataObject() {
        return data;
    }

    /**
     * Sets the data: an array of the held array's type is copied into it (as a server fills the
     * caller's buffer), another array replaces the held one, a single element becomes the first
     * element of it.
     */
    public void putData(Object value) {
        if (value != null && data != null && value.getClass().isArray() && value.getClass() == data.getClass()) {
            completionLength = Math.min(Array.getLength(value), Array.getLength(data));
            System.arraycopy(value, 0, data, 0, completionLength);
        } else if (value != null && (value.getClass().isArray() || data == null || !data.getClass().isArray())) {
            data = value;
            dArrayLength = value.getClass().isArray() ? Array.getLength(value) : 1;
        } else if (value != null) {
            Array.set(data, 0, value);
        }
    }

    public short getFormat() {
        return dFormat;
    }

    /** Number of elements the last read delivered. */
    public int getCompletionLength() {
        return completionLength;
    }

    void setCompletionLength(int completionLength) {
        this.completionLength = completionLength;
    }
}
