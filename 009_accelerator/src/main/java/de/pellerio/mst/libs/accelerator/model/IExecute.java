/*
 * Deprecated contract for an execution object that can be initialized, called, cancelled and
 * queried for initialization.
 */
package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.exception.TineException;

@Deprecated
public interface IExecute {
	@Deprecated
	public void initialize() throws TineException;
	@Deprecated
	public void call() throws TineException;
	@Deprecated
	public void cancel() throws TineException;
	@Deprecated
	public boolean isInitialized();
}
