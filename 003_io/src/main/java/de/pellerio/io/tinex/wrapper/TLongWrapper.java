/*
 * Converts one long between a one-element TDataType payload and a boxed Long.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TLongWrapper extends AbstractTDataWrapper {

	public TLongWrapper() {
		// Passes the short value 6 with a fixed count of 1 to the superclass.
		super((short) 6, 1);
	}

	@Override
	public Long tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof long[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// A completion length other than 1 throws, including zero.
		if (size != 1) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		return Long.valueOf(((long[]) dataObject)[0]);
	}

	@Override
	public Long object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof Long)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// The Long is handed on boxed, exactly as passed in.
		return ((Long) object);
	}
}
