// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.dataUtils;

import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.types.NAME;
import de.pellerio.tine.types.SimCompound;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's conversions between held values and a caller's data. A held value is a list of
 * elements: a Long or Double, a String, a list, or a record (a map from field name to element).
 */
public final class SimValues {
    private SimValues() {
    }

    /** Fills the caller's data from a held value; the status of the conversion. */
    public static int fill(List<Object> held, TDataType target) {
        final Object data = target.getDataObject();
        if (data == null) {
            target.setCompletionLength(0);
            return 0;
        }
        try {
            if (data instanceof StringBuffer) {
                final StringBuffer sb = (StringBuffer) data;
                sb.setLength(0);
                sb.append(text(held));
                target.setCompletionLength(sb.length());
                return 0;
            }
            if ((data instanceof char[] || data instanceof byte[]) && held.size() == 1 && held.get(0) instanceof String) {
                final String s = (String) held.get(0);
                final int n = Math.min(s.length(), Array.getLength(data));
                fillChars(data, s);
                target.setCompletionLength(n);
                return 0;
            }
            if (!data.getClass().isArray()) {
                if (!held.isEmpty()) {
                    convert(held.get(0), data.getClass(), data);
                }
                target.setCompletionLength(held.isEmpty() ? 0 : 1);
                return 0;
            }
            final int n = Math.min(held.size(), Array.getLength(data));
            final Class<?> type = data.getClass().getComponentType();
            for (int i = 0; i < n; i++) {
                Object element = Array.get(data, i);
                if (element == null && !type.isPrimitive() && type != String.class) {
                    element = newElement(type);
                    Array.set(data, i, element);
                }
                Array.set(data, i, convert(held.get(i), type, element));
            }
            target.setCompletionLength(n);
            return 0;
        } catch (IllegalArgumentException e) {
            return TErrorList.illegal_format;
        }
    }

    /** The caller's data as a held value. */
    public static List<Object> extract(TDataType source) {
        final Object data = source == null ? null : source.getDataObject();
        if (data == null) {
            return new ArrayList<Object>();
        }
        if (data instanceof StringBuffer || data instanceof char[]) {
            final String s = data instanceof char[] ? new String((char[]) data) : data.toString();
            final int end = s.indexOf('\0');
            return new ArrayList<Object>(Collections.singletonList(end < 0 ? s : s.substring(0, end)));
        }
        final List<Object> result = new ArrayList<Object>();
        if (!data.getClass().isArray()) {
            result.add(toElement(data));
            return result;
        }
        for (int i = 0; i < Array.getLength(data); i++) {
            result.add(toElement(Array.get(data, i)));
        }
        return result;
    }

