package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector;

public class AndSelectorSet<T> extends ASelectorSet<T> {

	/**
	 * Selects from the set if all of the sub-selectors (and-condition) did select it.
	 */
	@Override
	public boolean isSelected(T item) {
		// An empty selector list selects every item. Checking stops at the first rejecting
		// sub-selector.
		boolean result = true;
		for( ISelector<T> selector : getSelectors() ) {
			if( !selector.isSelected( item ) ) {
				result = false;
				break;
			}
		}
		return result;
	}

}
