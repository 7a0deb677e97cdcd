/*
 * Contract for every data source driver: run a query from a property map, list the expected keys,
 * release connections.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public interface IDatabaseDriver {

	public ResultSet getResult(HashMap<String, String> properties) throws ClassNotFoundException, SQLException;
	public HashMap<String, String> getDefaultProperties();
	public void close();
	

}
