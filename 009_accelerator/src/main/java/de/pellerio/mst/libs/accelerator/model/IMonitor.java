package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDeviceGroup;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.types.TCompoundDataObject;

import java.io.Serializable;

/**
 * The monitor interface enables the monitor to be used as persistent data type.
 * 
 */
public interface IMonitor extends Serializable {

    /**
     * Enumeration list behind the monitor.
     * 
     * @return Get the accelerator device group which is used with the monitor.
     */
    public IEDeviceGroup getDeviceGroup();

    /**
     * The interface {@link IEDeviceGroup} just holds the destination addresses. Being able to get one of them this
     * algorithm is able to fetch this out of the implementation of the interface {@link IMonitor}.
     * 
     * @param index_
     *            General index based on the registered link addresses.
     * @return Returns the interface {@link IEDeviceGroup} and its address string of this device.
     */
    public IEDeviceGroup fetchDeviceName(int index_);

    /**
     * Fetching a <b>TINE</b> link out of the monitor.
     * 
     * @param index_
     *            Index to access a link thread to the device which it is.
     * @return Returns <b>TINE</b> link thread element.
     */
    public TLink fetchLink(int index_) throws TineException;

    /**
     * Generic attach of the monitor. Each monitor is build like that. The only difference is the target callback or the
     * corresponding device.
     * <p>
     * In particular it will register for updates after first trying to get the update out of the server.
     * </p>
     * 
     * @exception TineException
     *                If any problems have been found on the <b>TINE</b> client side.
     */
    public void attach() throws TineException;

    /**
     * All data types which are administrated by the callback.
     * 
     * @return Returns an array of the {@link TCompoundDataObject} object.
     */
    public TCompoundDataObject[] getData();

    /**
     * Calculation of the data based on the input which is used with the corresponding curve. All data to be calculated.
     * 
     * @exception TineException
     *                It will throw any exception which has been thrown.
     */
    public void calculate() throws TineException;

    /**
     * Calculation of the data based on the input which is used with the corresponding curve.
     * 
     * @param data_
     *            Data which is used for the calculation with the callback.
     * 
     * @exception TineException
     *                It will throw any exception which has been thrown.
     */
    public void calculate(IEData data_) throws TineException;

    /**
     * In case of having an error with the callback the error status has to be given and also when this error has been
     * occurred. It is up to the implementation that the user of this interface gets a hint that something went wrong.
     * Besides this method shall not throw any exceptions.
     * 
     * @param errorStatus_
     *            Status which is used to show the error through the system.
     * @param data_
     *            If the error only effects a single channel this one is used to identify it.
     */
    public void showError(int errorStatus_, IEData data_);
}
