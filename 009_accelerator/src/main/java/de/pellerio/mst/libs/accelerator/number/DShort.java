/*
 * Holds a mutable Short behind the INumber interface. Each setValue casts its argument to short
 * and stores it directly, without going through setValue(short). Values outside -32768 to 32767
 * wrap, booleans store 1 or 0, and booleanValue is true only for exactly 1.
 */
package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>The DShort is a holder of a Short data value to change
 * the value which is not possible with a pure Short.</p>
 * 
 */
public class DShort implements INumber {

	private Short _short = Short.valueOf((short) 0);

	/** Constructor. */
	public DShort() {
		this._short = Short.valueOf((short) 0);
	}

	/**
	 * Constructor.
	 * 
	 * @param short_
	 */
	public DShort(short short_) {
		this._short = Short.valueOf(short_);
	}

	@Override
	public boolean booleanValue() {
		return _short.shortValue() == (short) 1 ? true : false;
	}

	@Override
	public byte byteValue() {
		// Keeps the low eight bits, so 300 reads as 44.
		return _short.byteValue();
	}

	@Override
	public double doubleValue() {
		return _short.doubleValue();
	}

	@Override
	public float floatValue() {
		return _short.floatValue();
	}

	@Override
	public int intValue() {
		return _short.intValue();
	}

	@Override
	public long longValue() {
		return _short.longValue();
	}

	@Override
	public short shortValue() {
		return _short;
	}

	@Override
	public void setValue(boolean bool_) {
		_short = Short.valueOf((short) (bool_ ? 1 : 0));
	}

	@Override
	public void setValue(byte byte_) {
		_short = Short.valueOf((short) byte_);
	}

	@Override
	public void setValue(short short_) {
		_short = Short.valueOf(short_);
	}

	@Override
	public void setValue(int int_) {
		// Keeps the low 16 bits: 70000 becomes 4464 and 32768 becomes -32768.
		_short = Short.valueOf((short) int_);
	}

	@Override
	public void setValue(long long_) {
		_short = Short.valueOf((short) long_);
	}

	@Override
	public void setValue(float float_) {
		// Truncates to an int first and then narrows, so 70000.5f becomes 70000 and then 4464.
		_short = Short.valueOf((short) float_);
	}

	@Override
	public void setValue(double double_) {
		_short = Short.valueOf((short) double_);
	}

	@Override
	public boolean equals(Object object_) {		
		return object_ instanceof DShort && _short.equals(((DShort) object_)._short);
	}
	
	@Override
	public int hashCode() {
		return _short.hashCode();
	}
	
	@Override
	public String toString() {
		return _short.toString();
	}

}
