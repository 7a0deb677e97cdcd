package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16FI;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Instanzen dieser Klasse benutzen, um ein NAME16FI-Property auf einem TINE-Device zu setzen.
 * @see de.pellerio.tine.types.NAME16FI
 */
public class NAME16FIWriter extends ATineWriter
{
	private static final int ARRAY_SIZE = 1;
	/**
	 * The property is always written as an array of length one. This slot is overwritten on every
	 * call and keeps the last value even if the write fails.
	 */
	private NAME16FI[] outputBuffer = new NAME16FI[ARRAY_SIZE];
	
	/**
	 * Konstruiert eine NAME16FI-Schreibinstanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME16FIWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME16FI-Schreibinstanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME16FIWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Setzt eine NAME16FI-Wertekomponente des Skalar-Arrays in dem TINE-Device-Property.
	 * @param newValue Neuer Wert für das Skalar-Element.
	 * @throws TineLinkException Wenn ein Schreibfehler auftritt wird eine Exception
	 *  geworfen.
	 */
	public synchronized void setValue(NAME16FI newValue) throws TineLinkException
	{
		// newValue goes into the slot unchanged, including null.
		outputBuffer[0] = newValue;
		// Any non-zero result from writeData becomes a TineLinkException carrying the link status
		// and error message.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Diese Methode erstellt aus dem outputBuffer das TDataType-Objekt das an das TINE-Device als Wert für
	 * das NAME16FI-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// Widening the array type keeps the same single element.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
