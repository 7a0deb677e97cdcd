package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.IDeviceSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataAddress;
import de.pellerio.mst.libs.accelerator.IEDeviceGroup;
import de.pellerio.mst.libs.accelerator.Utility;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.framework.mstapp.logging.LogLvl;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.tine.addrUtils.TSrvEntry;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TErrorList;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * The basic abstract monitor. Extend this class in order to create your own monitor. All
 * monitors inherit a list of the supported devices and link objects.
 *
 */
public abstract class AMonitor implements IMonitor {

    /**
     * {@value}. Unique class identifier for Java serialization.
     */
    private static final long serialVersionUID = 4720743595756663841L;

    /**
     * The simple class name used as prefix for log messages.
     */
    private static final String CLAZZ = AMonitor.class.getSimpleName();

    /**
     * Provides the singleton devices instance for dispatching all respective devices.
     */
    protected static IDeviceSubject _subjects = null;

    /**
     * The mapping from a link index to the TLink.<br>
     * The collection of saved links.
     */
    protected final Map<Integer, TLink> _htLinks = new HashMap<>();

    /**
     * The mapping from a link index to the device group.<br>
     * The collection of saved split links.
     */
    protected final Map<Integer, IEDeviceGroup> _mapDeviceGroup = new HashMap<>();

    /**
     * Static access map - maps the {@link TLink} to its access type.
     */
    protected static final Map<EAccess, Short> _htAccess = new Hashtable<EAccess, Short>();

    static {
        // Fixed codes: read is 1, write is 2. The static Hashtable is shared by every monitor.
        _htAccess.put(EAccess.READ, (short) 1);
        _htAccess.put(EAccess.WRITE, (short) 2);
    }

    /**
     * Devices.
     */
    protected final IEDeviceGroup _devices;

    /**
     * The wrapped link data.
     */
    protected final ILinkData _linkData;

    // STATIC PART // ==========================================================>>

    /**
     * Report error for common component families
     * (does not required indication whether the data required non optional, <br>
     * so it is reported to the logger as DEBUG (not ERROR)).
     *
     * @param   devices_: the device collection from the monitor
     * @param   monitor_: the monitor which is still alive
     * @param   status_ : the TINE/EPICS function status which is not succeeded
     * @param   data_   : the data the get is required, can be {@code null}
     */
    public static final void reportError(final IEDeviceGroup devices_, final IMonitor monitor_, final int status_,
            final IEData data_) {
        // Defaults to a non-permanent error, so the message goes to the DEBUG level.
        AMonitor.reportError(devices_, monitor_, status_, data_, false);
    }

    /**
     * Report error for common component families.
     *
     * @param   devices_    : the device collection from the monitor
     * @param   monitor_    : the monitor which is still alive
     * @param   status_     : the TINE/EPICS function status which is not succeeded
     * @param   data_       : the data the get is required, can be {@code null}
     * @param  isPermanent_ : an indicator for having a permanent error (calculation not possible due to missing data),
     *      if this value is {@code true} then the error is reported to the logger
     *      as {@link LogLvl#error}, else it would reported as {@link LogLvl#debug}
     */
    public static final void reportError(final IEDeviceGroup devices_, final IMonitor monitor_, final int status_,
            final IEData data_, final boolean isPermanent_) {
        // Null link data selects the branch that logs without describing any link.
        AMonitor.reportError(null, devices_, monitor_, status_, data_, isPermanent_);
    }

    /**
     * Report error for common component families.
     *
     * @param linkData_ : the previous link data
     * @param devices_  : the device collection from the monitor
     * @param monitor_  : the monitor which is still alive
     * @param status_   : the TINE/EPICS function status which is not succeeded
     * @param data_     : the data the get is required, can be {@code null}
     */
    public static final void reportError(final ILinkData linkData_, final IEDeviceGroup devices_,
            final IMonitor monitor_, final int status_, final IEData data_) {
        AMonitor.reportError(linkData_, devices_, monitor_, status_, data_, false);
    }

