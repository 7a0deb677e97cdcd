/*
 * Turns an array of NAME32 entries into a list of their name strings, and builds a NAME32 array
 * back from a list of strings, keeping order both ways.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32;

import java.util.ArrayList;
import java.util.List;

public class TArrayName32Wrapper extends AbstractTDataWrapper {

	public TArrayName32Wrapper(final int size) {
		// Passes the short value 13 and the requested entry count to the superclass.
		super((short) 13, size);
	}

	@Override
	public List<String> tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof NAME32[])) {
			throw new IllegalArgumentException("invalid dataObject class: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Only negative lengths are rejected here, so a length of zero yields an empty list.
		if (size < 0) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		final List<String> retval = new ArrayList<>(size);
		// Reads just the first completion-length entries. A length of 3 over five entries gives
		// the names of entries 0, 1 and 2.
		for (int i = 0; i < size; i++) {
			retval.add(((NAME32[]) dataObject)[i].name);
		}
		return retval;
	}

	@Override
	public NAME32[] object2tine(final Object object) {
		if (object == null) {
			throw new IllegalArgumentException("object == null!"); //$NON-NLS-1$
		}

		if (!(object instanceof List)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		final List<?> list = (List<?>) object;
		final NAME32[] retval = new NAME32[list.size()];
		for (int i = 0; i < retval.length; i++) {
			// A non-String element makes the cast throw ClassCastException. The output array
			// matches the list's size and order.
			retval[i] = new NAME32((String) list.get(i));
		}
		return retval;
	}
}
