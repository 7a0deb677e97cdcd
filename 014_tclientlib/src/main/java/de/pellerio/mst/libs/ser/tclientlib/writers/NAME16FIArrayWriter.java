package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16FI;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Instanzen dieser Klasse setzen ein TTYPE_NAME16FI-Array auf einem TINE-Device.
 * @see de.pellerio.tine.types.NAME16FI
 */
public class NAME16FIArrayWriter extends ATineWriter
{
	/**
	 * Stays null until the first write, so getArraySize reports 0 until then. Afterwards it holds
	 * the elements of the last attempted write, even one that failed.
	 */
	private NAME16FI[] outputBuffer = null;

	/**
	 * Konstruiert eine NAME16FIArrayWrite-Instanz auf Basis einer TLinkAdress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME16FIArrayWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME16FIArrayWrite-Instanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME16FIArrayWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME16FI-Werteliste in das Array-Property.
	 * Der Parameter newValues darf nicht null sein.
	 * @param newValues TTYPE_NAME16FI-Array, das geschrieben werden soll.
	 * @throws TineLinkException Falls
	 *  anch dem Schreiben eine Fehlermeldung vorliegt wird eine Exception geworfen.
	 */
	public synchronized void setValues(NAME16FI[] newValues) throws TineLinkException
	{

		// The buffer is reused when the length matches and replaced otherwise. A null array throws
		// a NullPointerException here, before anything is sent.
		if ((outputBuffer == null) || (newValues.length != outputBuffer.length))
			outputBuffer = new NAME16FI[newValues.length];

		// Only references are copied, so changing an element object after the call also changes
		// what the buffer holds.
		for (int i=0; i<outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// A non-zero return from writeData counts as failure. The buffer still keeps the new
		// values.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME16FI-Werteliste in das Array-Property.
	 * Die Größe von newValues bestimmt die Länge des geschriebenen Arrays.
	 * @param newValues Liste vom Typ TTYPE_NAME16FI, die geschrieben werden soll.
	 * @throws TineLinkException Falls eine Fehlermeldung auftritt, wird eine TineLinkException
	 *         geworfen.
	 */
	public synchronized void setValueList(List<NAME16FI> newValues) throws TineLinkException
	{
		int listSize = newValues.size();

		// An empty list gives a zero-length buffer, and that empty array is still written.
		if ((outputBuffer == null) || (listSize != outputBuffer.length))
			outputBuffer = new NAME16FI[listSize];

		int i = 0;
		// Elements are placed in the list's iteration order, starting at index 0.
		for (NAME16FI value : newValues) {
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
	 * das NAME16FI-Array-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// The cast only widens the array type. The elements are passed on as they are.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
