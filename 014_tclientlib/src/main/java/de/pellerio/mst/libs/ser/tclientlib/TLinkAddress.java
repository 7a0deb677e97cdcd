package de.pellerio.mst.libs.ser.tclientlib;

/**
 * This class is designed to provide a convenient interface to managing the
 * information that is required by the TLink.
 * <p>
 * {@link TLinkAddress} stores the path of a TINE property, in
 * the format "/" + context + "/" + server + "/" + device + "/" + property.
 * </p>
 * <p>
 * Access to context, server, device and property are managed by getter and
 * setter functions.
 * </p>
 *
 */
public class TLinkAddress {

    /**
     * Name of context.
     */
    String context = "";

    /**
     * Name of server this property belongs to.
     */
    String server = "";

    /**
     * Name of the device.
     */
    String device = "";

    /**
     * Name of the property.
     */
    String property = "";

    public TLinkAddress() {

    }

    /**
     * Copies all four fields. Strings are immutable, so the copies are independent of the source.
     */
    public TLinkAddress(TLinkAddress tLinkAddress) {
        context = tLinkAddress.context;
        server = tLinkAddress.server;
        device = tLinkAddress.device;
        property = tLinkAddress.property;
    }

    /**
     * Construct by specifying the full path string.
     *
     * @param fullPath Path string of the form /context/server/device/property.
     */
    public TLinkAddress(String fullPath) {
        // A null path throws NullPointerException from split().
        setAddress(fullPath);
    }

