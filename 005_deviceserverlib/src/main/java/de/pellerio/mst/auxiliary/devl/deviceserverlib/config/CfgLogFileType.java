/*
 * Two log file types, each with a boolean check that tests for that one constant.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

public enum CfgLogFileType {
	
	ROLLING,
	DAILY_ROLLING;

	public boolean isRollingFile() {
		return (this.equals ( ROLLING ));
	}
	public boolean isDailyRollingFile() {
		return (this.equals ( DAILY_ROLLING ));
	}
}
