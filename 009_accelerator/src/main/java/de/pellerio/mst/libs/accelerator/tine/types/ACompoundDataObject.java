/*
 * Common base for the SHORT, INTEGER and FLOAT wrappers, giving them a default CSV string and a
 * clone that returns a TCompoundDataObject.
 */
package de.pellerio.mst.libs.accelerator.tine.types;

import de.pellerio.tine.types.TCompoundDataObject;

public abstract class ACompoundDataObject implements TCompoundDataObject {

  public String getCsvString() {
    return "";
  }

  @Override
  public abstract TCompoundDataObject clone();

}
