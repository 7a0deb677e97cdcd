package de.pellerio.mst.libs.accelerator;

import de.pellerio.tine.structUtils.TTaggedStructure;

/**
 * The bound to TTaggedStructure gives callers typed arrays without casts.
 */
public interface IEDataReadStructureType<T extends TTaggedStructure> {

	/**
	 * Returns a set of structured data types according to the {code TTaggedStructure} instance.
	 * 
	 * @return The array of {code TTaggedStructure} instances.
	 */
	T[] readStructuredData();
}
