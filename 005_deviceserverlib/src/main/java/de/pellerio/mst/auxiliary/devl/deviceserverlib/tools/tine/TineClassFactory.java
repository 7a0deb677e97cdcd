/*
 * Turns configured properties and operations into TINE server objects. These are export properties
 * with formats, sizes and access bits, property descriptions with array-type flags and value
 * ranges, and history specifications. It also gives the byte size of a tagged structure class
 * loaded by name. Each getTExportProperty overload fills in format and size first, then attaches
 * the description from the getTPropertyDescription overload for the same input type. The one
 * eagerly created instance keeps no state besides the shared logger, so calls do not affect each
 * other.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.tine;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgLocalArchive;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperation;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperationDataType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgProperty;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgPropertyDataInfo;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgTypeDefinition;
import de.pellerio.tine.definitions.TFormat;
import de.pellerio.tine.server.histories.THistorySpecification;
import de.pellerio.tine.server.properties.TExportProperty;
import de.pellerio.tine.server.properties.TPropertyDescription;
import de.pellerio.tine.server.properties.TPropertyEGU;
import de.pellerio.tine.structUtils.TTaggedStructure;

import org.apache.log4j.Logger;

public class TineClassFactory {
	
	/**
	 * Created when the class is loaded; the constructor is private, so getInstance is the only way
	 * to get an instance.
	 */
	private static final TineClassFactory theInstance = new TineClassFactory();
	private static Logger log = Logger.getLogger( TineClassFactory.class );
	
	
	public static TineClassFactory getInstance() {
		return theInstance;
	}
	
	private TineClassFactory() {
	}
	
	/**
	 * Initializes a TINE THistorySpecification from CfgProperty information.
	 * 
	 * @param property property holding the local archive settings
	 */
	public THistorySpecification getTHistorySpecification( CfgProperty property ) {
		
		THistorySpecification result = null;
		
		CfgLocalArchive localArchive = property.getLocalArchive();
		
		// Passes the local archive settings in the constructor's argument order, narrowing the
		// percent and absolute tolerances to float.
		result =  new THistorySpecification( localArchive.getPollingRate(), 
											 localArchive.getArchiveRate(), 
											 localArchive.getShortTermStorageDepth(), 
											 localArchive.getLongTermStorageDepth(), 
											 localArchive.getArchiveHeartbeat(), 
											 (float)localArchive.getPercentTolerance(), 
											 (float)localArchive.getAbsoluteTolerance(), 
											 localArchive.getRemoteServer());
		
		return result;
	}

	/**
	 * Initializes a TINE TPropertyDescription from CfgOperation information.
	 * 
	 * @param operation operation whose output data defines the array type
	 */
	public TPropertyDescription getTPropertyDescription( CfgOperation operation ) {
		
		TPropertyDescription result = new TPropertyDescription();
		
		CfgOperationDataType outputData = operation.getOutputData();
		// Starts from flag 2 and ORs in more bits. A user-defined output adds only 0x80, and its
		// property type is never read. Otherwise a boolean adds 8, and then an object adds 0x40,
		// an array 0x20 and anything else 1, so a scalar boolean gives 2|8|1 = 11.
		short arrayType = 2; 
		
		if( outputData.isUserDefined() ) {
			arrayType |= 0x80;
		}
		else {
			if( outputData.getPropertyType().isBoolean() ) {
				arrayType |= 8;
			}
			
			if( outputData.getPropertyType().isObject() ) {
				arrayType |= 0x40;
			}
			else if( outputData.isArray() ){
				arrayType |= 0x20;
			}
			else {
				arrayType |= 1;
			}
		}
		result.setArrayType( arrayType );
	
		result.setText( operation.getDescription() );
		
		return result;
	}
	

	/**
	 * Initializes a TINE TPropertyDescription from CfgProperty information.
	 * 
	 * @param property property whose type defines the array type
	 */
	public TPropertyDescription getTPropertyDescription( CfgProperty property ) {
		
		
		TPropertyDescription result = new TPropertyDescription();
		
		// Both axis ranges copy minimum, maximum, units and graph type key from their data info,
		// narrowing the values to float and the key to short.
		TPropertyEGU yRange = new TPropertyEGU();
		
		CfgPropertyDataInfo xDataInfo = property.getXDataInfo();
		CfgPropertyDataInfo yDataInfo = property.getYDataInfo();
	
		yRange.setMinValue( (float)yDataInfo.getMinimumValue() );
		yRange.setMaxValue( (float)yDataInfo.getMaximumValue() );
		yRange.setUnits( yDataInfo.getUnits() );
		yRange.setGraphType( (short)yDataInfo.getGraphType().getKey() );
		
		TPropertyEGU xRange = new TPropertyEGU();
		
		xRange.setMinValue( (float)xDataInfo.getMinimumValue() );
		xRange.setMaxValue( (float)xDataInfo.getMaximumValue() );
		xRange.setUnits( xDataInfo.getUnits() );
		xRange.setGraphType( (short)xDataInfo.getGraphType().getKey() );
		
		// TODO: array type -> support BUFFER as well
		short arrayType = 2; 
		
		// Uses the same bit scheme as the operation overload, except that a non-object scalar adds
		// 0x10 instead of 1 and there is no user-defined branch; a boolean array gives 2|8|0x20 =
		// 42.
		if( property.getType().isBoolean() ) {
			arrayType |= 8;
		}
		
		if( property.getType().isObject() ) {
			arrayType |= 0x40;
		}
		else if( property.isArray() ){
			arrayType |= 0x20;
		}
		else {
			arrayType |= 0x10;
		}
		
		result.setArrayType( arrayType );
	
		result.setText( property.getDescription() );
		result.setXRange( xRange );
		result.setYRange( yRange );
		
		return result;
	}

	/**
	 * Initializes a TINE TExportProperty from CfgProperty information.
	 * 
	 * @param cfgProperty configured property
	 * @param nDevices size used for non-array properties
	 */
	public TExportProperty getTExportProperty( CfgProperty cfgProperty, int nDevices ) {
		
		// accessMode collects bit 1 for readable and bit 2 for writable, so a property that is
		// both ends with 3.
		int accessMode = 0;
		int arraySize  = 0;
		TExportProperty result = new TExportProperty();
		
		short tineFormat = (short)cfgProperty.getType().getTineFormatKey();
		// Array properties use their configured length; any other property gets one slot per
		// device, so a scalar on four devices has size 4 in each direction it allows.
		if( cfgProperty.isArray() ) {
			arraySize = cfgProperty.getArrayLength();
		}
		else {
			arraySize = nDevices;
		}
		
		result.setName( cfgProperty.getName() );
		
		// Only the size depends on access: a read-only array of length 10 reports output size 10
		// and input size 0.
		if( cfgProperty.isReadable() ) {
			accessMode |= 1;
			result.setOutputFormat( tineFormat );
			result.setOutputSize( arraySize );
		}
		else {	// the output format is set even without read access
			result.setOutputFormat( tineFormat );
			result.setOutputSize( 0 );
		}

		if( cfgProperty.isWriteable() ) {
			accessMode |= 2;
			result.setInputFormat( tineFormat );
			result.setInputSize( arraySize );
		}
		else { // the input format is set even without write access
			result.setInputFormat( tineFormat );
			result.setInputSize( 0 );
		}
		
		// Logged before the access mode and description are attached, so the message shows only
		// the name, formats and sizes.
		log.info( "TINE Export Property generated: "+result.getName()+". Input:"+TFormat.toString( result.getInputFormat() )+"["+result.getInputSize()+"]"+
				" - Output: "+TFormat.toString( result.getOutputFormat() )+"["+result.getOutputSize()+"]" );
		
		result.setAccessMode( (short)accessMode );
		
		// Reuses the CfgProperty overload of getTPropertyDescription, so the array-type flags and
		// ranges come from the same property.
		result.setDescription( getTPropertyDescription( cfgProperty ) );
		
		return result;
	}
	
	/**
	 * Calculates the size of a bare (unblocked) TaggedStructure based on the user-defined 
	 * data class name and package.
	 * 
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public int calculateDataSize( String typePackage, String className ) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// Joins package and class name with a dot, so pkg and Foo give pkg.Foo, then delegates to
		// the single-name overload.
		return calculateDataSize( typePackage + '.' + className );
	}
	
	/**
	 * Calculates the size of a bare (unblocked) TaggedStructure based on the user-defined 
	 * data class name and package.
	 * 
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	@SuppressWarnings("rawtypes")
	public int calculateDataSize( String fullClassName ) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		
		// Loads the class by name and creates an instance through its no-argument constructor. A
		// class that is not a TTaggedStructure fails the cast with ClassCastException. The size is
		// read from this freshly constructed instance.
		Class  inputDataClass = Class.forName( fullClassName );
		TTaggedStructure object = (TTaggedStructure) inputDataClass.newInstance();
		
		return object.getSizeInBytes();
	}

	
	/**
	 * Initializes a TINE TExportProperty from CfgOperation information.
	 * 
	 * @param deviceServer device server holding the user-defined type definitions
	 * @param cfgOperation configured operation
	 */
	public TExportProperty getTExportProperty( CfgDeviceServer deviceServer, CfgOperation cfgOperation ) {
		
		int inputArraySize  = 0;
		int outputArraySize = 0;

		CfgOperationDataType inputData  = cfgOperation.getInputData();
		CfgOperationDataType outputData = cfgOperation.getOutputData();
		
		short inputTineFormat = 0;

		// A user-defined input uses format 7 in place of the property type's key; the output below
		// follows the same rule.
		if( inputData.isUserDefined() ) {
			inputTineFormat = 7;  
		}
		else {
			inputTineFormat = (short)inputData.getPropertyType().getTineFormatKey();
		}

		// Non-array data counts as one element, unlike the property overload, which uses the
		// device count.
		if( inputData.isArray() ) {
			inputArraySize = inputData.getArraySize();
		}
		else {
			inputArraySize = 1;
		}
		
		short outputTineFormat = 0;

		if( outputData.isUserDefined() ) {
			outputTineFormat = 7;
		}
		else {
			outputTineFormat = (short)outputData.getPropertyType().getTineFormatKey();
		}

		if( outputData.isArray() ) {
			outputArraySize = outputData.getArraySize();
		}
		else {
			outputArraySize = 1;
		}
		
		TExportProperty result = new TExportProperty();
		result.setName( cfgOperation.getName() );
		
		// For a user-defined input, the type definition is looked up by class name. Only a found,
		// tagged definition sets the input tag. An untagged or missing one is logged and its size
		// forced to 0, while format 7 is kept.
		if( inputData.isUserDefined() ) {
			CfgTypeDefinition typeDef = deviceServer.getDefinition().getDataTypes().findTypeDefinition( inputData.getUserType().getClassName() );
			
			if( typeDef != null ) {
				if( typeDef.isTagged() ) {
					result.setInputTag( typeDef.getTag() );
					log.info( "Input type is tagged structure : "+typeDef.getClassName()+" -> "+typeDef.getTag() );
				}
				else {
					log.error( "Input structure is untagged: "+inputData.getUserType().getClassName() );
					inputArraySize = 0;
				}
			}
			else {
				log.error( "User-defined input type not found: "+inputData.getUserType().getClassName() );
				inputArraySize = 0;
			}
			
		}
		
		// Mirrors the input check on the output side, setting the output tag or zeroing the output
		// size.
		if( outputData.isUserDefined() ) {
			CfgTypeDefinition typeDef = deviceServer.getDefinition().getDataTypes().findTypeDefinition( outputData.getUserType().getClassName() );
			
			if( typeDef != null ) {
				if( typeDef.isTagged() ) {
					result.setOutputTag( typeDef.getTag() );
					log.info( "Output type is tagged structure : "+typeDef.getClassName()+" -> "+typeDef.getTag() );
				}
				else {
					log.error( "Output structure is untagged: "+outputData.getUserType().getClassName() );
					outputArraySize = 0;
				}
			}
			else {
				log.error( "User-defined output type not found: "+outputData.getUserType().getClassName() );
				outputArraySize = 0;
			}
			
		}
		
		
		result.setOutputFormat( outputTineFormat );
		result.setOutputSize( outputArraySize );

		result.setInputFormat( inputTineFormat );
		result.setInputSize( inputArraySize );
		
		log.info( "TINE Export Property generated: "+result.getName()+". Input:"+TFormat.toString( result.getInputFormat() )+"["+result.getInputSize()+"]"+
				" - Output: "+TFormat.toString( result.getOutputFormat() )+"["+result.getOutputSize()+"]" );
		
		// Operations are always both readable and writable, the same 1|2 = 3 that the property
		// overload builds from its flags.
		result.setAccessMode( (short)3 );
		
		// Takes the description from the CfgOperation overload, whose array-type flags follow only
		// the output data.
		result.setDescription( getTPropertyDescription( cfgOperation ) );

		return result;
	}



}
