/*
 * Scales a component from the bounds and font it had when the resizer was made, so repeated
 * resizes don't add up rounding errors. The font uses the smaller of the two scale factors, so
 * text fits in both directions.
 */
package de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.resizers;

import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers.ApplicationResizeManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;

/**
 * Scales one component with the frame: its font, and its bounds where its parent places
 * components by hand (no layout manager). The sizes at construction are the reference.
 */
public class ComponentResizer {
  private final Component component;
  private final ApplicationResizeManager manager;
  private final Rectangle bounds;
  private final Font font;

  public ComponentResizer(final Component referenceComponent, final Component component,
      final ApplicationResizeManager manager) {
    this.component = component;
    this.manager = manager;
    this.bounds = component.getBounds();
    this.font = component.getFont();
  }

  public void resize() {
    final double x = manager.getScaleX();
    final double y = manager.getScaleY();
    if (font != null) {
      // For example, a 12-point font at scales 1.5 and 1.2 becomes 12 × 1.2 = 14.4 points.
      component.setFont(font.deriveFont((float) (font.getSize2D() * Math.min(x, y))));
    }
    final Container parent = component.getParent();
    // Bounds are set only where no layout manager would overwrite them.
    if (parent != null && parent.getLayout() == null) {
      component.setBounds((int) Math.round(bounds.x * x), (int) Math.round(bounds.y * y),
          (int) Math.round(bounds.width * x), (int) Math.round(bounds.height * y));
    }
    // Lets the layout take the new font and size into account.
    component.revalidate();
  }

  public Component getComponent() {
    return component;
  }
}
