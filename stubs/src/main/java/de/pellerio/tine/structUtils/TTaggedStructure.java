// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.structUtils;

import de.pellerio.tine.dataUtils.SimValues;
import de.pellerio.tine.types.TCompoundDataObject;

import java.lang.reflect.Array;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A structure whose fields are the caller's arrays, kept by name in the order they are added; a
 * read fills those arrays in place.
 */
public class TTaggedStructure implements TCompoundDataObject, SimValues.SimRecord {
    private final String tag;
    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();
    private boolean done;

    public TTaggedStructure(String tag) {
        this.tag = tag;
    }

    public void addField(byte[] field, String name) {
        add(field, name);
    }

    public void addField(int[] field, String name) {
        add(field, name);
    }

    private void add(Object field, String name) {
        if (done) {
            throw new IllegalStateException("structure " + tag + " is complete");
        }
        fields.put(name, field);
    }

    /** Ends the definition of the fields. */
    public void initDone() {
        done = true;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int getSizeInBytes() {
        int size = 0;
        for (Object field : fields.values()) {
            size += Array.getLength(field) * (field instanceof byte[] ? 1 : 4);
        }
        return size;
    }

    @Override
    public short getFormat() {
        return de.pellerio.tine.definitions.TFormat.getFormat(getClass());
    }

    @Override
    public void fillFields(Map<String, Object> record) {
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            final Object value = SimValues.get(record, field.getKey());
            if (value != null) {
                final Object array = field.getValue();
                final Object converted = SimValues.convertField(value, array.getClass(), array);
                if (converted != array) {
                    System.arraycopy(converted, 0, array, 0, Math.min(Array.getLength(array), Array.getLength(converted)));
                }
            }
        }
    }

    /** The fields by name; a one-element field as its number. */
    @Override
    public Map<String, Object> toRecord() {
        final Map<String, Object> record = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            final Object array = field.getValue();
            record.put(field.getKey(), SimValues.toElement(Array.getLength(array) == 1 ? Array.get(array, 0) : array));
        }
        return record;
    }
}
