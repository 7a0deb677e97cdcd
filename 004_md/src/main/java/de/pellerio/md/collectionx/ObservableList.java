package de.pellerio.md.collectionx;

import java.util.List;

/**
 * A list that tells its listeners when elements are added, removed or replaced.
 */
public interface ObservableList<E> extends List<E> {
	void addObservableListListener(ObservableListListener<E> listener);

	void removeObservableListListener(ObservableListListener<E> listener);
}
