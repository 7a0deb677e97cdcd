/*
 * Enumerates ten cavity switches, five for input and five for output, each holding a plain name, a
 * cavity label, a table label, a unit and a printf-style precision. Each constructor checks its
 * strings before storing them. getName and putName then read or replace one field, chosen by an
 * EName constant. Enum constants are shared single instances, so a value changed through putName
 * is seen by every later user of that constant.
 */
package de.pellerio.mst.libs.accelerator.model.cavity;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * <p>The ECavitySwitch is a enumeration of several switches of a cavity,
 * split into input and output switches.</p>
 */
public enum ECavitySwitch implements IECavityElement {

	/** The module for the On-/Off value of a input parameter. */
	OFF_INPUT("Aus", "Aus", "Aus", "", "%s"),
	U_SOLL_INPUT("Spannung SOLL", "<html>U<sub>SOLL</sub></html>", "<html>U<sub>SOLL</sub></html>", "", "%s"),
	F_MIN_INPUT("f minimum", "<html>f<sub>min</sub></html>", "<html>f<sub>min</sub></html>", "", "%s"),
	F_MAX_INPUT("f maximum", "<html>f<sub>max</sub></html>", "<html>f<sub>max</sub></html>", "", "%s"),
	F_RES_INPUT("f resonanze", "<html>f<sub>res</sub></html>", "<html>f<sub>res</sub></html>", "", "%s"),

	/** The module for the On-/Off value of a output parameter. */
	OFF_OUTPUT("Aus", "Aus", "Aus", "", "%s"),
	/**
	 * Output constants carry the same labels as their input counterparts, so only the constant
	 * itself, not its strings, tells an input switch from an output switch.
	 */
	U_SOLL_OUTPUT("Spannung SOLL", "<html>U<sub>SOLL</sub></html>", "<html>U<sub>SOLL</sub></html>", "", "%s"),
	F_MIN_OUTPUT("f minimum", "<html>f<sub>min</sub></html>", "<html>f<sub>min</sub></html>", "", "%s"),
	F_MAX_OUTPUT("f maximum", "<html>f<sub>max</sub></html>", "<html>f<sub>max</sub></html>", "", "%s"),
	F_RES_OUTPUT("f resonanze", "<html>f<sub>res</sub></html>", "<html>f<sub>res</sub></html>", "", "%s");

	/** The name of the switch. */
	private String _name;

	/** The cavity name of the switch - the readable name of the input or output switch. */
	private String _nameCavity;

	/** The table name of the switch - used inside the tables to describe the value. */
	private String _nameTable;

	/** The unit of the switch. May be empty. */
	private String _unit;

	/** The precision as a format string like "%s" or "%5.2f". */
	private String _precision;

	/**
	 * Validation runs first, so no field is ever assigned from arguments that fail a check; a
	 * throw here surfaces as an ExceptionInInitializerError when the enum class is first loaded.
	 */
	private ECavitySwitch(String name_, String nameCavity_, String nameTable_, String unit_, String precision_) {
		validate(name_, nameCavity_, nameTable_, unit_, precision_);
		initialize(name_, nameCavity_, nameTable_, unit_, precision_);
	}

	/**
	 * Throws on the first failing argument: NullPointerException for null and
	 * IllegalArgumentException for an empty string, except that the unit may be empty.
	 */
	private void validate(String name_, String nameCavity_, String nameTable_, String unit_, String precision_) {
		if (name_ == null)
			throw new NullPointerException("Name is null.");

		if (name_.isEmpty())
			throw new IllegalArgumentException("Name is empty.");

		if (nameCavity_ == null)
			throw new NullPointerException("Name cavity is null.");

		if (nameCavity_.isEmpty())
			throw new IllegalArgumentException("Name cavity is empty.");

		if (nameTable_ == null)
			throw new NullPointerException("Name table is null.");

		if (nameTable_.isEmpty())
			throw new IllegalArgumentException("Name table is empty.");

		if (unit_ == null)
			throw new NullPointerException("Unit is null.");

		// Unit is allowed to be empty!

		if (precision_ == null)
			throw new NullPointerException("Precision is null.");

		if (precision_.isEmpty())
			throw new IllegalArgumentException("Precision is empty.");

		// Accepts "%" followed by either s with an optional one-digit width, or by f or g with an
		// optional prefix of a '+' or space flag, a one- or two-digit width, a dot and one
		// fraction digit. So "%s", "%3s", "%f", "%5.2f" and "%+10.3g" pass, while "%.2f",
		// "%5.12f", "%12s" and "%d" fail; toString() already returns the constant name at this
		// point.
		if (!precision_.matches("^%((((\\x2B|\\x20)?\\d?\\d\\.\\d)?[fg])|(\\d?s))$"))
			throw new IllegalArgumentException("Precision of " + toString() + " doesn't match the cavity precision: "
					+ precision_);
	}

	private void initialize(String name_, String nameCavity_, String nameTable_, String unit_, String precision_) {
		_name = name_;
		_nameCavity = nameCavity_;
		_nameTable = nameTable_;
		_unit = unit_;
		_precision = precision_;
	}

	/**
	 * Returns the field chosen by the EName constant; any other constant throws
	 * EnumerationNotUsedException rather than returning null.
	 */
	@Override
	public String getName(EName description_) throws EnumerationNotUsedException {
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
			throw new EnumerationNotUsedException("Enumeration of " + description_.toString()
					+ " exists but is not used on " + toString() + ".");
		}
	}

	/**
	 * Null is rejected before the switch, so even the unit cannot be set to null; each case
	 * applies the constructor's rule for its one field and leaves the other fields untouched.
	 */
	@Override
	public void putName(EName description_, String name_) throws EnumerationNotUsedException {
		if (name_ == null)
			throw new NullPointerException("Setting " + description_.toString() + " of " + toString() + " is null.");

		switch (description_) {
		case NAME:
			if (name_.isEmpty())
				throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString()
						+ " is empty.");
			_name = name_;
			break;
		case NAME_CAVITY:
			if (name_.isEmpty())
				throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString()
						+ " is empty.");
			_nameCavity = name_;
			break;
		case NAME_TABLE:
			if (name_.isEmpty())
				throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString()
						+ " is empty.");
			_nameTable = name_;
			break;
		case UNIT:
			// Unit is allowed to be empty!
			_unit = name_;
			break;
		case PRECISION:
			if (name_.isEmpty())
				throw new IllegalArgumentException("Setting " + description_.toString() + " of " + toString()
						+ " is empty.");

			// Same pattern as in validate, so a precision rejected at construction, such as
			// "%5.12f", is rejected here too.
			if (!name_.matches("^%((((\\x2B|\\x20)?\\d?\\d\\.\\d)?[fg])|(\\d?s))$"))
				throw new IllegalArgumentException("Precision of " + toString()
						+ " doesn't match the cavity precision: " + name_);
			_precision = name_;
			break;

		default:
			throw new EnumerationNotUsedException("Enumeration of " + description_.toString()
					+ " exists but is not used on " + toString() + ".");
		}
	}

	/**
	 * Every switch constant reports a size of one and false for the three flags below, whatever
	 * its stored strings are.
	 */
	@Override
	public int size() {
		return 1;
	}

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

}
