package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDeviceGroup;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.Map;

/**
 * Generic <b>TINE</b> interface.
 */
public interface ILinkData {

    /**
     * Default value if no address is available and this value still get returned.
     */
    public final static String TINE_MISSING_ADDRESS = "* MISSING TINE ADDRESS *";

    /**
     * Getting the TINE address out of the interface and the specified device group.
     * 
     * @param deviceGroup_
     *            The device group is used to extract the data.
     * @return Returns the TINE address based on <b>CDI</b> and "_dev [".
     */
    public String getTINEAddress(IEDeviceGroup deviceGroup_);

    /**
     * Getting the TINE address out of the interface and the specified device group.
     * 
     * @param deviceGroup_
     *            The device group is used to extract the data.
     * @param valueToType_
     *            Access type which is used to extract the address.
     * @return Returns the TINE address based on <b>CDI</b> and "_dev [".
     */
    public String getTINEAddress(IEDeviceGroup deviceGroup_, EAccess valueToType_);

    /**
     * Getting the TINE address out of the interface and the specified device group.
     * 
     * @param deviceGroup_
     *            The device group is used to extract the data.
     * @param valueToType_
     *            Access type which is used to extract the address.
     * @param targetTransmitter_
     *            Flag for the target transmitter.
     * @return Returns the TINE address based on <b>CDI</b> and "_dev [".
     */
    public String getTINEAddress(IEDeviceGroup deviceGroup_, EAccess valueToType_, boolean targetTransmitter_);

    /**
     * Getting the TINE link object out of the interface and the specified device group.
     * 
     * @param deviceGroup_
     *            The device group is used to extract the data.
     * @param accessValue_
     *            Access type which is used to extract the link.
     * @return Returns the TINE link Object.
     */
    public TLink getLink(IEDeviceGroup deviceGroup_, EAccess accessValue_) throws TineException;

    /**
     * Getting the TINE link object out of the interface and the specified device group.
     * 
     * @param deviceGroup_
     *            The device group is used to extract the data.
     * @param accessValue_
     *            Access type which is used to extract the link.
     * @param dataType_
     *            TINE data type.
     * @return Returns the TINE link Object.
     */
    public TLink getLink(IEDeviceGroup deviceGroup_, EAccess accessValue_, TDataType dataType_) throws TineException;

    /**
     * Getting the TINE link object out of the interface and the specified device group.
     * 
     * @param deviceGroup_
     *            The device group is used to extract the data.
     * @param accessValue_
     *            Access type which is used to extract the link.
     * @param dataType_
     *            TINE data type.
     * @param continuousLink_
     *            TINE link state.
     * @return Returns the TINE link Object.
     */
    public TLink getLink(IEDeviceGroup deviceGroup_, EAccess accessValue_, TDataType dataType_,
            boolean continuousLink_) throws TineException;

    /**
     * Returns the value which is already in the return type of <b>TINE</b>.
     * 
     * @param deviceGroup_
     *            The device group is used to extract the data.
     * @param accessType_
     *            Access type which is used to extract the links.
     * @param dataTypes_
     *            TINE data type.
     * @return Map with the <b>TINE</b> data type.
     * @throws TineException
     *             Throw is thrown if they do not match.
     * @see TDataType
     */
    public Map<IEData, TLink> getLinkGroup(IEDeviceGroup deviceGroup_, EAccess accessType_, TDataType... dataTypes_)
            throws TineException;

    /**
     * Verifies if the link exists already.
     * 
     * @param deviceGroup_
     *            Generic enumeration model.
     * @param valueToType_
     *            Access type of the link.
     * @return Returns <code>true</code> in case the link exists. Otherwise <code>false</code> is returned.
     */
    public boolean hasLink(IEDeviceGroup deviceGroup_, EAccess valueToType_);

    /**
     * Verifies if the cross link exists already.
     * 
     * @param deviceGroup_
     *            Generic enumeration model.
     * @param valueToType_
     *            Access type of the link.
     * @return Returns <code>true</code> in case the link exists. Otherwise <code>false</code> is returned.
     */
    public boolean hasLinkGroup(IEDeviceGroup deviceGroup_, EAccess valueToType_);

    /**
     * Method with the ability to return the specific range numbers with device or cavity style to the enumeration
     * devices. It depends on the provided accelerator library which device type might be used.
     * <p>
     * Be aware that the numbers are here in a range and not separated.
     * </p>
     * 
     * @param deviceGroup_
     *            Generic enumeration model.
     * @param getLinkNumbers_
     *            This will return flattened device string with the serial link numbers followed by underscore,
     *            representing the cavity range numbers.
     * @return Returns the device string to the given numbers which get skipped provided by this enumeration list. The
     *         input values according the given pattern can be expanded. In case of the values do not exist it will
     *         return a <code>null</code> as error.
     */
    public String getRangeNumbers(IEDeviceGroup deviceGroup_, boolean getLinkNumbers_);

    /**
     * Removing all links.
     * 
     * @param deviceGroups_
     *            Array of the accelerator devices which are registered as destination addresses.
     */
    public void removeAllLinks(IEDeviceGroup[] deviceGroups_);

    /**
     * Removing a TINE link
     * 
     * @param deviceGroup_
     *            Generic accelerator device.
     */
    public void removeLink(IEDeviceGroup deviceGroup_);

    /**
     * Removing a specific link.
     * 
     * @param deviceGroup_
     *            Generic enumeration device.
     */
    public void removeLinkGroup(IEDeviceGroup deviceGroup_);

    /**
     * Cancel any links.
     * 
     * @param deviceGroups_
     *            Array of the accelerator devices which are registered as destination addresses.
     */
    public void cancelAllLinks(IEDeviceGroup[] deviceGroups_);

    /**
     * Cancel a TINE link
     * 
     * @param deviceGroup_
     *            Generic accelerator device.
     */
    public void cancelLink(IEDeviceGroup deviceGroup_);

    /**
     * Cancel a cross link.
     * 
     * @param deviceGroup_
     *            Generic enumeration device.
     */
    public void cancelLinkGroup(IEDeviceGroup deviceGroup_);
}
