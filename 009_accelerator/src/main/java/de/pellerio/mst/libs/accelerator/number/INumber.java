package de.pellerio.mst.libs.accelerator.number;

/**
 * <p>A changeable number: the holders DBoolean ... DDouble read and set their value as any
 * primitive type.</p>
 */
public interface INumber {

	boolean booleanValue();

	byte byteValue();

	short shortValue();

	int intValue();

	long longValue();

	float floatValue();

	double doubleValue();

	void setValue(boolean bool_);

	void setValue(byte byte_);

	void setValue(short short_);

	void setValue(int int_);

	void setValue(long long_);

	void setValue(float float_);

	void setValue(double double_);
}
