package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.IEExpectList;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException;
import de.pellerio.mst.libs.accelerator.exception.TineException;

import java.util.Collection;

/**
 * Generic <b>CDI</b> interface with device handling.
 * 
 */
public interface ICDIDevice {
    /**
     * Lower limit of the timeout setting for the accelerator model.
     */
    public static final int LOWER_LIMIT_REQUEST_FOR_TIMEOUT = 1000;
    /**
     * Upper limit of the timeout setting for the accelerator model.
     */
    public static final int UPPER_LIMIT_REQUEST_FOR_TIMEOUT = 10000;

    /**
     * Setting the TINE timeout.
     * 
     * @param timeout_
     *            Default timeout value.
     */
    public void setTINETimeout(int timeout_);

    /**
     * Getting the TINE timeout.
     * 
     * @return Returns the default timeout value.
     */
    public int getTINETimeout();

    /**
     * Getting the list of the enumeration devices. As default it is assumed that the <b>TINE</b> client side
     * communication shall be verified.
     * <p>
     * Important: If the list is extended or shrink independently of the <b>TINE</b> server this algorithm will
     * invalidate code which can be identified correctly with the <b>TINE</b> server.
     * </p>
     * 
     * @throws TineException
     *             Is thrown if the class {@link TLinkCallback} wasn't initialized. More error codes are shown in the
     *             following list:
     *             <ul>
     *             <li>Errorlist.e.DRV_INVALIDDEV</li>
     *             <li>Errorlist.e.DRV_BADINSTANCE</li>
     *             <li>Errorlist.e.DRV_BADDEVICE</li>
     *             <li>Errorlist.e.DRV_BADCLASS</li>
     *             <li>Errorlist.e.DRV_READFAILED</li>
     *             <li>Errorlist.e.DRV_ERROR</li>
     *             <li>Errorlist.e.DRV_INVALIDTYPE</li>
     *             </ul>
     * @throws EnumerationNotFoundException
     *             Is thrown if the <b>TINE</b> server returns no valid enumeration strings in an array or corresponding
     *             device names which are assigned with the device name.
     */
    @Deprecated
    public void checkEnumElements() throws TineException, EnumerationNotFoundException;

    /**
     * Getting the list of the enumeration devices. As default it is assumed that the <b>TINE</b> client side
     * communication shall be verified.
     * <p>
     * Important: If the list is extended or shrink independently of the <b>TINE</b> server this algorithm will
     * invalidate code which can be identified correctly with the <b>TINE</b> server.
     * </p>
     * <p>
     * Besides the model can be still working while being verifies directly. It is possible that this method might take
     * a while before verifying is finished or interrupted.
     * </p>
     * <p>
     * This method can be slow. It should be called only 1 to 2 times a program execution. In general this method is
     * only used for random test.
     * </p>
     * 
     * @param model
     *            Model is used to describe the node which shall be checked. Setting the model one has the option to
     *            compare the data on the client side with the data on the server side. Please base on the documentation
     *            of the selected model. As example {EApplicationModel#CLIENT} seems to be the default behavior while
     *            {EApplicationModel#SERVER} can take a while until the verification operation has been finished.
     * @throws TineException
     *             Is thrown if the class {@link TLinkCallback} wasn't initialized. More error codes are shown in the
     *             following list:
     *             <ul>
     *             <li>Errorlist.e.DRV_INVALIDDEV</li>
     *             <li>Errorlist.e.DRV_BADINSTANCE</li>
     *             <li>Errorlist.e.DRV_BADDEVICE</li>
     *             <li>Errorlist.e.DRV_BADCLASS</li>
     *             <li>Errorlist.e.DRV_READFAILED</li>
     *             <li>Errorlist.e.DRV_ERROR</li>
     *             <li>Errorlist.e.DRV_INVALIDTYPE</li>
     *             </ul>
     * @throws EnumerationNotFoundException
     *             Is thrown if the <b>TINE</b> server returns no valid enumeration strings in an array or corresponding
     *             device names which are assigned with the device name.
     */
    void checkEnumElements(EApplicationModel model) throws TineException, EnumerationNotFoundException;

