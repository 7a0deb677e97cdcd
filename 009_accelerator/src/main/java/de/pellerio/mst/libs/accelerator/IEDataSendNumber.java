package de.pellerio.mst.libs.accelerator;

/**
 * Sends a short array of numbers expressed from a specific data object.
 * 
 * @see IEData
 * 
 */
public interface IEDataSendNumber {

	/**
	 * Fetches the partial array of the data object.
	 * 
	 * @return The short array.
	 */
	short[] sendNumber();
}
