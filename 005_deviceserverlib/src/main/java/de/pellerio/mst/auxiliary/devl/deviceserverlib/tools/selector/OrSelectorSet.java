package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector;

/**
 * This OrSelectorSet class provides the possibility to find any object which is matching one of the given selectors.
 */
public class OrSelectorSet<T> extends ASelectorSet<T> {

	/**
	 * Select all Out of the set which are selected by at lease one sub-selector (or-condition) 
	 */
	@Override
	public boolean isSelected(T item) {
		// With no sub-selectors nothing is selected. Checking stops at the first accepting
		// sub-selector.
		boolean result = false;
		for( ISelector<T> selector : getSelectors() ) {
			if( selector.isSelected( item ) ) {
				result = true;
				break;
			}
		}
		return result;
	}

}