    /**
     * Report error for common component families. Unless the error is permanent, it is
     * reported to the logger as DEBUG (not ERROR).
     *
     * @param linkData_ : the previous link data
     * @param devices_  : the device collection from the monitor
     * @param monitor_  : the monitor which is still alive
     * @param status_   : the TINE/EPICS function status which is not succeeded
     * @param data_     : the data the get is required, can be {@code null}
     * @param isPermanent_
     *                  an indicator for having a permanent error in the log file
     */
    public static final void reportError(final ILinkData linkData_, final IEDeviceGroup devices_,
            final IMonitor monitor_, final int status_, final IEData data_, final boolean isPermanent_) {
        // Verify if the status code is interesting enough to log it
        if (CGeneralConstant.ignoreTINEError(status_) || monitor_ == null || devices_ == null) {
            // Ignored status codes, or a missing monitor or device group, return without logging
            // and without an exception.
            return;
        }
        // This local shadows the static CLAZZ, so the log names the concrete monitor class, not
        // AMonitor.
        final String CLAZZ = monitor_.getClass().getSimpleName();
        // The extended EErrorExt text is preferred; a status it does not define falls back to the
        // TINE error string.
        final String ERROR = EErrorExt.getError(status_) == null ? TErrorList.getErrorString(status_) : 
            EErrorExt.getError(status_).getError();
        if (linkData_ == null) {
            // Three message shapes follow: no data, data with a hardware address, and any other
            // data.
            if (data_ == null) { // No data object is set
                Logger.doLog(
                        isPermanent_ ? LogLvl.error : LogLvl.debug, Logger.SWTine, 
                        String.format("%s - error on %s - status=%s (%d)", CLAZZ, devices_.toString(), ERROR, status_),
                        null);
            } else if (data_ instanceof IEDataAddress && ((IEDataAddress) data_).crate() != -1
                    && ((IEDataAddress) data_).address() != -1) {
                // The SEDAC address is printed only when crate and address are both not -1; the
                // subaddress is printed whatever its value.
                Logger.doLog(
                        isPermanent_ ? LogLvl.error : LogLvl.debug, Logger.SWTine, 
                        String.format(
                                "%s - error on data=%s - status=%s (%d) - SEDAC: crate=%d address=%d subaddress=%d",
                                CLAZZ, data_.toString(), ERROR, status_,
                                ((IEDataAddress) data_).crate(),
                                ((IEDataAddress) data_).address(),
                                ((IEDataAddress) data_).subaddress()),
                                null);
            } else {
                Logger.doLog(
                        isPermanent_ ? LogLvl.error : LogLvl.debug, Logger.SWTine, 
                        String.format("%s - error on %s (data=%s) - status=%s (%d)",
                                CLAZZ, devices_.toString(), data_.toString(), ERROR, status_),
                                null);
            }
            // Returning here keeps the link lookup below from running on null link data.
            return;
        }
        String LINK_INFO = null;

        // Describe the read link (or the first link of the read link group) of the devices
        try {
            // A single read link is preferred over a link group; for a group only the first value
            // in iteration order is described, marked "[group]".
            if (linkData_.hasLink(devices_, EAccess.READ)) {
                LINK_INFO = linkData_.getLink(devices_, EAccess.READ).toString();
            } else if (linkData_.hasLinkGroup(devices_, EAccess.READ)) {
                LINK_INFO = linkData_.getLinkGroup(devices_, EAccess.READ).values().iterator().next().toString()
                        + " [group]";
            } else {
                LINK_INFO = "[no info]";
            }
        } catch (final TineException exception) {
            // A lookup failure does not abort reporting; the error is still logged with a
            // placeholder instead of the link.
            exception.printStackTrace();
            LINK_INFO = "[exception: no info]";
        }

        if (data_ == null) { // No data object is set
            Logger.doLog(
                    isPermanent_ ? LogLvl.error : LogLvl.debug, Logger.SWTine, 
                    String.format("%s - error on %s (%s) - status=%s (%d)",
                            CLAZZ, devices_.toString(), LINK_INFO, ERROR, status_),
                            null);
        } else if (data_ instanceof IEDataAddress && ((IEDataAddress) data_).crate() != -1
                && ((IEDataAddress) data_).address() != -1) {
            // Same address rule as above, with the link description added.
            Logger.doLog(
                    isPermanent_ ? LogLvl.error : LogLvl.debug, Logger.SWTine, 
                    String.format("%s - error on data=%s (%s) - status=%s (%d) - SEDAC: crate=%d address=%d subaddress=%d",
                            CLAZZ, data_.toString(), LINK_INFO, ERROR, status_,
                            ((IEDataAddress) data_).crate(),
                            ((IEDataAddress) data_).address(),
                            ((IEDataAddress) data_).subaddress()),
                            null);
        } else {
            Logger.doLog(
                    isPermanent_ ? LogLvl.error : LogLvl.debug, Logger.SWTine, 
                    String.format("%s - error on %s (data=%s, %s) - status=%s (%d)",
                            CLAZZ, devices_.toString(), data_.toString(), LINK_INFO, ERROR, status_),
                            null);
        }
    }

