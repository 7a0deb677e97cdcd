package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEEnum;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * Enumeration used with all TINE related property names for the CDI data server TINE interface.
 */
public enum ETineProperty implements IEEnum {

    /**
     * TINE property which is used with the <b>CDI</b> server to get the TINE address
     */
    ADDRESS("BUSADDR", (short) 29, "Returns the address of all CDI devices. Includes create and address plus number."),
    /**
     * TINE property which is used with the <b>CDI</b> server to get the description
     */
    DESCRIPTION("DESCRIPTION", (short) 36, "Returns the description of all CDI devices."),
    /**
     * TINE property which is used with the <b>CDI</b> server to get the units
     */
    UNITS("UNITS", (short) 9, "Returns the units of all CDI devices."),
    /**
     * TINE property which is used with the <b>CDI</b> server to get the precision
     */
    PRECISION("PRECISION", (short) 9, "Returns the precision of all CDI devices."),
    /**
     * TINE property which is used with the <b>CDI</b> server to get the range
     */
    RANGE("RANGE", (short) 5, "Returns the range (min- and max-value) of all CDI devices."),
    /**
     * TINE property which is used with the <b>CDI</b> server to get the number
     */
    NUMBER("NUMBER", (short) 29, "Returns the corresponding number of the CDI device."),
    /**
     * TINE property which is used with the <b>CDI</b> server to get the number of devices
     */
    NDEVICES("NDEVICES", (short) 1, "Returns the number of all devices."),
    /**
     * TINE property which is used with the <b>CDI</b> server to get the devices
     */
    DEVICES("DEVICES", (short) 13, "Returns all devices of the current CDI server."),
    /**
     * Writing the data.
     */
    WRITE("SEND", (short) -1, "Sends data to the CDI device server with NO calibration."),
    /**
     * Writing the data with calibration.
     */
    SEND("SEND.CLBR", (short) -1, "Sends data to the CDI device server with calibration."),
    /**
     * Sending atomic data.
     */
    SEND_RECV_ATOM("SEND.RECV.ATOM", (short) -1, "Sends atomic data with send-receive access to the CDI device server with calibration."),
    /**
     * Sending calibrated data.
     */
    SEND_RECV_CLBR("SEND.RECV.CLBR", (short) -1, "Sends calibrated data with send-receive access to the CDI device server with calibration."),
    /**
     * Sending atomic data.
     */
    SEND_SEND_ATOM("SEND.SEND.ATOM", (short) -1, "Sends atomic data with send-send access to the CDI device server with calibration."),
    /**
     * Sending calibrated data.
     */
    SEND_SEND_CLBR("SEND.SEND.CLBR", (short) -1, "Sends calibrated data with send-send access to the CDI device server with calibration."),
    /**
     * Reading the data.
     */
    READ("RECV", (short) -1, "Receives NON calibrated data from the CDI device server."),
    /**
     * Reading the data with calibration.
     */
    RECEIVE("RECV.CLBR", (short) -1, "Receives calibrated data from the CDI device server."),
    /**
     * Receiving atomic data.
     */
    RECEIVE_RECEIVE_ATOM("RECV.RECV.ATOM", (short) -1, "Receives atomic data with receive-receive access from the CDI device server."),
    /**
     * Receiving calibrated data.
     */
    RECEIVE_RECEIVE_CLBR("RECV.RECV.CLBR", (short) -1, "Receives calibrated data with receive-receive access from the CDI device server."),
    /**
     * Receiving atomic data.
     */
    RECEIVE_SEND_ATOM("RECV.SEND.ATOM", (short) -1, "Receives atomic data with receive-send access from the CDI device server."),
    /**
     * Receiving calibrated data.
     */
    RECEIVE_SEND_CLBR("RECV.SEND.CLBR", (short) -1, "Receives calibrated data with receive-send access from the CDI device server.");

