/*
 * Main application frame that shows one tab per device for the currently selected server. Once the
 * frame exists it places itself, adds the tab pane and registers a server selection observer. Each
 * selection change detaches and terminates the previous devices, clears the tabs, and builds a new
 * DeviceDisplay tab for every device the defined client config creates for that selection.
 */
package de.pellerio.mst.common.pintlk.badgerviewer;

import de.pellerio.mst.libs.framework.mstapp.Main;
import de.pellerio.mst.libs.framework.mstapp.MstApp;
import de.pellerio.mst.libs.framework.mstapp.MstFrameMain;
import de.pellerio.mst.libs.framework.mstapp.Screen;
import de.pellerio.mst.libs.framework.mstapp.mode.IServerAnwahlObserver;
import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahl;
import de.pellerio.mst.libs.pintlk.badgerviewer.config.EClientConfig;
import de.pellerio.mst.libs.pintlk.badgerviewer.display.DeviceDisplay;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.IDevice;

import java.util.Collection;
import java.util.LinkedList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class BadgerViewer extends MstFrameMain
{
	private static final long serialVersionUID = 1L;
	private static final String thisClassName = BadgerViewer.class.getName();

	@Override
	protected void afterFrameCreated()
	{
		super.afterFrameCreated();
		getMstApp().getHelpMgr().setBKRWikiHilfe_AppPageName("Software:DachsViewer");

		setBounds(Screen.QUARTER.BOTTOM_RIGHT);

		add(this.theTabPane);

		// Each server selection change rebuilds all device tabs through onServerChange.
		getMstApp().getServerAnwahlMgr().registerAnwahlObserver(new IServerAnwahlObserver()
		{
			@Override
			public void onServerAnwahlChange(ServerAnwahl anwahl) {
				BadgerViewer.this.onServerChange(anwahl);
			}
		});
	}

	public static void main(String[] args)
	{
		Main.startMSTApp(thisClassName, new String[] {"DACHS Viewer"});
	}

	private final JTabbedPane theTabPane = new JTabbedPane(SwingConstants.TOP);

	/**
	 * Devices currently shown, kept so they can be terminated on the next server change.
	 */
	private final Collection<IDevice> displayedDevices = new LinkedList<IDevice>();

	/**
	 * Creates a new instance of BadgerViewer
	 */
	public BadgerViewer()
	{
	}

	/**
	 * Creates a new instance of BadgerViewer
	 */
	public BadgerViewer(MstApp theMstApp)
	{
		super(theMstApp);
	}

	private void onServerChange(ServerAnwahl anwahl) {
		// Detach every display from its device before the tabs go; the cast holds because
		// onServerChange is the only code here that adds tabs.
		for (int i = 0; i < this.theTabPane.getTabCount(); i++) {
			((DeviceDisplay) this.theTabPane.getComponentAt(i)).setDevice(null);
		}
		this.theTabPane.removeAll();

		final EClientConfig definedConfig = EClientConfig.getDefinedConfig();
		// Old devices are stopped and forgotten before any device for the new selection is
		// created.
		for (final IDevice dpt : this.displayedDevices) {
			dpt.terminate();
		}
		this.displayedDevices.clear();
		this.theTabPane.removeAll();

		for (final IDevice d : definedConfig.createDevices(anwahl)) {
			final DeviceDisplay dd = new DeviceDisplay(d);
			this.displayedDevices.add(d);

			this.theTabPane.addTab(d.getDeviceName(), dd);
			
			// Custom tab header with the device name and the display's title component; non-opaque
			// so the tab's own background shows through.
			final JPanel jp = new JPanel();
			jp.setOpaque(false);
			jp.add(new JLabel(d.getDeviceName()));
			jp.add(dd.getTitleDisplay());
			this.theTabPane.setTabComponentAt(this.theTabPane.indexOfComponent(dd), jp);
		}
	}
}
