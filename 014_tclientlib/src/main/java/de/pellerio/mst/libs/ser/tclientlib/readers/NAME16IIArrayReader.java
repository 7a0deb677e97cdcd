/*
 * Reads an array property as NAME16II elements through ATineReader, with an input buffer wrapped
 * in a TDataType for setup and an output buffer of new elements that copyData builds from it. Each
 * constructor settles the length from its argument or a TineQueryUtils query, then creates the
 * buffers before setup, because createTDataType depends on them. Synchronous readers read and copy
 * inside getValues and getValueList; every reader then throws on a stored error or returns the
 * latest output.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16II;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

public class NAME16IIArrayReader extends ATineReader {

  /**
   * Remains 1 whenever no positive size is given or queried, so the lazily built buffers have one
   * element.
   */
  private int arraySize = 1;

  private NAME16II[] inputBuffer = null;
  private NAME16II[] outputBuffer = null;

  /**
   * @param linkAddress
   */
  public NAME16IIArrayReader(TLinkAddress linkAddress, int arraySize) {
    super(linkAddress);
    if (arraySize > 0) {
      this.arraySize = arraySize;
      this.createBuffers();
    }
    this.setup(this.createTDataType());
  }

  /**
   * @param linkAddress
   * @throws TineLinkException
   */
  public NAME16IIArrayReader(TLinkAddress linkAddress) throws TineLinkException {
    super(linkAddress);
    this.arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
    // A non-positive queried size is an error here, while the String constructor without a size
    // falls back to 1.
    if (this.arraySize <= 0) {
      throw new TineLinkException(this.getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
    }

    this.createBuffers();
    this.setup(this.createTDataType());
  }

  /**
   * @param fullDevicePath
   */
  public NAME16IIArrayReader(String fullDevicePath, int arraySize) {
    super(fullDevicePath);
    if (arraySize > 0) {
      this.arraySize = arraySize;
      this.createBuffers();
    }
    this.setup(this.createTDataType());
  }

  /**
   * @param fullDevicePath
   * @throws TineLinkException
   */
  public NAME16IIArrayReader(String fullDevicePath) throws TineLinkException {
    super(fullDevicePath);
    int queriedSize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
    if (queriedSize > 0) {
      this.arraySize = queriedSize;
      this.createBuffers();
    }
    this.setup(this.createTDataType());
  }

  /**
   * @return the result of the property
   * @throws TineLinkException
   */
  public NAME16II[] getValues() throws TineLinkException {
    NAME16II[] result = null;
    if (this.isSynchronous()) {
      this.readData();
      this.copyData();
    }
    // The check runs without a fresh read too, so an earlier failure still throws.
    if (hasError()) {
      throw new TineLinkException(this.getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
    }
    result = this.outputBuffer;
    return result;
  }

  @Override
  protected synchronized void copyData() {
    int effectiveArraySize = this.inputBuffer.length;
    int completionLength = this.getCompletionLength();
    // Trims to the completion length only if it is positive and smaller: 9 slots with a completion
    // length of 7 yield 7 elements, and 0 keeps 9.
    if (completionLength > 0 && completionLength < effectiveArraySize) {
      effectiveArraySize = completionLength;
    }

    // The field receives a new array, so arrays handed out before are left unchanged.
    this.outputBuffer = new NAME16II[effectiveArraySize];
    for (int i = 0; i < effectiveArraySize; i++) {
      this.outputBuffer[i] = new NAME16II(this.inputBuffer[i]);
    }
  }

  /**
   * @return an ArrayList with Data
   * @throws TineLinkException
   */
  public ArrayList<NAME16II> getValueList() throws TineLinkException {
    // The list is shorter than this capacity whenever the output was trimmed to the completion
    // length.
    ArrayList<NAME16II> result = new ArrayList<NAME16II>(this.arraySize);
    if (this.isSynchronous()) {
      this.readData();
      this.copyData();
    }
    if (hasError()) {
      throw new TineLinkException(this.getLinkAddress(), this.getLinkStatus(), this.getErrorMessage());
    }
    for (int i = 0; i < this.outputBuffer.length; i++) {
      result.add(this.outputBuffer[i]);
    }
    return result;
  }

  /**
   * creates the buffers for in- and output
   */
  private void createBuffers() {
    // Existing buffers are kept; new slots get default elements so none is null.
    if (this.inputBuffer == null) {
      this.inputBuffer = new NAME16II[this.arraySize];
      for (int i = 0; i < this.inputBuffer.length; i++) {
        this.inputBuffer[i] = new NAME16II();
      }
    }
    // Builds the output buffer right away, so getValues has default elements to return before any
    // read.
    this.copyData();
  }

  /**
   * @return the buffer array for input
   */
  private NAME16II[] getInputBuffer() {
    if (this.inputBuffer == null) {
      this.createBuffers();
    }
    return this.inputBuffer;
  }

  /**
   * Create a TDataType from the current buffers
   *
   * @return the TDataType instance
   */
  private TDataType createTDataType() {
    // The double cast leaves the type check to runtime, which throws ClassCastException unless
    // NAME16II is a TCompoundDataObject subtype; the input array itself is passed to TDataType.
    TDataType result = new TDataType((TCompoundDataObject[]) (Object) this.getInputBuffer());
    return result;
  }
}