    /**
     * These fields are not final, because putName can replace the property string at run time.
     */
    private String _property;
    /**
     * The description is never changed after construction.
     */
    private String _description;
    /**
     * Data type values are not unique (UNITS and PRECISION share 9, many entries share -1), so
     * they cannot identify a constant.
     */
    private short _dataType;

    /**
     * Constructor with the property name, the <b>TINE</b> data type and the description.
     * 
     * @param property_
     *            Property name used with the <b>CDI</b> server.
     * @param dataType_
     *            <b>TINE</b> data type of the property.
     * @param description_
     *            Description of the property.
     */
    private ETineProperty(String property_, short dataType_, String description_) {

        // Validation
        this.validate(description_, property_);

        // Assignment
        _description = description_;
        // The property string can differ from the constant name, e.g. READ holds "RECV" and SEND
        // holds "SEND.CLBR".
        _property = property_;
        _dataType = dataType_;
    }

    /**
     * Getting the name to the enumeration with the given descriptor. Depending on the given descriptor it will return
     * the description or property name. It is up to the programmer to choose wisely.
     * 
     * @param description_
     *            Type of name.
     * @return Returns the string value of the enumeration with the given descriptor. Depending on the given descriptor
     *         it will return the description or property name. It is up to the programmer to choose wisely.
     * 
     * @throws EnumerationNotUsedException
     *             Throws this exception if the enumeration code is not valid for this enumeration.
     */
    @Override
    public String getName(EName description_) {

        // A null descriptor makes the enum switch throw a NullPointerException.
        switch (description_) {
        case PROPERTY:
            return _property;
        case DESCRIPTION:
            return _description;

        // Only PROPERTY and DESCRIPTION are handled; every other descriptor throws.
        default:
            throw new EnumerationNotUsedException("The enumeration indeed exists but is not used: "
                    + description_.toString());
        }
    }

    /**
     * Sets the name to the enumeration with the given descriptor. Only the descriptor {@link EName#PROPERTY} is
     * supported, which exchanges the property name.
     * 
     * @param description_
     *            Type of name.
     * @param name_
     *            Name string which will replace the current property name.
     * @throws EnumerationNotUsedException
     *             Throws this exception if the enumeration code is not valid for this enumeration.
     */
    @Override
    public void putName(EName description_, String name_) {

        switch (description_) {
            case PROPERTY:
                // Enum constants are singletons, so this change is seen everywhere in the JVM,
                // including by toString. The name is not checked here, unlike in the constructor.
                _property = name_;
                break;
            default:
                // Only PROPERTY can be changed; the description and data type stay fixed.
                throw new EnumerationNotUsedException("The enumeration indeed exists but was not used: "
                        + description_.toString());
            }
    }

    /**
     * <b>TINE</b> data type.
     * 
     * @return Returns the interpretation of the <b>TINE</b> data type.
     */
    public short dataType() {
        return _dataType;
    }

    @Override
    public String toString() {
        // toString returns the property string, so valueOf(toString()) does not give back the
        // constant. valueOf needs the constant name, e.g. "READ" rather than "RECV".
        return _property;
    }

    /**
     * Validation of the generic construction of initializing the enumeration {@link ETineProperty}. Therefore it is
     * not allowed to set anything to <code>null</code>. If this invalid values are found it throws exception of type
     * {@link IllegalArgumentException}.
     * 
     * @param description_
     *            Description which will be included with each enumeration element.
     * @param property_
     *            Property which shall be added with values in combination with the device name.
     */
    private void validate(String description_, String property_) {
        // Validation
        if (description_ == null) {
            // Only null is rejected here; empty strings pass. Unlike EAccess, a null description
            // throws IllegalArgumentException here.
            throw new IllegalArgumentException("The description should not be null");
        }
        if (property_ == null) {
            // A null property would make toString return null, so it is refused at construction.
            throw new IllegalArgumentException("The property should not be null");
        }
    }
}
