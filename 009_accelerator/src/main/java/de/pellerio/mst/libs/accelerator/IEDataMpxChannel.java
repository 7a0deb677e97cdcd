package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.IllegalChannelException;

/**
 * Changes the channel of the <CODE>IEData</CODE> element.
 * 
 * @see IEData
 */
public interface IEDataMpxChannel {

	/**
	 * Returns a channel of a specific data object.
	 * 
	 * @return The channel number as an integer.
	 */
	int getChannel();

	/**
	 * Putter method that changes a channel number of a specific data object.
	 * 
	 * @param channel The channel number.
	 * @exception IllegalChannelException
	 */
	void setChannel(int channel)
			throws IllegalChannelException;
}
