/*
 * Wraps one named property of a device reached at "/context/server/device": it reads the
 * property's metadata and values over TLink and exposes them as bean properties that fire change
 * events. The constructor reads only the visibility flag. initialize() must then be called, and it
 * reads the type first, because the min, max, increment, default, readback and setpoint reads all
 * switch on that cached type. One-shot reads open a link, execute it and close it in finally,
 * while the setpoint link is built once, reused and released by close(). A non-zero link status
 * becomes a PropertyException through getPropertyException, and equality, hashing and ordering all
 * use the property name and the readback value.
 */
package de.pellerio.usc.client.model;

import de.pellerio.md.beansx.BeanBase;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.queryUtils.TPropertyQuery;
import de.pellerio.tine.queryUtils.TQuery;
import de.pellerio.tine.types.NAME;
import de.pellerio.tine.types.NAME64;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.usc.client.exception.PropertyException;
import de.pellerio.vs.usc.model.EUscDataType;
import de.pellerio.vs.usc.model.EUscSubProperty;

import java.beans.ExceptionListener;
import java.io.Closeable;
import java.io.Serializable;

import org.apache.log4j.Logger;

public class USCProperty extends BeanBase implements Closeable, Serializable, Comparable<USCProperty> {

    private static final long serialVersionUID = 31031976L;

    private static final Logger logger = Logger.getLogger(USCProperty.class);

    /**
     * Optional per-instance listener; getExceptionListener substitutes the shared logging listener
     * while this is null.
     */
    private ExceptionListener exceptionListener;

    // определения
    private EUscDataType type;
    /**
     * Last readback value, a boxed Integer or Float or a String depending on type; equals,
     * hashCode and compareTo all depend on it, so they change when it is updated.
     */
    private Object rdbk;
    /**
     * Cached setpoint value; it stays null if the read in initialize fails, and setSetpoint
     * changes only this copy.
     */
    private Object setpoint;
    private Object deflt;
    /**
     * The range fields are filled only for Integer and Float types and may stay null when their
     * reads fail in initialize.
     */
    private Object min;
    private Object max;
    private Object incr;
    /**
     * Defaults to false, so a failed read in initialize still leads on to reading the setable
     * flag.
     */
    private boolean isReadableOnly;
    private boolean isVisibleByUser;
    private boolean isSetableByUser;
    private boolean isGeneric;
    /**
     * Raised by readRdbk when the readback link reports the stale status; changes go through
     * setStale so listeners are notified.
     */
    private boolean isStale;

    private String description;
    private String[] values; // диапазон значений в случае перечисления
    private String units; // единицы измерения

    private String address; // полный адрес контрола (/context/server/device)
    /**
     * Kept separately because PropertyException messages and the setpoint info query need each
     * part, while address joins the first three.
     */
    private String _context;
    private String _server;
    private String _device;
    private String _property;

    /**
     * One-element buffers that the links fill. Only the pair matching the type is used, and
     * getRdbkLink replaces the readback buffers with fresh arrays on every call.
     */
    private int[] idataRdbk;
    private int[] idataSet;
    private float[] fdataRdbk;
    private float[] fdataSet;
    private NAME64[] sdataRdbk;
    private NAME64[] sdataSet;
    /**
     * Created lazily by getSetLink, reused by every readSetpoint and released by close().
     */
    private TLink linkSetpoint;
    /**
     * Cached setpoint info; it stays null until a query yields a non-null first entry, so a failed
     * query is retried on the next call.
     */
    private TPropertyQuery _setpointInfo;
    
    /**
     * Leaves every field at its default, including a null property name; only code inside this
     * class can use it.
     */
    private USCProperty() {}

    /**
     * Rejects a missing property name, including the literal text "null", before any remote
     * access. The visibility read is the only remote call here, so a PropertyException can escape
     * the constructor.
     */
    public USCProperty(String context, String server, String device, String property) throws PropertyException {

        if (property == null || property.isEmpty() || property.equals("null")) {
            throw new IllegalArgumentException("property is undefined!");
        }

        _context = context;
        _server = server;
        _device = device;
        _property = property;
        // With context "ctx", server "srv" and device "dev", address becomes "/ctx/srv/dev"; the
        // property name is passed to each link separately.
        address = "/" + _context + "/" + _server + "/" + _device;
        isVisibleByUser = readVisibleByUser();
    }