    /**
     * @return Gets the instance of the subjects.
     */
    protected static IDeviceSubject getSubject() {
        return _subjects;
    }

    /**
     * Gets the link info within HTML format.
     *
     * @param  links_ : the several links
     * @return the human-friendly link information about the TINE links
     */
    protected static String getLinkInfo(final TLink... links_) {
        // HTML is the default format.
        return AMonitor.getLinkInfo(true, links_);
    }

    /**
     * The link information summary.
     */
    private final static String LINK_INFO_TLINK_HEADER_HTML = "Die folgenden TINE links ...<br><br><ul>";

    /**
     * The console constants mirror the HTML ones, with line breaks in place of tags and empty
     * footers.
     */
    private final static String LINK_INFO_TLINK_HEADER_CONSOLE = "Die folgenden TINE links ...\n\n";

    private final static String LINK_INFO_TLINK_ENTITY_HTML = "%s, Zustand %s (%d)<br>";

    private final static String LINK_INFO_TLINK_ENTITY_CONSOLE = "%s - %s (%d)\n";

    private final static String LINK_INFO_TLINK_FOOTER_HTML = "</ul>";

    private final static String LINK_INFO_TLINK_FOOTER_CONSOLE = "";

    /**
     * The servers (Hosts and remote FEC names) information summary. 
     * Please note that only non-null {@link TSrvEntry} will be regarded.
     */
    private final static String LINK_INFO_HOSTS_HEADER_HTML = "<br>... werden diese Hosts und FEC-Namen angesprochen:<br><br><ul>";

    private final static String LINK_INFO_HOSTS_HEADER_CONSOLE = "\n... werden diese Hosts angesprochen:\n\n";

    private final static String LINK_INFO_HOSTS_ENTITY_HTML = "FEC-Name: %s, Host: %s (%s)<br>";

    private final static String LINK_INFO_HOSTS_ENTITY_CONSOLE = "FEC-Name: %s, Host: %s (%s)\n";

    private final static String LINK_INFO_HOSTS_FOOTER_HTML = "</ul>";

    private final static String LINK_INFO_HOSTS_FOOTER_CONSOLE = "";

    /**
     * Gets the link info.
     *
     * @param html_ : the format of the returning string, choose the {@code true} by TINE related entires.
     * @param links_: the several TINE links as parameter
     * @return the human-friendly link information about the TINE links within the respective format
     */
    protected static String getLinkInfo(final boolean html_, final TLink... links_) {
        final StringBuilder         builder = new StringBuilder();
        final StringBuilder builderHosts = new StringBuilder();
        // Duplicate servers are detected through TSrvEntry's equals and hashCode.
        final Set<TSrvEntry>    servers = new HashSet<TSrvEntry>();
        builder.append(html_ ? AMonitor.LINK_INFO_TLINK_HEADER_HTML : AMonitor.LINK_INFO_TLINK_HEADER_CONSOLE);
        builderHosts.append(html_ ? AMonitor.LINK_INFO_HOSTS_HEADER_HTML : AMonitor.LINK_INFO_HOSTS_HEADER_CONSOLE);

        for (TLink lnk : links_) {
            // each server is listed only once
            if (lnk.srvAddr != null && !servers.contains(lnk.srvAddr)) {
                servers.add(lnk.srvAddr);
                builderHosts.append(String.format(
                        html_ ? AMonitor.LINK_INFO_HOSTS_ENTITY_HTML : AMonitor.LINK_INFO_HOSTS_ENTITY_CONSOLE,
                        lnk.srvAddr.getFecName(),
                        lnk.srvAddr.getFecAddr().fecHost.getHostName(),
                        lnk.srvAddr.getFecAddr().fecHost.getHostAddress()));
            }
            // Every link is listed, even when it shares a server, with its status shown as text
            // and as a code.
            builder.append(String.format(html_ ? AMonitor.LINK_INFO_TLINK_ENTITY_HTML : AMonitor.LINK_INFO_TLINK_ENTITY_CONSOLE, 
                    lnk.toString(), TErrorList.getErrorString(lnk.getLinkStatus()), lnk.getLinkStatus()));
        }

        builder.append(html_ ? AMonitor.LINK_INFO_TLINK_FOOTER_HTML : AMonitor.LINK_INFO_TLINK_FOOTER_CONSOLE);
        builderHosts.append(html_ ? AMonitor.LINK_INFO_HOSTS_FOOTER_HTML : AMonitor.LINK_INFO_HOSTS_FOOTER_CONSOLE);
        // The link section always precedes the host section; with no links, both sections still
        // get their headers and footers.
        return builder.toString() + builderHosts.toString();
    }

