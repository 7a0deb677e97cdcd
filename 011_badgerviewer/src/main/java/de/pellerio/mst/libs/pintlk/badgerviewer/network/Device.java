/*
 * Connects to one device of the BadgersSet server by building readers for the item count,
 * accelerator name, posting list and optional system message. If setup fails, the failure is kept
 * and rethrown by every data getter. terminate closes whichever readers exist. getEntries pairs
 * the posting list with the item count to build DachsEntry rows.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.network;

import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.readers.IntReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.NAME64DBLDBLArrayReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.NAME64Reader;
import de.pellerio.mst.libs.ser.tclientlib.readers.TextReader;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.types.NAME64DBLDBL;

import java.util.AbstractList;
import java.util.ArrayList;

public class Device implements IDevice
{

  private static final String SERVERNAME = "BadgersSet";
  private static final String P_ACCCELERATOR = "DisplayedAcceler";
  private static final String P_NAME = "AcquisitionPosting";
  private static final String P_COUNT = "ItemCount";
  private static final String P_MESSAGE = "SystemMessage";

  private final NAME64Reader acceleratorName;
  private final NAME64DBLDBLArrayReader acquisitionPosting;
  private final TextReader dachsAdminMessage;
  private final IntReader count;
  private final TineLinkException initialException;

  public Device(final String context,final String aDeviceName)
  {
    // Example: context Common.SIM and device PETRA give /Common.SIM/BadgersSet/PETRA/, to which
    // each property name is appended.
    final String addressFragment = "/" + context + "/" + SERVERNAME + "/" + aDeviceName + "/";
    final String badgerPosting = addressFragment + P_NAME;
    // These two readers are built before the try, so they exist even after a failed setup and
    // terminate can close them unconditionally.
    count = new IntReader(addressFragment + P_COUNT);
    acceleratorName = new NAME64Reader(addressFragment + P_ACCCELERATOR);
    NAME64DBLDBLArrayReader tmpAcquisitionPosting = null;
    TextReader tmpDachsMessage;
    TineLinkException tmpException;
    try
    {
      acceleratorName.setAsychronous(1000);

      tmpAcquisitionPosting = new NAME64DBLDBLArrayReader(badgerPosting);
      tmpAcquisitionPosting.setAsychronous(1000);
      count.setAsychronous(1000);

      final TLinkAddress dachsMessage = new TLinkAddress(addressFragment + P_MESSAGE);
      // The message property's array size decides the text buffer. A size of zero or less creates
      // no reader, and getMessage then returns an empty string.
      final int textSize = TineQueryUtils.getInstance().getPropertyArraySize(dachsMessage);
      if(textSize>0)
      {
        tmpDachsMessage = new TextReader(dachsMessage,textSize);
        tmpDachsMessage.setAsychronous(1000);
      }
      else
      {
        tmpDachsMessage = null;
      }

      tmpException = null;
    }
    catch (final TineLinkException tle)
    {
      // The original exception is wrapped with the device address. A posting reader already opened
      // is closed. Both optional readers stay null. The assert only fires when assertions are
      // enabled.
      tmpException = new TineLinkException(new TLinkAddress(addressFragment),
          143," Fehler bei der Initialisierung des Links",tle);
      if(tmpAcquisitionPosting != null)
      {
        tmpAcquisitionPosting.close();
      }
      tmpAcquisitionPosting = null;
      tmpDachsMessage = null;
      assert false : "Unable to initialise tine link";
    }
    // The final fields are assigned once, after the try, from temporaries so that both paths leave
    // them definitely assigned.
    acquisitionPosting = tmpAcquisitionPosting;
    dachsAdminMessage = tmpDachsMessage;
    initialException = tmpException;
  }

  @Override
  public String getNameOfAccelerator() throws TineLinkException
  {
    if(initialException != null)
    {
      throw initialException;
    }
    return acceleratorName.getValue().getName();
  }

  @Override
  public AbstractList<DachsEntry> getEntries() throws TineLinkException
  {
    if(initialException != null)
    {
      throw initialException;
    }

    // Uses the smaller of the list size and the item count. Example: 10 received with count 4
    // gives 4 entries; 2 received with count 5 gives 2. d1val is passed as the timestamp and d2val
    // as the granted flag.
    final ArrayList<NAME64DBLDBL> received = acquisitionPosting.getValueList();
    final int countNames;
    final int itemCount = count.getValue();

    if (received.size() < itemCount) {
      countNames = received.size();
    } else {
      countNames = itemCount;
    }

    final AbstractList<DachsEntry> entries = new ArrayList<>(countNames);
    for (int index = 0;index < countNames;index++)
    {
      final NAME64DBLDBL receivedItem = received.get(index);
      entries.add(new DachsEntry(receivedItem.getName()
                                ,receivedItem.d1val
                                ,receivedItem.d2val));
    }
    return entries;
  }

  @Override
  public void terminate()
  {
    acceleratorName.close();
    // beide Reader bleiben null, wenn die Initialisierung scheitert bzw. keine Meldung vorhanden ist
    if(acquisitionPosting != null)
    {
      acquisitionPosting.close();
    }
    if(dachsAdminMessage != null)
    {
      dachsAdminMessage.close();
    }
    count.close();
  }

  /**
   * This is the device part of the link address, e.g. "LINAC2".
   */
  @Override
  public String getDeviceName()
  {
    // Read from the count reader's address, which exists even when setup failed, so this never
    // throws.
    return count.getLinkAddress().getDevice();
  }

  @Override
  public String getMessage() throws TineLinkException
  {
    if(initialException != null)
    {
      throw initialException;
    }
    // An empty string means the device has no message property.
    return dachsAdminMessage == null ? "" : dachsAdminMessage.getValue();
  }
}