    /** A new empty element of a structured type. */
    public static Object newElement(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no element of " + type.getName(), e);
        }
    }

    /** The text of a held value: its elements' texts, separated by commas. */
    public static String text(List<Object> held) {
        final StringBuilder sb = new StringBuilder();
        for (Object o : held) {
            sb.append(sb.length() > 0 ? "," : "").append(text(o));
        }
        return sb.toString();
    }

    private static String text(Object element) {
        if (element instanceof Double && ((Double) element) == Math.rint((Double) element)
                && !Double.isInfinite((Double) element)) {
            return Long.toString(((Double) element).longValue());
        }
        return String.valueOf(element);
    }

    private static void fillChars(Object array, String s) {
        for (int i = 0; i < Array.getLength(array); i++) {
            final char c = i < s.length() ? s.charAt(i) : '\0';
            if (array instanceof char[]) {
                ((char[]) array)[i] = c;
            } else {
                ((byte[]) array)[i] = (byte) c;
            }
        }
    }

    private static Number number(Object element) {
        if (element instanceof Number) {
            return (Number) element;
        }
        if (element instanceof String) {
            final String s = ((String) element).trim();
            try {
                return Long.valueOf(s);
            } catch (NumberFormatException e) {
                return Double.valueOf(s);
            }
        }
        throw new IllegalArgumentException("not a number: " + element);
    }

    /** Converts an element to the caller's element type; {@code current} is filled in place. */
    @SuppressWarnings("unchecked")
    private static Object convert(Object element, Class<?> type, Object current) {
        if (type == String.class) {
            return text(element);
        }
        if (type.isPrimitive()) {
            final Number n = number(element);
            if (type == int.class) {
                return n.intValue();
            } else if (type == long.class) {
                return n.longValue();
            } else if (type == short.class) {
                return n.shortValue();
            } else if (type == byte.class) {
                return n.byteValue();
            } else if (type == float.class) {
                return n.floatValue();
            } else if (type == double.class) {
                return n.doubleValue();
            } else if (type == char.class) {
                return (char) n.intValue();
            }
            return n.doubleValue() != 0;
        }
        if (current instanceof NAME) {
            ((NAME) current).setName(text(element));
            return current;
        }
        if (current instanceof SimRecord) {
            if (!(element instanceof Map)) {
                throw new IllegalArgumentException("not a record: " + element);
            }
            ((SimRecord) current).fillFields((Map<String, Object>) element);
            return current;
        }
        if (!(element instanceof Map)) {
            throw new IllegalArgumentException("not a record: " + element);
        }
        final Map<String, Object> record = (Map<String, Object>) element;
        try {
            for (Field f : SimCompound.fields(type)) {
                final Object v = get(record, f.getName());
                if (v != null) {
                    f.set(current, convertField(v, f.getType(), f.get(current)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return current;
    }

    /** A record's value by field name, ignoring case. */
    public static Object get(Map<String, Object> record, String name) {
        for (Map.Entry<String, Object> e : record.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Converts a record's value for a field: arrays take a list, a text or one number. */
    @SuppressWarnings("unchecked")
    public static Object convertField(Object value, Class<?> type, Object current) {
        if (!type.isArray()) {
            return convert(value, type, current);
        }
        final Class<?> component = type.getComponentType();
        if (value instanceof String && (component == byte.class || component == char.class)) {
            final Object array = current != null ? current
                    : Array.newInstance(component, ((String) value).length());
            fillChars(array, (String) value);
            return array;
        }
        final List<Object> values = value instanceof List ? (List<Object>) value : Collections.singletonList(value);
        Object array = current;
        if (array == null || (value instanceof List && Array.getLength(array) != values.size())) {
            array = Array.newInstance(component, values.size());
        }
        for (int i = 0; i < Math.min(values.size(), Array.getLength(array)); i++) {
            Array.set(array, i, convert(values.get(i), component, Array.get(array, i)));
        }
        return array;
    }

    /** One caller's element as a held element. */
    public static Object toElement(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double || o instanceof Float) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o instanceof Boolean) {
            return ((Boolean) o) ? 1L : 0L;
        }
        if (o instanceof Character) {
            return String.valueOf(o);
        }
        if (o instanceof String || o instanceof NAME) {
            return o.toString();
        }
        if (o.getClass().isArray()) {
            if (o instanceof byte[] || o instanceof char[]) {
                final String s = o instanceof char[] ? new String((char[]) o)
                        : new String((byte[]) o, java.nio.charset.StandardCharsets.ISO_8859_1);
                final int end = s.indexOf('\0');
                return end < 0 ? s : s.substring(0, end);
            }
            final List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < Array.getLength(o); i++) {
                list.add(toElement(Array.get(o, i)));
            }
            return list;
        }
        if (o instanceof SimRecord) {
            return ((SimRecord) o).toRecord();
        }
        final Map<String, Object> record = new LinkedHashMap<String, Object>();
        try {
            for (Field f : SimCompound.fields(o.getClass())) {
                record.put(f.getName(), toElement(f.get(o)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return record;
    }

    /** A structure whose fields are not public fields (the tagged structures). */
    public interface SimRecord {
        void fillFields(Map<String, Object> record);

        Map<String, Object> toRecord();
    }
}
