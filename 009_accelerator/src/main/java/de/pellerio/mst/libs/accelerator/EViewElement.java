package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * A view element reflects an element of a GUI component. The view element is a
 * subset to the <CODE>EViewDevice</CODE> enumeration. The subset is generated
 * at the time, when a operation is initiated. The view element is used to
 * express the element, which has to be changed.
 * 
 * 
 * @see EViewDevice
 */
public enum EViewElement implements IEEnum {

	/** The text field of a <TT>String</TT> instance of a <TT>JList</TT>
	    component. */
	LIST("The text field of a <tt>String</tt> instance of a <tt>JList</tt> component."),

	/** The number is displayed as a string value.*/
	LABELNUMBER("The number is displayed as a string value."),

	/** The name is displayed as a string value.*/
	NAME("The name is displayed as a string value."),

	/** The number is displayed as a number value. */
	NUMBER("The number is displayed as a number value."),

	/**
	 * Severity of the GUI element. A number: with the following numbers NORMAL
	 * = 0, WARN = 1, ERROR = 2, FATAL = 3
	 */
	SEVERITY("Severity of the GUI element. A number: 0 (NORMAL), 1 (WARN), 2 (ERROR), 3 (FATAL)."),

	/** If this element is visible. */
	VISIBLE("If this element is visible."),

	/** If this element is enabled. */
	ENABLE("If this element is enabled."),

	/** The opaque of this element is set. */
	OPAQUE("The opaque of this element is set."),

	/** The foreground color of this element. */
	FOREGROUNDCOLOR("The foreground color of this element."),

	/** The background color of this element. */
	BACKGROUNDCOLOR("The background color of this element."),

	/** The tooltip without the TINE address. */
	TOOLTIP("The tooltip without the TINE address."),

	/** The tooltip of this element with the raw TINE address. */
	TOOLTIP_CDI("The tooltip of this element with the raw TINE address."),

	/** The tooltip of this element with the TINE path address. */
	TOOLTIP_TINE("The tooltip of this element with the TINE path address."),

	/** The border of this component element. */
	BORDER("The border of this component element."),

	/** The selection of this element. */
	SELECTED("The selection of this element."),
	
	/** Disregards or regards the IEData elements depending on the set object (true/false).*/
	IGNORE_OPERATION("Disregards or regards the IEData elements depending on the set object (true/false).");

	//
	// DATA
	// -----

	/** Holds the description of the element. */
	private String _description;

	//
	// CONSTRUCTORS
	// -------------

	/**
	 * The main constructor of this enumeration. The description must not be
	 * null.
	 * 
	 * @param description The description of the enumeration.
	 * @exception NullPointerException
	 */
	EViewElement(String description) {
		// Validation runs before the field is set, so a null description fails while the enum
		// class initializes rather than later in getName.
		validate(description);
		_description = description;
	}

	//
	// METHODS
	// --------

	/**
	 * @see IEEnum#getName(EName)
	 * @exception EnumerationNotUsedException
	 */
	@Override
	public String getName(EName key) {
		// Only DESCRIPTION is answered; every other EName key throws. A null key throws
		// NullPointerException from the switch itself.
		switch (key) {
		case DESCRIPTION:
			return _description;
		default:
			throw new EnumerationNotUsedException(
					"The enumeration indeed exists but is not used: "
							+ key.toString());
		}
	}

	/**
	 * This function is not a allowed operation. The names can not be changed.
	 */
	@Override
	public void putName(EName key, String name) {
		// Descriptions are fixed per constant, so this always throws, whatever key or name is
		// passed, null included.
		throw new EnumerationNotUsedException(
				"No enumeration is used in this enumeration.");
	}

	/**
	 * The validation interface to validate all parameters of this class field
	 * methode.
	 * 
	 * @param description The description of the enumeration.
	 * @exception NullPointerException
	 */
	private void validate(String description) {
		if (description == null) {
			throw new NullPointerException(
					"The description can not be null.");
		}
	}
}
