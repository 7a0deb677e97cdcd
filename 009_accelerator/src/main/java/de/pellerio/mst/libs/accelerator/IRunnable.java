package de.pellerio.mst.libs.accelerator;

/**
 * Interface for a runnable object. A runnable produces an extra thread. The
 * updating of a model element that is represented by a setter/getter component
 * will be done by this element. Usually the low level the reading/writing
 * information will be synced by the runnable.
 * 
 * @see Runnable
 * 
 */
public interface IRunnable extends Runnable {

	/**
	 * Return if the threads runs in the runnable.
	 * 
	 * @return {@code true} if the runnable thread is running else
	 *         {@code false} is reached.
	 */
	boolean isActive();
}
