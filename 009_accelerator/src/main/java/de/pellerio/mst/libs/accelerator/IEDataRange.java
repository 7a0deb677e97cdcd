package de.pellerio.mst.libs.accelerator;

/**
 * This interface provides the range between a minimum and a maximum value of a
 * desired element. The main usage of this interface is to provide high level
 * calibration information.
 * 
 * 
 */
public interface IEDataRange {

	/**
	 * Returns the minimum value of the element.
	 * 
	 * @return The minimal value of the element.
	 */
	float minimum();

	/**
	 * Returns the maximum value of the element.
	 * 
	 * @return The maximum value of the element.
	 */
	float maximum();
}
