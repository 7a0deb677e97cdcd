/*
 * Callback receiving the notifying IDeviceSubject together with an arbitrary value argument.
 */
package de.pellerio.mst.libs.accelerator;

public interface IObserver {

	void update(IDeviceSubject subject, Object arg);
}
