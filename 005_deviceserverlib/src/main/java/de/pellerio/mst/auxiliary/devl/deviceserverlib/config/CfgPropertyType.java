package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import de.pellerio.tine.types.DBLDBL;
import de.pellerio.tine.types.DBLINT;
import de.pellerio.tine.types.FLTFLT;
import de.pellerio.tine.types.FLTFLTINT;
import de.pellerio.tine.types.FLTINT;
import de.pellerio.tine.types.FLTINTINT;
import de.pellerio.tine.types.INTFLTFLTFLT;
import de.pellerio.tine.types.INTFLTINT;
import de.pellerio.tine.types.INTINT;
import de.pellerio.tine.types.INTINTFLTFLT;
import de.pellerio.tine.types.INTINTINT;
import de.pellerio.tine.types.LNGINT;
import de.pellerio.tine.types.NAME16;
import de.pellerio.tine.types.NAME16DBLDBL;
import de.pellerio.tine.types.NAME16FI;
import de.pellerio.tine.types.NAME16I;
import de.pellerio.tine.types.NAME16II;
import de.pellerio.tine.types.NAME32;
import de.pellerio.tine.types.NAME32DBLDBL;
import de.pellerio.tine.types.NAME32I;
import de.pellerio.tine.types.NAME48;
import de.pellerio.tine.types.NAME48I;
import de.pellerio.tine.types.NAME64;
import de.pellerio.tine.types.NAME64DBLDBL;
import de.pellerio.tine.types.NAME64I;
import de.pellerio.tine.types.NAME8;
import de.pellerio.tine.types.TDS;
import de.pellerio.tine.types.USTRING;

/** Enumeration for the property data types of the device server
 * 
 */
public enum CfgPropertyType {
	/** The property type for void properties (no value) */
	VOID( void.class, "CF_NULL", 255 ), 
	/**
	 * Each constant pairs a Java class with a TINE format name and key. Primitives are given by
	 * their class, whose getName is the bare keyword, such as "int".
	 */
	BYTE( byte.class, "CF_BYTE", 2 ), 
	SHORT( short.class, "CF_SHORT", 1 ), 
	INT( int.class, "CF_LONG", 3 ), 
	FLOAT( float.class, "CF_FLOAT", 5 ), 
	DOUBLE( double.class, "CF_DOUBLE", 0 ), 
	BOOLEAN( boolean.class, "CF_BOOLEAN", 33 ), 
	STRING( String.class, "CF_NAME32", 13 ),
	DBLDBL( DBLDBL.class, "CF_DBLDBL", 40 ),
	DBLINT( DBLINT.class, "CF_DBLINT", 16 ),
	FLTINT( FLTINT.class, "CF_FLTINT", 14 ),
	FLTFLT( FLTFLT.class, "CF_FLTFLT", 31 ),
	FLTFLTINT( FLTFLTINT.class, "CF_FLTFLTINT", 25 ),
	FLTINTINT( FLTINTINT.class, "CF_FLTINTINT", 26 ),
	INTFLTFLTFLT( INTFLTFLTFLT.class, "CF_INTFLTFLTFLT", 27 ),
	INTFLTINT( INTFLTINT.class, "CF_INTFLTINT", 18 ),
	INTINT( INTINT.class, "CF_INTINT", 15 ),
	INTINTFLTFLT( INTINTFLTFLT.class, "CF_INTINTFLTFLT", 34 ),
	INTINTINT( INTINTINT.class, "CF_INTINTINT", 43 ),
	LNGINT( LNGINT.class, "CF_LNGINT", 15 ),
	NAME16( NAME16.class, "CF_NAME16", 9 ),
	NAME16DBLDBL( NAME16DBLDBL.class, "CF_NAME16DBLDBL", 41 ),
	NAME16FI( NAME16FI.class, "CF_NAME16FI", 10 ),
	NAME16I( NAME16I.class, "CF_NAME16I", 21 ),
	NAME16II( NAME16II.class, "CF_NAME16II", 42 ),
	NAME32( NAME32.class, "CF_NAME32", 13 ),
	NAME32DBLDBL( NAME32DBLDBL.class, "CF_NAME32DBLDBL", 44 ),
	NAME32I( NAME32I.class, "CF_NAME32I", 22 ),
	NAME48( NAME48.class, "CF_NAME48", 19 ),
	NAME48I( NAME48I.class, "CF_NAME48I", 23 ),
	NAME64( NAME64.class, "CF_NAME64", 36 ),
	NAME64I( NAME64I.class, "CF_NAME64I", 37 ),
	NAME64DBLDBL( NAME64DBLDBL.class, "CF_NAME64DBLDBL", 45 ),
	NAME8( NAME8.class, "CF_NAME8", 8 ),
	TDS( TDS.class, "CF_TDS", 18 ),
	USTRING( USTRING.class, "CF_USTRING", 24 );

	private String fullClassName = "";
	private String simpleClassName;
	private String packageName;
	private String tineFormat = "";
	private int tineKey = 0;

