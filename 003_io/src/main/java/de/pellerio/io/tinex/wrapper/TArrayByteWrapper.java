/*
 * Converts byte arrays between a TDataType payload and Java code, trimming received data to its
 * completion length and type-checking outgoing data.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TArrayByteWrapper extends AbstractTDataWrapper {

	public TArrayByteWrapper(final int size) {
		// Passes the short value 2 and the requested element count to the superclass.
		super((short) 2, size);
	}

	@Override
	public byte[] tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof byte[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Zero or negative lengths are rejected, so tine2object never returns an empty array.
		if (size <= 0) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		final byte[] array = (byte[]) dataObject;
		if (size > array.length) {
			throw new IllegalArgumentException("actual data size <" + size + "> is greater than <" + array.length + ">");
		} else if (size == array.length) {
			return array;
		} else {
			final byte[] retval = new byte[size];
			System.arraycopy(array, 0, retval, 0, size);
			return retval;
		}
	}

	@Override
	public byte[] object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof byte[])) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// The caller's array is returned as is, without copying.
		return (byte[]) object;
	}
}
