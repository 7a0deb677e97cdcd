/*
 * Passes each resize of the frame on to the manager's resizeApplication.
 */
package de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.listeners;

import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers.ApplicationResizeManager;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

/**
 * Lets the manager correct the frame's size whenever the frame is resized.
 */
public class ApplicationResizeListener extends ComponentAdapter {
  private final ApplicationResizeManager manager;

  public ApplicationResizeListener(final JFrame frame, final ApplicationResizeManager manager) {
    this.manager = manager;
    // Registers itself in the constructor, so creating an instance attaches it; a second instance
    // would make the manager run twice per resize.
    frame.addComponentListener(this);
  }

  @Override
  public void componentResized(final ComponentEvent e) {
    manager.resizeApplication();
  }
}
