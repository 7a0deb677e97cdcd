/*
 * Runs a query through the sun.jdbc.odbc bridge driver, addressing the data source named by the
 * odbcDataSource property.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class OdbcDriver implements IDatabaseDriver {

	Connection connection = null;
	
	public ResultSet getResult(HashMap<String, String> properties) throws ClassNotFoundException, SQLException {
		ResultSet resultSet = null;
		String odbcDataSource = properties.get("odbcDataSource");
		// extendSelect runs before connecting, so a bare name such as Devices becomes SELECT *
		// FROM Devices.
		String sqlQuery = SelectUtil.extendSelect(properties.get("sqlQuery"));
		// A missing odbcDataSource is concatenated as the text null, giving the URL
		// jdbc:odbc:null.
		String url = "jdbc:odbc:" + odbcDataSource;
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		connection = DriverManager.getConnection(url);
		Statement statement = connection.createStatement();
		resultSet = statement.executeQuery(sqlQuery);
		return resultSet;
	}

	public HashMap<String, String> getDefaultProperties() {
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("odbcDataSource", "");
		params.put("sqlQuery", "");		
		return params;
	}

	public void close(){
		// Only the connection from the latest getResult call is closed; finalization also runs
		// this close.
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
