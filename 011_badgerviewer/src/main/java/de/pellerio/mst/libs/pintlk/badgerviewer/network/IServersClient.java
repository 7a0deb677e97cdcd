package de.pellerio.mst.libs.pintlk.badgerviewer.network;

/**
 * The method declares RuntimeException, so callers are not forced to handle the
 * IllegalArgumentException.
 */
public interface IServersClient
{
  /**
  * Stellt die Verbindung her, bzw aktualisiert die Anbindung.
  * @param aParm TINE Client parameters. Es darf sich nur im
  *        Device und Property unterschieden
  * @throws IllegalArgumentException is aParm keine TINE Parameter,
  *         bzw. Context, Server, Mode und PollRate nicht identisch sind.
  */
  public void setConnectionParameter(TineParameter aParm) throws RuntimeException;
}
