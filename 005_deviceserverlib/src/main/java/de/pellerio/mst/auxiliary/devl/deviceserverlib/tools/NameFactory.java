package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperation;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperationDataType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgProperty;

/**
 * Naming factory for device server classes, methods, and package names
 */
public class NameFactory
{
    public static String DEFAULT_PACKAGE_PREFIX = "de.pellerio.mst";	//!< Predefined default package prefix
	private String packagePrefix = DEFAULT_PACKAGE_PREFIX; 			//!< Provides the package prefix, e.g. "de.pellerio.mst"
	/**
	 * Created when the class loads, so getInstance always returns the same object and a prefix set
	 * on it is seen by all callers.
	 */
	private static NameFactory theInstance = new NameFactory();		//!< Factory instance
	
	/**
	 * Class is a singleton.
	 */
	private NameFactory()
	{
	}
	
	/**
	 * Gets the single global class instance.
	 */
	public static NameFactory getInstance()
	{
		return theInstance;
	}
	
	/**
	 * The device type names below are used as given, without capitalising; only property and
	 * operation names go through getCapitalizedName. A type "Test" gives "ITestDevice",
	 * "ATestDevice", "ATestController" and "TestDeviceFactory".
	 */
	public String getMstAppClass(CfgDeviceServer deviceServer) 		{ return deviceServer.getProject().getName() + "App";}
	public String getPropertyClass(CfgProperty propertyCfg) 		{ return "Property"  	+ getCapitalizedName(propertyCfg.getName()); }
	public String getOperationClass(CfgOperation operationCfg) 		{ return "Operation" 	+ getCapitalizedName(operationCfg.getName()); }
	public String getAttributeClass(CfgProperty propertyCfg) 		{ return "Attibute"  	+ getCapitalizedName(propertyCfg.getName()); }
	public String getInterfaceClass(CfgDeviceType deviceType)		{ return "I" 			+ deviceType.getName() + "Device"; }	
	public String getCustomDeviceFactoryClass(CfgDeviceType deviceType){ return    			deviceType.getName() + "DeviceFactory"; }	
	public String getAbstractDeviceClass(CfgDeviceType deviceType)	{ return "A" 			+ deviceType.getName() + "Device"; }	
	public String getAbstractControllerClass(CfgDeviceType deviceType)	{ return "A" 			+ deviceType.getName() + "Controller"; }	
	public String getCommonDataClass(CfgDeviceType deviceType)		{ return                  deviceType.getName() + "CommonData"; }	
	public String getClientDeviceClass(CfgDeviceType deviceType)	{ return     			deviceType.getName() + "ClientDevice"; }	
	public String getInitialRecordClass(CfgDeviceType deviceType) 	{ return     			deviceType.getName() + "Init"; }	
	public String getPropertySetClass(CfgDeviceType deviceType) 	{ return     			deviceType.getName() + "Properties"; }	
	public String getDeviceFactoryMethodClass(CfgDeviceType deviceType)	{ return     		deviceType.getName() + "FactoryMethod"; }	
	public String getDeviceImplementationClass(CfgDeviceType deviceType)	{ return     	deviceType.getName() + "Device"; }	
	public String getModuleFactoryClass(CfgDeviceType deviceType)	{ return     			deviceType.getName() + "ModuleFactory"; }	
	
	/** 
	 * Appends the lower-case device type name to the project package name
	 * @param deviceType 	Device type, e.g. "Test"
	 * @return 				Package name, e.g. "de.pellerio.mst.myproject.test"
	 */
	public String getDeviceTypePackage(CfgDeviceServer deviceServer, CfgDeviceType deviceType)			
	{ 
		// toLowerCase() uses the default locale. Project package "de.pellerio.mst.myproject" and type
		// "Test" give "de.pellerio.mst.myproject.test".
		return deviceServer.getProject().getPackageName() + "." + deviceType.getName().toLowerCase();
	}	

	/** Builds the package name including type files, e.g. "de.pellerio.mst.myproject.types" */
	public String getUserTypesPackage(CfgDeviceServer deviceServer) 
	{ 
		// ModelUtils also uses this to build fully qualified user type names for imports and
		// reflective lookup, so changing it moves where those classes are expected.
		return deviceServer.getProject().getPackageName() + ".types";
	}	
	
	/** Builds the package name including server configuration files, e.g. "de.pellerio.mst.myproject.config". */
	public String getConfigPackage(CfgDeviceServer deviceServer) 
	{ 
		return deviceServer.getProject().getPackageName() + ".config";
	}	
	
