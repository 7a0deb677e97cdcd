/*
 * Runnable that also accepts a TCompoundDataObject value and reports an error state.
 */
package de.pellerio.mst.libs.accelerator;

import de.pellerio.tine.types.TCompoundDataObject;

public interface IRunnableExtension extends IRunnable {
	void setValue(TCompoundDataObject object);
	
	boolean isError();
}
