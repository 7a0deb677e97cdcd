package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.tine.structUtils.TTaggedStructure;

/**
 * Monitor with structured data elements.
 *
 * @param <T>
 *            Template data type which includes the different data structure assigned with the monitor.
 */
public interface IMonitorStruct<T extends TTaggedStructure> extends IMonitor {
    /**
     * Get method to return the structured data element assigned with this monitor.
     * 
     * @return Return the structured data assigned with this monitor.
     */
    public T[] getDataStructures();
}
