/*
 * Defines fixed pairs of foreground and background colour for the states on and ok, off, error,
 * warning, undefined, table header and service request, each with a label that toString returns. A
 * caller picks a constant and calls set on a component, which copies both colours onto it. The
 * fields are final and the class has no setters, so one constant can be shared by any number of
 * components.
 */
package de.pellerio.mst.libs.framework.mstapp.util.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

/**
 * A pair of foreground and background colour for one state, the same in every application.
 */
public class AppColor {
  public static final AppColor _EIN_UND_OK = new AppColor("ein und ok", Color.BLACK, Color.GREEN);
  public static final AppColor _AUS = new AppColor("aus", Color.BLACK, Color.LIGHT_GRAY);
  public static final AppColor _FEHLER = new AppColor("fehler", Color.WHITE, Color.RED);
  public static final AppColor _WARNUNG = new AppColor("warnung", Color.BLACK, Color.YELLOW);
  public static final AppColor _UNDEFINIERT = new AppColor("undefiniert", Color.BLACK, Color.WHITE);
  /**
   * The table header background is the only colour here that is mixed from RGB values rather than
   * taken from a named Color constant: red and green 204, blue 255.
   */
  public static final AppColor _TABLEHEADER = new AppColor("tabellenkopf", Color.BLACK, new Color(204, 204, 255));
  public static final AppColor _Service_Req = new AppColor("service", Color.BLACK, Color.MAGENTA);

  private final String name;
  private final Color foreGround;
  private final Color backGround;

  public AppColor(final String name, final Color foreGround, final Color backGround) {
    this.name = name;
    this.foreGround = foreGround;
    this.backGround = backGround;
  }

  public Color getForeGround() {
    return foreGround;
  }

  public Color getBackGround() {
    return backGround;
  }

  /** Gives a component both colours; a Swing component is made opaque to show its background. */
  public void set(final Component component) {
    component.setForeground(foreGround);
    component.setBackground(backGround);
    if (component instanceof JComponent) {
      ((JComponent) component).setOpaque(true);
    }
  }

  @Override
  public String toString() {
    return name;
  }
}
