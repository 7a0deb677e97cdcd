/*
 * Background worker that loads a device's properties with two remote calls: first the number of
 * properties, then that many property names. Each name is wrapped as a USCProperty bound to the
 * device's context, server and device. Every property visible in the current mode is then
 * initialized and published, and process appends the published properties to the table model on
 * the event thread. An initialization failure does not stop the loop; the last one is rethrown
 * after all properties are tried, and done passes it to the exception listener.
 */
package de.pellerio.usc.client.worker;

import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME;
import de.pellerio.usc.client.exception.DeviceException;
import de.pellerio.usc.client.exception.PropertyException;
import de.pellerio.usc.client.model.USCDevice;
import de.pellerio.usc.client.model.USCProperty;
import de.pellerio.usc.client.ui.EntryTableModel;
import de.pellerio.vs.usc.model.EUscProperty;

import java.beans.ExceptionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class PropertiesLoader extends SwingWorker<List<USCProperty>, USCProperty> {

    private static final Logger logger = Logger.getLogger(PropertiesLoader.class);

    /**
     * Target table, required to be non-null by the public constructor.
     */
    private EntryTableModel model;

    /**
     * Provides the context, server and device names and the address used by the remote calls and
     * the error messages.
     */
    private USCDevice device;

    /**
     * When true, every property is initialized and shown; otherwise only those visible to the
     * user.
     */
    private boolean expertMode;

    /**
     * During the run this holds the last PropertyException from initialize; afterwards it holds
     * whatever done reported.
     */
    private Exception exception;

    private ExceptionListener exceptionListener;

    @SuppressWarnings("unused")
    private PropertiesLoader() {
    }

    public PropertiesLoader(final EntryTableModel model, final USCDevice device, final boolean expertMode) {

        if (model == null) {
            throw new NullPointerException("model == null!");
        }

        this.model = model;

        this.device = device;

        this.expertMode = expertMode;
    }

    public Exception getException() {
        return exception;
    }

    private Integer getNumProperties(final String address) throws DeviceException {

        // One-element output buffer of the count property's data type, filled by the link when it
        // executes.
        TDataType dout = new TDataType(1, EUscProperty.GET_NUM_PROPERTIES.getDataType());
        TLink tlink = null;

        try {
            tlink = new TLink(address, EUscProperty.GET_NUM_PROPERTIES.getPropertyName(), dout, null, (short) 1);

            // A non-zero result from execute means the call failed, and the link's last error goes
            // into the message.
            if (tlink.execute() != 0) {
                throw new DeviceException(getServerName(), getDeviceName(), "Device \"" + getDeviceName()
                        + "\" not available", "Failed to get number of properties of \"" + getDeviceName()
                        + "\", error = '" + tlink.getLastError() + "'");
            }

            // The buffer is read as int[], and its first element is the count.
            return ((int[]) dout.getDataObject())[0];

        } catch (DeviceException e) {
            // A DeviceException is rethrown unchanged so that the catch below does not wrap its
            // more specific message.
            throw e;
        } catch (Exception e) {
            throw new DeviceException(getServerName(), getDeviceName(), "Device \"" + getDeviceName() + "\" not available", e);
        } finally {
            // The link is closed after success and after failure.
            if (tlink != null) {
                tlink.close();
            }
        }
    }

    private List<USCProperty> getProperties(final String address, final Integer numProperties) throws DeviceException {

        logger.debug("Getting properties for \"" + address + "\"...");

        // A null or negative count is rejected; a count of zero returns an empty list without any
        // remote call.
        if (numProperties == null || numProperties.intValue() < 0) {
            throw new IllegalArgumentException("invalid numProperties = " + numProperties);
        }

        if (numProperties.intValue() == 0) {
            return new ArrayList<USCProperty>();
        }

        // The buffer is sized to the count, so the link is asked for exactly that many names.
        TDataType dout = new TDataType(numProperties.intValue(), EUscProperty.GET_PROPERTY_NAMES.getDataType());
        TLink tlink = null;

        try {
            tlink = new TLink(address, EUscProperty.GET_PROPERTY_NAMES.getPropertyName(), dout, null, (short) 1);

            if (tlink.execute() != 0) {
                throw new DeviceException(getServerName(), getDeviceName(), "Device \"" + getDeviceName()
                        + "\" not available", "Failed to get properties of \"" + getDeviceName() + "\", error = '"
                        + tlink.getLastError() + "'");
            }
        } catch (DeviceException e) {
            throw e;
        } catch (Exception e) {
            throw new DeviceException(getServerName(), getDeviceName(), "Device \"" + getDeviceName() + "\" not available", e);
        } finally {
            if (tlink != null) {
                tlink.close();
            }
        }

        NAME[] sdata = (NAME[]) dout.getDataObject();

        // A count that differs from the number of names returned throws, e.g. a count of 5 with
        // only 4 names.
        if (numProperties.intValue() != sdata.length) {
            throw new IllegalArgumentException("invalid data dimension = " + sdata.length);
        }

        USCProperty entry = null;

        List<USCProperty> entries = new ArrayList<USCProperty>(sdata.length);

        for (NAME name : sdata) {
            entry = new USCProperty(getContextName(), getServerName(), getDeviceName(), name.getName());
            // Every property shares this loader's listener, so its own errors reach the same
            // handler.
            entry.setExceptionListener(getExceptionListener());
            entries.add(entry);
        }

        return entries;
    }

    @Override
    protected List<USCProperty> doInBackground() throws Exception {

        String deviceAddress = getDeviceAddress();

        // The count call has to come first, because the size of the names buffer depends on it.
        List<USCProperty> properties = getProperties(deviceAddress, getNumProperties(deviceAddress));

        // Visualize loading
        for (int index = 0; index < properties.size(); index++) {

            if (isCancelled()) {
                break;
            }

            USCProperty uscProperty = properties.get(index);

            // In non-expert mode, hidden properties are not initialized, published or counted
            // toward progress, but they stay in the returned list.
            if (expertMode || uscProperty.isVisibleByUser()) {
                try {
                    uscProperty.initialize();
                } catch (PropertyException e) {
                    // Only the last failure is kept, and the failing property is still published.
                    exception = e;
                }
                publish(uscProperty);
                // Progress is measured against all properties with integer division; the fifth of
                // 10 gives 100*5/10 = 50.
                setProgress(100 * (index + 1) / properties.size());
            }
        }

        if (exception != null) {
            // Throwing here makes get() in done raise an ExecutionException with this exception as
            // its cause.
            throw exception;
        }

        return properties;
    }

    @Override
    protected void process(final List<USCProperty> chunks) {

        for (USCProperty entry : chunks) {

            if (isCancelled()) {
                break;
            }

            model.addEntry(entry);
        }
    }

    protected void process(final USCProperty... chunks) {

        for (USCProperty entry : chunks) {

            if (isCancelled()) {
                break;
            }

            model.addEntry(entry);
        }
    }

    @Override
    protected void done() {

        // Progress is set to 100 before the cancel check, so a cancelled run also ends at 100.
        setProgress(100);

        if (isCancelled()) {
            return;
        }

        try {
            get();
        } catch (InterruptedException e) {
            e.printStackTrace();

        } catch (ExecutionException e) {
            exception = (Exception) e.getCause();
            getExceptionListener().exceptionThrown(exception);
        } catch (Exception e) {
            // Any other failure from get is stored and reported directly.
            getExceptionListener().exceptionThrown(exception = e);
        }
    }

    public void setExceptionListener(final ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public ExceptionListener getExceptionListener() {
        return exceptionListener == null ? defaultExceptionListener : exceptionListener;
    }

    /**
     * Shared logging listener used whenever none is set; it is never stored in the instance field.
     */
    private static final ExceptionListener defaultExceptionListener = new ExceptionListener() {
        public void exceptionThrown(final Exception e) {
            logger.error("uncatched exception", e);
        }
    };

    public String getContextName() {
        return device.getContextName();
    }

    public String getServerName() {
        return device.getServerName();
    }

    public String getDeviceName() {
        return device.getDeviceName();
    }

    public String getDeviceAddress() {
        return device.getAddress();
    }
}
