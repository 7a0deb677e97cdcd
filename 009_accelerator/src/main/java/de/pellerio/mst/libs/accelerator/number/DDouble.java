/*
 * Holds a mutable Double behind the INumber interface. Every numeric setValue widens its argument
 * to double and routes it through setValue(double). The getters narrow using the Double
 * conversions; for example, byteValue of 300.0 truncates to 300 and yields 44.
 */
package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>The DDouble is a holder of a Double data value to change
 * the value which is not possible with a pure Double.</p>
 * 
 */
public final class DDouble implements INumber {

	private Double _double = Double.valueOf(0.0d);

	/** Constructor. */
	public DDouble() {
		this._double = Double.valueOf(0.0d);
	}

	/**
	 * Constructor.
	 * 
	 * @param double_
	 */
	public DDouble(double double_) {
		this._double = Double.valueOf(double_);
	}

	@Override
	public boolean booleanValue() {
		// True only for exactly 1.0, so a computed 0.9999999999 reads as false.
		return _double.doubleValue() == 1.0d ? true : false;
	}

	@Override
	public byte byteValue() {
		return _double.byteValue();
	}

	@Override
	public double doubleValue() {
		return _double;
	}

	@Override
	public float floatValue() {
		return _double.floatValue();
	}

	@Override
	public int intValue() {
		return _double.intValue();
	}

	@Override
	public long longValue() {
		return _double.longValue();
	}

	@Override
	public short shortValue() {
		return _double.shortValue();
	}

	@Override
	public void setValue(boolean bool_) {
		_double = Double.valueOf(bool_ ? 1.0d : 0.0d);
	}

	@Override
	public void setValue(byte byte_) {
		setValue((double) byte_);
	}

	@Override
	public void setValue(short short_) {
		setValue((double) short_);
	}

	@Override
	public void setValue(int int_) {
		setValue((double) int_);
	}

	@Override
	public void setValue(long long_) {
		// Longs above 2^53 may lose precision: 9007199254740993L is stored as 9007199254740992.0.
		setValue((double) long_);
	}

	@Override
	public void setValue(float float_) {
		setValue((double) float_);
	}

	@Override
	public void setValue(double double_) {
		_double = Double.valueOf(double_);
	}

	@Override
	public boolean equals(Object object_) {		
		// Double.equals compares bit patterns, so two NaN holders are equal while 0.0 and -0.0 are
		// not; hashCode agrees with this.
		return object_ instanceof DDouble && _double.equals(((DDouble) object_)._double);
	}
	
	@Override
	public int hashCode() {
		return _double.hashCode();
	}
	
	@Override
	public String toString() {
		return _double.toString();
	}

}
