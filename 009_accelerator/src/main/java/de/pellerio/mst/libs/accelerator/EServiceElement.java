/*
 * Service elements, each pairing a short property prefix such as "min" with a readable element
 * name such as "minimum". The constructor passes both strings to validate, which only writes
 * errors to Logger.SWApp and rejects nothing. The two getters then return the stored values.
 * getName and putName throw NotImplementedException for any key, so the strings are read only
 * through getPrefixProperty and getElement.
 */
package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;
import de.pellerio.mst.libs.accelerator.exception.NotImplementedException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

public enum EServiceElement implements IEEnum 
{
	//-----------------------------------------------------------------------------------------------
	PERFORMANCE_DATA		  ("pd" , "performance data"),
	
	MINIMUM   				  ("min", "minimum"),

	MAXIMUM   				  ("max", "maximum"),

	UNIT   				  	  ("unit", "unit");
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
    /** A public member to get the class name. The class-name may be used in
     * logging content. */
	public static final String CLAZZ = EServiceElement.class.getSimpleName();
	//-----------------------------------------------------------------------------------------------
    // +++++++++++++ instance fields ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	private final String _prefixProperty;
	private final String _element;
	//-----------------------------------------------------------------------------------------------
	private EServiceElement(String prefixProperty_, String element_)
	{
		// Validation runs during enum class initialization, once for each of the four constants.
		validate(prefixProperty_, element_);
		
		// Both fields are final and assigned only here, so each constant's pair of strings stays
		// the same for the life of the class.
		_prefixProperty 	  = prefixProperty_;
		_element      		  = element_;
	}
	//-----------------------------------------------------------------------------------------------
	private void validate(String prefixProperty_, String element_)
	{
		if (prefixProperty_ == null)
		{
			Logger.SWApp.error(CLAZZ + " - prefix property of " + this + " is null.");
		}
		
		// An empty prefix is logged but still stored, so getPrefixProperty can return "".
		if (prefixProperty_.isEmpty())
		{
			Logger.SWApp.error(CLAZZ + " - prefix property of " + this + " is empty.");
		}
		
		if (element_ == null)
		{
			Logger.SWApp.error(CLAZZ + " - element of " + this + " is null.");
		}
		// As with the prefix, an empty element is logged and then kept.
		if (element_.isEmpty())
		{
			Logger.SWApp.error(CLAZZ + " - element of " + this + " is empty.");
		}
	}
	//-----------------------------------------------------------------------------------------------
	public String getPrefixProperty()
	{
		// Returns the short form, for example "pd" for PERFORMANCE_DATA or "max" for MAXIMUM.
		return _prefixProperty;
	}
	//-----------------------------------------------------------------------------------------------
	public String getElement()
	{
		// Returns the long form, for example "performance data" for PERFORMANCE_DATA.
		return _element;
	}
	//-----------------------------------------------------------------------------------------------	
	@Override
	public String getName(EName description) throws EnumerationNotUsedException 
	{
		// No EName key is served, not even DESCRIPTION.
		throw new NotImplementedException();
	}
	@Override
	public void putName(EName description, String name) throws EnumerationNotUsedException 
	{
		// Every write is refused, in line with the final fields.
		throw new NotImplementedException();
	}
	//-----------------------------------------------------------------------------------------------
}