	CfgPropertyType( Class clazz, String tineFormat, int tineKey ) { 
		// Class.getName gives "int" for int.class and "de.pellerio.tine.types.DBLDBL" for
		// DBLDBL.class. setFullClassName then splits that name.
		initialize( clazz.getName(), tineFormat, tineKey );
	}

	private void initialize( String aJavaClass, String tineFormatName, int key ) {
		tineFormat = tineFormatName;
		tineKey = key;
		setFullClassName( aJavaClass );
	}

	/** Set the full Java class name which is used for this property type */
	public void setFullClassName( String aFullJavaClassName ) {
		// Example: "de.pellerio.tine.types.DBLDBL" gives package "de.pellerio.tine.types" and simple name
		// "DBLDBL". "int" has no dot, so the package is empty and the simple name is "int". This
		// changes a shared enum constant, so the new names apply to every user of that constant.
		int lastPointPos = aFullJavaClassName.lastIndexOf( '.' );
		if ( lastPointPos >= 0 ) {
			simpleClassName = aFullJavaClassName.substring( lastPointPos + 1 );
			packageName = aFullJavaClassName.substring( 0, lastPointPos );
			fullClassName = aFullJavaClassName;
		}
		else {
			packageName = "";  
			simpleClassName = aFullJavaClassName;
			fullClassName = aFullJavaClassName;
		}
	}

	/** Retrieve the full Java class name which is used for this property type */
	public String getFullClassName() {
		return fullClassName;
	}

	/** Retrieve the package name which is used for this property type */
	public String getPackageName() {
		return packageName;
	}

	/** Retrieve the simple class name which is used for this property type */
	public String getSimpleClassName() {
		return simpleClassName;
	}

	/** Retrieve the TINE format name which is used for this property type */
	public String getTineFormat() {
		return tineFormat;
	}

	/** Retrieve the TINE format key which is used for this property type */
	public int getTineFormatKey() {
		return tineKey;
	}

	/** Determine, whether this is simple type or not
	 * 
	 * @return Result which specifies whether we have simple property type or not
	 */
	public boolean isSimple() {
		// boolean and byte count as simple here, so BOOLEAN is both simple and boolean.
		return fullClassName.equals( double.class.getName() ) ||
				fullClassName.equals( float.class.getName() ) ||
				fullClassName.equals( int.class.getName() ) ||
				fullClassName.equals( short.class.getName() ) ||
				fullClassName.equals( long.class.getName() ) ||
				fullClassName.equals( boolean.class.getName() ) ||
				fullClassName.equals( byte.class.getName() );
	}
	
	/** Simple check if this is a String value type */
	public boolean isString() {
		return fullClassName.equals( String.class.getName() );
	}

	/** Simple check if this is a boolean value type */
	public boolean isBoolean() {
		return fullClassName.equals( boolean.class.getName() );
	}
 
	/** Simple check if this is a Void value type */
	public boolean isVoid() {
		// void.class.getName() is "void", so only VOID matches.
		return fullClassName.equals( void.class.getName() );
	}

	/** Simple check if this is a TINE type (class from the TINE package) */
	public boolean isTineType() {
		// A plain prefix match on the class name. It is true for every constant whose class comes
		// from the TINE types package.
		return fullClassName.startsWith( "de.pellerio.tine" );
	}

	/** Simple check if this is an "Object" type (neither simple, void nor String) */
	public boolean isObject() {
		// TINE types count as objects, as does any other non-primitive class except String. Void
		// is excluded.
		return !isSimple() && !isVoid() && !isString();
	}
	
	/** Return the class name of this object when used in wrapper mode 
	 * 
	 * @return Wrapper class name (Integer) for int, (Double) for double, (Float) for float, (Short) for short etc...
	 */
	public String getWrapperClassName() 	{
		// Primitives map to their wrapper's simple name, so int gives "Integer". Any other class
		// returns its simple name, so STRING gives "String" and DBLDBL gives "DBLDBL". The result
		// is never null.
		String result = null;

		if ( fullClassName.equals( double.class.getName() ) ) {
			result = Double.class.getSimpleName();
		}
		else if ( fullClassName.equals( float.class.getName() ) ) {
			result = Float.class.getSimpleName();
		}
		else if ( fullClassName.equals( int.class.getName() ) ) {
			result = Integer.class.getSimpleName();
		}
		else if ( fullClassName.equals( short.class.getName() ) ) {
			result = Short.class.getSimpleName();
		}
		else if ( fullClassName.equals( long.class.getName() ) ) {
			result = Long.class.getSimpleName();
		}
		else if ( fullClassName.equals( boolean.class.getName() ) ) {
			result = Boolean.class.getSimpleName();
		}
		else if ( fullClassName.equals( byte.class.getName() ) ) {
			result = Byte.class.getSimpleName();
		}
		else {
			result = getSimpleClassName();
		}
		return result;
	}
}
