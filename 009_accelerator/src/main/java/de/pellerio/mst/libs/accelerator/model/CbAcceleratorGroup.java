package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.client.TLinkCallback;
import de.pellerio.tine.definitions.TErrorList;

/**
 * TINE callback with the variable data unit {@link IEData}.
 */
public final class CbAcceleratorGroup implements TLinkCallback {
    /**
     * Simple class name used as the prefix of every log line written by this callback.
     */
    public final static String CLAZZ = CbAcceleratorGroup.class.getSimpleName();
    private final IMonitor _monitor;
    /**
     * Each instance is bound to one data unit, so every link of a group needs its own callback.
     */
    private final IEData _data;
    /**
     * Zero means no callback has run yet; afterwards it holds the end time of the previous
     * callback.
     */
    private long _milliseconds;

    /**
     * Constructor with a monitor and a specific data unit to be used with dynamic data units.
     * 
     * @param monitor_
     *            The monitor which is used with the callback.
     * @param data_
     *            The data component {@link IEData} which is used with the callback.
     */
    public CbAcceleratorGroup(IMonitor monitor_, IEData data_) {
        if (monitor_ == null) {
            throw new NullPointerException("The monitor should be set but it is currently null.");
        }
        if (data_ == null) {
            throw new NullPointerException("The enumeration component should be set but it is currently null.");
        }

        _monitor = monitor_;
        _data = data_;
        _milliseconds = 0;
    }

    @Override
    public void callback(TLink link_) {

        // Just starting time counter
        if (_milliseconds == 0) {
            _milliseconds = System.currentTimeMillis();
        }

        try {

            // Status 0 recalculates only the data unit bound to this callback, not the whole
            // monitor.
            if (link_ != null && link_.getLinkStatus() == 0) {
                // ALL IS FINE, go and do the calculation.
                _monitor.calculate(_data);
            } else if (link_ != null && link_.getLinkStatus() != 0) {
                // Logging is gated on the error not being ignored and on debug being enabled;
                // showError still runs for every non-zero status.
                if (CGeneralConstant.ignoreTINEError(link_.getLinkStatus()) == false
                        && CGeneralConstant.isDebug(EDebug.DEBUG) == true) {
                    Logger.SWApp.error(CLAZZ + " - CALLBACK (Group) - " + "monitor="
                            + _monitor.getClass().getSimpleName() + " on " + _data + ", status="
                            + TErrorList.getErrorString(link_.getLinkStatus()) + " (" + link_.getLinkStatus() + ""
                            + ", time elapsed=" + ((double) (System.currentTimeMillis() - _milliseconds) / 1000));
                }
                // Show the error for the data component of this link.
                _monitor.showError(link_.getLinkStatus(), _data);
            } else {
                // This branch is reached only when link_ is null.
                Logger.SWApp.error(CLAZZ + " - CALLBACK (Group) FATAL ERROR - " + "monitor="
                        + _monitor.getClass().getSimpleName() + " - the callback TINE link is null.");

                // -1 marks the null-link case for this data unit.
                _monitor.showError(-1, _data);
            }

        } catch (final TineException exception) {
            // On a TINE exception the error is shown for the data component of this link and logged.
            _monitor.showError(exception.getErrorCode(), _data);
            Logger.SWApp.error(CLAZZ + " - TINE exception occurred on monitor " + _monitor.getClass().getSimpleName());
        	Logger.SWApp.error(CLAZZ + " - it is thrown by the following"
        			+ " TINE link with status="
                    + TErrorList.getErrorString(exception.getErrorCode()) + " (" + exception.getErrorCode() + ")");
        	
        } catch (final RuntimeException exception) {
            // Runtime exceptions are reported with null data, so the whole monitor is flagged
            // rather than one data unit.
            Logger.SWApp.error(CLAZZ + " - CALLBACK RUNTIME" + " - " + "monitor= "
                    + _monitor.getClass().getSimpleName(), exception);

            _monitor.showError(link_.getLinkStatus(), null);
        }

        // Closing the calculation time.
        _milliseconds = System.currentTimeMillis();
    }
}
