/*
 * Reads one TINE short value as a Short and passes a Short back unchanged for writing. Unlike the
 * name wrappers, reading demands exactly one element, and a null write argument raises
 * NullPointerException rather than IllegalArgumentException.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

/**
 * A wrapper for objects of type Short.
 */
public class TShortWrapper extends AbstractTDataWrapper {

    public TShortWrapper() {
        super((short) 1, 1);
    }
    
    @Override
    public Short tine2object(TDataType tineData) {
        Object dataObject = tineData.getDataObject();
        if(dataObject == null) {
            throw new IllegalArgumentException("dataObject == null!");
        }
        if(!(dataObject instanceof short[])) {
            throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
        }
        int actualSize = tineData.getCompletionLength();
        // Completion lengths of 0 and 2 both fail, so a result holding several shorts cannot be
        // read through this wrapper.
        if(actualSize != 1) {
            throw new IllegalArgumentException("invalid data size: " + actualSize);
        }
        short[] data = ((short[])dataObject);
        return data[0];
    }

    @Override
    public Short object2tine(Object object) {
        if(object == null) {
            throw new NullPointerException("object == null");
        }
        if(!(object instanceof Short)) {
            throw new IllegalArgumentException("unexpected object type: " + object.getClass());
        }
        // The same Short instance is returned, as no conversion is needed.
        return ((Short)object);
    }
    
}
