/*
 * Marker interface adding nothing beyond the IEEnum getName and putName contract.
 */
package de.pellerio.mst.libs.accelerator;

public interface IEDeviceView extends IEEnum {

}
