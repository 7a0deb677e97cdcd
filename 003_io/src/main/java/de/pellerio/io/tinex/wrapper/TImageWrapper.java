/*
 * Passes IMAGE objects between a TDataType payload and callers, checking only for null and type.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.IMAGE;

public class TImageWrapper extends AbstractTDataWrapper {

	public TImageWrapper() {
		// Passes the short value 55 and a fixed large size to the superclass.
		super((short) 55, 6291456);
	}

	@Override
	public IMAGE tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof IMAGE)) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		// Unlike the other wrappers, no completion length is checked. The payload's own IMAGE is
		// returned, not a copy.
		return ((IMAGE) dataObject);
	}

	@Override
	public IMAGE object2tine(final Object object) {
		if (object == null) {
			throw new NullPointerException("object == null!");
		}

		if (!(object instanceof IMAGE)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		return ((IMAGE) object);
	}
}
