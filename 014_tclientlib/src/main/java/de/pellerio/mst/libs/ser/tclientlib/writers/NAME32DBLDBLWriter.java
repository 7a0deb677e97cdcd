package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Instanzen dieser Klasse benutzen, um ein NAME32DBLDBL-Property auf einem TINE-Device zu setzen.
 * @see de.pellerio.tine.types.NAME32DBLDBL
 */
public class NAME32DBLDBLWriter extends ATineWriter
{
	/**
	 * The property always goes out as a one-element array. This slot is replaced on each call and
	 * retains the value after a failed write.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME32DBLDBL[] outputBuffer = new NAME32DBLDBL[ARRAY_SIZE];
	
	/**
	 * Konstruiert eine NAME32DBLDBL-Schreibinstanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME32DBLDBLWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME32DBLDBL-Schreibinstanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME32DBLDBLWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Setzt eine NAME32DBLDBL-Wertekomponente des Skalar-Arrays in dem TINE-Device-Property.
	 * @param newValue Neuer Wert für das Skalar-Element.
	 * @throws TineLinkException Wenn ein Schreibfehler auftritt wird eine Exception
	 *  geworfen.
	 */
	public synchronized void setValue(NAME32DBLDBL newValue) throws TineLinkException
	{
		// newValue is put into the slot unchanged, null included.
		outputBuffer[0] = newValue;
		// A non-zero writeData result turns into a TineLinkException carrying the link status and
		// the error message.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Diese Methode erstellt aus dem outputBuffer das TDataType-Objekt das an das TINE-Device als Wert für
	 * das NAME32DBLDBL-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// The upcast leaves the single element as it is.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
