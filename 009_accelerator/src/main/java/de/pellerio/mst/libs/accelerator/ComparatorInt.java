package de.pellerio.mst.libs.accelerator;

import java.util.Comparator;

/**
 * This comparator is used for {@link Integer}
 */
public final class ComparatorInt implements Comparator<Integer>
{
	//-----------------------------------------------------------------------------------------------
	/**
	 * The comparator to use in container like {@link java.util.TreeMap} for a specific sorting. <ul>
	 * <li> {@inheritDoc} </ul>
	 * <br>Returns the result of subtracting the value of int2 from int1.
	 */
	@Override
	public final int compare(Integer int1_, Integer int2_) 
	{
		// Unboxing a null argument throws NullPointerException. The sign of the difference gives
		// the order, e.g. 3 and 7 give -4.
		return int1_.intValue() - int2_.intValue();
	}
	//-----------------------------------------------------------------------------------------------
	/**
	 * Compare {@code obj_} and {@code this} for equality.
	 * @return boolean {@code true} if this object is the same as the parameter;
	 *         {@code false} otherwise
	 * @exception IllegalArgumentException if the argument is not an instance of {@link Integer}.
	 */
	@Override
    public final boolean equals(Object obj_) 
	{
        if (obj_ instanceof Integer) 
        {
            return obj_.equals(this);
        }
        throw new IllegalArgumentException(
        		"The corresponding element of object is not an instance of " + Integer.class.getSimpleName() + ".");
    }
}
