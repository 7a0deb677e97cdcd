/*
 * Holds a mutable Boolean behind the INumber interface, so a caller can change the value in place
 * and read it as any primitive type. The getters map true to 1 and false to 0 in the requested
 * type, and each numeric setValue stores true only when its argument equals exactly one.
 */
package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>The DBoolean is a holder of a Boolean data value to change
 * the value which is not possible with a pure Boolean.</p>
 * 
 */
public final class DBoolean implements INumber {

	private Boolean _bool = Boolean.valueOf(false);

	/** Constructor. */
	public DBoolean() {
		this._bool = Boolean.valueOf(false);
	}

	/**
	 * Constructor.
	 * 
	 * @param bool_
	 */
	public DBoolean(boolean bool_) {
		this._bool = Boolean.valueOf(bool_);
	}

	@Override
	public boolean booleanValue() {
		return _bool.booleanValue();
	}

	@Override
	public byte byteValue() {
		return _bool.booleanValue() ? (byte) 1 : (byte) 0;
	}

	@Override
	public double doubleValue() {
		return _bool.booleanValue() ? 1.0d : 0.0d;
	}

	@Override
	public float floatValue() {
		return _bool.booleanValue() ? 1.0f : 0.0f;
	}

	@Override
	public int intValue() {
		return _bool.booleanValue() ? 1 : 0;
	}

	@Override
	public long longValue() {
		return _bool.booleanValue() ? 1L : 0L;
	}

	@Override
	public short shortValue() {
		return _bool.booleanValue() ? (short) 1 : (short) 0;
	}

	@Override
	public void setValue(boolean bool_) {
		_bool = Boolean.valueOf(bool_);
	}

	@Override
	public void setValue(byte byte_) {
		_bool = Boolean.valueOf(byte_ == 1 ? true : false);
	}

	@Override
	public void setValue(short short_) {
		_bool = Boolean.valueOf(short_ == 1 ? true : false);
	}

	@Override
	public void setValue(int int_) {
		// Any value other than 1 gives false, so 2, -1 and 0 all store false; a round trip from
		// intValue back through setValue keeps the value.
		_bool = Boolean.valueOf(int_ == 1 ? true : false);
	}

	@Override
	public void setValue(long long_) {
		_bool = Boolean.valueOf(long_ == 1L ? true : false);
	}

	@Override
	public void setValue(float float_) {
		_bool = Boolean.valueOf(float_ == 1.0f ? true : false);
	}

	@Override
	public void setValue(double double_) {
		// The comparison is exact, so 0.9999d stores false.
		_bool = Boolean.valueOf(double_ == 1.0d ? true : false);
	}
	
	@Override
	public boolean equals(Object object_) {		
		// A DBoolean is also reported equal to a plain Boolean with the same value, because the
		// second branch delegates to Boolean.equals.
		return object_ instanceof DBoolean ? _bool.equals(((DBoolean) object_)._bool) : _bool.equals(object_);
	}
	
	@Override
	public int hashCode() {
		return _bool.hashCode();
	}
	
	@Override
	public String toString() {
		return _bool.toString();
	}

}
