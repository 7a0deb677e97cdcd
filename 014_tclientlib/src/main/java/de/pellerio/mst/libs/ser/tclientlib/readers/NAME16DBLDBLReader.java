/*
 * Reads one NAME16DBLDBL property value through ATineReader using one-element input and output
 * arrays: the input array goes to setup inside a TDataType, and copyData puts a new element built
 * from it into the output array. In synchronous mode getValue reads, copies and checks for errors
 * before returning.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME16DBLDBLReader extends ATineReader {

  private static final int ARRAY_SIZE = 1;

  /**
   * Both arrays exist from field initialization onward, so createBuffers only has to fill slot 0.
   */
  private NAME16DBLDBL[] inputBuffer = new NAME16DBLDBL[ARRAY_SIZE];
  private NAME16DBLDBL[] outputBuffer = new NAME16DBLDBL[ARRAY_SIZE];

  public NAME16DBLDBLReader(TLinkAddress linkAddress) {
    super(linkAddress);
    this.createBuffers();
    this.setup(this.createTDataType());
  }

  /**
   * @param fullDevicePath
   */
  public NAME16DBLDBLReader(String fullDevicePath) {
    super(fullDevicePath);
    this.createBuffers();
    this.setup(this.createTDataType());
  }

  /**
   * @return the result of the property
   * @throws TineLinkException
   */
  public synchronized NAME16DBLDBL getValue() throws TineLinkException {
    if (this.isSynchronous()) {
      this.readData();
      this.copyData();
    }
    // Checked even when no read just ran, so an earlier failure still throws.
    if (hasError()) {
      throw new TineLinkException(this.getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
    }
    // Each copyData stores a new object in slot 0, so a value returned earlier keeps its object.
    return this.outputBuffer[0];
  }

  @Override
  protected synchronized void copyData() {
    this.outputBuffer[0] = new NAME16DBLDBL(this.inputBuffer[0]);
  }

  /**
   * creates the buffers for in- and output
   */
  private void createBuffers() {
    // A default element gives setup a non-null slot and lets copyData run before any read.
    this.inputBuffer[0] = new NAME16DBLDBL();
    this.copyData();
  }

  /**
   * Create a TDataType from the current buffers
   *
   * @return the TDataType instance
   */
  private TDataType createTDataType() {
    TDataType result = null;
    result = new TDataType((TCompoundDataObject[]) (Object) this.inputBuffer);
    return result;
  }
}
