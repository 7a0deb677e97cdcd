/*
 * Converts a NAME64I array into a map from each entry's integer value to its name, and builds a
 * NAME64I array back from such a map.
 */
package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64I;

import java.util.HashMap;
import java.util.Map;

public class TArrayName64iWrapper extends AbstractTDataWrapper {

	public TArrayName64iWrapper(final int size) {
		// Passes the short value 37 and the requested entry count to the superclass.
		super((short) 37, size);
	}

	@Override
	public Map<Integer, String> tine2object(final TDataType tineData) {
		final Object dataObject = tineData.getDataObject();
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject == null!");
		}

		if (!(dataObject instanceof NAME64I[])) {
			throw new IllegalArgumentException("invalid dataObject class: " + dataObject.getClass());
		}

		final int size = tineData.getCompletionLength();
		// Only negative lengths are rejected, so a zero length returns an empty map.
		if (size < 0) {
			throw new IllegalArgumentException("invalid data size: " + size);
		}

		final Map<Integer, String> retval = new HashMap<>(size);
		final NAME64I[] values = (NAME64I[]) dataObject;
		// Entries that share an integer value collapse to one key, and the later entry's name
		// overwrites the earlier one. If entries 0 and 1 are both keyed 7, only entry 1's name
		// remains.
		for (int i = 0; i < size; i++) {
			final NAME64I item = values[i];
			retval.put(item.getIntegerValue(), item.getName());
		}
		return retval;
	}

	@Override
	public NAME64I[] object2tine(final Object object) {
		if (object == null) {
			throw new IllegalArgumentException("object == null!"); //$NON-NLS-1$
		}

		if (!(object instanceof Map)) {
			throw new IllegalArgumentException("unexpected object type: " + object.getClass());
		}

		final Map<?, ?> map = (Map<?, ?>) object;
		final NAME64I[] retval = new NAME64I[map.size()];
		int index = 0;
		// The output order follows the map's key iteration order. Keys must be Integer and values
		// String, or the casts throw ClassCastException.
		for (final Object key : map.keySet()) {
			retval[index++] = new NAME64I((String) map.get(key), (Integer) key);
		}
		return retval;
	}
}
