/*
 * Converts between TINE NAME16 data and Java strings: tine2object reads the first name from a
 * TDataType holding a NAME16 array, and object2tine wraps a String in a new NAME16. Both
 * directions check their input first and throw IllegalArgumentException for null or wrongly typed
 * values.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16;

/**
 * TINE 16-character name wrapper for Java strings.
 */
public class TName16Wrapper extends AbstractTDataWrapper {

    public TName16Wrapper() {
        super((short) 9, 1);
    }
    
    @Override
    public String tine2object(TDataType tineData) {
        Object dataObject = tineData.getDataObject();
        if(dataObject == null) {
            throw new IllegalArgumentException("dataObject == null!");
        }
        if(!(dataObject instanceof NAME16[])) {
            throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
        }
        // Only a completion length of zero or less is rejected; a length of 3 passes and still
        // yields only the first name.
        int actualSize = tineData.getCompletionLength();
        if(actualSize <= 0) {
            throw new IllegalArgumentException("invalid data size: " + actualSize);
        }
        NAME16[] data = ((NAME16[])dataObject);
        return data[0].name;
    }

    @Override
    public NAME16 object2tine(Object object) {
        if(object == null) {
            throw new IllegalArgumentException("object == null!");
        }
        if(!(object instanceof String)) {
            throw new IllegalArgumentException("unexpected object type: " + object.getClass());
        }
        return new NAME16((String)object);
    }
    
}
