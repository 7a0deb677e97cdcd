package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Instanzen dieser Klasse setzen ein TTYPE_NAME32DBLDBL-Array auf einem TINE-Device.
 * @see de.pellerio.tine.types.NAME32DBLDBL
 */
public class NAME32DBLDBLArrayWriter extends ATineWriter
{
	/**
	 * Null until the first write, so getArraySize starts at 0. After that it holds the values of
	 * the last attempted write, including a failed one.
	 */
	private NAME32DBLDBL[] outputBuffer = null;

	/**
	 * Konstruiert eine NAME32DBLDBLArrayWrite-Instanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME32DBLDBLArrayWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME32DBLDBLArrayWrite-Instanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME32DBLDBLArrayWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME32DBLDBL-Werteliste in das Array-Property.
	 * Der Parameter newValues darf nicht null sein.
	 * @param newValues TTYPE_NAME32DBLDBL-Array, das geschrieben werden soll.
	 * @throws TineLinkException Falls
	 *  anch dem Schreiben eine Fehlermeldung vorliegt wird eine Exception geworfen.
	 */
	public synchronized void setValues(NAME32DBLDBL[] newValues) throws TineLinkException
	{

		// A matching length reuses the buffer, and a different length allocates a new one. A null
		// array throws a NullPointerException here, before anything is written.
		if ((outputBuffer == null) || (newValues.length != outputBuffer.length))
			outputBuffer = new NAME32DBLDBL[newValues.length];

		// Only object references are copied, so later changes to those objects show up in the
		// buffer.
		for (int i=0; i<outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// On a non-zero writeData result, the new values remain buffered and the method throws.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME32DBLDBL-Werteliste in das Array-Property.
	 * Die Größe von newValues bestimmt die Länge des geschriebenen Arrays.
	 * @param newValues Liste vom Typ TTYPE_NAME32DBLDBL, die geschrieben werden soll.
	 * @throws TineLinkException Falls eine Fehlermeldung auftritt, wird eine TineLinkException
	 *         geworfen.
	 */
	public synchronized void setValueList(List<NAME32DBLDBL> newValues) throws TineLinkException
	{
		int listSize = newValues.size();

		// An empty list leads to a zero-length buffer that is still written.
		if ((outputBuffer == null) || (listSize != outputBuffer.length))
			outputBuffer = new NAME32DBLDBL[listSize];

		int i = 0;
		// The list's iteration order fixes each element's index, beginning at 0.
		for (NAME32DBLDBL value : newValues) {
			outputBuffer[i] = value;
			++i;
		}

		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}	

	/**
	 * Diese Methode liefert die Größe des letzten gesetzten Werts.
	 */
	public int getArraySize() {
		int result = 0;
		if (outputBuffer != null)
			result = outputBuffer.length;
		return result;
	}

	/**
	 * Diese Methode erstellt aus dem outputBuffer das TDataType-Objekt das an das TINE-Device als Wert für
	 * das NAME32DBLDBL-Array-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// The cast widens the array's static type; the same element objects are passed on.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
