/*
 * Declares one callback that takes a property id, request and return data plus access, and yields
 * a TineResultSet.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TAccess;

public interface IPropertyHandler {

  public TineResultSet call(String propertyId, TDataType requestData, TDataType returnData, TAccess access);
}
