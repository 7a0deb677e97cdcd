package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Instanzen dieser Klasse setzen ein TTYPE_NAME32-Array auf einem TINE-Device.
 * @see de.pellerio.tine.types.NAME32
 */
public class NAME32ArrayWriter extends ATineWriter
{
	/**
	 * Null before any write, so getArraySize yields 0 at first. Later it holds whatever the last
	 * write attempted, even one that failed.
	 */
	private NAME32[] outputBuffer = null;

	/**
	 * Konstruiert eine NAME32ArrayWrite-Instanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME32ArrayWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME32ArrayWrite-Instanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME32ArrayWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME32-Werteliste in das Array-Property.
	 * Der Parameter newValues darf nicht null sein.
	 * @param newValues TTYPE_NAME32-Array, das geschrieben werden soll.
	 * @throws TineLinkException Falls
	 *  anch dem Schreiben eine Fehlermeldung vorliegt wird eine Exception geworfen.
	 */
	public synchronized void setValues(NAME32[] newValues) throws TineLinkException
	{

		// The buffer is reused for an equal length and replaced otherwise. A null array throws a
		// NullPointerException at this point.
		if ((outputBuffer == null) || (newValues.length != outputBuffer.length))
			outputBuffer = new NAME32[newValues.length];

		// References are copied, so the caller's element objects are shared with the buffer.
		for (int i=0; i<outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// The buffer keeps the new values even when a write failure throws here.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME32-Werteliste in das Array-Property.
	 * Die Größe von newValues bestimmt die Länge des geschriebenen Arrays.
	 * @param newValues Liste vom Typ TTYPE_NAME32, die geschrieben werden soll.
	 * @throws TineLinkException Falls eine Fehlermeldung auftritt, wird eine TineLinkException
	 *         geworfen.
	 */
	public synchronized void setValueList(List<NAME32> newValues) throws TineLinkException
	{
		int listSize = newValues.size();

		// A zero-size list creates an empty buffer, and the empty array is still written.
		if ((outputBuffer == null) || (listSize != outputBuffer.length))
			outputBuffer = new NAME32[listSize];

		int i = 0;
		// Index positions follow the list's iteration order.
		for (NAME32 value : newValues) {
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
	 * das NAME32-Array-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// This is only an array upcast; the elements are not converted.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
