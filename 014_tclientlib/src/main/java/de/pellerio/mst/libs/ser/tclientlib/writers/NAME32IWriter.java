package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32I;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Instanzen dieser Klasse benutzen, um ein NAME32I-Property auf einem TINE-Device zu setzen.
 * @see de.pellerio.tine.types.NAME32I
 */
public class NAME32IWriter extends ATineWriter
{
	/**
	 * The scalar value is always written as an array of length one. Each call overwrites the slot,
	 * and the value stays there after a failed write.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME32I[] outputBuffer = new NAME32I[ARRAY_SIZE];
	
	/**
	 * Konstruiert eine NAME32I-Schreibinstanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME32IWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME32I-Schreibinstanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME32IWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Setzt eine NAME32I-Wertekomponente des Skalar-Arrays in dem TINE-Device-Property.
	 * @param newValue Neuer Wert für das Skalar-Element.
	 * @throws TineLinkException Wenn ein Schreibfehler auftritt wird eine Exception
	 *  geworfen.
	 */
	public synchronized void setValue(NAME32I newValue) throws TineLinkException
	{
		// The slot receives newValue unchanged, even when it is null.
		outputBuffer[0] = newValue;
		// A non-zero writeData result is rethrown as a TineLinkException with the link status and
		// error message.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Diese Methode erstellt aus dem outputBuffer das TDataType-Objekt das an das TINE-Device als Wert für
	 * das NAME32I-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// Widening the array keeps its one element unchanged.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
