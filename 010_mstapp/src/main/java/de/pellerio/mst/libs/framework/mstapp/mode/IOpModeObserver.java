/*
 * Callback told of each operation mode the manager sets.
 */
package de.pellerio.mst.libs.framework.mstapp.mode;

public interface IOpModeObserver {
  void onOpModeChange(OpMode newOpMode);
}
