package de.pellerio.mst.libs.accelerator;

/**
 * The interface of the flag class.
 * 
 * The flag is mainly used to generate mask, which delivers the information to
 * use special properties of the {@link EData} elements.
 * 
 * @see EFlag
 * @see EData
 * 
 */
@Deprecated
public interface IEFlag extends IEEnum {

	/**
	 * Get the bit-mask of an <CODE>EFlag</CODE> enumeration
	 * 
	 * @return The bit-mask as integer.
	 */
	@Deprecated
	int bit();

	/**
	 * Checks if the integer object flag determines the correct bit. The
	 * evaluation is done by doing a bitwise AND <code>&amp;</code> evaluation
	 * against the integer value.
	 * 
	 * @param iflag The flag to compare to the bit-mask of the <TT>IEFlag</TT>
	 *                   enumeration.
	 * @return The validation of the integer.
	 * @see EFlag
	 */
	@Deprecated
	boolean isValid(int iflag);
}