    /**
     * Reads all metadata in a fixed order, starting with the type, because every value read below
     * switches on getType(). Enumerations fetch their value list, numeric types fetch their range,
     * and any other type aborts with a PropertyException before the remaining reads.
     */
    public void initialize() throws PropertyException {
        // читаем тип и значения
        type = readType();
        switch (type) {
            case Enumeration:
                values = readValues();
                break;
            case Integer:
            case Float:
                // The three range reads share one try, so a failure in any of them skips the later
                // ones and leaves those fields null.
                try {
                    min = readMin();
                    max = readMax();
                    incr = readIncr();
                } catch (Exception e) {
                    // skip..
                }
                break;
            default:
                 throw new PropertyException(_server, _device, _property, "unsupported type " + type);
        }

        description = readDescription();
        units = readUnits();

        // The default, generic, description and units reads are not guarded, so a failure in any
        // of them propagates and leaves initialize only partly done.
        deflt = readDefault();

        isGeneric = readGeneric();
        try {
            isReadableOnly = readReadableOnly();
        } catch (Exception e) {
            // ignored
        }
        // Read-only properties never query the setable flag, so isSetableByUser stays false for
        // them.
        if (!isReadableOnly) {
            isSetableByUser = readSetableByUser();
        }

         // A failed setpoint read is ignored and leaves setpoint null, but the readback read below
         // is unguarded and propagates its PropertyException.
         try {
             setpoint = readSetpoint();
         } catch (Exception e) {
             // ignored
         }
         rdbk = readRdbk();
    }

    public boolean isStale() {
        return isStale;
    }

    public void setStale(boolean stale) {
        // The previous flag is captured before the assignment so that the change event carries
        // both the old and the new value.
        Object oldValue = this.isStale;
        this.isStale = stale;

        firePropertyChange("stale", oldValue, this.isStale);
    }

    /**
     * Queries property information for the setpoint subproperty and caches the first entry;
     * readUnits uses it as a fallback source of units.
     */
    private TPropertyQuery getSetpointInfo() throws PropertyException {

        if (_setpointInfo == null) {
            logger.debug("Reading \"" + _property + "\" property info ... ");
            String propertyName = EUscSubProperty.SETPOINT.getSubpropertyName(_property);

            TPropertyQuery infos[] = null;
            try {
                // Any exception from the query is wrapped in a PropertyException that keeps the
                // cause; a null or empty result gets the same kind of exception without a cause.
                infos = TQuery.getPropertyInformation(_context, _server, _device, propertyName);
            } catch (Exception e) {
                throw new PropertyException(_server, _device, _property, "Server '" + _server + "' not available.", String.valueOf(8), e);
            }
            // The short-circuit order guards against indexing a null or empty array, and the
            // assignment inside the condition caches infos[0] only as part of the null test.
            if (infos == null || infos.length == 0 || (_setpointInfo = infos[0]) == null) {
                throw new PropertyException(_server, _device, _property, "Server \"" + _server + "\" not available.", String.valueOf(8));
            }
        }

        return _setpointInfo;
    }

    /**
     * Performs a generic one-shot read: the caller supplies the output container, the link fills
     * it, and its data object is returned for the caller to cast to the expected array type. The
     * link is closed in finally even when execute fails.
     */
    private Object readProperty(String propertyName, TDataType dout) throws PropertyException {

        TLink tlink = null;
        try {
            tlink = new TLink(address, propertyName, dout, null, (short) 1);
            int cc = tlink.execute();
            if (cc != 0) {
                // A non-zero completion code becomes a PropertyException built from the link's own
                // status.
                throw getPropertyException(tlink);
            }
            return dout.getDataObject();
        } finally {
            if (tlink != null) {
                tlink.close();
            }
        }
    }

