package de.pellerio.mst.libs.accelerator;

/**
 * A special global counter for synchronization between {@link Runnable}s. 
 * The initialization of this counter is made with the default limit.
 * @see CounterInstance
 */
public final class CounterGlobal 
{
	//-----------------------------------------------------------------------------------------------
	/**
	 * The instance counter of this class - only this instance will be used.
	 */
	private static final CounterInstance instance = new CounterInstance(CounterInstance.DEFAULT_LIMIT);
	//-----------------------------------------------------------------------------------------------
	/**
	 * Reset the counter (the static instance) to start with. 
	 */
	public static final void reset()
	{
		// One instance is shared by all callers, and these methods add no locking around it.
		instance.reset();
	}
	/**
	 * Increments the counter. 
	 * @return boolean {@code true} if the increment exceeds the limit
	 *         {@code false} otherwise
	 */
	public static final boolean increment()
	{
		// With the default limit of 3, calls after a reset return false, false, false and then
		// true.
		return instance.increment();
	}
	/** 
	 * Question for finished state.
	 * @return boolean {@code true} if counter has reached the limit - {@code false} otherwise
	 * */
	public static final boolean isFinished()
	{
		return instance.isFinished();
	}
	/** 
	 * Get the information counter is countable - means more the one loop is possible.
	 * @return boolean {@code true} if limit is greater than 1 - {@code false} otherwise
	 * */
	public static final boolean isCountable()
	{
		return instance.isCountable();
	}
}
