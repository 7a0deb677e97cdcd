package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32I;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Instanzen dieser Klasse setzen ein TTYPE_NAME32I-Array auf einem TINE-Device.
 * @see de.pellerio.tine.types.NAME32I
 */
public class NAME32IArrayWriter extends ATineWriter
{
	/**
	 * Stays null until something is written, so getArraySize returns 0 before that. Afterwards it
	 * holds the last attempted values, whether the write succeeded or not.
	 */
	private NAME32I[] outputBuffer = null;

	/**
	 * Konstruiert eine NAME32IArrayWrite-Instanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME32IArrayWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME32IArrayWrite-Instanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME32IArrayWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME32I-Werteliste in das Array-Property.
	 * Der Parameter newValues darf nicht null sein.
	 * @param newValues TTYPE_NAME32I-Array, das geschrieben werden soll.
	 * @throws TineLinkException Falls
	 *  anch dem Schreiben eine Fehlermeldung vorliegt wird eine Exception geworfen.
	 */
	public synchronized void setValues(NAME32I[] newValues) throws TineLinkException
	{

		// The buffer is reallocated only on a length change. A null newValues throws a
		// NullPointerException on this line.
		if ((outputBuffer == null) || (newValues.length != outputBuffer.length))
			outputBuffer = new NAME32I[newValues.length];

		// The copy shares element references with the caller's array.
		for (int i=0; i<outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// If this throws, the buffer still contains the new values.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME32I-Werteliste in das Array-Property.
	 * Die Größe von newValues bestimmt die Länge des geschriebenen Arrays.
	 * @param newValues Liste vom Typ TTYPE_NAME32I, die geschrieben werden soll.
	 * @throws TineLinkException Falls eine Fehlermeldung auftritt, wird eine TineLinkException
	 *         geworfen.
	 */
	public synchronized void setValueList(List<NAME32I> newValues) throws TineLinkException
	{
		int listSize = newValues.size();

		// A list with no entries produces an empty buffer, which is still written.
		if ((outputBuffer == null) || (listSize != outputBuffer.length))
			outputBuffer = new NAME32I[listSize];

		int i = 0;
		// Elements are placed in iteration order, starting at index 0.
		for (NAME32I value : newValues) {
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
	 * das NAME32I-Array-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// Only the array's static type is widened; no element is converted.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
