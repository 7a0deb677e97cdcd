package de.pellerio.mst.libs.accelerator.logging;

import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * The Class DESYFormatter is for logging in a user-friendly way. Each log entry
 * will be written in one row. The basics are Level, Timestamp, Classname, Methodname, and the message.
 * If the exception is found, its message will be on the next line, indented by a tab ("\t").
 * 
 */
@Deprecated
public final class DESYFormatter extends Formatter {
	
	/** Instantiates a new DESY formatter. */
	@Deprecated
	public DESYFormatter() {
	}
	
	/* (non-Javadoc)
	 * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
	 */
	@Override
	@Deprecated
	public String format(LogRecord record_) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(record_.getLevel().getName());
		buffer.append(" - ");
		buffer.append(new Date(record_.getMillis()).toString());
		buffer.append(" - ");
		// The source segment and its " - " separator are written only when both class and method
		// names are known.
		if (record_.getSourceClassName() != null && record_.getSourceMethodName() != null) {
			// Only the simple class name is kept, e.g. "a.b.Foo" with method "run" gives
			// "Foo.run"; with no dot, lastIndexOf returns -1 and the whole name is kept.
			buffer.append(record_.getSourceClassName().substring(record_.getSourceClassName().lastIndexOf('.') + 1)
					+ '.' + record_.getSourceMethodName());
			buffer.append(" - ");
		}
		// The raw message is written; record parameters are not substituted.
		buffer.append(record_.getMessage());
		if (record_.getThrown() != null) {
			buffer.append(" - exception:\n");
			// Only the throwable's message is written, with no stack trace; a null message prints
			// as "\tnull".
			buffer.append('\t' + record_.getThrown().getMessage());
		}
		buffer.append('\n');
		return buffer.toString();
	}
}
