package de.pellerio.mst.libs.framework.mstapp.util.gui;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * The icon of an application: {@code /resources/webstart/<name>.png} beside the given class.
 */
public class MstImage {
  private final String name;
  private final Class<?> clazz;

  public MstImage(final String name, final Class<?> clazz) {
    this.name = name;
    this.clazz = clazz;
  }

  /** The image, null where the application has no icon. */
  public Image createImage() {
    final URL url = clazz.getResource("/resources/webstart/" + String.valueOf(name).toLowerCase() + ".png");
    return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
  }
}
