package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16I;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Instanzen dieser Klasse setzen ein TTYPE_NAME16I-Array auf einem TINE-Device.
 * @see de.pellerio.tine.types.NAME16I
 */
public class NAME16IArrayWriter extends ATineWriter
{
	/**
	 * Null until the first write, so getArraySize returns 0 until then. After that it mirrors the
	 * last attempted write, whether or not it succeeded.
	 */
	private NAME16I[] outputBuffer = null;

	/**
	 * Konstruiert eine NAME16IArrayWrite-Instanz auf Basis einer TLinkAddress-Definition.
	 * @param linkAddress Linkadresse, die ATineDevice-Instanz, Devicename, Propertyname und Propertyparameter enthält.
	 */
	public NAME16IArrayWriter(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	/**
	 * Konstruiert eine NAME16IArrayWrite-Instanz auf Basis einer URL-ähnlichen Device-Definition.
	 * @param fullDevicePath TINE-Devicename, Propertyname und Propertyparameter in Form einer URL.
	 */
	public NAME16IArrayWriter(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME16I-Werteliste in das Array-Property.
	 * Der Parameter newValues darf nicht null sein.
	 * @param newValues TTYPE_NAME16I-Array, das geschrieben werden soll.
	 * @throws TineLinkException Falls
	 *  anch dem Schreiben eine Fehlermeldung vorliegt wird eine Exception geworfen.
	 */
	public synchronized void setValues(NAME16I[] newValues) throws TineLinkException
	{

		// The buffer is only reallocated when the length changes; equal lengths reuse it. A null
		// newValues throws a NullPointerException on the length access.
		if ((outputBuffer == null) || (newValues.length != outputBuffer.length))
			outputBuffer = new NAME16I[newValues.length];

		// The loop copies element references, not element contents.
		for (int i=0; i<outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// The values stay in the buffer even when this throws.
		if (writeData(createTDataType()) != 0)
			throw new TineLinkException(getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
	}

	/**
	 * Initialisiert und schreibt eine TTYPE_NAME16I-Werteliste in das Array-Property.
	 * Die Größe von newValues bestimmt die Länge des geschriebenen Arrays.
	 * @param newValues Liste vom Typ TTYPE_NAME16I, die geschrieben werden soll.
	 * @throws TineLinkException Falls eine Fehlermeldung auftritt, wird eine TineLinkException
	 *         geworfen.
	 */
	public synchronized void setValueList(List<NAME16I> newValues) throws TineLinkException
	{
		int listSize = newValues.size();

		// A list of size zero produces an empty buffer, which is still sent.
		if ((outputBuffer == null) || (listSize != outputBuffer.length))
			outputBuffer = new NAME16I[listSize];

		int i = 0;
		// The iteration order of the list decides each element's index.
		for (NAME16I value : newValues) {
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
	 * das NAME16I-Array-Property gesendet wird.
	 * @return Backing-Value für das Schreiben in den TINE-Sever.
	 */
	private TDataType createTDataType()
	{
		TDataType result = null;
		// The cast is an array upcast; no element is converted.
		result = new TDataType ((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
