/*
 * Supplies an array of meta values typed as a TCompoundDataObject subtype.
 */
package de.pellerio.mst.libs.accelerator;

import de.pellerio.tine.types.TCompoundDataObject;

public interface IEDataMetaDataType<T extends TCompoundDataObject> {
	T[] getMetaValues();
}
