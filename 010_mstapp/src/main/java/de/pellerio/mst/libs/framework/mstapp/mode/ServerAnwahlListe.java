package de.pellerio.mst.libs.framework.mstapp.mode;

import java.util.Arrays;
import java.util.List;

/**
 * The server choices an application implements: D_ only the default servers.
 */
public enum ServerAnwahlListe {
  D_(ServerAnwahl.DEFAULT);

  private final List<ServerAnwahl> anwahlen;

  ServerAnwahlListe(final ServerAnwahl... anwahlen) {
    this.anwahlen = Arrays.asList(anwahlen);
  }

  public List<ServerAnwahl> getAnwahlen() {
    return anwahlen;
  }
}
