package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.tine.structUtils.TTaggedStructure;

/**
 * This interface adds the method {@link IMonitorStructGroup#getDataStructures(IEData)} for getting the structured data
 * of a data element.
 *
 * @param <T>
 *            Template data type which includes the different data structure assigned with the monitor.
 * @see IMonitorStruct
 */
public interface IMonitorStructGroup<T extends TTaggedStructure> extends IMonitor {
    /**
     * Get the array with the data element.
     * 
     * @param data_
     *            Input data assigned with the array to be got.
     * @return Return the structured data assigned with this monitor.
     */
    public T[] getDataStructures(IEData data_);
}
