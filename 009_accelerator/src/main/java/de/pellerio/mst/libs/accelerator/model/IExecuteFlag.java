package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.IEFlag;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.Collection;

/**
 * Control interface which defines to execute different operations and get data out of this model, the communication
 * model.
 * 
 */
@Deprecated
public interface IExecuteFlag extends IExecute {
    /**
     * Trigging the call with a specific flag.
     * 
     * @param expectList_
     *            Flag which defines the call.
     */
    @Deprecated
    public void call(int expectList_);

    /**
     * Trigging the call with a multiple flag.
     * 
     * @param expectLists_
     *            Flag for multiple entries.
     */
    @Deprecated
    public void call(IEFlag... expectLists_);

    /**
     * Getting the results of the operation.
     * 
     * @return Returns a list of the data- "compound object" from TINE.
     */
    @Deprecated
    public Collection<TCompoundDataObject> fetchResult();
}
