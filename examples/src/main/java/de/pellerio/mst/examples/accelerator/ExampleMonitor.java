/*
 * Polls one device group over a single read link and pushes the results into the group's holders
 * and onto the screen. attach creates the read link and attaches it with the group's delay and a
 * CbAccelerator callback on this monitor. It then stores the link and the group under the id that
 * attach returns. calculate takes the link's float array and stores value i into holder i. On the
 * Swing event thread it then resets component i's background and shows its number. showError
 * reports a failure, and when a component is named it turns that component's background to the
 * error colour.
 */
package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDeviceGroup;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.model.AMonitor;
import de.pellerio.mst.libs.accelerator.model.CbAccelerator;
import de.pellerio.mst.libs.accelerator.model.EAccess;
import de.pellerio.mst.libs.accelerator.model.ILinkData;
import de.pellerio.mst.libs.accelerator.tine.types.FLOAT;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.types.TCompoundDataObject;

import java.awt.EventQueue;
import java.util.List;

/**
 * Reads a device group with one link every {@link IEDeviceGroup#delay()} ms and shows its values:
 * each component's number goes to its view components, a failure marks them.
 */
public final class ExampleMonitor extends AMonitor {
	private static final long serialVersionUID = 1L;

	public ExampleMonitor(final IEDeviceGroup devices_, final ILinkData linkData_) {
		super(devices_, linkData_);
	}

	@Override
	public void attach() throws TineException {
		// unsorted: the values come in the order of the group's components, whatever their numbers
		final TLink link = _linkData.getLink(_devices, EAccess.READ, null, true);
		// The returned id is the key under which both the link and the group are stored next, so
		// putLink and putDeviceName must use the same id.
		final int id = link.attach(3, new CbAccelerator(this), _devices.delay());
		putLink(id, link);
		putDeviceName(id, _devices);
		logLinkStatus(_devices);
	}

	@Override
	public TCompoundDataObject[] getData() {
		return _devices.getDataObjects();
	}

	@Override
	public void calculate() throws TineException {
		// The link is requested with the same arguments as in attach. The array holds one float
		// per component in component order; for example 12.5, -32 and 240 go to voltage, phase and
		// power.
		final float[] values = (float[]) _linkData.getLink(_devices, EAccess.READ, null, true).getOutputDataObject().getDataObject();
		final List<IEData> components = _devices.getDataComponent();
		for (int i = 0; i < components.size(); i++) {
			final IEData data = components.get(i);
			// Copying the value into a final local lets the lambda capture this iteration's value.
			// The holder is written at once on this thread, while the display update is only
			// queued.
			final float value = values[i];
			((FLOAT) getData()[i]).fval = value;
			EventQueue.invokeLater(() -> {
				// The background is reset before the number is shown, so a component that an
				// earlier failure marked returns to normal once a good read arrives.
				ComponentSubject.getInstance().notify(data, EViewElement.BACKGROUNDCOLOR, CColor.MST_DEFAULT_BACKGROUND);
				ComponentSubject.getInstance().notify(data, EViewElement.NUMBER, value);
			});
		}
	}

	@Override
	public void showError(final int errorStatus_, final IEData data_) {
		// Every failure is reported. Only when a specific component is given does its background
		// change; a null component leaves the view's colours as they are.
		AMonitor.reportError(_linkData, _devices, this, errorStatus_, data_, true);
		if (data_ != null) {
			EventQueue.invokeLater(() -> ComponentSubject.getInstance().notify(data_, EViewElement.BACKGROUNDCOLOR, CColor.MST_ERROR_BACKGROUND));
		}
	}
}
