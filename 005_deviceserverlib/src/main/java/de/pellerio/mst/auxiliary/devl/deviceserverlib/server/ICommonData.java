package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 * Data and methods shared by the devices of a device group
 * ('CommonData'), set up once and updated periodically.
 */
public interface ICommonData {

  /**
   * Set up the Common Data
   * 
   */
  public void setup();

  /**
   * Update the Common Data
   * 
   */
  public void update();

}  // ICommonData
