package de.pellerio.mst.libs.accelerator;

import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * A group object of the TINE accelerator.
 * 
 * A simple device can have a short array up to N values.
 */
public interface IEDeviceGroup extends IEDevice {

	/**
	 * Fetches information and objects of this {code IEDeviceGroup} object.
	 * 
	 * @return The group component object.
	 */
	public IEDeviceElement element();

	/**
	 * The size of the given element. The object will be nullified during the build process of this accelerator.
	 * @return An integer containing the size of the group object.
	 */
	public int cardinality();
	
	/**
	 * The associated data group values, which are the members of the {code IEDeviceGroup} object. 
	 * 
	 * @return A List of all elements of the {code IEDeviceGroup} object.
	 */
	public List<IEData> getDataComponent();
	
	/**
	 * <CODE>TCompoundDataObject</CODE> data object that take the same host object, but with smaller length.
	 * 
	 * @return A group data object set.
	 */
	public TCompoundDataObject[] getDataObjects();

	/**
	 * Establishment getter/setter calibration check.
	 * 
	 * @return <code>true</code> if the calibration is possible else
	 *         <code>false</code>.
	 */
	public boolean isCalibrated();

	/**
	 * Checks if the access to the device is used via a {@code CDIDeviceModel}.
	 * 
	 * @return {@code true} if the cdi flag is set, else {@code false}.
	 */
	public boolean isCDI();
	
}
