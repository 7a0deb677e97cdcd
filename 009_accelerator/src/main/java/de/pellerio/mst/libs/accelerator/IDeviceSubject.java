/*
 * Subject that registers view devices, fetches each one's observer or container, and pushes values
 * to observers.
 */
package de.pellerio.mst.libs.accelerator;

import java.awt.Component;

public interface IDeviceSubject {

	public void register(IEViewDevice view);

	public IObserver fetch(IEViewDevice view);

	public Component fetchContainer(IEViewDevice view);

	public void remove(IEViewDevice view);

	public void notifyObservers(Object value);
}
