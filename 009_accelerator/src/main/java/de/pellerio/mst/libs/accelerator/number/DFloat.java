/*
 * Holds a mutable Float behind the INumber interface. The int, long and double setters convert
 * their argument to float and route it through setValue(float), so precision can be lost on the
 * way in. doubleValue widens exactly.
 */
package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>The DFloat is a holder of a float data value to change
 * the value which is not possible with a pure float.</p>
 * 
 */
public final class DFloat implements INumber {

	private Float _float = Float.valueOf(0.0f);

	/** Constructor. */
	public DFloat() {
		this._float = Float.valueOf(0.0f);
	}

	/**
	 * Constructor.
	 * 
	 * @param float_
	 */
	public DFloat(float float_) {
		this._float = Float.valueOf(float_);
	}

	@Override
	public boolean booleanValue() {
		return _float.floatValue() == 1.0f ? true : false;
	}

	@Override
	public byte byteValue() {
		return _float.byteValue();
	}

	@Override
	public double doubleValue() {
		return _float.doubleValue();
	}

	@Override
	public float floatValue() {
		return _float;
	}

	@Override
	public int intValue() {
		return _float.intValue();
	}

	@Override
	public long longValue() {
		return _float.longValue();
	}

	@Override
	public short shortValue() {
		return _float.shortValue();
	}

	@Override
	public void setValue(boolean bool_) {
		_float = Float.valueOf(bool_ ? 1.0f : 0.0f);
	}

	@Override
	public void setValue(byte byte_) {
		setValue((float) byte_);
	}

	@Override
	public void setValue(short short_) {
		setValue((float) short_);
	}

	@Override
	public void setValue(int int_) {
		setValue((float) int_);
	}

	@Override
	public void setValue(long long_) {
		// A float keeps 24 significant bits, so 16777217L is stored as 16777216.0f.
		setValue((float) long_);
	}

	@Override
	public void setValue(float float_) {
		_float = Float.valueOf(float_);
	}

	@Override
	public void setValue(double double_) {
		// Rounds to the nearest float: values beyond the float range become infinity, and 0.1d is
		// stored as the float nearest to 0.1.
		setValue((float) double_);
	}

	@Override
	public boolean equals(Object object_) {		
		// Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f;
		// hashCode agrees with this.
		return object_ instanceof DFloat && _float.equals(((DFloat) object_)._float);
	}
	
	@Override
	public int hashCode() {
		return _float.hashCode();
	}
	
	@Override
	public String toString() {
		return _float.toString();
	}

}
