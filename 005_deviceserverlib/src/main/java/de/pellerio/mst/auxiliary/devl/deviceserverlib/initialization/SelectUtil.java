package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization;

public class SelectUtil {

	/**
	 * Input without blanks counts as a table name: " devices " becomes SELECT * FROM devices.
	 */
	public static String extendSelect(String sqlQuery){
		String result = sqlQuery.trim();
		if (result.indexOf(' ') < 0){
			//if there are no blanks, it must be the name of the table or csv file
			result = "SELECT * FROM " + result;
		}
		return result;
	}
}
