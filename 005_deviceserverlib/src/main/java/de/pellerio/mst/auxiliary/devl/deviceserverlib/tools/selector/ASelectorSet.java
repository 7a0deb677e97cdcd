/*
 * Keeps an ordered list of sub-selectors that combining subclasses read through getSelectors and
 * test in the order they were added.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector;

import java.util.LinkedList;

public abstract class ASelectorSet<T> extends ASelector<T> implements ISelectorSet<T> {
	
	LinkedList<ISelector<T>> aSelectors = new LinkedList<ISelector<T>>();
		
	@Override
	public final void addSelector( ISelector<T> newSelector ) {
		aSelectors.add( newSelector );
	}
	
	protected final LinkedList<ISelector<T>> getSelectors() {
		return aSelectors;
	}

}
