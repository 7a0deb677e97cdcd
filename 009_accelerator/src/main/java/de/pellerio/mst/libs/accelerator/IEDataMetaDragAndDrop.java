package de.pellerio.mst.libs.accelerator;

/**
 * Drag and Drop IO Interface to describe a hook interface for the meta data
 * names.
 * 
 * 
 */
public interface IEDataMetaDragAndDrop {

	/**
	 * Provides the string representation for the drag and drop transfer.
	 * 
	 * @return The string representation for the given IEData object.
	 */
	String getTransferableData();
}
