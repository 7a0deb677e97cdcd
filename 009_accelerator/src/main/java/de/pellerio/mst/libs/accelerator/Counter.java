package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.NotImplementedException;

/**
 * A special counter for loop assignments. All the corresponding loops doesn't
 * run in threads - means sequential operations are running. So this counter is 
 * used during invoking the Counter over sequential code.
 * 
 * @deprecated Use {@link CounterInstance} or {@link CounterGlobal} for that kind 
 * of synchronization between {@link Runnable}s.
 */
@Deprecated
public final class Counter 
{
	/**
	 * Reset the counter to start with. 
	 */
	@Deprecated
	public static final void reset()
	{
		// Every method here delegates to the single shared CounterGlobal instance, so each reset
		// or increment also affects all other CounterGlobal users.
		CounterGlobal.reset();
	}
	/**
	 * Reset the counter to start with. 
	 * @param limit_ not used.
	 * @deprecated Use {@link CounterInstance} or {@link CounterGlobal} for that kind 
	 * of synchronization between {@link Runnable}s.
	 * @throws NotImplementedException functionality is deprecated and should never be 
	 * used!
	 */
	@Deprecated
	public static final void reset(int limit_)
	{
		// Always throws. The shared counter's limit is fixed at CounterInstance.DEFAULT_LIMIT and
		// cannot be changed through this class.
		throw new NotImplementedException(
				"functionality is deprecated and should never be used! Use reset() instead.");
	}
	
	/**
	 * Increments the counter. 
	 * @deprecated Use {@link CounterInstance} or {@link CounterGlobal} for that kind 
	 * of synchronization between {@link Runnable}s.
	 * @return boolean {@code true} if the increment would exceed the limit
	 *         {@code false} otherwise
	 */
	@Deprecated
	public static final boolean increment()
	{
		return CounterGlobal.increment();
	}
	/** 
	 * Question for finished state.
	 * @return boolean {@code true} if counter has reached the limit - {@code false} otherwise
	 * @deprecated Use {@link CounterInstance} or {@link CounterGlobal} for that kind 
	 * of synchronization between {@link Runnable}s.
	 * */
	@Deprecated
	public static final boolean isFinished()
	{
		return CounterGlobal.isFinished();
	}
}
