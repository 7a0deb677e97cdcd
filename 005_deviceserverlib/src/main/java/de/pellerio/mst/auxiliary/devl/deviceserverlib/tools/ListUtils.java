package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgAlarm;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperation;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgProperty;

import java.util.LinkedList;

/**
 * Utilities to perform operations on lists, such as finding names. 
 */
public class ListUtils
{
    public ListUtils()
    {
        super();
    }
	
    /** 
	 * Checks whether a property name exists in a property list (case-insensitive)
	 * @param propertyList			List of properties
	 * @param propertyCfg			Property whose name is searched for
	 * @return						True: name found in list.
	 */
	public static boolean existsPropertyName(LinkedList<CfgProperty> propertyList, CfgProperty propertyCfg)
	{
		// Matches by name only, ignoring case, so "Temp" and "TEMP" count as the same property.
		return existsPropertyName(propertyList, propertyCfg.getName());
	}
	
	/** 
	 * Checks whether a property name exists in a property list (case-insensitive)
	 * @param propertyList			List of properties
	 * @param propertyName			Property name to search for
	 * @return						True: name found in list.
	 */
	public static boolean existsPropertyName(LinkedList<CfgProperty> propertyList, String propertyName)
	{
		// An empty list gives false, and a null name never matches because equalsIgnoreCase(null)
		// is false; the first match ends the search.
		boolean result = false;
		
		for (CfgProperty element : propertyList)
		{
			if (element.getName().equalsIgnoreCase(propertyName))
			{
				result = true;
				break;
			}
		}

		return result;
	}
			
	/** 
	 * Checks whether an operation name exists in an operation list (case-insensitive)
	 * @param operationList			List of operations
	 * @param operationName			Operation name to search for
	 * @return						True: name found in list.
	 */
	public static boolean existsOperationName(LinkedList<CfgOperation> operationList, String operationName)
	{
		boolean result = false;
		
		for (CfgOperation element : operationList)
		{
			if (element.getName().equalsIgnoreCase(operationName))
			{
				result = true;
				break;
			}
		}

		return result;
	}
			
	/** 
	 * Checks whether a group name exists in a group list (case-insensitive)
	 * @param deviceGroupList		List of device groups
	 * @param deviceGroupCfg		Group whose name is searched for
	 * @return					True: name found in list.
	 */
	public static boolean existsModuleName(LinkedList<CfgDeviceGroup> deviceGroupList, CfgDeviceGroup deviceGroupCfg)
	{
		boolean result = false;
		
		for (CfgDeviceGroup element : deviceGroupList)
		{
			// Only the group names are compared, ignoring case; the first match ends the search.
			if (element.getName().equalsIgnoreCase(deviceGroupCfg.getName()))
			{
				result = true;
				break;
			}
		}

		return result;
	}
			
	/** 
	 * Checks whether a name exists in the property or operation list of a device type
	 * @param deviceType			Device type
	 * @param name					Name to search for
	 * @return						True: name found in list.
	 */
	public static boolean existsPropertyOrOperationName(CfgDeviceType deviceType, String name)
	{
        // Properties and operations share one namespace, so a name taken by either counts as used.
        // Operations are searched only when no property matches.
        return	existsPropertyName(deviceType.getProperties(), name) 
        		|| existsOperationName(deviceType.getOperations(), name);
	}
			
	/** 
	 * Checks whether an alarm name exists in an alarm list
	 * @param alarmList				List of alarms
	 * @param alarmCfg				Alarm whose name is searched for
	 * @return						True: name found in list.
	 */
	public static boolean existsAlarmName(LinkedList<CfgAlarm> alarmList, CfgAlarm alarmCfg)
	{
		return existsAlarmName(alarmList, alarmCfg.getName());
	}
	
	/** 
	 * Checks whether an alarm name exists in an alarm list (case-sensitive)
	 * @param alarmList				List of alarms
	 * @param alarmName				Alarm name to search for
	 * @return						True: name found in list.
	 */
	public static boolean existsAlarmName(LinkedList<CfgAlarm> alarmList, String alarmName)
	{
		boolean result = false;
		
		for (CfgAlarm element : alarmList)
		{
			// Unlike the property, operation and group checks, alarm names are compared
			// case-sensitively, so "Alarm" and "ALARM" are different names.
			if (element.getName().equals(alarmName))
			{
				result = true;
				break;
			}
		}

		return result;
	}
			
}
