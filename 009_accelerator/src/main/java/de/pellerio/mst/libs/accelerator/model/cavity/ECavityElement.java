package de.pellerio.mst.libs.accelerator.model.cavity;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * Names of standard informations in a cavity.
 */
public enum ECavityElement implements IECavityElement {


	// Enumerations

	// reference elements with corresponding physical unit
	EINKOPPLER_TEMPERATURE ("Einkoppler Temperature RL", "T<sub>Einkoppler</sub>", "T<sub>Einkoppler</sub>", "°C", "% 9.1f"),
	/**
	 * The last argument is a Formatter pattern: "% 9.1f" prints 12.345 as "     12.3",
	 * right-aligned in nine characters with a space where a sign would go.
	 */
	EINKOPPLER_DELTA_TEMPERATURE ("Einkoppler Delta Temperature", "&Delta;T<sub>Einkoppler</sub>", "&Delta;T<sub>Einkoppler RL</sub>", "°C", "% 9.1f"),
	CAVITY_VOLTAGE ("Cavityspannung", "U<sub>Cavity</sub>", "U<sub>Cavity</sub>", "kV", "% 9.1f"),
	CAVITY_VOLTAGE_PHASE ("Cavityspannung Phase", "&phi;<sub>U Cavity</sub>", "&phi;<sub>U Cavity</sub>", "Grad", "% 9.1f"),
	PHASE_DIFFERENCE ("Phase Cavity", "&Delta;&phi;<sub>Cavity</sub>", "&Delta;&phi;<sub>Cavity</sub>", "Grad", "% 9.1f"),
	STAMP_1_WEGGEBER ("Plunger 1", "Plunger 1", "Plunger 1", "mm", "% 9.1f"),
	/**
	 * Values without a physical unit pass an empty unit and use "%s". The unit may be empty but
	 * never null.
	 */
	STAMP_1_FMIN ("Plunger 1 on FMin", "F<sub>min, Plunger 1</sub>", "F<sub>min, Plunger 1</sub>", "", "%s"),
	STAMP_1_FMAX ("Plunger 1 on FMax", "F<sub>max, Plunger 1</sub>", "F<sub>max, Plunger 1</sub>", "", "%s"),
	STAMP_1_BOUND ("Plungerstellung 1", "Plungerstellung 1", "Plungerstellung 1", "", "%s"),
	STAMP_2_WEGGEBER ("Plunger 2", "Plunger 2", "Plunger 2", "mm", "% 9.1f"),
	STAMP_2_FMIN ("Plunger 2 on FMin", "F<sub>min, Plunger 2</sub>", "F<sub>min, Plunger 2</sub>", "", "%s"),
	STAMP_2_FMAX ("Plunger 2 on FMax", "F<sub>max, Plunger 2</sub>", "F<sub>max, Plunger 2</sub>", "", "%s"),
	STAMP_2_BOUND ("Plungerstellung 2", "Plungerstellung 2", "Plungerstellung 2", "", "%s"),
	PRE_POWER ("Vorlaufleistung", "P<sub>Vorlauf</sub>", "P<sub>Vorlauf</sub>", "kW", "% 9.1f"),
	PRE_PHASE ("Vorlaufphase", "&phi;<sub>Vorlauf</sub>", "&phi;<sub>Vorlauf</sub>", "Grad", "% 9.1f"),
	POST_POWER ("Rücklaufleistung", "P<sub>Rücklauf</sub>", "P<sub>Rücklauf</sub>", "kW", "% 9.1f"),
	POST_PHASE ("Rücklaufphase", "&phi;<sub>Rücklauf</sub>", "&phi;<sub>Rücklauf</sub>", "Grad", "% 9.1f"),
	CELL_2_TEMPERATURE ("Temperature Zelle 2", "T<sub>Zelle 2</sub>", "T<sub>Zelle 2</sub>", "°C", "% 9.1f"),
	CELL_2_VOLTAGE ("Spannung Zelle 2", "U<sub>Zelle 2</sub>", "U<sub>Zelle 2</sub>", "kV", "% 9.1f"),
	CELL_4_TEMPERATURE ("Temperature Zelle 4", "T<sub>Zelle 4</sub>", "T<sub>Zelle 4</sub>", "°C", "% 9.1f"),
	CELL_4_VOLTAGE ("Spannung Zelle 4", "U<sub>Zelle 4</sub>", "U<sub>Zelle 4</sub>", "kV", "% 9.1f"),
	CELL_6_TEMPERATURE ("Temperature Zelle 6", "T<sub>Zelle 6</sub>", "T<sub>Zelle 6</sub>", "°C", "% 9.1f"),
	CELL_6_VOLTAGE ("Spannung Zelle 6", "U<sub>Zelle 6</sub>", "U<sub>Zelle 6</sub>", "kV", "% 9.1f"),
	/**
	 * "%g" switches to scientific notation for very small or large magnitudes, which suits
	 * pressure readings in mbar.
	 */
	PRESSURE ("Druck Vaccum", "p<sub>Vaccum</sub>", "p<sub>Vaccum</sub>", "mbar", "% 8.2g"),
	/**
	 * Only this NAME carries HTML markup. The checks only require it to be non-empty.
	 */
	PRESSURE_PRE ("<html>Druck<sub>1</sub></html>", "p<sub>1</sub>", "p<sub>1</sub>", "mbar", "% 8.2g"),
	PRESSURE_POST ("<html>Druck<sub>2</sub></html>", "p<sub>2</sub>", "p<sub>2</sub>", "mbar", "% 8.2g"),
	TEMPERATURE ("T Fenster", "T<sub>Fenster</sub>", "T<sub>Fenster</sub>", "°C", "% 9.1f"),
	STATE_FREQUENCY ("Cavity-Regelung", "Cavity-Regelung", "Cavity-Regelung", "", "%s");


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
	private ECavityElement(final String name_, final String nameCavity_, final String nameTable_, final String unit_, final String precision_) {

		// Validation runs before the fields are set. Any failing constant aborts class
		// initialization, which makes the whole enum unusable.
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
	 * The names live on the enum constant itself. A change here is seen by every user of the
	 * constant, for every cavity.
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
				// Like the constructor check, with a literal dot required. It accepts "%f", "%g",
				// "%s", "%9s", "% 9.1f" and "%+12.3g". It rejects "%.2f", because a width is
				// required with a precision, and rejects "%5f" and "%12s".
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
	 * These flags and size are fixed for the whole enum. putName cannot change them.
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

		// Each null check comes before its isEmpty call. Only the unit may be empty.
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
			// toString() already yields the constant name here, because the Enum constructor has
			// set it before this body runs.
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
