/*
 * Callback for objects told when an AClientDevice has received new data.
 */
package de.pellerio.mst.libs.ser.tclientlib.device;

@Deprecated
public interface IClientDeviceListener 
{
	public void notifyUpdate(AClientDevice device);
}
