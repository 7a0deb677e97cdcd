package de.pellerio.mst.libs.accelerator.model.cavity;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * Names of standard informations in a cavity.
 * <p>
 * The class represents additional informations which needs to be proofed at all times.
 */
public enum ECavityGeneral implements IECavityElement {


	// Enumerations

	// the device server
	TINE_CONTEXT ("Deviceserver", "Deviceserver", "Deviceserver", "", "%s"),
	/** Property of a cavity */
	PROPERTY ("Property", "Property", "Property", "", "%s"),
	/** Near of the cavity */
	NEAR ("NAH", "Führung", "NAH", "", "%s"),
	/**
	 * These four constants are exactly the keys CavityGeneralData.validateElements requires.
	 * Adding a constant makes every general container that lacks it fail validation.
	 */
	STATUS ("Senderstatus", "Senderstatus", "Senderstatus", "", "%s");

	// Enumeration Attributes

	/* EName#NAME */
	private String _name;

	/* EName#NAME_CAVITY */
	private String _nameCavity;

	/* EName#NAME_TABLE */
	private String _nameTable;

	/* EName#UNIT */
	private String _unit;

	/* EName#PRECISION */
	private String _precision;

	// ///////////////

	/**
	 * Creates a new cavity enumeration.
	 * 
	 * @param name_
	 *            the typical name
	 * 
	 * @param nameCavity_
	 *            the typical cavity name
	 * 
	 * @param nameTable_
	 *            the typical table name
	 * 
	 * @param unit_
	 *            the typical unit
	 * 
	 * @param precision_
	 *            the precision of the value
	 */
	private ECavityGeneral(final String name_, final String nameCavity_, final String nameTable_, final String unit_, final String precision_) {

		// Validation precedes assignment. A bad constant fails class initialization and makes the
		// enum unusable.
		validate(name_, nameCavity_, nameTable_, unit_, precision_);
		initialize(name_, nameCavity_, nameTable_, unit_, precision_);
	}

	// Methods Implements IECavityElement

	@Override
	public String getName(final EName description_) throws EnumerationNotUsedException {

		// A null description fails in the switch with a NullPointerException.
		switch (description_) {
			case NAME:
				return _name;
			case NAME_CAVITY:
				return _nameCavity;
			case NAME_TABLE:
				return _nameTable;
			case UNIT:
				return _unit;
			case PRECISION:
				return _precision;
			default:
				throw new EnumerationNotUsedException("Enumeration of " + description_.toString() + " exists but is not used on " + toString() + ".");
		}
	}

	/**
	 * The names are stored on the shared enum constant, so a change affects every cavity that uses
	 * it.
	 */
	@Override
	public void putName(final EName description_, final String name_) throws EnumerationNotUsedException {

		// A null description_ also ends in a NullPointerException, raised while building this
		// message.
		if (name_ == null) {
			throw new NullPointerException("Setting " + description_.toString() + " of " + toString() + " is null.");
		}

		switch (description_) {
			case NAME:
				if (name_.isEmpty()) {
					throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString() + " is empty.");
				}
				_name = name_;
				break;
			case NAME_CAVITY:
				if (name_.isEmpty()) {
					throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString() + " is empty.");
				}
				_nameCavity = name_;
				break;
			case NAME_TABLE:
				if (name_.isEmpty()) {
					throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString() + " is empty.");
				}
				_nameTable = name_;
				break;
			case UNIT:
				// could be originally empty
				_unit = name_;
				break;
			case PRECISION:
				if (name_.isEmpty()) {
					throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString() + " is empty.");
				}
				// Same accepted forms as in validate: "%s", "%9s", "%f", "%g", or a flagged width
				// and precision such as "% 9.1f". "%.2f" and "%12s" are rejected.
				if (!name_.matches("^%((((\\x2B|\\x20)?\\d?\\d\\.\\d)?[fg])|(\\d?s))$")) {
					throw new IllegalArgumentException("Precision of " + toString() + " doesn't match the cavity precision: " + name_);
				}
				_precision = name_;
				break;
			default:
				throw new EnumerationNotUsedException("Enumeration of " + description_.toString() + " exists but is not used on " + toString() + ".");
		}
	}

	/**
	 * These flags and size are constant for every value of this enum.
	 */
	@Override
	public boolean isAdjusting() {

		return false;
	}

	@Override
	public boolean isCDI() {

		return false;
	}

	@Override
	public boolean isFireEvent() {

		return false;
	}

	@Override
	public int size() {

		return 1;
	}

	// Private Methods

	/**
	 * Validates the incoming descriptions.
	 * 
	 * @param name_
	 *            the field name
	 * 
	 * @param nameCavity_
	 *            the detailed descrption concerning the cavity
	 * 
	 * @param nameTable_
	 *            text which shall appear in the normal table
	 * 
	 * @param unit_
	 *            the physical unit
	 * 
	 * @param precision_
	 *            the precision of the value
	 */
	private void validate(final String name_, final String nameCavity_, final String nameTable_, final String unit_, final String precision_) {

		// Each null check comes before its isEmpty call. Only the unit may be empty, as all four
		// constants use "".
		if (name_ == null) {
			throw new NullPointerException("Name is null.");
		}
		if (name_.isEmpty()) {
			throw new IllegalArgumentException("Name is empty.");
		}
		if (nameCavity_ == null) {
			throw new NullPointerException("Name cavity is null.");
		}
		if (nameCavity_.isEmpty()) {
			throw new IllegalArgumentException("Name cavity is empty.");
		}
		if (nameTable_ == null) {
			throw new NullPointerException("Name table is null.");
		}
		if (nameTable_.isEmpty()) {
			throw new IllegalArgumentException("Name table is empty.");
		}
		if (unit_ == null) {
			throw new NullPointerException("Unit is null.");
		}
		if (precision_ == null) {
			throw new NullPointerException("Precision is null.");
		}
		if (precision_.isEmpty()) {
			throw new IllegalArgumentException("Precision is empty.");
		}
		/*
		 * Accepted formats: "%s" or "%Ns", and "%f" / "%g" with an optional '+' or ' ' flag,
		 * a one or two digit width and a one digit precision, e.g. "% 9.1f".
		 */
		if (!precision_.matches("^%((((\\x2B|\\x20)?\\d?\\d\\.\\d)?[fg])|(\\d?s))$")) {
			// toString() returns the constant name even during construction, because the Enum
			// constructor has already set it.
			throw new IllegalArgumentException("Precision of " + toString() + " doesn't match the cavity precision: " + precision_);
		}
	}

	/**
	 * Initializes all attributes of the enumeration.
	 * 
	 * @param name_
	 *            the field name
	 * 
	 * @param nameCavity_
	 *            the detailed descrption concerning the cavity
	 * 
	 * @param nameTable_
	 *            text which shall appear in the normal table
	 * 
	 * @param unit_
	 *            the physical unit
	 * 
	 * @param precision_
	 *            the precision of the value
	 */
	private void initialize(final String name_, final String nameCavity_, final String nameTable_, final String unit_, final String precision_) {

		// storing name without a physical unit
		_name = name_;

		// storing an nameCavity describtion
		_nameCavity = nameCavity_;

		// storing the nameTable describtion
		_nameTable = nameTable_;

		// storing the physical unit
		_unit = unit_;

		// storing the precision of the value
		_precision = precision_;
	}
}
