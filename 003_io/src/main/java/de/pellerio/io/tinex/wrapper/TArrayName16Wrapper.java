/*
 * Turns an array of NAME16 entries into a list of their name strings, and builds a NAME16 array
 * back from a list of strings.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16;

import java.util.ArrayList;
import java.util.List;

public class TArrayName16Wrapper extends AbstractTDataWrapper {

	public TArrayName16Wrapper(final int size) {
		// Passes the short value 9 and the requested entry count to the superclass.
		super((short) 9, size);
	}

	@Override
	public List<String> tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof NAME16[])) {
			throw new IllegalArgumentException("unexpected object type: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Zero or negative completion lengths are rejected, so the returned list always holds at
		// least one name.
		if (size <= 0) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		final List<String> retval = new ArrayList<>(size);
		// Only the first completion-length entries are read. With a length of 2 and four entries,
		// the list holds the names of entries 0 and 1.
		for (int i = 0; i < size; i++) {
			retval.add(((NAME16[]) dataObject)[i].name);
		}
		return retval;
	}

	@Override
	public NAME16[] object2tine(final Object object) {
		if (object == null) {
			throw new IllegalArgumentException("object == null!"); //$NON-NLS-1$
		}

		if (!(object instanceof List)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		final List<?> list = (List<?>) object;
		final NAME16[] retval = new NAME16[list.size()];
		for (int i = 0; i < retval.length; i++) {
			// Each element must be a String, or the cast throws ClassCastException. The result has
			// one entry per list element, in list order.
			retval[i] = new NAME16((String) list.get(i));
		}
		return retval;
	}
}
