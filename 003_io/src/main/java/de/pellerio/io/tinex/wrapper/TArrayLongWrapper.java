/*
 * Converts long arrays between a TDataType payload and Java code, trimming received data to its
 * completion length and type-checking outgoing arrays.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TArrayLongWrapper extends AbstractTDataWrapper {

	public TArrayLongWrapper(final int size) {
		// Passes the short value 6 and the requested element count to the superclass.
		super((short) 6, size);
	}

	@Override
	public long[] tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof long[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Any completion length of zero or less is rejected.
		if (size <= 0) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		final long[] array = (long[]) dataObject;
		if (size > array.length) {
			throw new IllegalArgumentException("actual data size <" + size + "> is greater than <" + array.length + ">");
		} else if (size == array.length) {
			return array;
		} else {
			final long[] retval = new long[size];
			System.arraycopy(array, 0, retval, 0, size);
			return retval;
		}
	}

	@Override
	public long[] object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof long[])) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// The caller's array is passed on as the same reference.
		return (long[]) object;
	}
}