    /**
     * Opens a fresh readback link, executes it and unwraps the single element as an Integer, a
     * Float or a String. The type must already have been set by initialize.
     */
    public Object readRdbk() throws PropertyException {
        EUscDataType type = getType();
        if (type == null) {
            throw new NullPointerException("type == null!");
        }

        TLink tlink = getRdbkLink();
        try {
            int cc = tlink.execute();
            if (cc != 0) {
                // 156: property is stale
                if (cc == 156) {
                    // The stale flag is raised before the exception is thrown, so listeners learn
                    // of it even though the caller receives an error.
                    setStale(true);
                }
                throw getPropertyException(tlink);
            }

            switch (type) {
                case Integer:
                    // Element 0 is valid because getRdbkLink has just assigned a new one-element
                    // array, which the executed link filled.
                    return idataRdbk[0];
                case Float:
                    return fdataRdbk[0];
                case Enumeration:
                    // An empty NAME64 slot gives null rather than a string.
                    return sdataRdbk[0] == null ? null : sdataRdbk[0].toString();
                default:
                    throw new IllegalArgumentException("unsupported data type = " + type);
            }
        } finally {
            if (tlink != null) {
                tlink.close();
            }
        }
    }

    /**
     * Unlike readRdbk, this reuses the cached setpoint link and does not close it, so repeated
     * reads share one link until close().
     */
    public Object readSetpoint() throws PropertyException {
        EUscDataType type = getType();
        if (type == null) {
            throw new AssertionError("[" + getName() + "] type == null!");
        }

        // getSetLink must run before getPropertyException(linkSetpoint) is reached, because it is
        // what assigns the field.
        int code = getSetLink().execute();
        if (code != 0) {
            throw getPropertyException(linkSetpoint);
        }

        switch (type) {
            case Integer:
                return idataSet[0];
            case Float:
                return fdataSet[0];
            case Enumeration:
                return sdataSet[0] == null ? null : sdataSet[0].toString();
            default:
                throw new IllegalArgumentException("[" + _property + "] unsupported data type = " + type);
        }

    }

    public EUscDataType getType() {
        return type;
    }

    /**
     * Reads one integer from the type subproperty and maps it through EUscDataType.get.
     */
    public EUscDataType readType() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.TYPE;
        String propertyName = subproperty.getSubpropertyName(_property);
        int[] idata = (int[]) readProperty(propertyName, new TDataType(1, subproperty.getDataType()));

