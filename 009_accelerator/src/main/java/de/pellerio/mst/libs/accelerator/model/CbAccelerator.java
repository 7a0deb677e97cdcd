/*
 * Turns TINE link status callbacks for one monitor into either a calculation or an error report. A
 * zero status calls the monitor's calculate(). A nonzero status is dropped for a monitor whose
 * class is named MonitorMessage; otherwise it may be logged and is shown against each data
 * component of the monitor's device group. A TineException or RuntimeException from either path is
 * logged and shown once with no data component.
 */
package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.tine.client.TCallback;
import de.pellerio.tine.definitions.TErrorList;

/**
 * TINE callback which forwards the link status to a monitor.
 */
public final class CbAccelerator implements TCallback {
    public final static String CLAZZ = CbAccelerator.class.getSimpleName();
    private final IMonitor _monitor;
    /**
     * Time when the previous callback finished, or 0 before the first one; the error log reports
     * seconds since it, e.g. 1500 ms logs 1.5 sec.
     */
    private long _milliseconds;

    /**
     * Constructor with a monitor to be used with dynamic data units.
     * 
     * @param monitor_
     *            The monitor which is used with the callback.
     */
    public CbAccelerator(IMonitor monitor_) {
        if (monitor_ == null) {
            throw new NullPointerException("The monitor should be set but is currently null.");
        }

        _monitor = monitor_;
        _milliseconds = 0;
    }

    @Override
    public void callback(int nLinkIndex_, int nLinkStatus_) {

        // Just starting time counter
        if (_milliseconds == 0) {
            _milliseconds = System.currentTimeMillis();
        }

        try {
            if (nLinkStatus_ != 0) {
                // Errors of the message monitor are ignored.
                if (_monitor.getClass().getSimpleName().equals("MonitorMessage")) {
                    // Matches only the simple class name, and returning here also skips the
                    // timestamp update at the end.
                    return;
                }
                // Logging needs both a non-ignored status and debug mode on; showError below runs
                // either way.
                if (CGeneralConstant.ignoreTINEError(nLinkStatus_) == false
                        && CGeneralConstant.isDebug(EDebug.DEBUG) == true) {
                    Logger.SWApp.error(CLAZZ + " - CALLBACK" + " - " + "monitor= "
                            + _monitor.getClass().getSimpleName() + " on "
                            + _monitor.fetchDeviceName(nLinkIndex_).toString() + ", status="
                            + TErrorList.getErrorString(nLinkStatus_) + " (" + nLinkStatus_ + ")"
                            + ", time elapsed=" + ((double) (System.currentTimeMillis() - _milliseconds) / 1000)
                            + " sec.");
                }

                // A null component collection skips the per-component error display.
                if (_monitor.getDeviceGroup().getDataComponent() != null) {
                    for (IEData data : _monitor.getDeviceGroup().getDataComponent()) {
                        _monitor.showError(nLinkStatus_, data);
                    }
                }

            } else {
                // ALL IS FINE, go and do the calculation.
                _monitor.calculate();
            }
        } catch (final TineException exception) {
            Logger.SWApp.error(CLAZZ + " - CALLBACK" + " - " + "monitor= " + _monitor.getClass().getSimpleName()
                    + " on " + _monitor.fetchDeviceName(nLinkIndex_).toString(), exception);

            // A null data component reports the error for the monitor as a whole rather than one
            // channel.
            _monitor.showError(nLinkStatus_, null);
        } catch (final RuntimeException exception) {
            Logger.SWApp.error(CLAZZ + " - CALLBACK RUNTIME" + " - " + "monitor= "
                    + _monitor.getClass().getSimpleName() + " on " + _monitor.fetchDeviceName(nLinkIndex_).toString(),
                    exception);

            _monitor.showError(nLinkStatus_, null);
        }

        // Closing the calculation time.
        _milliseconds = System.currentTimeMillis();
    }
}
