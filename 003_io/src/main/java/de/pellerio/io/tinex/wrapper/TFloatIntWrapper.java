/*
 * Passes a single FLTINT value between a one-element TDataType payload and callers, without
 * unpacking its fields.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTINT;

public class TFloatIntWrapper extends AbstractTDataWrapper {

	public TFloatIntWrapper() {
		// Passes the short value 14 with a fixed count of 1 to the superclass.
		super((short) 14, 1);
	}

	@Override
	public FLTINT tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof FLTINT[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Only a completion length of exactly 1 is accepted.
		if (size != 1) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		// Returns element 0 itself, so changes to it are seen through the payload array.
		return ((FLTINT[]) dataObject)[0];
	}

	@Override
	public FLTINT object2tine(final Object object) {
		if (object == null) {
			// Unlike the primitive wrappers, null input raises IllegalArgumentException here
			// rather than NullPointerException.
			throw new IllegalArgumentException("object == null!");
		}

		if (!(object instanceof FLTINT)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		return ((FLTINT) object);
	}
}
