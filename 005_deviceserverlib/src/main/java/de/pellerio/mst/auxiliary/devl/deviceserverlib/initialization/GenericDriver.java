/*
 * Runs a query through any JDBC driver named by class and URL prefix, appending the data source
 * from the properties to the prefix. DriverRepository builds one per Stels format, and the
 * optional Properties are handed to DriverManager when set. Only the most recent connection is
 * kept in the field, so close releases just that one.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgInitType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;

public class GenericDriver implements IDatabaseDriver {

	String driverClassName = "";
	String urlPrefix = "";
	Properties driverProperties = null;

	Connection connection = null;
	
	public GenericDriver(String driverClassName, String urlPrefix) {
		super();
		this.driverClassName = driverClassName;
		this.urlPrefix = urlPrefix;
		this.driverProperties = null;
	}

	public GenericDriver(String driverClassName, String urlPrefix, Properties driverProperties) {
		super();
		this.driverClassName = driverClassName;
		this.urlPrefix = urlPrefix;
		this.driverProperties = driverProperties;
	}

	public HashMap<String, String> getDefaultProperties() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dataSource", "");
		params.put("sqlQuery", "");		
		return params;
	}

	public CfgInitType getInitType() {		
		return null;
	}

	public ResultSet getResult(HashMap<String, String> properties) throws ClassNotFoundException, SQLException {
		ResultSet resultSet = null;
		String directory = properties.get("dataSource");
		String sqlQuery = properties.get("sqlQuery");
		// An absent or empty dataSource falls back to system.defaultDirectory; for example prefix
		// jdbc:jstels:dbf: with directory data gives the URL jdbc:jstels:dbf:data.
		if (directory == null || directory.equals("")) {
			directory = properties.get("system.defaultDirectory");
		}
		// Same table fallback as the CSV driver; if both keys are missing, extendSelect throws
		// NullPointerException when it trims the null query.
		if (sqlQuery == null || sqlQuery.equals("")) {
			sqlQuery = properties.get("table");
		}
		sqlQuery = SelectUtil.extendSelect(sqlQuery);
		String url = urlPrefix + directory;		
		Class.forName(driverClassName);		
		// A null driverProperties selects the URL-only getConnection overload.
		if (driverProperties == null) {
			connection = DriverManager.getConnection(url);
		} else {
			connection = DriverManager.getConnection(url, driverProperties);
		}
		Statement statement = connection.createStatement();
		resultSet = statement.executeQuery(sqlQuery);
		// the connection stays open for the caller's result set; close() releases it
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
