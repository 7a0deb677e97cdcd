/*
 * Holds a mutable Long behind the INumber interface. The integer-typed setters widen without loss
 * and route through setValue(long); the float and double setters truncate toward zero first. The
 * getters narrow using the Long conversions.
 */
package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>The DLong is a holder of a long data value to change
 * the value which is not possible with a pure long.</p>
 * 
 */
public final class DLong implements INumber {

	private Long _long = Long.valueOf(0l);

	/** Constructor. */
	public DLong() {
		this._long = Long.valueOf(0l);
	}

	/**
	 * Constructor.
	 * 
	 * @param long_
	 */
	public DLong(long long_) {
		this._long = Long.valueOf(long_);
	}

	@Override
	public boolean booleanValue() {
		// True only when the value is exactly 1.
		return _long.longValue() == 1l ? true : false;
	}

	@Override
	public byte byteValue() {
		return _long.byteValue();
	}

	@Override
	public double doubleValue() {
		return _long.doubleValue();
	}

	@Override
	public float floatValue() {
		return _long.floatValue();
	}

	@Override
	public int intValue() {
		// Keeps the low 32 bits: 4294967297L reads as 1.
		return _long.intValue();
	}

	@Override
	public long longValue() {
		return _long;
	}

	@Override
	public short shortValue() {
		return _long.shortValue();
	}

	@Override
	public void setValue(boolean bool_) {
		_long = Long.valueOf(bool_ ? 1l : 0l);
	}

	@Override
	public void setValue(byte byte_) {
		setValue((long) byte_);
	}

	@Override
	public void setValue(short short_) {
		setValue((long) short_);
	}

	@Override
	public void setValue(int int_) {
		setValue((long) int_);
	}

	@Override
	public void setValue(long long_) {
		_long = Long.valueOf(long_);
	}

	@Override
	public void setValue(float float_) {
		setValue((long) float_);
	}

	@Override
	public void setValue(double double_) {
		// Truncates toward zero and saturates at the long range: 1e19 gives Long.MAX_VALUE, -7.8
		// gives -7 and NaN gives 0.
		setValue((long) double_);
	}

	@Override
	public boolean equals(Object object_) {		
		return object_ instanceof DLong && _long.equals(((DLong) object_)._long);
	}
	
	@Override
	public int hashCode() {
		return _long.hashCode();
	}
	
	@Override
	public String toString() {
		return _long.toString();
	}

}
