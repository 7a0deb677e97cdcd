/*
 * Converts short arrays between a TDataType payload and Java code, trimming received data to its
 * completion length and type-checking outgoing arrays.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TArrayShortWrapper extends AbstractTDataWrapper {

	public TArrayShortWrapper(final int size) {
		// Passes the short value 1 and the requested element count to the superclass.
		super((short) 1, size);
	}

	@Override
	public short[] tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof short[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// A completion length of zero or less is rejected.
		if (size <= 0) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		final short[] array = (short[]) dataObject;
		if (size > array.length) {
			throw new IllegalArgumentException("actual data size <" + size + "> is greater than <" + array.length + ">");
		} else if (size == array.length) {
			return array;
		} else {
			final short[] retval = new short[size];
			System.arraycopy(array, 0, retval, 0, size);
			return retval;
		}
	}

	@Override
	public short[] object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof short[])) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// Returns the caller's array itself rather than a copy.
		return (short[]) object;
	}
}
