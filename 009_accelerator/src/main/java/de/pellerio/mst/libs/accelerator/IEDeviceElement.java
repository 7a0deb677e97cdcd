package de.pellerio.mst.libs.accelerator;

/**
 * 
 * A simple device element of the TINE accelerator.
 * 
 * A simple device can have a short array up to N values.
 * 
 * 
 */
public interface IEDeviceElement extends IEEnum {
	
	/**
	 * Returns the size of the elements.
	 * 
	 * @return The size of this element.
	 */
	public int size();
	
	/**
	 * Returns a E-Data template object to get value details from the element.
	 * 
	 * @return E-Data instance of the E-Device element.
	 */
	public IEData template();
}
