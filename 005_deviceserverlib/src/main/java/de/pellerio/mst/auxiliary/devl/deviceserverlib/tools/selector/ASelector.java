/*
 * Implements the bulk select methods of a selector on top of the subclass's isSelected, each
 * filtering the source into the caller's target.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector;

import java.util.List;
import java.util.Set;

public abstract class ASelector<T> implements ISelector<T> {
	
	@Override
	public List<T> select( List<T> source, List<T> target ) {
		for (T entry : source) {
			if (isSelected( entry )) {
				// Appends without clearing target, so its earlier contents remain and duplicate
				// list entries are added again.
				target.add( entry );
			}
		}
		return target;
	}
	
	@Override
	public Set<T> select( Set<T> source, Set<T> target ) {
		for (T entry : source) {
			if (isSelected( entry )) {
				target.add( entry );
			}
		}
		return target;
	}

	@Override
	public List<T> select( T[] source, List<T> target ) {
		for (T entry : source) {
			if (isSelected( entry )) {
				target.add( entry );
			}
		}
		return target;
	}

}