    // CONSTRUCTOR // ===========================================================>>

    /**
     * Instantiates a new basic monitor. Hence, if a monitor would be initialized, the
     * monitor has to know about its critical components, ie. both TLink links and devices.
     *
     * @param devices_
     *            the critical component
     */
    @Deprecated
    protected AMonitor(final IEDeviceGroup devices_) {
        super();

        // A null device group is rejected at once with a message naming this class.
        if (devices_ == null) {
            throw new NullPointerException(new StringBuilder().append(CLAZZ).append(": argument of ")
                    .append(IEDeviceGroup.class.getSimpleName()).append(" is null.").toString());
        }

        this._devices = devices_;
        // This form never stores link data, so the logLinkStatus overload that takes a device
        // group only warns and returns.
        this._linkData = null;

        Logger.SWApp.warn(CLAZZ + ": THIS CONSTRUCTOR IS DEPRECATED. You should call AMonitor(IEDeviceGroup, ILinkData)");
        // Prints the caller found on the current stack so the use of this deprecated constructor
        // can be traced.
        System.out.println("\tStacktrace:\n"
                + Utility.getCallingMethod(Thread.currentThread().getStackTrace()));
    }

    /**
     * Instantiates a new monitor that provides the basic requirements as.
     *
     * @param devices_
     *            the critical component
     * @param linkData_
     *            the wrapped link data
     * @param name_
     *            is the name of the sub-class required for the exception reporting
     */
    @Deprecated
    protected AMonitor(final IEDeviceGroup devices_, final ILinkData linkData_, String name_) {

        // Delegation performs the null check and the deprecation warning; linkData_ is used only
        // for the read-link call below, and _linkData keeps the value set there.
        this(devices_);

        if (name_ == null) {
            // The fallback name only affects the error message below.
            name_ = "** MONITOR NAME MISSING **";
        }

        if (linkData_ != null) { // checking if we have a link data (may be null)
            final TDataType output = new TDataType(_devices.getDataObjects());
            try {
                // A TineException is logged, not rethrown, so construction completes even when the
                // read link cannot be set up.
                linkData_.getLink(_devices, EAccess.READ, output, true);
            } catch (final TineException exception) {
                Logger.SWApp.error(CLAZZ + " - initializing " + name_
                        + " failed - TINE error:" + TErrorList.getErrorString(exception.getErrorCode())
                        + " (" + exception.getErrorCode() + ')', exception);
            }
        }

        Logger.SWApp.debug(CLAZZ + " - successful passed this constructor");
    }

    /**
     * Instantiates a new basic monitor.
     *
     * @param devices_
     *            is the responsible devices
     * @param linkData_
     *            the wrapped link data
     */
    protected AMonitor(final IEDeviceGroup devices_, final ILinkData linkData_) {

        super();

        if (devices_ == null) {
            throw new NullPointerException(new StringBuilder().append(CLAZZ).append(": argument of ")
                    .append(IEDeviceGroup.class.getSimpleName()).append(" is null.").toString());
        }

        // Null link data is accepted with only a warning; the link-status logging for a device
        // group then returns early.
        if (linkData_ == null) {
            Logger.SWApp.warn(CLAZZ + " - argument of link data is null.");
        }

        this._devices = devices_;
        this._linkData = linkData_;

        Logger.SWApp.debug(CLAZZ + " - successful passed this constructor");
    }

