package de.pellerio.mst.libs.accelerator;

import de.pellerio.tine.types.TCompoundDataObject;

/**
 * The read method of an {code IEData} enumeration, which is treated as a single
 * {code TCompoundDataObject} instance.
 * 
 * 
 * @param <T> The value of readCompoundDataObject();
 * @see IEDataSetValues
 * @see TCompoundDataObject
 */
public interface IEDataReadCompoundDataType<T extends TCompoundDataObject> {

	/**
	 * Returns a set of {code TCompoundDataObject} instances.
	 * 
	 * @return The array of {code TCompoundDataObject} instances.
	 */
	T[] readCompoundDataObject();
}
