package de.pellerio.mst.libs.accelerator;

/**
 * A meta data value.
 * 
 * <br>
 * The actual implementation with the converting values: <br>
 * <br>
 * <code> 
 * short readArray[];
 * <br>
 * short crate = readArray[] = {0, (rundiff & 0xf000) >> 12,	(rundiff & 0x0f00) >> 8, (rundiff & 0x00ff)};
 * </code> <br>
 * <br>
 * 
 * 
 */
public interface IEDataMetaValue {

	/**
	 * Return the array values for presending-manipulating actions.
	 * 
	 * @return An array of value bytes.
	 */
	short[] preSendValues();

	/**
	 * Return the array values for postreceiving-manipulating actions.
	 * 
	 * @return An array of value bytes.
	 */
	short[] preRecvValues();
}