    /**
     * Puts the linkling into the internal device poll access.
     *
     * @param nLinkIndex_
     *              an unique link index for temporary accessing it later
     * @param lnk_
     *            the link as TLink link to store
     */
    protected void putLink(final int nLinkIndex_, final TLink lnk_) {
        // A null link is rejected.
        if (lnk_ == null) {
            throw new IllegalArgumentException("The link is not set, ie it is  null.");
        }

        // Neither the index nor the link may already be stored; a duplicate is silently ignored,
        // so the first entry wins.
        if (!_htLinks.containsValue(lnk_) && !_htLinks.containsKey(nLinkIndex_)) {

            synchronized (_htLinks) {
                _htLinks.put(nLinkIndex_, lnk_);
            }
        }
    }

    /**
     * Puts the device name into the internal device poll access.
     * @param nLinkIndex_
     *          an unique link index for temporary accessing it later
     * @param deviceName_
     *            the device group
     */
    protected void putDeviceName(final int nLinkIndex_, final IEDeviceGroup deviceName_) {
        if (!_mapDeviceGroup.containsValue(deviceName_) && !_mapDeviceGroup.containsKey(nLinkIndex_)) {

            // This locks _htLinks, the same monitor used by putLink, although it writes the
            // device-group map.
            synchronized (_htLinks) {
                _mapDeviceGroup.put(nLinkIndex_, deviceName_);
            }
        }
    }

    /*  (non-Javadoc)
     * @see de.pellerio.mst.libs.accelerator.model.IMonitor#getDeviceGroup()
     */
    @Override
    public IEDeviceGroup getDeviceGroup() {
        return _devices;
    }

    /**
     * Gets a TLink that is associated with the given link index.
     *
     * @param nLinkIndex_
     *            the link index as internal key
     * @return the associated TLink
     * @throws TineException if the link does not exist
     */
    @Override
    public TLink fetchLink(final int nLinkIndex_) throws TineException {
        // An unregistered index fails with TineException code -1.
        if (!_htLinks.containsKey(nLinkIndex_)) {
            throw new TineException(-1, "Could't find the TLink of the link index " + nLinkIndex_);
        }
        return _htLinks.get(nLinkIndex_);
    }

    /**
     * Gets the device name.
     *
     * @param nLinkIndex_
     *            the link index to get the device name
     * @return the associated device name
     */
    @Override
    public IEDeviceGroup fetchDeviceName(final int nLinkIndex_) {
        // Unlike fetchLink, an unregistered index fails with an unchecked
        // IllegalArgumentException.
        if (!_mapDeviceGroup.containsKey(nLinkIndex_)) {
            throw new IllegalArgumentException("Could't find the device name of  link index " + nLinkIndex_);
        }
        return _mapDeviceGroup.get(nLinkIndex_);
    }

    // EXTENSION POINTS // ======================================================>>

    /**
     * Logs the link status of the devices without a class name, see
     * {@link #logLinkStatus(String, IEDeviceGroup)}.
     *
     * @param devices_
     *            the device
     */
    protected void logLinkStatus(final IEDeviceGroup devices_) {
       this.logLinkStatus(null, devices_);
    }

