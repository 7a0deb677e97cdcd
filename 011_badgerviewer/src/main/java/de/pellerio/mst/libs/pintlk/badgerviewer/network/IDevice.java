/*
 * Read access to one device: accelerator name, entries, admin message and device name, plus
 * terminate to release its links.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.network;

import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;

import java.util.AbstractList;

public interface IDevice
{

  public abstract String getNameOfAccelerator() throws TineLinkException;

  public abstract AbstractList<DachsEntry> getEntries() throws TineLinkException;

  public abstract void terminate();

  public abstract String getDeviceName();

  public abstract String getMessage() throws TineLinkException;

}
