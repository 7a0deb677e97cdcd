/*
 * Converts one int between a one-element TDataType payload and a boxed Integer.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TIntegerWrapper extends AbstractTDataWrapper {

	public TIntegerWrapper() {
		// Passes the short value 3 with a fixed count of 1 to the superclass.
		super((short) 3, 1);
	}

	@Override
	public Integer tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof int[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Exactly one element must be present, so zero or several throw IllegalArgumentException.
		if (size != 1) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		return Integer.valueOf(((int[]) dataObject)[0]);
	}

	@Override
	public Integer object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof Integer)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// Returns the Integer still boxed, not wrapped in an array.
		return ((Integer) object);
	}
}