    /**
     * To known the status about the link, this function collects the links and write
     * the result onto the console. Use this only for TINE devices.
     *
     * @param CLAZZ_
     *            is the name of the class which require this logging (only used if its length is greater than 0)
     * @param devices_
     *            the device to check
     */
    protected void logLinkStatus(String CLAZZ_, final IEDeviceGroup devices_) {
        // A non-empty CLAZZ_ replaces the static class name in every message.
        if (_linkData == null) {
            if (CLAZZ_ != null && !CLAZZ_.isEmpty()) {
                Logger.SWApp.warn(CLAZZ_ + " - link data instance is not initialized.");
            } else {
                Logger.SWApp.warn(CLAZZ + " - link data instance is not initialized.");
            }
            return;
        }
        try {
            // A single read link is checked before a link group, in the same order as reportError.
            if (_linkData.hasLink(devices_, EAccess.READ)) {
                TLink lnk = _linkData.getLink(devices_, EAccess.READ);
                if (CLAZZ_ != null && !CLAZZ_.isEmpty()) {
                    Logger.SWTine.info(CLAZZ_ + " - established link " + lnk + " -> "
                            + TErrorList.getErrorString(lnk.getLinkStatus()));
                } else {
                    Logger.SWTine.info(CLAZZ + " established link " + lnk + " -> "
                            + TErrorList.getErrorString(lnk.getLinkStatus()));
                }
            } else if (_linkData.hasLinkGroup(devices_, EAccess.READ)) {
                Collection<TLink> links = _linkData.getLinkGroup(devices_, EAccess.READ).values();
                Logger.SWTine.info((CLAZZ_ != null && !CLAZZ_.isEmpty() ? CLAZZ_ : CLAZZ) + " - collected link group:");
                if (CLAZZ_ != null && !CLAZZ_.isEmpty()) {
                    for (TLink lnk : links) {
                        Logger.SWTine.info(CLAZZ_ + " - established link " + lnk + " -> "
                                + TErrorList.getErrorString(lnk.getLinkStatus()));
                    }
                } else {
                    for (TLink lnk : links) {
                        Logger.SWTine.info("Established link " + lnk + " -> "
                                + TErrorList.getErrorString(lnk.getLinkStatus()));
                    }
                }
            } else {
                Logger.SWApp.warn((CLAZZ_ != null && !CLAZZ_.isEmpty() ? CLAZZ_ : CLAZZ) + " - no links defined on the devices " + _devices);
            }
        } catch (final TineException exception) {
            // Lookup failures are logged, not propagated to the caller.
            Logger.SWTine.error(CLAZZ + ": error on logging link information.", exception);
        }
    }

    /**
     * The simple link logging without checking the internal state, for links
     * that are not collected directly from the internal state of the link data object. <br>
     * Formatting of the log statement is '{@code [CLASS] - established link <link> -> status message}'
     *
     *
     * @param links_
     *            the links which are accessed
     */
    protected void logLinkStatus(final TLink... links_) {
        this.logLinkStatus(null, links_);
    }

    /**
     * The simple link logging without checking the internal state, for links
     * that are not collected directly from the internal state of the link data object. <br>
     * Moreover, this allows to specify the class name for where the logging is performed (useful for <br>
     * grouping several non-standard links).
     * Formatting of the log statement is '{@code [CLASS] - established link <link> -> status message}'
     *
     * @param CLAZZ_
     *            is the name of the class which require this logging (only used if its length is greater than 0)
     * @param links_
     *            the links which are accessed
     */
    protected void logLinkStatus(final String CLAZZ_, final TLink... links_) {
        if (CLAZZ_ != null && !CLAZZ_.isEmpty()) {
            // Each link is logged whatever its status; an empty array logs nothing.
            for (TLink lnk : links_) {
                Logger.SWTine.info(CLAZZ_ + " - established link " + lnk + " -> "
                        + TErrorList.getErrorString(lnk.getLinkStatus()));
            }
        } else {
            for (TLink lnk : links_) {
                Logger.SWTine.info(CLAZZ + " - established link " + lnk + " -> "
                        + TErrorList.getErrorString(lnk.getLinkStatus()));
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return _devices.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.accelerator.model.IMonitor#calculate()
     */
    @Override
    public void calculate() throws TineException {
        // The base versions always throw TineException -1 naming the device group; a monitor that
        // is calculated must override the variant it is called with.
        if (this._devices == null) {
            throw new TineException(-1, "FATAL FAILURE! Should never happen - device group is not initialized!");
        }
        throw new TineException(-1, "FATAL FAILURE! Should never be called: " + this._devices.toString());
    }

	/*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.accelerator.model.IMonitor#calculate(de.pellerio.mst.libs.accelerator.IEData)
     */
    @Override
    public void calculate(final IEData component_) throws TineException {
        if (this._devices == null) {
            throw new TineException(-1, "FATAL FAILURE! Should never happen - device group is not initialized!");
        }
        throw new TineException(-1, "FATAL FAILURE! Should never be called: " + this._devices.toString());
    }

    @Override
    public boolean equals(final Object object_) {
        // Two monitors are equal when their device groups have the same toString; any other object
        // is compared by Object.equals.
        if (object_ instanceof IMonitor) {
            return ((IMonitor) object_).getDeviceGroup().toString().equals(_devices.toString());
        }
        return super.equals(object_);
    }
}
