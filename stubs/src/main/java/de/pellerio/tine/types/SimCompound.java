// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

import de.pellerio.tine.definitions.TFormat;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the stand-in's structured types: size, copy and text go through the public fields, in
 * their declaration order. A String field holds a name of the width in the class name (NAME16FI:
 * 16 characters).
 */
public abstract class SimCompound implements TCompoundDataObject {
    private static final Pattern WIDTH = Pattern.compile("NAME(\\d+)");

    /** The public instance fields of a structured type, in declaration order. */
    public static List<Field> fields(Class<?> type) {
        final List<Field> result = new ArrayList<Field>();
        for (Field f : type.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                result.add(f);
            }
        }
        return result;
    }

    /** Width of the name fields of a type: the number after NAME in its class name, else 64. */
    public static int nameWidth(Class<?> type) {
        final Matcher m = WIDTH.matcher(type.getSimpleName());
        return m.find() ? Integer.parseInt(m.group(1)) : 64;
    }

    /** Copies the public fields of another instance of the same class (arrays are cloned). */
    protected final void copyFrom(SimCompound other) {
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(other);
                if (v != null && v.getClass().isArray()) {
                    final Object copy = Array.newInstance(v.getClass().getComponentType(), Array.getLength(v));
                    System.arraycopy(v, 0, copy, 0, Array.getLength(v));
                    v = copy;
                }
                f.set(this, v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getSizeInBytes() {
        int size = 0;
        try {
            for (Field f : fields(getClass())) {
                final Class<?> t = f.getType();
                if (t == String.class) {
                    size += nameWidth(getClass());
                } else if (t.isArray()) {
                    final Object v = f.get(this);
                    size += (v == null ? 0 : Array.getLength(v)) * primitiveSize(t.getComponentType());
                } else {
                    size += primitiveSize(t);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return size;
    }

    private static int primitiveSize(Class<?> t) {
        if (t == double.class || t == long.class) {
            return 8;
        }
        if (t == short.class || t == char.class) {
            return 2;
        }
        if (t == byte.class || t == boolean.class) {
            return 1;
        }
        return 4;
    }

    @Override
    public short getFormat() {
        return TFormat.getFormat(getClass());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        try {
            for (Field f : fields(getClass())) {
                if (sb.length() > 1) {
                    sb.append("; ");
                }
                final Object v = f.get(this);
                sb.append(f.getName()).append('=').append(v != null && v.getClass().isArray() ? arrayText(v) : v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return sb.append('}').toString();
    }

    private static String arrayText(Object array) {
        final StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < Array.getLength(array); i++) {
            sb.append(i > 0 ? ", " : "").append(Array.get(array, i));
        }
        return sb.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
