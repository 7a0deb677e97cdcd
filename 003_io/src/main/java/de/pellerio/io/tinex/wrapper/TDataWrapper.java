/*
 * Shared wrapper constants that callers pass to the property IO classes to choose how a property's
 * data is converted to and from Java objects. Each array wrapper is created with ARRAY_SIZE, and
 * the other wrappers are created without a size.
 */
package de.pellerio.io.tinex.wrapper;

/**
 * The wrappers, one for each data type; the arrays hold up to {@link #ARRAY_SIZE} elements.
 */
public final class TDataWrapper {
	/** Elements of the array wrappers. */
	public static final int ARRAY_SIZE = 1024;

	/**
	 * A property read through these gives a Java array; the test reads two floats through
	 * ARRAY_FLOAT as float[] {1.5, 2.5}.
	 */
	public static final AbstractTDataWrapper ARRAY_BYTE = new TArrayByteWrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_SHORT = new TArrayShortWrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_INTEGER = new TArrayIntegerWrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_LONG = new TArrayLongWrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_FLOAT = new TArrayFloatWrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_DOUBLE = new TArrayDoubleWrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_NAME16 = new TArrayName16Wrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_NAME32 = new TArrayName32Wrapper(ARRAY_SIZE);
	public static final AbstractTDataWrapper ARRAY_NAME64 = new TArrayName64Wrapper(ARRAY_SIZE);
	/**
	 * Converts between a Map of integer keys to names and an array of NAME64I entries, as the test
	 * shows with a wrapper of its own.
	 */
	public static final AbstractTDataWrapper ARRAY_NAME64I = new TArrayName64iWrapper(ARRAY_SIZE);
	/**
	 * Single-value wrappers; INTEGER reads 5 as an Integer and rejects a String or float data with
	 * IllegalArgumentException.
	 */
	public static final AbstractTDataWrapper SHORT = new TShortWrapper();
	public static final AbstractTDataWrapper INTEGER = new TIntegerWrapper();
	public static final AbstractTDataWrapper LONG = new TLongWrapper();
	public static final AbstractTDataWrapper FLOAT = new TFloatWrapper();
	public static final AbstractTDataWrapper DOUBLE = new TDoubleWrapper();
	/**
	 * Reads a float and integer pair as an FLTINT, whose i1val field holds the integer part.
	 */
	public static final AbstractTDataWrapper FLOAT_INT = new TFloatIntWrapper();
	public static final AbstractTDataWrapper NAME16 = new TName16Wrapper();
	public static final AbstractTDataWrapper NAME32 = new TName32Wrapper();
	public static final AbstractTDataWrapper NAME64 = new TName64Wrapper();
	public static final AbstractTDataWrapper IMAGE = new TImageWrapper();
	/** The wrapper used where none is given: one integer. */
	public static final AbstractTDataWrapper DEFAULT = INTEGER;

	/**
	 * Only the constants are used; no instance is ever made.
	 */
	private TDataWrapper() {
	}
}
