package de.pellerio.mst.libs.pintlk.badgerviewer.network;

import java.io.Serializable;

/**
 * Serializable, so implementations may be stored or sent as a whole.
 */
public interface ITineParameter extends Serializable
{

  /**
   * @return TINE Mode, z.B. so wie in TLinkAddress
   */
  public abstract int getMode();

  /**
   * TineParameter returns 1000 here, whatever address it holds.
   */
  public abstract int getPollrate();

  /**
   * @return the server
   */
  public abstract String getServer();

  /**
   * @return the context
   */
  public abstract String getContext();

}
