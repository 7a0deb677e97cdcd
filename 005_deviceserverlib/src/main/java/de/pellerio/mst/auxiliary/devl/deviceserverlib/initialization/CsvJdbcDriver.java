/*
 * Runs a query against a directory of CSV files through the relique CSV JDBC driver and hands back
 * the open result set. getDefaultProperties lists the expected keys, directory and sqlQuery, and
 * the table key serves as a fallback query. Every connection opened is tracked in a list, so
 * close, or finalization, can release all of them together.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CsvJdbcDriver implements IDatabaseDriver {

	Connection connection = null;

	private final List<Connection> openConnections = new ArrayList<Connection>();

	public ResultSet getResult(HashMap<String, String> properties) throws ClassNotFoundException, SQLException {
		ResultSet resultSet = null;		
		String directory = properties.get("directory");		
		String sqlQuery = properties.get("sqlQuery");
		// An empty or absent sqlQuery falls back to the table property, which extendSelect turns
		// into SELECT * FROM that name when it contains no space.
		if (sqlQuery == null || sqlQuery.equals("")) {
			sqlQuery = properties.get("table");
		}
		sqlQuery = SelectUtil.extendSelect(sqlQuery);
		
		String url = "jdbc:relique:csv:" + directory;
		Class.forName("org.relique.jdbc.csv.CsvDriver");
		// Each call opens a new connection and overwrites the field; close() releases every
		// connection opened so far.
		connection = DriverManager.getConnection(url);
		openConnections.add(connection);
		Statement statement = connection.createStatement();
		resultSet = statement.executeQuery(sqlQuery);
		return resultSet;
	}

	public HashMap<String, String> getDefaultProperties() {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("directory", "");
		params.put("sqlQuery", "");
		return params; 
	}
	
	public void close(){
		for (Connection openConnection : openConnections){
			try {
				openConnection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		openConnections.clear();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

}