	/** Builds the server configuration file, e.g. "ServerConfig.xml". */
	public String getConfigFileName() 
	{ 
		return "ServerConfig.xml"; 
	}	

	/** Gets the package prefix, e.g. "de.pellerio.mst". */
	public String getPackagePrefix() 								{ return packagePrefix; }
	/** Sets the package prefix, e.g. "de.pellerio.mst". */
	public void setPackagePrefix(String packagePrefix) 				{ this.packagePrefix = packagePrefix; }

	/**
	 * Gets property package name
	 * @param deviceType Device type
	 * @return Full property package name, e.g. "de.pellerio.mst.myproject.test.properties"
	 */
	public String getPropertiesPackage(CfgDeviceServer deviceServer, CfgDeviceType deviceType)
	{
		return getDeviceTypePackage(deviceServer, deviceType) + ".properties";
	}

	/** 
	 * Gets class configuration library package name
	 * @return Fully qualified package name, e.g. "de.pellerio.mst.auxiliary.devl.deviceserverlib.config"
	 */
	public String getConfigLibPackage()										
	{ 
		return getDeviceServerLibPackage() + ".config"; 
	}
	
	/** 
	 * Gets class model library package name
	 * @return Fully qualified package name, e.g. "de.pellerio.mst.auxiliary.devl.deviceserverlib.model"
	 */
	public String getModelPackage()										
	{ 
		return getDeviceServerLibPackage() + ".model"; 
	}
	
	/** 
	 * Gets tools library package name
	 * @return Fully qualified package name, e.g. "de.pellerio.mst.auxiliary.devl.deviceserverlib.tools"
	 */
	public String getToolsPackage()										
	{ 
		return getDeviceServerLibPackage() + ".tools"; 
	}
	
	/** 
	 * Gets array tools library package name
	 * @return Fully qualified package name, e.g. "de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.array"
	 */
	public String getArrayToolsPackage()									
	{ 
		return getToolsPackage() + ".array"; 
	}
	
	/** 
	 * Gets exception library package name
	 * @return Fully qualified package name, e.g. "de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions"
	 */
	public String getExceptionsPackage()									
	{ 
		return getDeviceServerLibPackage() + ".exceptions"; 
	}
	
	/** 
	 * Gets alarms library package name
	 * @return Fully qualified package name, e.g. "de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms"
	 */
	public String getAlarmsPackage()									
	{ 
		return getDeviceServerLibPackage() + ".alarms"; 
	}
	
	/** 
	 * Gets device server library package name
	 * @return Fully qualified package name, e.g. "de.pellerio.mst.auxiliary.devl.deviceserverlib"
	 */
	public String getDeviceServerLibPackage()								
	{ 
		// All library package names below derive from this fixed root and not from the settable
		// package prefix.
		return "de.pellerio.mst.auxiliary.devl.deviceserverlib"; 
	}
	
	public String getServerLibPackage()									
	{ 
		return getDeviceServerLibPackage() + ".server"; 
	}
	
	public String getInitializationPackage()									
	{ 
		return getDeviceServerLibPackage() + ".initialization"; 
	}

	
	public String getTinePackage()									
	{ 
		return "de.pellerio.tine"; 
	}
	
	public String getTineTypesPackage()									
	{ 
		return getTinePackage() + ".types"; 
	}
	

	/**
	 * Gets alarm constant name
	 * @param alarmName Alarm property name
	 * @return Alarm constant name, e.g. "ON_OFF_ALARM"
	 */
	public String getAlarmConstantName(String alarmName)
	{
		// Only upper-cases and inserts no separators: "onOffAlarm" becomes "ONOFFALARM", while
		// "on_off_alarm" becomes "ON_OFF_ALARM".
		return alarmName.toUpperCase();
	}
	
	/**
	 * Gets the name of the alarm class
	 * @param deviceType Device type
	 * @return Name, e.g. "TestServerAlarms"
	 */
	public String getAlarmsClass(CfgDeviceType deviceType)
	{
		return deviceType.getName() + "Alarms";
	}
	
	public String getFieldName(String propertyName)
	{
		return StringUtils.getInstance().firstLetterToLowerCase(propertyName);
	}
	
	public String getCapitalizedName(String propertyName)
	{
		return StringUtils.getInstance().firstLetterToUpperCase(propertyName);
	}

