package de.pellerio.mst.libs.accelerator;

/**
 * An instance counter for loop assignments. The corresponding loops
 * will run in threads. So this counter is used during invoking the 
 * Counter over sequential code and multithreaded code.
 */
public final class CounterInstance 
{
    //-----------------------------------------------------------------------------------------------
    /**    A public member to set the default loop.*/
    public static final int DEFAULT_LIMIT = 3;
    /**
     * The member {@code limit} represents the absolute value the countIndex of loops.
     */
    private int limit = DEFAULT_LIMIT;
    /**
     * The member counter is the number of increments which are done until it has reached the {@code limit}.
     */
    private int counter = 1;
    //-----------------------------------------------------------------------------------------------
    /**
     * Default creator of the the counter. The limit is set to {@value CounterInstance#DEFAULT_LIMIT}.
     */
    public CounterInstance()
    {
    }
    /**
     * Creator of the the counter.
     * @param limit_ The limit is set to this value.
     * @exception IllegalArgumentException the argument {@code limit_} is lower then 1.
     */
    public CounterInstance(int limit_)
    {
    	// Zero or negative limits are rejected. A limit of 1 is allowed, but isCountable then
    	// returns false.
    	if (limit_ < 1)
    	{
    		throw new IllegalArgumentException("limit is lower then 1");
    	}
    	limit = limit_;
    }
    //-----------------------------------------------------------------------------------------------
    /**
     * Reset the counter to start with (will count with {@link CounterInstance#counter} 
     * = 1). 
     */
    public final void reset()
    {
        // counter restarts at 1, not 0.
        counter = 1;
    }
    /**
     * Increments the counter. 
     * @return boolean {@code true} if the increment exceeds the {@link CounterInstance#limit}
     *         {@code false} otherwise
     */
    public final synchronized boolean increment()
    {
        // The check happens before the increment, so counter can reach limit + 1. With limit 3 the
        // counter goes 1, 2, 3, 4 over three false results, and the fourth call returns true
        // without changing it.
        if (limit < counter)
        {
            return true;
        }
        ++counter;
        return false;
    }
    /** 
     * Question for finished state.
     * @return boolean {@code true} if a loop was succeeded successfully {@link CounterInstance#counter}
     *                 has reached the {@link CounterInstance#limit} - {@code false} otherwise
     * */
    public final boolean isFinished()
    {
        // This turns true one increment earlier than increment returns true. With limit 3, counter
        // is 3 after two increments and this already returns true.
        return limit <= counter;
    }
    /** 
     * Get the information counter is countable - means more the one loop is possible.
     * @return boolean {@code true} if {@link CounterInstance#limit} is greater than 1 
     *                 - {@code false} otherwise
     * */
    public final boolean isCountable()
    {
        return limit > 1;
    }
    //-----------------------------------------------------------------------------------------------
}
