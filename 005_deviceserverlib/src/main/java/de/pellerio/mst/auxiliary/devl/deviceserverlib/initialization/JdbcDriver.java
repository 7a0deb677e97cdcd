/*
 * Runs a query against any JDBC source whose driver class and connection URL come straight from
 * the properties, with no fallbacks.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class JdbcDriver implements IDatabaseDriver {
	
	Connection connection = null;

	public HashMap<String, String> getDefaultProperties() {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("driverClass","");
		params.put("connectionUrl", "");
		params.put("sqlQuery", "");
		return params; 
	}

	public ResultSet getResult(HashMap<String, String> properties) throws ClassNotFoundException, SQLException {
		ResultSet resultSet = null;
		// A missing sqlQuery key makes extendSelect throw NullPointerException before any
		// connection is opened.
		String sqlQuery = SelectUtil.extendSelect(properties.get("sqlQuery"));
		String connectionUrl =properties.get("connectionUrl");
		String driverClass = properties.get("driverClass");
				
		// A missing driverClass makes Class.forName throw NullPointerException.
		Class.forName(driverClass);
		// Each call replaces the field, so close releases only the latest connection.
		connection= DriverManager.getConnection(connectionUrl);
		Statement statement = connection.createStatement();
		resultSet = statement.executeQuery(sqlQuery);
		return resultSet;
	}

	public void close(){
		if (connection != null){
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}
}
