package de.pellerio.mst.libs.accelerator;

/**
 * 
 * This interface provides a customized variant of standard interface elements
 * of the {@code EData} enumeration.
 * 
 * The interface describes the main abstraction of the enumerations <>EData</>
 * and <>EFlag</>. The interface is mainly used to return the type of the
 * corresponding enumerations.
 * 
 * 
 */
public interface IEData extends IEEnum {
	
	/**
	 * Checks if a data request is done via a multi dimensional array.
	 * 
	 * @return true for multi dimensional request else false
	 */
	boolean isAdjusting();

	/**
	 * Checks if the {@code EData} has a fire event configuration. Used for the
	 * TINE regserver connection.
	 * 
	 * @return {@code true} if the flag is active, else {@code false} is the way
	 *         to go.
	 */
	boolean isFireEvent();

	/**
	 * Checks if the {@code EData} has a calibration setting.
	 * 
	 * @return {@code true} if data values are calibrated, else {@code false}.
	 */
	boolean isCDI();


	/**
	 * Returns the size of the values list.
	 * 
	 * @return The size off the values list.
	 */
	public int size();
}
