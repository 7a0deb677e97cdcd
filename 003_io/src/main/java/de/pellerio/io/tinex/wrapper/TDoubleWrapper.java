/*
 * Converts one double between a one-element TDataType payload and a boxed Double.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

public class TDoubleWrapper extends AbstractTDataWrapper {

	public TDoubleWrapper() {
		// Passes the short value 0 with a fixed count of 1 to the superclass.
		super((short) 0, 1);
	}

	@Override
	public Double tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof double[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Any completion length other than exactly 1 throws, including zero for an empty reply.
		if (size != 1) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		return Double.valueOf(((double[]) dataObject)[0]);
	}

	@Override
	public Double object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null"); //$NON-NLS-1$
		}

		if (!(object instanceof Double)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		// The value goes out still boxed as a Double, not unwrapped into an array.
		return ((Double) object);
	}
}
