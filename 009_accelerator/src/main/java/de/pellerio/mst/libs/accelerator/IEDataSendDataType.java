package de.pellerio.mst.libs.accelerator;

import de.pellerio.tine.dataUtils.TDataType;

/**
 * A get and send sending type interface to describe the specific data type
 * according to the enumerations.
 * 
 * 
 */
public interface IEDataSendDataType {

	/**
	 * The type, which is send to and from the front end.
	 * 
	 * @return The type to get, send the data values.
	 */
	TDataType sendDataType();
}
