/*
 * Calls one ComponentResizer each time the reference component is resized.
 */
package de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.listeners;

import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.resizers.ComponentResizer;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Resizes one component whenever the reference component (the frame) is resized.
 */
public class ComponentResizeListener extends ComponentAdapter {
  private final ComponentResizer resizer;

  public ComponentResizeListener(final Component referenceComponent, final ComponentResizer resizer) {
    this.resizer = resizer;
    // With a null resizer the listener is never attached, so componentResized never runs against
    // null.
    if (resizer != null) {
      // Registration happens here, so each new instance adds one more listener to the reference
      // component.
      referenceComponent.addComponentListener(this);
    }
  }

  @Override
  public void componentResized(final ComponentEvent e) {
    resizer.resize();
  }
}
