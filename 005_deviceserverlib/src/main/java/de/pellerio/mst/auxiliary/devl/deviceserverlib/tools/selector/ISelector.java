package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector;

import java.util.List;
import java.util.Set;

/**
 * Filter on single items. The select overloads copy accepted items from source into the caller's
 * target, keep whatever target already held, and return that same target so calls can be chained.
 */
public interface ISelector<T> {
	
	/**
	 * Checks if a _single_ given object is allowed/ "selected" through this selector
	 * @param item object
	 * @return true if the object is allowed, false otherwise
	 */
	public boolean isSelected( T item );

	/**
	 * Delegates the object collection to the actual selection on member level
	 * @param source source collection (will not be effected)
	 * @param target target collection (all selected object will be added here)
	 * @return target list
	 */
	public List<T> select( List<T> source, List<T> target );
	
	/**
	 * Delegates the object collection to the actual selection on member level
	 * @param source source set (will not be effected)
	 * @param target target set (all selected object will be added here)
	 * @return target set
	 */
	public Set<T> select( Set<T> source, Set<T> target );

	/**
	 * Delegates the object collection to the actual selection on member level
	 * @param source source collection (will not be effected)
	 * @param target target collection (all selected object will be added here)
	 * @return target list
	 */
	public List<T> select( T[] source, List<T> target );
}
