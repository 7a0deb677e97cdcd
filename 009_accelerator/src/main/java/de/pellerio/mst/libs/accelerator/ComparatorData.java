package de.pellerio.mst.libs.accelerator;

import java.util.Comparator;

/**
 * This comparator is used for {@link IEData}
 */
public final class ComparatorData implements Comparator<IEData>
{
	//-----------------------------------------------------------------------------------------------
	/**
	 * The comparator to use in container like {@link java.util.TreeMap} for a specific sorting. <ul>
	 * <li> if both <b>data1 </b> and <b>data2</b> are <code>null</code> return the value <code>0</code>.
	 * <li> if only <b>data1 </b> is <code>null</code> return the value <code>1</code>.
	 * <li> if only <b>data2 </b> is <code>null</code> return the value <code>-1</code>.
	 * <li> {@inheritDoc} </ul>
	 * <br>Otherwise the hash codes of data1 and data2 are compared.
	 */
	@Override
	public int compare(IEData data1_, IEData data2_) 
	{
		//checking the arguments 
		if (data1_ == null && data2_ == null)
		{
			// null sorts after every non-null value, e.g. compare(null, x) returns 1.
			return 0;
		}
		if (data1_ == null)
		{
			return 1;
		}
		if (data2_ == null)
		{
			return -1;
		}
		// Distinct objects with equal hash codes compare as 0, so a TreeMap using this comparator
		// keeps only one of them.
		return Integer.compare(data1_.hashCode(), data2_.hashCode());
	}
	//-----------------------------------------------------------------------------------------------
}
