/*
 * Singleton map from each CfgInitType to one driver instance, filled when the class loads. Lookups
 * by enum return that shared instance, or null when the type has no entry; the string overload
 * matches the enum constant's toString text.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgInitType;

import java.util.HashMap;
import java.util.Properties;

public class DriverRepository extends HashMap<CfgInitType, IDatabaseDriver> {

	private static final long serialVersionUID = -1271112167235106121L;
	
	// this is a singleton class
	private DriverRepository() {
		super();
		
		// JDBC connection properties passed only to the StelsCSV driver: comma separator, header
		// row not suppressed, .csv files, # comment lines and this date pattern.
		Properties props = new Properties();
		props.put("separator", ",");
		props.put("suppressHeaders", "false");
		props.put("fileExtension", ".csv");
		props.put("commentLine", "#");
		props.put("dateFormat", "yyyy-MM-dd HH:mm:ss");
		
		addTableCreator(CfgInitType.StelsCSV, new GenericDriver("jstels.jdbc.csv.CsvDriver", "jdbc:jstels:csv:", props));
		addTableCreator(CfgInitType.StelsDBF, new GenericDriver("jstels.jdbc.dbf.DBFDriver", "jdbc:jstels:dbf:"));
		addTableCreator(CfgInitType.StelsXML, new GenericDriver("jstels.jdbc.xml.XMLDriver", "jdbc:jstels:xml:"));
		addTableCreator(CfgInitType.CSV, new CsvJdbcDriver());
		
		addTableCreator(CfgInitType.ODBC, new OdbcDriver());
		addTableCreator(CfgInitType.JDBC, new JdbcDriver());
	}

	// singleton functionality and constructor
	private static DriverRepository theInstance = new DriverRepository();

	public static DriverRepository getInstance() {
		return theInstance;
	}

	public void addTableCreator(CfgInitType initType, IDatabaseDriver creator) {
		put(initType, creator);
	}

	public IDatabaseDriver getDatabaseDriver(CfgInitType initType) {
		return get(initType);		
	}

	public IDatabaseDriver getDatabaseDriver(String typeID) {
		IDatabaseDriver result = null;
		for (CfgInitType type : CfgInitType.values()) {
			// Linear scan over all enum constants; an unknown or null typeID matches none and
			// leaves result null.
			if (type.toString().equals(typeID)) {
				result = getDatabaseDriver(type);
				break;
			}
		}
		return result;
	}
}