    /**
     * Getting the list of the enumeration devices.
     * <p>
     * This method can be slow. It should be called only 1 to 2 times a program execution. In general this method is
     * only used for random test.
     * </p>
     * 
     * @param applicationName_
     *            Name of the application name to be used with the <b>TINE</b> communication. In case nothing shall be
     *            changed, just set this value to <code>null</code>.
     * @throws TineException
     *             Is thrown if the class {@link TLinkCallback} wasn't initialized. More error codes are shown in the
     *             following list:
     *             <ul>
     *             <li>Errorlist.e.DRV_INVALIDDEV</li>
     *             <li>Errorlist.e.DRV_BADINSTANCE</li>
     *             </ul>
     */
    @Deprecated
    public void checkEnumElements(String applicationName_) throws TineException, EnumerationNotFoundException;

    /**
     * Getting the list of the enumeration devices. As default it is assumed that the <b>TINE</b> client side
     * communication shall be verified.
     * <p>
     * Important: If the list is extended or shrink independently of the <b>TINE</b> server this algorithm will
     * invalidate code which can be identified correctly with the <b>TINE</b> server.
     * </p>
     * <p>
     * Besides the model can be still working while being verifies directly. It is possible that this method might take
     * a while before verifying is finished or interrupted.
     * </p>
     * <p>
     * This method can be slow. It should be called only 1 to 2 times a program execution. In general this method is
     * only used for random test.
     * </p>
     * 
     * @param model
     *            Model is used to describe the node which shall be checked. Setting the model one has the option to
     *            compare the data on the client side with the data on the server side. Please base on the documentation
     *            of the selected model. As example {EApplicationModel#CLIENT} seems to be the default behavior while
     *            {EApplicationModel#SERVER} can take a while until the verification operation has been finished.
     * @param applicationName_
     *            Name of the application name to be used with the <b>TINE</b> communication. In case nothing shall be
     *            changed, just set this value to <code>null</code>.
     * @throws TineException
     *             Is thrown if the class {@link TLinkCallback} wasn't initialized. More error codes are shown in the
     *             following list:
     *             <ul>
     *             <li>Errorlist.e.DRV_INVALIDDEV</li>
     *             <li>Errorlist.e.DRV_BADINSTANCE</li>
     *             </ul>
     */
    void checkEnumElements(EApplicationModel model, String applicationName_) throws TineException,
            EnumerationNotFoundException;

    /**
     * Getting the list of the enumeration devices. As default it is assumed that the <b>TINE</b> client side
     * communication shall be verified.
     * <p>
     * Important: If the list is extended or shrink independently of the <b>TINE</b> server this algorithm will
     * invalidate code which can be identified correctly with the <b>TINE</b> server.
     * </p>
     * <p>
     * Besides the model can be still working while being verifies directly. It is possible that this method might take
     * a while before verifying is finished or interrupted.
     * </p>
     * <p>
     * This method can be slow. It should be called only 1 to 2 times a program execution. In general this method is
     * only used for random test.
     * </p>
     * 
     * @param applicationName_
     *            Name of the application name to be used with the <b>TINE</b> communication. In case nothing shall be
     *            changed, just set this value to <code>null</code>.
     * @param verifyValues_
     *            This flag when being set includes gathering the values of device enumerations before comparing it with
     *            the server side values. Therefore the extra costs need to be considered which makes this process cost
     *            intensive on communication, memory and CPU.
     * @param applyChanges_
     *            This flag will immediately update the values and names with the values from the <b>TINE</b> server.
     *            This will be increase the computational costs as <b>TINE</b> has to pass more data.
     * @throws TineException
     *             Is thrown if the class {@link TLinkCallback} wasn't initialized. More error codes are shown in the
     *             following list:
     *             <ul>
     *             <li>Errorlist.e.DRV_INVALIDDEV</li>
     *             <li>Errorlist.e.DRV_BADINSTANCE</li>
     *             </ul>
     */
    @Deprecated
    public void checkEnumElements(String applicationName_, boolean verifyValues_, boolean applyChanges_)
            throws TineException, EnumerationNotFoundException;