        return EUscDataType.get(idata[0]);
    }

    public boolean isReadableOnly() {
        return isReadableOnly;
    }

    public boolean readReadableOnly() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.READABLE_ONLY;
        String propertyName = subproperty.getSubpropertyName(_property);
        int[] idata = (int[]) readProperty(propertyName, new TDataType(1, subproperty.getDataType()));

        // Any non-zero integer counts as true, so a stored 2 reads the same as 1; the same rule
        // applies to the other flag reads below.
        return (idata[0] == 0) ? false : true;
    }

    public boolean isVisibleByUser() {
        return isVisibleByUser;
    }

    /**
     * Called from the constructor before the type is known; this read does not depend on the type.
     */
    public boolean readVisibleByUser() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.VISIBLE_BY_USER;
        String propertyName = subproperty.getSubpropertyName(_property);
        int[] idata = (int[]) readProperty(propertyName, new TDataType(1, subproperty.getDataType()));

        return (idata[0] == 0) ? false : true;
    }

    public boolean isSetableByUser() {
        return isSetableByUser;
    }

    public boolean readSetableByUser() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.SETABLE_BY_USER;
        String propertyName = subproperty.getSubpropertyName(_property);
        int[] idata = (int[]) readProperty(propertyName, new TDataType(1, subproperty.getDataType()));

        return (idata[0] == 0) ? false : true;
    }

    public boolean isGeneric() {
        return isGeneric;
    }

    public boolean readGeneric() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.GENERIC;
        String propertyName = subproperty.getSubpropertyName(_property);
        int[] idata = (int[]) readProperty(propertyName, new TDataType(1, subproperty.getDataType()));

        return (idata[0] == 0) ? false : true;
    }

    public Object getMin() {
        return min;
    }

    /**
     * Returns null without any remote read for types other than Integer and Float. The subproperty
     * is read with the property's own data type, so an Integer property yields a boxed Integer
     * minimum.
     */
    public Object readMin() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.MIN;
        String propertyName = subproperty.getSubpropertyName(_property);

        Object result = null;
        EUscDataType dataType = null;
        switch (dataType = getType()) {
            case Integer: {
                int[] idata = (int[]) readProperty(propertyName, new TDataType(1, dataType.getDataType()));
                result = idata[0];
            }
            break;
            case Float: {
                float[] fdata = (float[]) readProperty(propertyName, new TDataType(1, dataType.getDataType()));
                result = fdata[0];
            }
            break;
        }
        return result;
    }

    public Object getMax() {
        return max;
    }

    /**
     * Follows the same scheme as readMin for the maximum subproperty.
     */
    public Object readMax() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.MAX;
        String propertyName = subproperty.getSubpropertyName(_property);

        Object result = null;
        EUscDataType dataType = null;
        switch (dataType = getType()) {
            case Integer: {
                int[] idata = (int[]) readProperty(propertyName, new TDataType(1, dataType.getDataType()));
                result = idata[0];
            }
            break;
            case Float: {
                float[] fdata = (float[]) readProperty(propertyName, new TDataType(1, dataType.getDataType()));
                result = fdata[0];
            }
            break;
        }
        return result;
    }

    public Object getIncr() {
        return incr;
    }

    /**
     * Follows the same scheme as readMin for the increment subproperty.
     */
    public Object readIncr() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.INCR;
        String propertyName = subproperty.getSubpropertyName(_property);

        Object result = null;
        EUscDataType dataType = null;
        switch (dataType = getType()) {
            case Integer: {
                int[] idata = (int[]) readProperty(propertyName, new TDataType(1, dataType.getDataType()));
                result = idata[0];
            }
            break;
            case Float: {
                float[] fdata = (float[]) readProperty(propertyName, new TDataType(1, dataType.getDataType()));
                result = fdata[0];
            }
            break;
        }
        return result;
    }

    public String[] getValues() {
        return values;
    }

    /**
     * Requests the value list with a length of 127 names. The first entry whose hByteArray is null
     * ends the list, so for entries "A", "B", empty, "C" the result is only ["A", "B"].
     */
    public String[] readValues() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.VALUES;
        NAME[] sdata = (NAME[]) readProperty(subproperty.getSubpropertyName(_property), new TDataType(127, subproperty.getDataType()));

        int size = 0;
        for (NAME name : sdata) {
            if (name.hByteArray == null) {
                break;
            } else {
                size++;
            }
        }
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = sdata[i].toString();
        }
        return values;
    }

    public Object getSetpoint() {
        return setpoint;
    }

    /**
     * Updates only the cached value and notifies listeners under the setpoint subproperty's name;
     * writeSetpointValue is what sends a value to the server.
     */
    public void setSetpoint(Object value) {
        Object oldValue = this.setpoint;
        this.setpoint = value;

        firePropertyChange(EUscSubProperty.SETPOINT.toString(), oldValue, this.setpoint);
    }

    public Object getRdbkValue() {
        return rdbk;
    }

    /**
     * Notifies listeners under the readback subproperty's name; equals and hashCode change along
     * with this value.
     */
    public void setRdbkValue(Object value) {
        Object oldValue = this.rdbk;
        this.rdbk = value;

        firePropertyChange(EUscSubProperty.RDBK.toString(), oldValue, this.rdbk);
    }

    /**
     * Builds a new readback link on every call, with a fresh one-element buffer of the type's Java
     * representation; the caller owns the link and must close it.
     */
    private TLink getRdbkLink() {
        String propertyRdbk = EUscSubProperty.RDBK.getSubpropertyName(_property);

        EUscDataType type = getType();
        if (type == null) {
            throw new NullPointerException("type == null!");
        }
        switch (type) {
            case Integer:
                return new TLink(address, propertyRdbk, new TDataType(idataRdbk = new int[1]), null, (short) 1);
            case Float:
                return new TLink(address, propertyRdbk, new TDataType(fdataRdbk = new float[1]), null, (short) 1);
            case Enumeration:
                return new TLink(address, propertyRdbk, new TDataType((TCompoundDataObject[]) (Object) (sdataRdbk = new NAME64[1])), null, (short) 1);
            default:
                throw new IllegalArgumentException("unsupported type = \"" + type + "\"");
        }
    }

    /**
     * Builds the setpoint link and its buffer only once; later calls return that same link and
     * buffer whatever getType() returns by then.
     */
    private TLink getSetLink() {
        if (linkSetpoint == null) {
            EUscDataType type = getType();
            if (type == null) {
                throw new AssertionError("[" + getName() + "] type == null!");
            }

            String subSetpointName = EUscSubProperty.SETPOINT.getSubpropertyName(_property);

            switch (type) {
                case Integer:
                    linkSetpoint = new TLink(address, subSetpointName, new TDataType(idataSet = new int[1]), null, (short) 1);
                    break;

                case Float:
                    linkSetpoint = new TLink(address, subSetpointName, new TDataType(fdataSet = new float[1]), null, (short) 1);
                    break;

                case Enumeration:
                    linkSetpoint = new TLink(address, subSetpointName, new TDataType((TCompoundDataObject[]) (Object) (sdataSet = new NAME64[1])), null, (short) 1);
                    break;

                default:
                    throw new AssertionError("[" + getName() + "] invalid type: " + type);
            }
        }

        return linkSetpoint;
    }

    public Object getDefault() {
        return deflt;
    }

    /**
     * Reads the default with the property's own data type; a null type fails at getDataType()
     * before the switch is reached.
     */
    public Object readDefault() throws PropertyException {
        String propertyName = EUscSubProperty.DEFAULT.getSubpropertyName(_property);

        EUscDataType dataType = getType();
        TDataType dout = new TDataType(1, dataType.getDataType());

        Object result = null;
        switch (dataType) {
            case Integer: {
                int[] idata = (int[]) readProperty(propertyName, dout);
                result = idata[0];
            }
            break;
            case Float: {
                float[] fdata = (float[]) readProperty(propertyName, dout);
                result = fdata[0];
            }
            break;
            case Enumeration: {
                NAME[] sdata = (NAME[]) readProperty(propertyName, dout);
                result = sdata[0].toString();
            }
            break;
            default: {
                throw new IllegalArgumentException("unsupported data type = " + dataType);
            }
        }
        return result;
    }

    public String getName() {
        return _property;
    }

    /**
     * Re-reads the value from the server and publishes the result; if readRdbk throws, rdbk is
     * left unchanged and no event fires.
     */
    public void updateRdbkValue() throws PropertyException {
        setRdbkValue(readRdbk());
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads one name from the description subproperty and returns its text; failures propagate to
     * the caller.
     */
    public String readDescription() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.DESCRIPTION;
        String propertyName = subproperty.getSubpropertyName(_property);
        NAME[] sdata = (NAME[]) readProperty(propertyName, new TDataType(1, subproperty.getDataType()));

        return sdata[0].toString();
    }

    /**
     * When the units subproperty cannot be read, a warning is logged and the units come from the
     * setpoint property's info, whose query may itself throw a PropertyException.
     */
    public String readUnits() throws PropertyException {
        EUscSubProperty subproperty = EUscSubProperty.UNITS;
        String propertyName = subproperty.getSubpropertyName(_property);

        try {
            NAME[] sdata = (NAME[]) readProperty(propertyName, new TDataType(1, subproperty.getDataType()));
            return sdata[0].toString();
        } catch (PropertyException e) {
            logger.warn(e.getMessage());
            return getSetpointInfo().prpUnits;
        }
    }

    public String getUnits() {
        return units;
    }

    /**
     * Synchronized so that concurrent writes on the same object run one at a time. The caller
     * builds din with the value, and the link sends it with no output container. Success leaves
     * the cached setpoint unchanged.
     */
    public synchronized void writeSetpointValue(TDataType din) throws PropertyException {
        String propertyName = EUscSubProperty.SETPOINT.getSubpropertyName(_property);
        TLink tlink = null;
        try {
            tlink = new TLink(address, propertyName, null, din, (short) 2);
            int cc = tlink.execute();
            if (cc != 0) {
                throw getPropertyException(tlink);
            }
        } finally {
            if (tlink != null) {
                tlink.close();
            }
        }
    }

    /**
     * Always includes the name and the stale flag; every other field appears only when it is
     * non-null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name = ").append(_property);
        sb.append(", stale = ").append(isStale);
        if (rdbk != null) {
            sb.append(", rdbk = ").append(rdbk);
        }
        if (setpoint != null) {
            sb.append(", setpoint = ").append(setpoint);
        }
        if (type != null) {
            sb.append(", type = ").append(type);
        }
        if (min != null) {
            sb.append(", min = ").append(min);
        }
        if (max != null) {
            sb.append(", max = ").append(max);
        }
        if (units != null) {
            sb.append(", units = ").append(units);
        }
        if (description != null) {
            sb.append(", description = ").append(description);
        }
        return sb.toString();
    }

    /**
     * Objects are equal when their names match exactly and their readback values are equal or both
     * null. The getClass comparison means a subclass instance never equals a plain one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        // object must be USCProperty at this point
        USCProperty test = (USCProperty) obj;
        return (((_property == test._property) || (_property != null && _property.equals(test._property))) && ((rdbk == null && test.rdbk == null) || (rdbk != null && rdbk.equals(test.rdbk))));
    }

    /**
     * Uses the same two fields as equals. For property "x" with a null readback: 37 * 17 = 629,
     * 629 + 120 = 749, 37 * 749 = 27713.
     */
    @Override
    public int hashCode() {
        Integer result = 17;
        result = 37 * result + (_property == null ? 0 : _property.hashCode());
        result = 37 * result + (rdbk == null ? 0 : rdbk.hashCode());

        return result;
    }

    /**
     * Orders by name without regard to case, then by the readback's string form, with a null
     * readback first. For equal names with readbacks null and 5, the result is 0 - 1 = -1.
     */
    @Override
    public int compareTo(USCProperty o) {
        int res = _property.compareToIgnoreCase(o._property);
        if (res == 0) {
            if (rdbk == null || o.rdbk == null) {
                res = (rdbk == null ? 0 : 1) - (o.rdbk == null ? 0 : 1);
            } else {
                res = rdbk.toString().compareToIgnoreCase(o.rdbk.toString());
            }
        }
        return res;
    }

    /**
     * Releases only the cached setpoint link; readback and one-shot links are already closed after
     * each use.
     */
    @Override
    public void close() {

        logger.debug("Closing entry \"" + _property + "\"...");

        if (linkSetpoint != null) {
            linkSetpoint.close();
        }
    }

    public void setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    /**
     * Returns the instance's own listener when one is set, otherwise the shared logging listener.
     */
    public ExceptionListener getExceptionListener() {
        return (exceptionListener != null) ? exceptionListener : defaultExceptionListener;
    }

    /**
     * Shared by every instance that has no listener of its own; it only logs the exception with
     * its stack trace.
     */
    private static final ExceptionListener defaultExceptionListener = new ExceptionListener() {

        @Override
        public void exceptionThrown(Exception e) {
            USCProperty.logger.error("uncatched exception", e);
        }
    };

	/**
	 * Maps the link's status code to a readable message and packs it together with server, device,
	 * property and the code as text. The code is read from the link itself, not taken from the
	 * caller.
	 */
	private PropertyException getPropertyException(TLink tlink) {
		int error = tlink.getLinkStatus();
		// The link's full device name and its property are joined with a slash to form the name
		// shown in the messages.
		String propertyName = tlink.getFullDeviceName() + "/" + tlink.getProperty();
		String message = null;

		switch (error) {
		case 36:
			message =  "Illegal property '" +propertyName+ "'";
			break;
		case 20:
		case 23:
		case 37:
			message = "Set property '" +propertyName+ "' failed: " + TErrorList.getErrorString(error);
			break;
		case 73:
			message =  "Illegal access to property '" +propertyName+ "'";
			break;
		case 45:
			message =  "Server \"" + _server + "\" not available.";
			break;
		case 105:
			message =  "Access to server \"" + _server + "\" denied.";
			break;
		case 66:
		case 82:
		case 143:
			message = "Device \"" +_device+ "\" not available.";
			break;
		case 156:
			message = "Stale property '" +_property+ "'";
			break;
		// Codes not listed above fall back to a device message that includes the library's error
		// string for the code.
		default:
			message = "Device \"" + _device + "\" not available: " +TErrorList.getErrorString(error);
		}
		return new PropertyException(_server, _device, _property, message, String.valueOf(error));
	}
}
