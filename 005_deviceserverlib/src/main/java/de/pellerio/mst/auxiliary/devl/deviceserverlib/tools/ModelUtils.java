package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperation;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperationDataType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgProperty;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgPropertyType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgTypeDefinition;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgTypeField;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgUserType;
import de.pellerio.tine.definitions.TFormat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class ModelUtils
{
	/**
	 * Created when the class loads, so getInstance never returns null and all callers share the
	 * lists built below.
	 */
	private static ModelUtils instance = new ModelUtils();
    private static Logger	log = Logger.getLogger(ModelUtils.class);
	
	LinkedList<CfgProperty> defaultAttributes = null;
	LinkedList<CfgProperty> standardControllerProperties = null;

	private ModelUtils()
	{
		super();
	}

	public static ModelUtils getInstance()
	{
		return instance;
	}

	public List <CfgProperty> getDefaultAttributes()
	{
		// Created on first call and kept; callers receive the same mutable list each time, so
		// their additions persist.
		if (defaultAttributes == null)
		{
			defaultAttributes = new LinkedList <CfgProperty> ();
		}

		return defaultAttributes;
	}
	
	/**
	 * Gets all attributes of a device type
	 * @return an empty list
	 */
	public List <CfgProperty> getAllAttributes(CfgDeviceType deviceType)
	{
		LinkedList <CfgProperty> result = new LinkedList <CfgProperty> ();
		
		return result;
	}
	
	/**
	 * Returns a set of full class names of all complex type member properties
	 */
	public Set <String> getPropertyImports(CfgDeviceType deviceType)
	{
		// TreeSet keeps the import names sorted and drops duplicates when several members share a
		// class.
		TreeSet <String> result = new TreeSet <String> ();
		
		// A null device type is logged and yields an empty set rather than an exception.
		if (deviceType == null) 
		{ 
			log.warn("NULL specified as device type");
			return result; 
		}
		
		for (CfgProperty p : deviceType.getProperties())
		{
			if (p.getType().isObject())
			{
				result.add(p.getType().getFullClassName());
			}
		}
		
		for (CfgOperation o : deviceType.getOperations())
		{
			CfgOperationDataType inputData = o.getInputData();
			CfgOperationDataType outputData = o.getOutputData();

			// Only operation data that is a property with an object type is collected here;
			// user-defined operation data adds nothing in this method.
			if ((inputData.isProperty()) && (inputData.getPropertyType().isObject()))
			{
				result.add(inputData.getPropertyType().getFullClassName());
			}
			
			if ((outputData.isProperty()) && (outputData.getPropertyType().isObject()))
			{
				result.add(outputData.getPropertyType().getFullClassName());
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a set of full class names of all required types including user types
	 */
	public Set <String> getOperationImports(CfgDeviceServer server, CfgOperation operation)
	{
		TreeSet <String> result = new TreeSet <String> ();
		NameFactory nameFactory = NameFactory.getInstance();
		
		CfgOperationDataType inputData = operation.getInputData();
		CfgOperationDataType outputData = operation.getOutputData();
		
		if (inputData.isUserDefined())
		{
			// User types get the project's types package prepended, e.g.
			// "de.pellerio.mst.myproject.types.MyType".
			result.add(nameFactory.getUserTypesPackage(server) + "." + inputData.getUserType().getClassName());
		}
		else if (inputData.isProperty())
		{
			if (inputData.getPropertyType().isObject())
			{
				result.add(inputData.getPropertyType().getFullClassName());
			}
		}
		else
		{
			// Data that is neither user-defined nor a property adds no import; only a warning is
			// logged.
			log.warn("Input data of " + operation.getName() + " is no property and not user-defined.");
		}
			
		if (outputData.isUserDefined())
		{
			result.add(nameFactory.getUserTypesPackage(server) + "." + outputData.getUserType().getClassName());
		}
		else if (outputData.isProperty())
		{
			if (outputData.getPropertyType().isObject())
			{
				result.add(outputData.getPropertyType().getFullClassName());
			}
		}
		else
		{
			log.warn("Output data of " + operation.getName() + " is no property and not user-defined.");
		}
			
		return result;
	}
	
	/**
	 * Returns a sorted list of user data types being used in operations of a device type
	 */
	public Set <String> getOperationTypeList(CfgDeviceType deviceType)
	{
		TreeSet <String> result = new TreeSet <String> ();

		for (CfgOperation operation : deviceType.getOperations())
		{
			if (operation.getInputData().isUserDefined())
			{
				// Bare class names without a package, as stored in the user types.
				result.add(operation.getInputData().getUserType().getClassName());
			}
			
			if (operation.getOutputData().isUserDefined())
			{
				result.add(operation.getOutputData().getUserType().getClassName());
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a sorted list of user data types being used in operation input/output
	 */
	public Set <String> getTypeListOfOperation(CfgOperation operation)
	{
		TreeSet <String> result = new TreeSet <String> ();
		
		if (operation.getInputData().isUserDefined())
		{
			result.add(operation.getInputData().getUserType().getClassName());
		}
		
		if (operation.getOutputData().isUserDefined())
		{
			result.add(operation.getOutputData().getUserType().getClassName());
		}
		
		return result;
	}
	
	/**
	 * Checks whether a type is used by any operation
	 */
	public boolean isTypeUsedInOperations(CfgDeviceServer deviceServer, String typeName)
	{
		boolean isTypeUsed = false;
		
		// A null type name is never reported as used.
		if (typeName == null) { return false; }
		
		// Iterate over device types
		LinkedList <CfgDeviceType> deviceTypeList = deviceServer.getDefinition().getDeviceTypes();
		
		for (CfgDeviceType deviceType : deviceTypeList)
		{
			// Iterate over operations
			for (CfgOperation operation : deviceType.getOperations())
			{
				if (operation.getInputData().isUserDefined())
				{
					// The comparison is exact and case-sensitive; both loops stop at the first
					// operation that uses the type.
					isTypeUsed |= typeName.equals(operation.getInputData().getUserType().getClassName());
				}
				
				if (operation.getOutputData().isUserDefined())
				{
					isTypeUsed |= typeName.equals(operation.getOutputData().getUserType().getClassName());
				}
				
				if (isTypeUsed)
				{
					break;
				}
			}
			
			if (isTypeUsed)
			{
				break;
			}
		}
		
		return isTypeUsed;
	}
	
	/**
	 * Renames a type that is used by any operation to a new name
	 */
	public void renameTypeInOperations(CfgDeviceServer deviceServer, String oldName, String newName)
	{
		// Null names leave the model untouched.
		if ((oldName == null) || (newName == null)) { return; }
		
		// Iterate over device types
		LinkedList <CfgDeviceType> deviceTypeList = deviceServer.getDefinition().getDeviceTypes();
		
		for (CfgDeviceType deviceType : deviceTypeList)
		{
			// Iterate over operations
			for (CfgOperation operation : deviceType.getOperations())
			{
				if (operation.getInputData().isUserDefined())
				{
					// Every matching input and output is renamed in place on its user-type object;
					// the loops have no early exit.
					if (oldName.equals(operation.getInputData().getUserType().getClassName()))
					{
						operation.getInputData().getUserType().setClassName(newName);
					}
				}
				
				if (operation.getOutputData().isUserDefined())
				{
					if (oldName.equals(operation.getOutputData().getUserType().getClassName()))
					{
						operation.getOutputData().getUserType().setClassName(newName);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the size of an object type, as reported by its class's getSizeInBytes()
	 * @param type Property type
	 */
	public int getObjectSizeInBytes(CfgPropertyType type) 
		throws ClassNotFoundException, InstantiationException, IllegalAccessException, SecurityException, NoSuchMethodException, IllegalArgumentException, InvocationTargetException
	{
	    // Needs an accessible no-argument constructor and a public no-argument getSizeInBytes
	    // returning Integer; any other shape surfaces as one of the declared exceptions or a
	    // ClassCastException.
	    Class typeClass = Class.forName(type.getFullClassName());
	    Object obj = typeClass.newInstance();
	    Method method = typeClass.getMethod("getSizeInBytes", (Class []) null);
	    Integer returnValue = (Integer) method.invoke(obj, (Object []) null);		    
	    return returnValue.intValue();
	}
	
	/**
	 * Returns the size of a user type, or 0 if it cannot be determined
	 * @param userType User Type
	 */
	public int getUserTypeSizeInBytes(CfgDeviceServer deviceServer, CfgUserType userType)
	{
		int result = 0;
		
		try
		{
			String typePackage = NameFactory.getInstance().getUserTypesPackage(deviceServer);
			Class typeClass = Class.forName(typePackage + "." + userType.getClassName());
			Object obj = typeClass.newInstance();
			Method method = typeClass.getMethod("getSizeInBytes", (Class []) null);
			Integer returnValue = (Integer) method.invoke(obj, (Object []) null);		    
			result = returnValue.intValue();
		}
		catch (Exception e)
		{
			// Any failure, including a class that cannot be found, counts as size 0.
			result = 0;
		}
		
	    return result;
	}
	
	/**
	 * Returns the size of an object in TINE
	 * @param tineFormat TINE type
	 */
	public int getTineSizeInBytes(int tineFormat) 
	{
		int result = TFormat.formatSizeOf((short) tineFormat);
		// Negative sizes from TFormat are clamped to 0 so callers can add sizes safely.
		if (result < 0) { result = 0; }
	    return result;
	}
	
	/**
	 * Returns the size of an object in TINE
	 * @param type Property type
	 */
	public int getTineSizeInBytes(CfgPropertyType type) 
	{
		return getTineSizeInBytes(type.getTineFormatKey());
	}
	
	/**
	 * Returns the size of a type in bytes
	 */
	public int getTypeSizeInBytes (CfgPropertyType type)
	{
		int result = 0; 
		
		// Order matters: the void and string checks come first, so strings always take the fixed
		// format-13 size.
		if (type.isVoid())
		{
			result = 0;
		}
		else if (type.isString())
		{
			result = TFormat.formatSizeOf((short) 13);
		}
		else if (type.isSimple())
		{
			result = TFormat.formatSizeOf((short) type.getTineFormatKey());
		}
		else
		{
			result = 0;
		
			// First try Java class
			try
			{
				// Reflection is tried first; a zero, negative or failed result falls back to the
				// TINE format size of the type.
				result = getObjectSizeInBytes(type);
			}
			catch (Exception e)
			{
				result = 0;
			}
			
			// If this fails, try TINE object
			if (result <= 0)
			{
				result = getTineSizeInBytes(type);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the size of a user type in bytes
	 */
	public int getStructSizeInBytes (CfgTypeDefinition typeDef)
	{
		int result = 0; 
		
		for (CfgTypeField field : typeDef.getFields())
		{
			if (field.getType().isString())
			{
				// Each field contributes element size times array size: array size 4 with element
				// size s adds 4 * s, and array size 0 adds nothing. String fields use the format-2
				// size per element.
				result += field.getArraySize() * TFormat.formatSizeOf((short) 2);
			}
			else
			{
				result += field.getArraySize() * getTypeSizeInBytes (field.getType());
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a set of full class names of all complex type member fields
	 */
	public Set <String> getTypeImports(CfgTypeDefinition def)
	{
		TreeSet <String> result = new TreeSet <String> ();
		
		for (CfgTypeField field : def.getFields())
		{
			if (field.getType().isObject())
			{
				result.add(field.getType().getFullClassName());
			}
		}
		
		return result;
	}	
	
	/**
	 * Gets all standard controller properties
	 * @return a list of predefined properties needed by the controller
	 */
	public List <CfgProperty> getStandardControllerProperties()
	{
		// Built once on first call; later calls return the same list and property objects, so
		// changes made by callers persist.
		if (standardControllerProperties == null)
		{
			standardControllerProperties = new LinkedList <CfgProperty> ();
			
			CfgProperty standardPropertyNMembers = new CfgProperty("NMembers", CfgPropertyType.INT);
			standardPropertyNMembers.setReadable(true);
			standardPropertyNMembers.setWriteable(false);
			standardPropertyNMembers.setBuffered(false);
			
			CfgProperty standardPropertyMembers = new CfgProperty("Members", CfgPropertyType.STRING);
			standardPropertyMembers.setArray(true);
			// Members is a read-only string array of 1024 entries and NMembers a read-only scalar
			// int; neither is buffered. NMembers stays first in the list.
			standardPropertyMembers.setArrayLength(1024);
			standardPropertyMembers.setReadable(true);
			standardPropertyMembers.setWriteable(false);
			standardPropertyMembers.setBuffered(false);
			
			standardControllerProperties.add(standardPropertyNMembers);
			standardControllerProperties.add(standardPropertyMembers);
		}

		return standardControllerProperties;
	}
		
	/**
	 * Tries to find a standard controller property by name ("NMembers", "Members")
	 * @param propertyName	Name of property
	 * @return				The property if present, otherwise {@code null}.
	 */
	public CfgProperty findStandardControllerProperty(String propertyName)
	{
		CfgProperty result = null;
		
		if (propertyName == null) { return null; }

		for (CfgProperty property : getStandardControllerProperties())
		{
			// Exact, case-sensitive match, unlike the case-insensitive checks in ListUtils.
			if (propertyName.equals(property.getName()))
			{
				result = property;
				break;
			}
		}
		
		return result;
	}
}
