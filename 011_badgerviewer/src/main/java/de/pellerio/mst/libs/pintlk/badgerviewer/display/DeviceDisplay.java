/*
 * Shows one device as a title label, a scrolling list of entries and an admin message label. A
 * Swing timer polls the device every second while one is set. Each poll rewrites the list model in
 * place and reports link errors as a single list row.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.display;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.util.gui.AppColor;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.DachsEntry;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.IDevice;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.AbstractList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.Timer;

public class DeviceDisplay extends JComponent
{
  private static final long serialVersionUID = 1L;

  // aufgrund des timers: Zugriff logisch atomar
  private volatile IDevice device;

  /**
   * Kept for the component's lifetime; checkDevice edits it in place rather than replacing it.
   */
  private final DefaultListModel<DachsEntry> listModel = new DefaultListModel<>();
  private final JLabel listTitle = new JLabel();
  private final JLabel adminMessage = new JLabel();

  private final Timer timer;

  public DeviceDisplay()
  {
    adminMessage.setToolTipText("Vom DACHS Team definierter Text");
    final JList<DachsEntry> list = new JList<>(listModel);
    // DachsEntry values show getText at 18pt, coloured by decorate. Any other value shows a fixed
    // debug text at 24pt in the service colour.
    list.setCellRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(final JList<?> srclist,final Object value,
          final int index,final boolean isSelected,final boolean cellHasFocus)
      {
        if(value instanceof DachsEntry)
        {
          final DachsEntry entry = (DachsEntry)value;
          final JLabel label
              = (JLabel)super.getListCellRendererComponent(srclist,entry.getText(),index,isSelected,cellHasFocus);
          label.setFont(label.getFont().deriveFont(18F));
          entry.decorate(label);
          return label;
        }
        final String invalidValue = "_debug: not a valid dachs value. Bitte in das logbuch drucken";
        final JLabel label
            = (JLabel)super.getListCellRendererComponent(list,invalidValue,index,isSelected,cellHasFocus);
        label.setFont(label.getFont().deriveFont(24F));
        AppColor._Service_Req.set(label);
        return label;
      }
    });
    final JScrollPane listScroller = new JScrollPane(list);

    // Three rows in one column: title, list, admin message. The title has weighty 0, so the list
    // and message rows share the extra height.
    setLayout(new GridBagLayout());
    add(listTitle,new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
    add(listScroller,new GridBagConstraints(0,1,1,1,1,1,GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
    add(adminMessage,new GridBagConstraints(0,2,1,1,1,1,GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));

    // A Swing Timer runs the listener on the event dispatch thread, so checkDevice can touch the
    // labels and model directly. It only starts once setDevice receives a non-null device.
    timer = new Timer(1000,new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        checkDevice();
      }
    });
  }

  public DeviceDisplay(final IDevice aDevice)
  {
    this();
    setDevice(aDevice);
  }

  /**
   * Syncs the model with the device's entries by index. Existing slots are overwritten, extra
   * entries are appended, and surplus slots are removed from the end. Example: a model of 5 and 3
   * new entries sets slots 0 to 2, then removes 4 and 3.
   */
  private void checkDevice()
  {
    if(device != null)
    {
      // If getMessage throws here, the entries are not read and the list shows the error row
      // instead.
      try {
        // The lower label shows the admin text of the device.
        adminMessage.setText(device.getMessage());
        final AbstractList<DachsEntry> entries = device.getEntries();
        int index = 0;
        for (final DachsEntry entry : entries)
        {
          if(entry != null)
          {
            if(index>=listModel.getSize())
            {
              listModel.addElement(entry);
            }
            else
            {
              listModel.setElementAt(entry,index);
            }
          }
          else
          {
            // A null entry raises NullPointerException. The TineLinkException handler below does
            // not catch it, so it leaves checkDevice.
            throw new NullPointerException("Dachs entry mus not be null");
          }
          index++;
        }
        // ueberzaehlige alte Eintraege entfernen
        for (int toRemove = listModel.getSize() - 1; toRemove >= index;toRemove-- )
        {
          listModel.remove(toRemove);
        }
      }catch (final TineLinkException e) {
        Logger.Netzwerk.warn("Zugaenge der Tuer (" + device.getDeviceName() + ") : " + e.getMessage());
        // The list is replaced by a single error entry holding the exception message; an error
        // entry is never granted, so decorate paints it with the deny colours.
        listModel.clear();
        final DachsEntry errorItem = new DachsEntry(e.getMessage());
        listModel.addElement(errorItem);
      }
      // The title is read in its own try, so a failed entry read still updates it, and a title
      // failure leaves the old title text.
      try {
        listTitle.setText( ": " + device.getNameOfAccelerator());
      }catch (final TineLinkException e) {
        Logger.Netzwerk.warn("Tuername: " + e.getMessage());
      }
    }
  }

  /**
   * Null stops polling and keeps the current list contents; any device starts or keeps the
   * one-second timer.
   */
  public void setDevice(final IDevice aDevice)
  {
    device = aDevice;
    if(aDevice == null)
    {
      timer.stop();
    }
    else
    {
      timer.start();
    }
  }

  /**
   * Returns the label already added to this component. A Swing component has one parent, so adding
   * it elsewhere moves it out of this layout.
   */
  public Component getTitleDisplay()
  {
    return listTitle;
  }
}
