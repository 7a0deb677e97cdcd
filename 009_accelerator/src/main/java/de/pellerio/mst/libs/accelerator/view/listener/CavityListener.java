package de.pellerio.mst.libs.accelerator.view.listener;

import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IComponentSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataSendDataType;
import de.pellerio.mst.libs.accelerator.IEDataSendNumber;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.model.DataExchange;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.tine.definitions.TErrorList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The CavityListener executes the event and write the new value into the TINE servers.
 * It handles the validating of parameters and starts the sending itself asynchronous from the UI dispatcher thread.
 * <p />
 * During the sending process all elements, which were given as third parameter to the
 * constructor of this class, are disabled.
 * <p />
 * After the sending process all these elements are enabled again (whether successful or not).
 */
public final class CavityListener
	implements ActionListener {

    /**
     * The maximal waiting time for a cavity leading process.
     */
    public static final int MAX_DELAY_TIME = 60000;

    /**
     * The minimal waiting time for a cavity leading process.
     */
    public static final int MIN_DELAY_TIME = 1000;

    /**
     * the data parameter given by the constructor.
     */
    private IEData _data;

    /**
     * the delay time parameter given by the constructor.
     */
    private int _delay;

    /**
     * the list of components and data for disabling and such given by the constructor.
     */
    private List<IEData> _lstData;

    /**
     * Creates an instance of the cavity listener class with the corresponding parameters.
     * The data and delay parameters must be validate, the elements list must not be validates, because it isn't necessary.
     * 
     * @param data_ the IE data element.
     * @param delay_ the delay time between the writing and the lead process (milliseconds).
     * @param lstData_ the list of all data to disable or similar during the writing process.
     */
    public CavityListener(final IEData data_, final int delay_, final List<IEData> lstData_) {
	CavityListener.this.validate(data_, delay_);
	CavityListener.this.initialize(data_, delay_, lstData_);
    }

    /**
     * Validates the parameters given to the constructor of this class.
     * 
     * @param data_ the data set within this class.
     * @param delay_ the delay set within this class.
     */
    private void validate(final IEData data_, final int delay_) {
	if (null == data_) {
	    throw new NullPointerException("The IEData element is null.");
	}
	// Only these two data kinds are accepted, so the sending thread can treat anything that is not
	// IEDataSendDataType as IEDataSendNumber.
	if (!(data_ instanceof IEDataSendNumber || data_ instanceof IEDataSendDataType)) {
	    throw new IllegalArgumentException("Data is not an instance of " + IEDataSendNumber.class.getSimpleName() + " or " + IEDataSendDataType.class.getSimpleName());
	}
	// Rejects negative values and anything above 10000 ms before the delay is clamped in
	// initialize.
	if (delay_ < 0 || delay_ > 10 * 1000) {
	    throw new IllegalArgumentException("The argument of delay is wrong: " + delay_);
	}
    }

    /**
     * Sets the given parameters.
     * 
     * @param data_ the data set within this class.
     * @param delay_ the delay set within this class.
     * @param lstData_  - the elements to disable ({@linkplain IEData}) before the writing process starts.
     */
    private void initialize(final IEData data_, final int delay_, final List<IEData> lstData_) {
	_data = data_;
	// Validation already limits delay to 0..10000 ms, so the stored delay always ends up between
	// 1000 and 10000 ms; for example, 0 becomes 1000 and 2500 stays 2500.
	_delay = (delay_ < CavityListener.this.MIN_DELAY_TIME)
		? CavityListener.this.MIN_DELAY_TIME
		: (delay_ > CavityListener.this.MAX_DELAY_TIME)
			? CavityListener.this.MAX_DELAY_TIME
			: delay_;
	// The list is held by reference and iterated again on the sending thread's completion.
	_lstData = lstData_;
    }

    /**
     * This controls the main process of setting event.
     * Sets the proper values.
     * 
     * @param event_ the event parameter.
     */
    @Override
    public void actionPerformed(final ActionEvent event_) {
	final IComponentSubject subject = ComponentSubject.getInstance();
	// A null list is allowed; then nothing is disabled here and nothing is re-enabled after
	// sending.
	if (_lstData != null)
	    for (IEData data : _lstData) {
		subject.notify(data, EViewElement.ENABLE, false);
	    }

	// Sending runs on its own thread so the delay and the TINE write do not block the caller.
	new Thread(new Runnable() {
	    @Override
	    public void run() {
		Logger.SWApp.debug("sending cavity " + _data.toString());
		try {
		    // The data-type path is checked first, so data implementing both interfaces is sent by
		    // data type.
		    if (_data instanceof IEDataSendDataType) {
			DataExchange.fireEventSendWithDataType(_data, _delay, DataExchange.ESend.CDI_SEND);
		    } else {
			DataExchange.fireEventSendWithNumber(_data, _delay, DataExchange.ESend.CDI_SEND);
		    }
		} catch (TineException exception) {
		    Logger.SWApp.error("Cavity listener: because of a TINE failure the switching failed.", exception);
		    JOptionPane.showMessageDialog(null, "Das Ausführen der Cavity Schaltoperation schlug leider fehl!\n\n"
			    + "Es wurde die folgende Fehlermeldung durch TINE übertragen:\n" + TErrorList.getErrorString(exception.getErrorCode())
			    + " (" + exception.getErrorCode() + ")\n\n",
			    "Schreibfehler", JOptionPane.ERROR_MESSAGE);
		} finally {
		    // Re-enabling sits in finally so the elements come back after success, a TINE failure
		    // or any other exception, and it is queued onto the Swing event thread.
		    SwingUtilities.invokeLater(new Runnable() {
			private IComponentSubject subject = ComponentSubject.getInstance();

			@Override
			public void run() {
			    if (_lstData != null) {
				for (IEData data : _lstData) {
				    subject.notify(data, EViewElement.ENABLE, true);
				}
			    }
			}
		    });
		}
	    }
	}, "CavitySet").start(); //$NON-NLS-1$
    }
}