	public String getGetterName(String propertyName)
	{
		// "testRo" gives "getTestRo"; the setter counterpart gives "setTestRo", and an operation
		// "reset" gives "doReset".
		return "get" + StringUtils.getInstance().firstLetterToUpperCase(propertyName);
	}

	public String getSetterName(String propertyName)
	{
		return "set" + StringUtils.getInstance().firstLetterToUpperCase(propertyName);
	}

	public String getOperationMethodName(String operationName)
	{
		return "do" + StringUtils.getInstance().firstLetterToUpperCase(operationName);
	}
	
	/**
	 * Returns a getter method declaration to be placed in the source code
	 * @param propertyName	Property name, e.g. "testRo"
	 * @param propertyType	Type name, e.g. "int" or "String"
	 * @return				Declaration line, e.g. "int getTestRo()"
	 */
	public String getGetterDeclaration(String propertyName, String propertyType)
	{
		return propertyType + " " + getGetterName(propertyName) + "()";
	}
	
	/**
	 * Returns a getter method declaration to be placed in the source code
	 * @param property	Property type
	 * @return			Declaration line, e.g. "int getTestRo()"
	 */
	public String getGetterDeclaration(CfgProperty property)
	{
		String propertyType = property.getType().getSimpleClassName();
		// Arrays append "[]" to the simple class name, e.g. "int[] getTestRo()"; since the name is
		// simple, the generated source must import the class.
		if (property.isArray()) { propertyType += "[]"; }
		return getGetterDeclaration(property.getName(), propertyType);
	}

	/**
	 * Returns a method declaration to be placed in the source code
	 * @param operation			Operation whose input and output types are used
	 * @return					Declaration line, e.g. "void doSomething(int newValue)"
	 */
	public String getOperationMethodDeclaration(CfgOperation operation)
	{
		CfgOperationDataType inputData = operation.getInputData();
		CfgOperationDataType outputData = operation.getOutputData();
		
		String inputType;
		
		if (inputData.isUserDefined())
		{
			// User types use the bare class name, so the generated file needs the import built by
			// ModelUtils.getOperationImports.
			inputType = inputData.getUserType().getClassName();
		}
		else
		{
			inputType = inputData.getPropertyType().getSimpleClassName();
		}
		
		// The array suffix applies to user types and property types alike.
		if (inputData.isArray()) { inputType += "[]"; }

		String outputType;

		if (outputData.isUserDefined())
		{
			outputType = outputData.getUserType().getClassName();
		}
		else
		{
			outputType = outputData.getPropertyType().getSimpleClassName();
		}

		if (outputData.isArray()) { outputType += "[]"; }

		return getOperationMethodDeclaration(operation.getName(), inputType, outputType);
	}
	
	/**
	 * Returns a method declaration to be placed in the source code
	 * @param operationName		Operation name, e.g. "setTempChanged"
	 * @param inputType			Input type name, e.g. "int" or "String"
	 * @param outputType		Output type name, e.g. "int" or "String"
	 * @return					Declaration line, e.g. "void doSomething(int newValue)"
	 */
	public String getOperationMethodDeclaration(String operationName, String inputType, String outputType)
	{
		// The parameter is always named newValue: "setTempChanged" with int input and void output
		// gives "void doSetTempChanged(int newValue)".
		return outputType + " " + getOperationMethodName(operationName) + "(" + inputType + " newValue)";
	}
	
	/**
	 * Returns a setter method declaration to be placed in the source code
	 * @param propertyName	Property name, e.g. "testRo"
	 * @param propertyType	Type name, e.g. "int" or "String"
	 * @return				Declaration line, e.g. "void setTestRo(int newValue)"
	 */
	public String getSetterDeclaration(String propertyName, String propertyType)
	{
		String argument = "";
		
		// A void property type yields a setter with no parameter, e.g. "void setTestRo()".
		if (!propertyType.equals("void"))
		{
			argument = propertyType + " newValue";
		}
		
		return "void " + getSetterName(propertyName) + "(" + argument + ")";
	}

	/**
	 * Returns a setter method declaration to be placed in the source code
	 * @param property		Property type
	 * @return				Declaration line, e.g. "void setTestRo(int newValue)"
	 */
	public String getSetterDeclaration(CfgProperty property)
	{
		String propertyType = property.getType().getSimpleClassName();
		if (property.isArray()) { propertyType += "[]"; }
		return getSetterDeclaration(property.getName(), propertyType);
	}
}
