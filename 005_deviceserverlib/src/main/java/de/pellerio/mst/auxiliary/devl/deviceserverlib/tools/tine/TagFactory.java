/*
 * Hands out tags of at most eight characters for class names, keeping them distinct from tags that
 * other classes already hold. typeMap maps class names to tags and tagSet holds the taken tags.
 * The device-server constructor fills both from tagged type definitions, and registerTag keeps
 * them in step. createNewTagName only proposes a name, so a caller must call registerTag before
 * the tag counts as taken.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.tine;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgTypeDefinition;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.StringUtils;

import java.util.HashMap;
import java.util.TreeSet;

public class TagFactory {
	
	private static final int MAX_TAG_LENGTH     = 8;
	private HashMap<String,String> typeMap = new HashMap<String, String>();
	private TreeSet<String>        tagSet = new TreeSet<String>();
	
	public TagFactory() {
	}
	
	public TagFactory( CfgDeviceServer deviceServer ) {
		for( CfgTypeDefinition typeDef : deviceServer.getDefinition().getDataTypes().getTypeDefinitions() ) {
			if( typeDef.isTagged() ) {
				typeMap.put( typeDef.getClassName(), typeDef.getTag() );
				tagSet.add( typeDef.getTag() );
			}
		}
	}
	
	public boolean isTagOf( String className, String tagName ) {
		String foundTag = typeMap.get( className );
		return StringUtils.getInstance().equals( foundTag, tagName );
	}
	

	/**
	 * Returns null for a null or empty name. Otherwise it truncates the name to eight characters
	 * and, while another class owns that tag, tries the base plus a counter cut to fit:
	 * Temperature gives Temperat, then Tempera1, and from 10 on Temper10.
	 */
	public String createNewTagName( String className ) {
		
		String baseName = className;
		String result = null;
		int counter = 0;
		
		if( className != null && !className.equals("") ) {
			if( baseName.length() > MAX_TAG_LENGTH ) {
				result = baseName.substring( 0,MAX_TAG_LENGTH );
			}
			else {
				result = baseName;
			}
			
			// append a counter until the tag is free or already belongs to this class
			while( existsTag( result ) && !isTagOf( className,result ) ) {
				counter++;
				result = addNumber( baseName,counter );
			}
		}
		
		return result;
	}
	
	private String addNumber( String tagName, int number ) {
		
		String numberString = Integer.toString( number );
		int maxStringLength = MAX_TAG_LENGTH - numberString.length();
		
		if( tagName.length() > maxStringLength ) {
			return tagName.substring( 0, maxStringLength ) + numberString;
		}
		else {
			return tagName+numberString;
		}
	}

	public String proposeTagName( String className ) {
		String result = getTagOf( className );
		if( result == null ) {
			result = createNewTagName( className );
		}
		
		return result;
	}
	
	public boolean existsTag( String tagName ) {
		return tagSet.contains( tagName );
	}
	
	public String getTagOf( String className ) {
		return typeMap.get( className );
	}
	
	public void registerTag( String className, String tag ) {
		// Drops the class's previous tag from the taken set before the new one is stored.
		if( typeMap.containsKey( className ) ) {
			String oldTag = typeMap.get( className );
			tagSet.remove( oldTag );
		}
		
		typeMap.put( className, tag );
		tagSet.add(tag);
	}
}
