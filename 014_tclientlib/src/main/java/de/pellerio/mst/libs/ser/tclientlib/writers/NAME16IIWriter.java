package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16II;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Instanzen dieser Klasse benutzen, um ein NAME16II-Property auf einem TINE-Device zu setzen.
 * @see de.pellerio.tine.types.NAME16II
 */
public class NAME16IIWriter extends ATineWriter
{
	/**
	 * The scalar property is sent as a one-element array. Each call replaces that element, and the
	 * value remains after a failed write.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME16II[] outputBuffer = new NAME16II[ARRAY_SIZE];
	
	/**
	 * Konstruiert eine NAME16II-Schreibinstanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME16IIWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME16II-Schreibinstanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME16IIWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Setzt eine NAME16II-Wertekomponente des Skalar-Arrays in dem TINE-Device-Property.
	 * @param newValue Neuer Wert für das Skalar-Element.
	 * @throws TineLinkException Wenn ein Schreibfehler auftritt wird eine Exception
	 *  geworfen.
	 */
	public synchronized void setValue(NAME16II newValue) throws TineLinkException
	{
		// The value is stored unchanged, even if it is null.
		outputBuffer[0] = newValue;
		// Every non-zero writeData result is turned into a TineLinkException with the current link
		// status and message.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Diese Methode erstellt aus dem outputBuffer das TDataType-Objekt das an das TINE-Device als Wert für
	 * das NAME16II-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// The array is widened, not converted; its only element is unchanged.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
