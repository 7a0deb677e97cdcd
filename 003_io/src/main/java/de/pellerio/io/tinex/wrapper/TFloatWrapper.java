/*
 * Converts one float between a one-element TDataType payload and a boxed Float.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TFloatWrapper extends AbstractTDataWrapper {

	public TFloatWrapper() {
		// Passes the short value 5 with a fixed count of 1 to the superclass.
		super((short) 5, 1);
	}

	@Override
	public Float tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof float[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Lengths other than exactly 1 are rejected, so zero or many elements both throw.
		if (size != 1) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		return Float.valueOf(((float[]) dataObject)[0]);
	}

	@Override
	public Float object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof Float)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// The Float is returned boxed, as received.
		return ((Float) object);
	}
}
