package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.model.ICDIDevice;

/**
 * 
 * A device of the TINE accelerator.
 * 
 * A simple device can have a short array up to N values.
 * 
 * 
 */
public interface IEDevice extends IEEnum {

	/**
	 * The expected data type which has to be send and received.
	 * 
	 * @return The given data type.
	 */
	short dataType();

	/**
	 * Specifies the delay in millisecond.
	 * 
	 * @return The time the program has to wait after setting a value.
	 */
	int delay();
	
	/**
	 * Fetches information and additional objects of this {code IEDevice} object.
	 * 
	 * @return The cdi device object.
	 */
	ICDIDevice cdiDevice();
}
