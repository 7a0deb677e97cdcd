package de.pellerio.mst.libs.accelerator;

/**
 * Changes a set of specific values of a specific data object.
 * 
 * <br><br>
 * The following fields are modified through this interface: <br>
 * <br>
 * (a) Minimum <br>
 * (b) Maximum <br>
 * (c) SendFactor <br>
 * (d) RecvFactor <br>
 * (e) Crate <br>
 * (f) Address <br>
 * (g) Adjusting <br>
 * (h) FireEvent
 * 
 * @see IEData
 */
public interface IEDataSetValues {

	/**
	 * Putter method to change the minimum value of a specific data object.
	 * 
	 * @param min
	 */
	void putMinimum(float min);

	/**
	 * Putter method to change the maximum value of a specific data object.
	 * 
	 * @param max
	 */
	void putMaximum(float max);

	/**
	 * Putter method to change the send-factor of a specific data object.
	 * 
	 * @param factor
	 */
	void putSendFactor(float factor);

	/**
	 * Putter method to change the receive-factor of a specific data object.
	 * 
	 * @param factor
	 */
	void putRecvFactor(float factor);

	/**
	 * The access to crate.
	 * 
	 * @param crate
	 *            The actual crate.
	 */
	public void putCrate(int crate);

	/**
	 * Putter method to change the address of a specific data object.
	 * 
	 * @param address
	 */
	void putAddress(int address);

	/**
	 * Putter method to change the adjust value of a specific data object.
	 * 
	 * @param adjust
	 */
	void putAdjusting(boolean adjust);

	/**
	 * Putter method to change the firing timing value of a specific data object.
	 * 
	 * @param fireEvent
	 */
	void putFireEvent(boolean fireEvent);
}
