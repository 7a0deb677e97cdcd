/*
 * Builds TAlarmDefinition objects from alarms. Each one combines the alarm's name, description and
 * severity with a module description and an alarm system ID that are fixed at construction.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms;

import de.pellerio.tine.server.alarms.TAlarmDefinition;

public class TineAlarmFactory {
	
	private int tineAlarmSystemID=0;
	private String moduleDescription="";

	public TineAlarmFactory(int tineAlarmSystemID, String moduleDescription) {
		this.tineAlarmSystemID = tineAlarmSystemID;
		this.moduleDescription = moduleDescription;
	}

	public TAlarmDefinition getAlarmDefinition(Alarm alarm) {
		TAlarmDefinition result = new TAlarmDefinition(alarm.getName(), alarm.getDescription(), moduleDescription, getTineCode(alarm),alarm.getSeverity().getTineLevel(),tineAlarmSystemID);
		return result;
	}

	/**
	 * Computes the TINE alarm code of an alarm.
	 * @param alarm
	 * @return <code>512 + alarm.getKey()</code>
	 */
	public static int getTineCode(Alarm alarm) {
		// The key is offset by 512, so key 3 gives code 515. The same code is used inside
		// getAlarmDefinition.
		return 512+alarm.getKey();
	}
}