    /**
     * Retrieves an element from a string array by its index. If the index is
     * out of bounds, an empty string is returned.
     *
     * @param array Array to be used in index query
     * @param index Array element index
     * @return <code>String</code> token from array
     */
    private String getElement(String[] array, int index) {
        String result;

        // An out-of-range index yields "", so a path with fewer than four components leaves the
        // leading fields empty.
        if (index >= 0 && index < array.length) {
            result = array[index];
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Parse the complete TINE path
     *
     * @param fullPath Path string of the form /context/server/device/property.
     */
    public void setAddress(String fullPath) {
        String[] components;
        String propertyComponent;
        int currentIndex = 0;

        // split is called with limit = -1 to keep trailing empty strings in case of a trailing "/"
        components = fullPath.split("/", -1);
        // In the bracket form the last component holds device and property: "/ctx/srv/dev[prop]"
        // gives device "dev", property "prop", server "srv" and context "ctx".
        propertyComponent = components[components.length - 1];
        // matches() tests the whole component, so the bracket form applies only when the component
        // ends with ']'.
        if (propertyComponent.matches(".*\\[.*\\]")) {
            // extract joined device/property first: there are brackets [ ]
            int idxStart = propertyComponent.indexOf('[');
            int idxEnd = propertyComponent.lastIndexOf(']');
            if (idxStart < idxEnd) {
                property = propertyComponent.substring(idxStart + 1, idxEnd);
                device = propertyComponent.substring(0, idxStart);
            } else {
                property = "";
                device = propertyComponent;
            }

            // Steps past the combined device/property component to the server.
            currentIndex = components.length - 1;
            currentIndex--;

            server = getElement(components, currentIndex);
            currentIndex--;

            context = getElement(components, currentIndex);
        } else {
            // extract last 4 words backwards from format .../context/server/device/property
            currentIndex = components.length;
            currentIndex--;

            property = getElement(components, currentIndex);
            currentIndex--;

            device = getElement(components, currentIndex);
            currentIndex--;

            server = getElement(components, currentIndex);
            currentIndex--;

            // Any components before the last four are ignored.
            context = getElement(components, currentIndex);
        }
    }


    /**
     * Construct an address without a device name.
     *
     * @param context  TINE context name
     * @param server   name of server
     * @param property name of the property
     */
    public TLinkAddress(String context, String server, String property) {
        setContext(context);
        setServer(server);
        // The device is empty, so getFullPath() omits it: ("ctx", "srv", "prop") gives
        // "/ctx/srv/prop".
        this.device = "";
        setProperty(property);
    }

    /**
     * Constructor for a device name. Set the fields to initialize the link.
     *
     * @param context  TINE context name
     * @param server   name of server
     * @param device   name of the device
     * @param property name of the property
     */
    public TLinkAddress(String context, String server, String device, String property) {
        setContext(context);
        setServer(server);
        setDevice(device);
        setProperty(property);
    }

    /**
     * Get the full path to the property, composed of as many fields as are
     * filled.
     *
     * @return <code>String</code> with full path to the TINE property
     */
    public String getFullPath() {

        // Context and server are always written, even when empty; a default-constructed address
        // gives "//". Device and property are added only when non-empty.
        StringBuffer resultBuffer = new StringBuffer();

        // field context is obligatory : must not be null
        resultBuffer.append("/");
        resultBuffer.append(context);
        resultBuffer.append("/");

        // field server is obligatory : must not be null
        resultBuffer.append(server);

        // Device is optional :
        if (device != null && !device.equals("")) {
            // Example: device "" and property "p" give "/c/s/p".
            resultBuffer.append("/");
            resultBuffer.append(device);
        }

        // property as final field in the link address
        if (property != null && !property.equals("")) {
            resultBuffer.append("/");
            resultBuffer.append(property);
        }

        return resultBuffer.toString();
    }

    /**
     * Get the full path to the device instance.
     *
     * @return <code>String</code> with full path to the TINE device
     */
    public String getDevicePath() {

        // Same rules as getFullPath() without the property: "/c/s/d", or "/c/s" when the device is
        // empty.
        StringBuffer resultBuffer = new StringBuffer();

        // field context is obligatory : must not be null
        resultBuffer.append("/");
        resultBuffer.append(context);
        resultBuffer.append("/");

        // field server is obligatory : must not be null
        resultBuffer.append(server);

        // Device is optional
        if (device != null && !device.equals("")) {
            resultBuffer.append("/");
            resultBuffer.append(device);
        }

        return resultBuffer.toString();
    }

    /**
     * Get the full path to the server.
     *
     * @return <code>String</code> with full path to the TINE server
     */
    public String getServerPath() {

        StringBuffer resultBuffer = new StringBuffer();

        // field context is obligatory : must not be null
        resultBuffer.append("/");
        resultBuffer.append(context);
        resultBuffer.append("/");

        // field server is obligatory : must not be null
        resultBuffer.append(server);

        return resultBuffer.toString();
    }

    /**
     * Get the name of the context in TINE.
     *
     * @return <code>String</code> with the context name
     */
    public String getContext() {
        return context;
    }

    /**
     * Set the name of the context in TINE.
     *
     * @param context <code>String</code> with the context name
     */
    public void setContext(String context) {
        // Null is stored as "". The same holds in all four setters, so path building never sees
        // null through them.
        if (context != null) {
            this.context = context;
        } else {
            this.context = "";
        }
    }


    /**
     * Get the name of the device.
     *
     * @return <code>String</code> with the device name
     */
    public String getDevice() {
        return device;
    }

    /**
     * Set the name of the device.
     *
     * @param device <code>String</code> with the device name
     */
    public void setDevice(String device) {
        if (device != null) {
            this.device = device;
        } else {
            this.device = "";
        }
    }

    /**
     * Get the name of the property.
     *
     * @return <code>String</code> with the property name
     */
    public String getProperty() {
        return property;
    }

    /**
     * Set the name of the property.
     *
     * @param property <code>String</code> with the property name
     */
    public void setProperty(String property) {
        if (property != null) {
            this.property = property;
        } else {
            this.property = "";
        }
    }

    /**
     * Get the name of the TINE server this property belongs to.
     *
     * @return <code>String</code> with the server name
     */
    public String getServer() {
        return server;
    }

    /**
     * Set the name of the TINE server this property belongs to.
     *
     * @param server <code>String</code> with the server name
     */
    public void setServer(String server) {
        if (server != null) {
            this.server = server;
        } else {
            this.server = "";
        }
    }

    @Override
    public String toString() {
        return getFullPath();
    }

    /**
     * Query whether the given path is a valid TINE path.
     * <p>Validity implies that it is of the form <code>/context/server/device/property</code>,
     * and all context, server, and property elements containing at least one character.
     *
     * @param fullTinePath path to test
     * @return <code>true</code> when path is a valid path to the name of a property on TINE,<code>false</code> otherwise
     */
    public static boolean isValidTinePath(String fullTinePath) {
        // Example: "/c/s//p" is valid with an empty device. "/c/s/p" yields only four components
        // and is rejected.
        if (fullTinePath == null) {
            return false;
        }

        // split is called with limit = 0, which drops trailing empty strings
        String[] components = fullTinePath.split("/");

        // first character of a valid path is a "/", ignore first(empty) element
        return (fullTinePath.startsWith("/")
                && components.length == 5

                // context (1) and server (2) must be set
                && !components[1].isEmpty()
                && !components[2].isEmpty()

                // device element (3) may be empty, property element (4) must be set
                && !components[4].isEmpty());
    }

    /**
     * Return whether the link address stores the names of context, server and property.
     *
     * @return <code>true</code> when context, server and property are set,<code>false</code> otherwise.
     */
    public boolean isProperAddress() {
        // The device is not required; "" counts as unset.
        return context != null && !context.isEmpty() && server != null && !server.isEmpty() && property != null
                && !property.isEmpty();
    }

    public static TLinkAddress createValidated(String fullTinePath) throws InvalidAddressException {
        TLinkAddress result = null;
        // Only paths accepted by isValidTinePath() are parsed. Others throw instead of yielding a
        // partly empty address.
        if (isValidTinePath(fullTinePath)) {
            result = new TLinkAddress(fullTinePath);
        } else {
            throw new InvalidAddressException();
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals(); the two must be kept in step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((context == null) ? 0 : context.hashCode());
        result = prime * result + ((device == null) ? 0 : device.hashCode());
        result = prime * result + ((property == null) ? 0 : property.hashCode());
        result = prime * result + ((server == null) ? 0 : server.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so an instance of a subclass is never equal to a TLinkAddress.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TLinkAddress other = (TLinkAddress) obj;
        if (context == null) {
            if (other.context != null) {
                return false;
            }
        } else if (!context.equals(other.context)) {
            return false;
        }
        if (device == null) {
            if (other.device != null) {
                return false;
            }
        } else if (!device.equals(other.device)) {
            return false;
        }
        if (property == null) {
            if (other.property != null) {
                return false;
            }
        } else if (!property.equals(other.property)) {
            return false;
        }
        if (server == null) {
            if (other.server != null) {
                return false;
            }
        } else if (!server.equals(other.server)) {
            return false;
        }
        return true;
    }

}
