package de.pellerio.mst.libs.framework.mstapp.io;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

/**
 * Captures a part of the screen.
 */
public class mstSnapshot {

  /** The screen's pixels in the rectangle; an empty image where the screen can't be read. */
  public BufferedImage captureWindow(final int x, final int y, final int width, final int height) {
    try {
      return new Robot().createScreenCapture(new Rectangle(x, y, width, height));
    } catch (final AWTException e) {
      return new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
    }
  }
}
