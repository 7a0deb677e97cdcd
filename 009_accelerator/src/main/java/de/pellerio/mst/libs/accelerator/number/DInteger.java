/*
 * Holds a mutable Integer behind the INumber interface. Each setValue stores its argument directly
 * as an Integer, casting long, float and double to int, and stores booleans as 1 or 0.
 * booleanValue is true only for exactly 1.
 */
package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>The DInteger is a holder of an Integer data value to change
 * the value which is not possible with a pure Integer.</p>
 * 
 */
public class DInteger implements INumber {

	private Integer _integer = Integer.valueOf(0);

	/** Constructor. */
	public DInteger() {
		this._integer = Integer.valueOf(0);
	}

	/**
	 * Constructor.
	 * 
	 * @param int_
	 */
	public DInteger(int int_) {
		this._integer = Integer.valueOf(int_);
	}

	@Override
	public boolean booleanValue() {
		return _integer.intValue() == 1 ? true : false;
	}

	@Override
	public byte byteValue() {
		// Keeps the low eight bits, so 300 reads as 44.
		return _integer.byteValue();
	}

	@Override
	public double doubleValue() {
		return _integer.doubleValue();
	}

	@Override
	public float floatValue() {
		return _integer.floatValue();
	}

	@Override
	public int intValue() {
		return _integer;
	}

	@Override
	public long longValue() {
		return _integer.longValue();
	}

	@Override
	public short shortValue() {
		return _integer.shortValue();
	}

	@Override
	public void setValue(boolean bool_) {
		_integer = Integer.valueOf(bool_ ? 1 : 0);
	}

	@Override
	public void setValue(byte byte_) {
		_integer = Integer.valueOf(byte_);
	}

	@Override
	public void setValue(short short_) {
		_integer = Integer.valueOf(short_);
	}

	@Override
	public void setValue(int int_) {
		_integer = Integer.valueOf(int_);
	}

	@Override
	public void setValue(long long_) {
		// Keeps the low 32 bits: 4294967297L (2^32 + 1) becomes 1.
		_integer = Integer.valueOf((int) long_);
	}

	@Override
	public void setValue(float float_) {
		// Truncates toward zero and saturates: 2.9f becomes 2, -2.9f becomes -2, 3.0e10f becomes
		// Integer.MAX_VALUE and NaN becomes 0.
		_integer = Integer.valueOf((int) float_);
	}

	@Override
	public void setValue(double double_) {
		_integer = Integer.valueOf((int) double_);
	}

	@Override
	public boolean equals(Object object_) {		
		return object_ instanceof DInteger && _integer.equals(((DInteger) object_)._integer);
	}
	
	@Override
	public int hashCode() {
		return _integer.hashCode();
	}
	
	@Override
	public String toString() {
		return _integer.toString();
	}

}
