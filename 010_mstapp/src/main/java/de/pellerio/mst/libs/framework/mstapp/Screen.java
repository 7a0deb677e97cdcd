package de.pellerio.mst.libs.framework.mstapp;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Areas of the screen to place a frame in.
 */
public final class Screen {
  /** The whole screen (1280 x 1024 without a display). */
  public static final Rectangle FULL_SCREEN = GraphicsEnvironment.isHeadless() ? new Rectangle(0, 0, 1280, 1024)
      : new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());

  private Screen() {
  }

  /** The four quarters of the screen. */
  public static final class QUARTER {
    public static final Rectangle BOTTOM_RIGHT = new Rectangle(FULL_SCREEN.width / 2, FULL_SCREEN.height / 2,
        FULL_SCREEN.width / 2, FULL_SCREEN.height / 2);

    private QUARTER() {
    }
  }
}
