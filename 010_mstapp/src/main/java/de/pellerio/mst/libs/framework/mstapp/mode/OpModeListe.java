/*
 * Named sets of operation modes; BBE holds only BETRIEB.
 */
package de.pellerio.mst.libs.framework.mstapp.mode;

import java.util.Arrays;
import java.util.List;

/**
 * The operation modes an application implements.
 */
public enum OpModeListe {
  BBE(OpMode.BETRIEB);

  private final List<OpMode> opModes;

  OpModeListe(final OpMode... opModes) {
    // Arrays.asList returns a fixed-size list backed by the varargs array.
    this.opModes = Arrays.asList(opModes);
  }

  public List<OpMode> getOpModes() {
    return opModes;
  }
}
