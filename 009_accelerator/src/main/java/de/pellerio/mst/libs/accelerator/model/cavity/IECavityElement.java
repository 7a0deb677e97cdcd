package de.pellerio.mst.libs.accelerator.model.cavity;

import de.pellerio.mst.libs.accelerator.IEData;

/**
 * <p>The IECavityElement is an interface for enumeration elements. This enumeration
 * represents a part of a cavity.</p>
 */
public interface IECavityElement extends IEData {

}
