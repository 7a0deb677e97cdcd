/*
 * Pairs the driver registered for an init type with the caller's properties, so callers use
 * getResult and close without knowing which driver runs.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgInitType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public final class DatabaseReader {
	
	private HashMap<String, String> properties;
	private IDatabaseDriver databaseDriver = null;
	
	public DatabaseReader(CfgInitType tableType, HashMap<String, String> properties){		
		this.properties = properties;
		// The repository returns one shared driver per type, so readers of the same type share its
		// connections, and close on one also closes them for the other.
		databaseDriver = DriverRepository.getInstance().getDatabaseDriver(tableType);
	}

	public ResultSet getResult() throws ClassNotFoundException, SQLException {
		ResultSet result = null;
		result = databaseDriver.getResult(properties);
		
		return result;
	}
	
	public void close(){
		databaseDriver.close();
	}


}
