package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16I;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Instanzen dieser Klasse benutzen, um ein NAME16I-Property auf einem TINE-Device zu setzen.
 * @see de.pellerio.tine.types.NAME16I
 */
public class NAME16IWriter extends ATineWriter
{
	/**
	 * Writes always send an array of length one. The slot is overwritten by each call and keeps
	 * the last value after a failure.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME16I[] outputBuffer = new NAME16I[ARRAY_SIZE];
	
	/**
	 * Konstruiert eine NAME16I-Schreibinstanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME16IWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME16I-Schreibinstanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME16IWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Setzt eine NAME16I-Wertekomponente des Skalar-Arrays in dem TINE-Device-Property.
	 * @param newValue Neuer Wert für das Skalar-Element.
	 * @throws TineLinkException Wenn ein Schreibfehler auftritt wird eine Exception
	 *  geworfen.
	 */
	public synchronized void setValue(NAME16I newValue) throws TineLinkException
	{
		// The slot takes newValue as given, null included.
		outputBuffer[0] = newValue;
		// A non-zero writeData result raises a TineLinkException built from link status and error
		// message.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Diese Methode erstellt aus dem outputBuffer das TDataType-Objekt das an das TINE-Device als Wert für
	 * das NAME16I-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// Upcasting the array passes the single element through as is.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
