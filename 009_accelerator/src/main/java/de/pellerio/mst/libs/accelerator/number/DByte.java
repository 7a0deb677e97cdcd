/*
 * Holds a mutable Byte behind the INumber interface. Each wider setValue casts its argument to
 * byte and passes it to setValue(byte), so values outside -128 to 127 wrap rather than being
 * rejected. Booleans store 1 or 0, and booleanValue is true only for exactly 1.
 */
package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>The DByte is a holder of a Byte data value to change
 * the value which is not possible with a pure Byte.</p>
 * 
 */
public final class DByte implements INumber {

	private Byte _byte = Byte.valueOf((byte) 0);

	/** Constructor. */
	public DByte() {
		this._byte = Byte.valueOf((byte) 0);
	}

	/**
	 * Constructor.
	 * 
	 * @param byte_
	 */
	public DByte(byte byte_) {
		this._byte = Byte.valueOf(byte_);
	}

	@Override
	public boolean booleanValue() {
		return _byte.byteValue() == (byte) 1 ? true : false;
	}

	@Override
	public byte byteValue() {
		return _byte;
	}

	@Override
	public double doubleValue() {
		return _byte.doubleValue();
	}

	@Override
	public float floatValue() {
		return _byte.floatValue();
	}

	@Override
	public int intValue() {
		return _byte.intValue();
	}

	@Override
	public long longValue() {
		return _byte.longValue();
	}

	@Override
	public short shortValue() {
		return _byte.shortValue();
	}

	@Override
	public void setValue(boolean bool_) {
		_byte = Byte.valueOf((byte) (bool_ ? 1 : 0));
	}

	@Override
	public void setValue(byte byte_) {
		_byte = Byte.valueOf(byte_);
	}

	@Override
	public void setValue(short short_) {
		setValue((byte) short_);
	}

	@Override
	public void setValue(int int_) {
		// Narrowing keeps the low eight bits: 300 becomes 44 and 128 becomes -128.
		setValue((byte) int_);
	}

	@Override
	public void setValue(long long_) {
		setValue((byte) long_);
	}

	@Override
	public void setValue(float float_) {
		// A float is first truncated toward zero to an int and then narrowed, so 300.7f becomes
		// 300 and then 44; NaN becomes 0.
		setValue((byte) float_);
	}

	@Override
	public void setValue(double double_) {
		setValue((byte) double_);
	}

	@Override
	public boolean equals(Object object_) {		
		return object_ instanceof DByte && _byte.equals(((DByte) object_)._byte);
	}
	
	@Override
	public int hashCode() {
		return _byte.hashCode();
	}
	
	@Override
	public String toString() {
		return _byte.toString();
	}

}
