/*
 * Turns TINE NAME64 data into a Java String and a String into a NAME64. tine2object requires a
 * non-null NAME64 array and a positive completion length, then returns the first entry's name.
 * object2tine requires a non-null String and wraps it in a fresh NAME64. Each failed check throws
 * IllegalArgumentException naming the problem.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64;

/**
 * TINE 64-character name wrapper for Java strings.<br><br>
 */
public class TName64Wrapper extends AbstractTDataWrapper {

    public TName64Wrapper() {
        super((short) 36, 1);
    }
    
    @Override
    public String tine2object(TDataType tineData) {
        Object dataObject = tineData.getDataObject();
        if(dataObject == null) {
            throw new IllegalArgumentException("dataObject == null!");
        }
        if(!(dataObject instanceof NAME64[])) {
            throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
        }
        // A completion length of 0 or -1 fails here, while any positive length, even 5, returns
        // just data[0].
        int actualSize = tineData.getCompletionLength();
        if(actualSize <= 0) {
            throw new IllegalArgumentException("invalid data size: " + actualSize);
        }
        NAME64[] data = ((NAME64[])dataObject);
        return data[0].name;
    }

    @Override
    public NAME64 object2tine(Object object) {
        if(object == null) {
            throw new IllegalArgumentException("object == null!");
        }
        if(!(object instanceof String)) {
            throw new IllegalArgumentException("unexpected object type: " + object.getClass());
        }
        // No length check is done here, so the String reaches the NAME64 constructor unchanged.
        return new NAME64((String)object);
    }
}
