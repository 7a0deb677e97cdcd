/*
 * Keeps a label's image icon sized to the manager's scale factors. The unscaled icon is the
 * reference. Each frame resize and each icon change reported by property change builds a new
 * scaled copy from it, so scaling never compounds.
 */
package de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.listeners;

import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers.ApplicationResizeManager;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Scales a label's image icon with the frame; a newly set icon becomes the new reference.
 */
public class IconChangeListener extends ComponentAdapter implements PropertyChangeListener {
  private final ApplicationResizeManager manager;
  private final JLabel label;
  private ImageIcon original;
  private Icon scaled;

  public IconChangeListener(final ApplicationResizeManager manager, final Component referenceComponent,
      final Component label) {
    this.manager = manager;
    // The cast fails at construction if the component is not a JLabel.
    this.label = (JLabel) label;
    referenceComponent.addComponentListener(this);
  }

  /** Takes the label's icon as reference, unless it is the scaled one set here. */
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    final Icon icon = label.getIcon();
    // The icon set by scale is recognized by identity, so it never becomes the reference.
    if (icon != scaled) {
      // An icon that is not an ImageIcon clears the reference, and it is then left unscaled.
      original = icon instanceof ImageIcon ? (ImageIcon) icon : null;
      scale();
    }
  }

  @Override
  public void componentResized(final ComponentEvent e) {
    scale();
  }

  private void scale() {
    if (original == null) {
      return;
    }
    // For example, a 40-pixel-wide icon at scale 1.5 becomes 60 wide; Math.max keeps at least one
    // pixel when the scale is tiny.
    final int width = (int) Math.max(1, Math.round(original.getIconWidth() * manager.getScaleX()));
    final int height = (int) Math.max(1, Math.round(original.getIconHeight() * manager.getScaleY()));
    scaled = new ImageIcon(original.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    label.setIcon(scaled);
  }
}
