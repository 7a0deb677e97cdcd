/*
 * Starts the library, builds a window of cavity values and a voltage slider, and then attaches the
 * monitor that feeds the labels. The steps run in order: arguments are parsed, ARMED is read from
 * them, the CDI link is set up with the server and device list, the frame is built on the event
 * thread, and only then is the monitor attached.
 */
package de.pellerio.mst.examples.accelerator;

import com.cosylab.events.SetListener;

import de.pellerio.mst.libs.accelerator.AppArguments;
import de.pellerio.mst.libs.accelerator.ApplicationInitialization;
import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.MissingEnumerationException;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.model.DataExchange;
import de.pellerio.mst.libs.accelerator.model.ICDIDevice.EApplicationModel;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.WriteArmed;
import de.pellerio.mst.libs.accelerator.view.generic.RFDoubleSlider;
import de.pellerio.mst.libs.accelerator.view.generic.RFLabel;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridLayout;

import javax.swing.JFrame;

/**
 * The accelerator library's example: the cavity values of the CDI server /ACC/RF.CDI, read every
 * second, and a slider that sends the cavity voltage's set value (only when started with
 * ARMED=true). Arguments as the library reads them: ARMED=true|false, LOG=DEBUG|INFO|...
 */
public final class AcceleratorExample {

	private AcceleratorExample() {
	}

	public static void main(final String[] args_) throws Exception {
		ApplicationInitialization.initialize(args_);
		// ARMED is read after initialize has taken in the arguments, and its value is passed on as
		// a boolean.
		ExampleConstant.initialize(AppArguments.getNumber("ARMED").booleanValue());
		ApplicationInitialization.initializeCDI(EApplicationModel.CLIENT, 0, 5, 2,
				new String[] {EExampleData.CDI_SERVER}, ExampleCDIDevices.getInstance());
		// invokeAndWait builds the frame on the event thread and waits, so the labels and slider
		// are registered before the monitor is attached.
		EventQueue.invokeAndWait(() -> {
			final JFrame frame = new JFrame("Accelerator example");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			try {
				frame.getContentPane().add(createPanel());
			} catch (MissingEnumerationException exception) {
				// The lambda cannot throw a checked exception, so a missing enumeration is
				// rethrown unchecked.
				throw new IllegalStateException(exception);
			}
			frame.pack();
			frame.setVisible(true);
		});
		new ExampleMonitor(EExampleDevices.CAVITY, new ExampleLinkData()).attach();
	}

	/** One row per cavity value, the voltage's set value slider, and the write access. */
	static RFPanel createPanel() throws MissingEnumerationException {
		final RFPanel values = new RFPanel();
		values.setLayout(new GridLayout(0, 2, 10, 4));
		// Each data component gets a "name [unit]" label and a value label that starts at "-";
		// registering the value label with ComponentSubject ties it to that data.
		for (IEData data : EExampleDevices.CAVITY.getDataComponent()) {
			values.add(new RFLabel(data.getName(EName.NAME) + " [" + data.getName(EName.UNIT) + "]"));
			final RFLabel value = new RFLabel("-");
			ComponentSubject.getInstance().register(data, value);
			values.add(value);
		}
		final RFDoubleSlider slider = new RFDoubleSlider(EExampleData.CAV_VOLTAGE);
		// Each slider change starts its own thread named "send", so the send does not block the
		// thread that delivered the event; a failure is only logged.
		slider.putListener((SetListener) (source_, value_) -> new Thread(() -> {
			try {
				DataExchange.fireEventSend(EExampleData.CAV_VOLTAGE, (float) value_, 0, DataExchange.ESend.CDI_SEND_CLBR);
			} catch (TineException exception) {
				Logger.SWApp.error("Sending the cavity voltage failed.", exception);
			}
		}, "send").start());
		// Registered with ComponentSubject the same way as the value labels.
		ComponentSubject.getInstance().register(EExampleData.CAV_VOLTAGE, slider);
		final RFPanel panel = new RFPanel();
		panel.setLayout(new BorderLayout(0, 10));
		panel.add(values, BorderLayout.NORTH);
		panel.add(slider, BorderLayout.CENTER);
		panel.add(WriteArmed.getInstance(WriteArmed.E_ARMED.WRITE_ARMED_PANEL), BorderLayout.SOUTH);
		return panel;
	}
}
