/*
 * Kinds of graphic component, each holding a description text that is set once in its constructor.
 * getName returns that text only for the key EName.DESCRIPTION and throws
 * EnumerationNotUsedException for every other key. putName always throws, so the descriptions
 * never change after the class is loaded.
 */
package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

public enum EGraphicComponent implements IEEnum 
{
	//-----------------------------------------------------------------------------------------------
	LABEL_FIXED		    ("This is the component label which is fixed in its size."),
	
	BUTTON_FIXED		("This is the component button which is fixed in its size."),
	
	SLIDER_FIXED		("This is the component slider which is fixed in its size."),

	CHECKBOX_FIXED		("This is the component check box which is fixed in its size."),
	
	RADIOBUTTON_FIXED	("This is the component radio button which is fixed in its size."),
	
	LIST_FIXED		    ("This is the component list which is fixed in its size."),
	
	SCROLLPANE_FIXED	("This is the component scroll pane which is fixed in its size."),

	TABBEDPANE_FIXED    ("This is the component tab pane which is fixed in its size."),
	
	PANEL_FIXED  		("This is the component panel which is fixed in its size."),
	
	PANEL				("This is the component of a panel which is not fixed in its size."),
	
	TEXT_AREA			("This is the component of a text area which is not fixed in its size."),
	
	SPINNER				("This is the component of a spinner which is not fixed in its size."),
	
	WHEELSWITCH_FIXED   ("This is the component wheel switch which is fixed in its size."),
	
	KNOB_FIXED			("This is the component knob which is fixed in its size.")
	//-----------------------------------------------------------------------------------------------
	;
	//-----------------------------------------------------------------------------------------------
	private String _description;
	
	private EGraphicComponent(String description_)
	{
		// The check runs before the field is set. A null description throws NullPointerException
		// while the enum class initializes, before any constant can be used.
		validate(description_); 
		
		_description = description_;
	}
	
	@Override
	public String getName(EName description_) throws EnumerationNotUsedException 
	{
		switch(description_)
		{
		case DESCRIPTION			: return _description;
		// Every EName other than DESCRIPTION lands here, for example UNIT or NAME.
		default						: throw new EnumerationNotUsedException(
				                          "The enumeration indeed exists but is not used: " + description_.toString());
		}
	}
	@Override
	public void putName(EName description_, String name_) 
	{
		// No key is accepted here, not even DESCRIPTION, so the text set in the constructor stays
		// fixed.
		throw new EnumerationNotUsedException(
                "No enumeration is used in this enumeration.");
		
	}
	private void validate(String description_) 
	{
		// Only null is rejected. An empty string passes and becomes the description.
		if (description_ == null)
		{
			throw new NullPointerException(
                            "The description can not be null.");
        }
	}
}
