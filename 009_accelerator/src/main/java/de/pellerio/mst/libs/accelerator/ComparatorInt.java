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
	 * <br>Returns a negative value, zero or a positive value as int1 is less than, equal to or greater than int2.
	 */
	@Override
	public final int compare(Integer int1_, Integer int2_) 
	{
		// Unboxing a null argument throws NullPointerException. The sign of the result gives
		// the order, e.g. 3 and 7 give a negative value.
		return Integer.compare(int1_.intValue(), int2_.intValue());
	}
	//-----------------------------------------------------------------------------------------------
	/**
	 * Compare {@code obj_} and {@code this} for equality.
	 * @return boolean {@code true} if this object is the same as the parameter;
	 *         {@code false} otherwise

	 */
	@Override
    public final boolean equals(Object obj_) 
	{
        return this == obj_;
    }
}
