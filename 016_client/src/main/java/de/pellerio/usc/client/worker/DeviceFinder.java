/*
 * Background worker that walks a name service in three levels, from contexts to servers of each
 * context to devices of each server, narrowed by a "context/server/device" filter and a subsystem,
 * both read from system properties. Every device found is published. On the event thread, process
 * files each device into a group named after the prefix of its device name and also into the "ALL"
 * group of the shared model. done passes any failure of the walk to an exception listener, which
 * logs by default. The filter is parsed in the constructor, so a bad property value makes
 * construction fail.
 */
package de.pellerio.usc.client.worker;

import de.pellerio.io.tinex.util.TNamespaceReader;
import de.pellerio.usc.client.model.USCDevice;
import de.pellerio.usc.client.model.USCGroup;
import de.pellerio.usc.client.model.USCModel;

import java.beans.ExceptionListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DeviceFinder extends SwingWorker<Void, USCDevice> {

    private final Logger logger = LogManager.getLogger(getClass());

    private static final String GROUP_ALL = "ALL";
    private static final String GROUP_NONE = "NONE";

    /**
     * In parseGroupName the delimiters are tried in this order: point, then underline, then line.
     */
    private static final char DELIMETER_POINT = '.';
    private static final char DELIMETER_UNDERLINE = '_';
    private static final char DELIMETER_LINE = '-';

    private USCModel model;
    /**
     * The three filter parts are each set to "*" when missing or blank after parsing.
     */
    private String filterContext;
    private String filterServer;
    private String filterDevice;
    private String filter;
    private String subsys;

    /**
     * Set only in done, when the background walk ended with an ExecutionException.
     */
    private Exception exception;
    private ExceptionListener exceptionListener;

    private TNamespaceReader nsReader;

    public DeviceFinder(final USCModel model) {

        this.model = model;
        this.nsReader = new TNamespaceReader();

        initialize();
    }

    private void initialize() {

        // JVM Argument "uscserver.address.subsys"
        subsys = System.getProperty(JVMA_SUBSYS, GROUP_ALL).trim();
        if (subsys.isEmpty()) {
            throw new IllegalArgumentException("Java VM argument \"" + JVMA_SUBSYS + "\" must not be empty");
        }

        // JVM Argument "uscserver.address.filter"
        filter = System.getProperty(JVMA_FILTER, "*").trim();
        if (filter.isEmpty()) {
            throw new IllegalArgumentException("Java VM argument \"" + JVMA_FILTER + "\" must not be empty");
        }

        // For example "CTX/SRV" gives context "CTX", server "SRV" and device "*"; "/SRV/" splits
        // to ["", "SRV"] because trailing empty strings are dropped, giving context "*" and server
        // "SRV". Four or more parts throw.
        String[] split = filter.split("/");

        switch (split.length) {
        case 1:

            filterContext = split[0].trim();
            break;
        case 2:

            filterContext = split[0].trim();
            filterServer = split[1].trim();
            break;
        case 3:

            filterContext = split[0].trim();
            filterServer = split[1].trim();
            filterDevice = split[2].trim();
            break;
        default:
            throw new IllegalArgumentException("Invalid value '" + filter + "' is specified for \"" + JVMA_FILTER + "\" argument");
        }

        if (filterContext == null || filterContext.isEmpty()) {
            filterContext = "*";
        }

        if (filterServer == null || filterServer.isEmpty()) {
            filterServer = "*";
        }

        if (filterDevice == null || filterDevice.isEmpty()) {
            filterDevice = "*";
        }
    }

    @Override
    protected Void doInBackground() throws Exception {

        // Each level's results feed the next query, and subsys narrows only the server lookup.
        List<String> contexts = nsReader.getContexts(filterContext);
        if (logger.isTraceEnabled()) {
            logger.trace("contexts: " + contexts);
        }

        for (String context : contexts) {

            // Get servers
            List<String> servers = nsReader.getServers(context, filterServer, subsys);
            if (logger.isTraceEnabled()) {
                logger.trace("[" + context + "] servers: " + servers);
            }

            for (String server : servers) {

                // For each server -> get all devices.
                List<String> devices = nsReader.getDevices(context, server, filterDevice);
                if (logger.isTraceEnabled()) {
                    logger.trace("[" + context + "/" + server + "] devices: " + devices);
                }

                // For each device -> publish it.
                for (String device : devices) {
                    // publish hands devices in batches to process on the event thread, so the
                    // model is changed there and not on this background thread.
                    publish(new USCDevice(context, server, device));
                }
            }
        }

        return null;
    }

    @Override
    protected void done() {

        // A cancelled run reports nothing.
        if (this.isCancelled()) {
            return;
        }

        try {
            get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (java.lang.Error e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            // The underlying Exception is passed on; if the cause is not an Exception, the
            // ExecutionException itself is passed on.
            Throwable cause = e.getCause();
            exception = cause instanceof Exception ? (Exception) cause : e;
            getExceptionListener().exceptionThrown(exception);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void process(final List<USCDevice> chunks) {

        for (USCDevice chunk : chunks) {

            // Cancellation is checked before each device, so a cancel skips the rest of the batch.
            if (isCancelled()) {
                break;
            }

            processDevice(chunk);
        }
    }

    /**
     * The varargs overload follows the same steps as the list version.
     */
    protected void process(final USCDevice... chunks) {

        for (USCDevice chunk : chunks) {

            if (isCancelled()) {
                break;
            }

            processDevice(chunk);
        }
    }

    /**
     * A device whose name already exists in its group is skipped before anything is added, so the
     * duplicate goes into neither its group nor "ALL".
     */
    private void processDevice(final USCDevice device) {

        String deviceName = device.getDeviceName();

        String groupName = parseGroupName(deviceName);

        // A group is created the first time one of its devices appears.
        USCGroup group = model.getGroup(groupName);
        if (group == null) {
            group = new USCGroup(groupName);
            model.addGroup(group);
        }

        if (group.getDevice(deviceName) != null) {
            logger.warn("[" + groupName + "] duplicate device name: " + deviceName);
            return;
        }

        group.addDevice(device);

        // Add to group "ALL"
        group = model.getGroup(GROUP_ALL);
        if (group == null) {
            model.addGroup(group = new USCGroup(GROUP_ALL));
        }

        group.addDevice(device);
    }

    /**
     * Parse group name for the given device name. Returns one of the following:
     * <ol>
     * <li>text before first occurrence of '.'</li>
     * <li>text before first occurrence of '_'</li>
     * <li>text before first occurrence of '-'</li>
     * <li>GROUP_NONE if none of the above</li>
     * </ol>
     *
     * @param deviceName
     * @return generated group name
     */
    private static String parseGroupName(String deviceName) {

        if (deviceName == null) {
            throw new NullPointerException("deviceName == null!");
        }

        deviceName = deviceName.trim();
        // A name that is empty after trimming is also rejected with a NullPointerException.
        if (deviceName.isEmpty()) {
            throw new NullPointerException("deviceName is empty!");
        }

        // Only a delimiter after the first character counts. For example "MAG_Q1.X" gives
        // "MAG_Q1", because '.' is tried before '_'; "Q1" gives "NONE"; ".A_B" skips the leading
        // point and gives ".A".
        int endIndex = deviceName.indexOf(DELIMETER_POINT);
        if (endIndex > 0) {
            return deviceName.substring(0, endIndex);
        }

        endIndex = deviceName.indexOf(DELIMETER_UNDERLINE);
        if (endIndex > 0) {
            return deviceName.substring(0, endIndex);
        }

        endIndex = deviceName.indexOf(DELIMETER_LINE);
        if (endIndex > 0) {
            return deviceName.substring(0, endIndex);
        }

        return GROUP_NONE;
    }

    public Exception getException() {
        return exception;
    }

    public void setExceptionListener(final ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    /**
     * The default logging listener is created once and then stored, so later calls return that
     * same listener unless setExceptionListener replaces it.
     */
    public ExceptionListener getExceptionListener() {
        if (exceptionListener == null) {
            exceptionListener = new ExceptionListener() {
                public void exceptionThrown(final Exception e) {
                    logger.error("uncatched exception", e);
                }
            };
        }
        return exceptionListener;
    }

    /**
     * These are static constants, so initialize can read them during construction.
     */
    private static final String JVMA_FILTER = "uscserver.address.filter";
    private static final String JVMA_SUBSYS = "uscserver.address.subsys";
}
