package de.pellerio.mst.libs.accelerator;

/**
 * The scaling factors of a given <CODE>IEData</CODE> object for sending data to
 * a front end
 * 
 * 
 */
public interface IEDataFactor {

	/**
	 * The default sending factor, which is multiplied before sending the object.
	 * 
	 * @return The send factor.
	 */
	float sendFactor();

	/**
	 * The receiving factor, which is multiplied after receiving a reading
	 * request.
	 * 
	 * @return The receiving factor.
	 */
	float recvFactor();
}
