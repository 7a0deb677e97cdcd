/*
 * Writes each log4j event into a Swing text pane and colours it by level. setTextComponent stores
 * the pane in a static field and registers six named styles in its document. append formats the
 * event on the calling thread. Then, on the event dispatch thread, it picks the style that matches
 * the event's level and inserts the text at the end of the document. Events appended before a pane
 * is set are dropped.
 */
package de.pellerio.md.ui;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.log4j.Level;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;

public class TextPaneAppender extends WriterAppender {

	private static JTextPane textPane;

	private static Style styleTrace;
	private static Style styleDebug;
	private static Style styleInfo;
	private static Style styleWarn;
	private static Style styleError;
	private static Style styleFatal;

	/**
	 * Sets JTextPane that receives messages.
	 */
	public static void setTextComponent(JTextPane aTextPane) {
		TextPaneAppender.textPane = aTextPane;
		
		StyledDocument doc = textPane.getStyledDocument();
		
		styleTrace = doc.addStyle("trace", null);
		StyleConstants.setForeground(styleTrace, Color.gray);
		
		styleDebug = doc.addStyle("debug", null);
		StyleConstants.setForeground(styleDebug, Color.black);

		styleInfo = doc.addStyle("info", null);
		StyleConstants.setForeground(styleInfo, Color.blue);
		
		styleWarn = doc.addStyle("warn", null);
		StyleConstants.setForeground(styleWarn, new Color(0xFF, 0x5F, 0x00));
		
		styleError = doc.addStyle("error", null);
		StyleConstants.setForeground(styleError, Color.red);

		// Fatal uses the same red as error and differs from it only by being bold.
		styleFatal = doc.addStyle("fatal", null);
		StyleConstants.setForeground(styleFatal, Color.red);
		StyleConstants.setBold(styleFatal, true);
	}

	@Override
	public void append(final LoggingEvent loggingEvent) {
		final String message = this.layout.format(loggingEvent);
		
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (loggingEvent.getLevel().equals(Level.TRACE)) {
					log(message, styleTrace);
				} else if (loggingEvent.getLevel().equals(Level.DEBUG)) {
					log(message, styleDebug);
				} else if (loggingEvent.getLevel().equals(Level.INFO)) {
					log(message, styleInfo);
				} else if (loggingEvent.getLevel().equals(Level.WARN)) {
					log(message, styleWarn);
				} else if (loggingEvent.getLevel().equals(Level.ERROR)) {
					log(message, styleError);
				} else if (loggingEvent.getLevel().equals(Level.FATAL)) {
					log(message, styleFatal);
				} else {
					log(message, styleTrace);
				}
			}
			
			private void log(String text, Style style) {
				if (TextPaneAppender.textPane == null) {
					return;
				}
				
				StyledDocument doc = TextPaneAppender.textPane.getStyledDocument();
				// A failed insert is ignored, so that message is lost without notice.
				try {
					doc.insertString(doc.getLength(), text, style);
				} catch (BadLocationException e) { }
			}
			
		});
	}
	
}
