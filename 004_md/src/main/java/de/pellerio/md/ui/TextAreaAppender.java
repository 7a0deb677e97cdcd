/*
 * Sends each log4j event, formatted by the layout, to one Swing text area held in a static field
 * shared by all instances.
 */
package de.pellerio.md.ui;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;

public class TextAreaAppender extends WriterAppender {

	private static JTextArea jTextArea;

	/**
	 * Sets JTextArea that receives messages.
	 */
	public static void setTextArea(JTextArea jTextArea) {
		TextAreaAppender.jTextArea = jTextArea;
	}

	@Override
	public void append(final LoggingEvent loggingEvent) {
		final String message = this.layout.format(loggingEvent);
		
		// The text is appended later on the event dispatch thread, and it is dropped if no area
		// has been set by then.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (TextAreaAppender.jTextArea == null) {
					return;
				}
				TextAreaAppender.jTextArea.append(message);
			}
			
		});
	}
	
}