    /**
     * Getting the list of the enumeration devices. As default it is assumed that the <b>TINE</b> client side
     * communication shall be verified.
     * <p>
     * Important: If the list is extended or shrink independently of the <b>TINE</b> server this algorithm will
     * invalidate code which can be identified correctly with the <b>TINE</b> server.
     * </p>
     * <p>
     * Besides the model can be still working while being verifies directly. It is possible that this method might take
     * a while before verifying is finished or interrupted.
     * </p>
     * <p>
     * This method can be slow. It should be called only 1 to 2 times a program execution. In general this method is
     * only used for random test.
     * </p>
     * 
     * @param model
     *            Model is used to describe the node which shall be checked. Setting the model one has the option to
     *            compare the data on the client side with the data on the server side. Please base on the documentation
     *            of the selected model. As example {EApplicationModel#CLIENT} seems to be the default behavior while
     *            {EApplicationModel#SERVER} can take a while until the verification operation has been finished.
     * @param applicationName_
     *            Name of the application name to be used with the <b>TINE</b> communication. In case nothing shall be
     *            changed, just set this value to <code>null</code>.
     * @param verifyValues_
     *            This flag when being set includes gathering the values of device enumerations before comparing it with
     *            the server side values. Therefore the extra costs need to be considered which makes this process cost
     *            intensive on communication, memory and CPU.
     * @param applyChanges_
     *            This flag will immediately update the values and names with the values from the <b>TINE</b> server.
     *            This will be increase the computational costs as <b>TINE</b> has to pass more data.
     * @throws TineException
     *             Is thrown if the class {@link TLinkCallback} wasn't initialized. More error codes are shown in the
     *             following list:
     *             <ul>
     *             <li>Errorlist.e.DRV_INVALIDDEV</li>
     *             <li>Errorlist.e.DRV_BADINSTANCE</li>
     *             </ul>
     */
    void checkEnumElements(EApplicationModel model, String applicationName_, boolean verifyValues_, boolean applyChanges_)
            throws TineException, EnumerationNotFoundException;

    /**
     * Enumeration with the communication model. It used to differentiate which device model will use which
     * communication direction.
     * 
     */
    public enum EApplicationModel {
        /**
         * Client side communication.
         */
        CLIENT,

        /**
         * Server side communication.
         */
        SERVER;
    }

    /**
     * Method with the ability to return the specific device name to the enumeration device.
     * 
     * @param deviceName_
     *            Name of the device as stored inside <b>TINE</b> or CDI DB server.
     * @param index_
     *            Device id which is assigned in [0, number of devices).
     * @return Returns the device string to the given <code>deviceName_</code> and <code>index_</code>. In case of the
     *         values do not exist it will return a <code>null</code> as error.
     */
    public String fetchDevice(String deviceName_, int index_);

    /**
     * Method with the ability to return the specific device names to the enumeration devices within the given device
     * set.
     * 
     * @param deviceName_
     *            Name of the device as stored inside <b>TINE</b> or CDI DB server.
     * @return Returns the device string array to the given <code>deviceName_</code>. In case of the values do not exist
     *         it will return a <code>null</code> as error.
     */
    public Collection<String> fetchDevices(String deviceName_);

    /**
     * Method that fetches the regarding number of the stored device name.
     * 
     * @param deviceName_
     *            Device name to be used with the TINE model.
     * @param property_
     *            Property name to be used with the TINE model.
     * @return If the linked device and property has been found it will return the device number to the given device
     *         name and property. In case of having not found any linked device and property it will return 0.
     */
    public int fetchNumber(String deviceName_, String property_);

    /**
     * Getting the maximum data amount of enumeration elements with the data model {@link EDataModel#DYNAMIC}. The
     * amount of elements is enumerated from the <b>TINE</b> server. As default value it may return 0.
     * <p>
     * Important: The enumeration component has to be initialized correctly before getting the amount of elements inside
     * of the enumeration.
     * </p>
     * 
     * @return Returns the number of enumeration elements.
     */
    public int fetchNumberOfDevices();

    /**
     * The annotation deprecates getExec even though it stands before the doc comment. The returned
     * IExecute type is deprecated as a whole as well.
     */
    @Deprecated
    /**
     * Getting the execution object with a generic flag enumeration for the communication sequence. This execution object 
     * can be called in a specific order.
     * 
     * @param expectList_
     *            Enumeration which is used to declare the number of elements which shall be fetched onto this object.
     * @return Returns a typed collection with an assigned object to handle a more generic execution sequence.
     */
    public IExecute getExec(IEExpectList expectList_);
}
