package de.pellerio.io.tinex.wrapper;

import de.pellerio.tine.dataUtils.TDataType;

/**
 * Converts between the control system's data of one format and size and Java objects.
 */
public abstract class AbstractTDataWrapper {
	private final short format;
	private final int size;

	public AbstractTDataWrapper(final short format, final int size) {
		this.format = format;
		this.size = size;
	}

	public short getFormat() {
		return format;
	}

	public int getSize() {
		return size;
	}

	/** The Java object of received data. */
	public abstract Object tine2object(TDataType tineData);

	/** The data to send for a Java object. */
	public abstract Object object2tine(Object object);
}
