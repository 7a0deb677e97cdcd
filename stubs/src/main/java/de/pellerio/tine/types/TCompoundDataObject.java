// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/**
 * A structured data element. The stand-in fills and reads the public fields of an implementing
 * class by name.
 */
public interface TCompoundDataObject {
    int getSizeInBytes();

    short getFormat();
}
