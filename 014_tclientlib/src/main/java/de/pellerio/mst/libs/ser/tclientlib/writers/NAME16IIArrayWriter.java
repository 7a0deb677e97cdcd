package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16II;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Instanzen dieser Klasse setzen ein TTYPE_NAME16II-Array auf einem TINE-Device.
 * @see de.pellerio.tine.types.NAME16II
 */
public class NAME16IIArrayWriter extends ATineWriter
{
	/**
	 * Remains null before the first write, which is why getArraySize starts at 0. Later it
	 * reflects the last attempted write, successful or not.
	 */
	private NAME16II[] outputBuffer = null;

	/**
	 * Konstruiert eine NAME16IIArrayWrite-Instanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME16IIArrayWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME16IIArrayWrite-Instanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME16IIArrayWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME16II-Werteliste in das Array-Property.
	 * Der Parameter newValues darf nicht null sein.
	 * @param newValues TTYPE_NAME16II-Array, das geschrieben werden soll.
	 * @throws TineLinkException Falls
	 *  anch dem Schreiben eine Fehlermeldung vorliegt wird eine Exception geworfen.
	 */
	public synchronized void setValues(NAME16II[] newValues) throws TineLinkException
	{

		// The buffer is resized only when the length differs, otherwise it is reused. A null
		// argument throws a NullPointerException here before any write.
		if ((outputBuffer == null) || (newValues.length != outputBuffer.length))
			outputBuffer = new NAME16II[newValues.length];

		// Elements are shared by reference with the caller's array.
		for (int i=0; i<outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// A failed write still leaves the new values in the buffer, so getArraySize reports their
		// count.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME16II-Werteliste in das Array-Property.
	 * Die Größe von newValues bestimmt die Länge des geschriebenen Arrays.
	 * @param newValues Liste vom Typ TTYPE_NAME16II, die geschrieben werden soll.
	 * @throws TineLinkException Falls eine Fehlermeldung auftritt, wird eine TineLinkException
	 *         geworfen.
	 */
	public synchronized void setValueList(List<NAME16II> newValues) throws TineLinkException
	{
		int listSize = newValues.size();

		// An empty list yields a zero-length buffer that is written like any other.
		if ((outputBuffer == null) || (listSize != outputBuffer.length))
			outputBuffer = new NAME16II[listSize];

		int i = 0;
		// Buffer positions follow the list's iteration order.
		for (NAME16II value : newValues) {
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
	 * das NAME16II-Array-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// Only the static array type changes; the same elements are handed over.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
