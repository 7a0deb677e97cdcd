package de.pellerio.mst.examples.history;

import CyvoTec.CyvoTecHist;

import java.awt.EventQueue;

import javax.swing.JFrame;

/**
 * The history plot's host, as an application window: the last three hours of one channel, its
 * archived history and its live values as they come. Argument: the channel's address (default
 * the simulated SIM.DOOCS/PLANT/HALL1/TEMPERATURE).
 */
public final class HistoryPlotExample {

	private HistoryPlotExample() {
	}

	public static void main(String[] args) throws Exception {
		final String address = args.length > 0 ? args[0] : "SIM.DOOCS/PLANT/HALL1/TEMPERATURE";
		EventQueue.invokeAndWait(() -> {
			final CyvoTecHist plot = new CyvoTecHist(3 * 3600);
			plot.addChannel(address);
			final JFrame frame = new JFrame("History: " + address);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(plot);
			frame.setSize(900, 500);
			frame.setVisible(true);
			plot.start();
		});
	}
}
