/*
 * Converts double arrays between a TDataType payload and Java code, cutting received data down to
 * its completion length and type-checking outgoing arrays.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TArrayDoubleWrapper extends AbstractTDataWrapper {

	public TArrayDoubleWrapper(final int size) {
		// Passes the short value 0 and the requested element count to the superclass.
		super((short) 0, size);
	}

	@Override
	public double[] tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof double[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// A completion length of zero or less throws, so an empty result is never produced.
		if (size <= 0) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		final double[] array = (double[]) dataObject;
		if (size > array.length) {
			throw new IllegalArgumentException("actual data size <" + size + "> is greater than <" + array.length + ">");
		} else if (size == array.length) {
			return array;
		} else {
			final double[] retval = new double[size];
			System.arraycopy(array, 0, retval, 0, size);
			return retval;
		}
	}

	@Override
	public double[] object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof double[])) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// The same array reference goes out, so later changes by the caller are visible in it.
		return (double[]) object;
	}
}
