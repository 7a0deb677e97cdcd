/*
 * Receives the changes of an ObservableList: added elements by start index and count, removed
 * elements with their values, and a replaced element with its old value.
 */
package de.pellerio.md.collectionx;

import java.util.List;

/**
 * Told about the changes of an observable list.
 */
public interface ObservableListListener<E> {
	void listElementsAdded(ObservableList<E> list, int index, int length);

	void listElementsRemoved(ObservableList<E> list, int index, List<E> removedItems);

	void listElementReplaced(ObservableList<E> list, int index, E oldElement);

	void listElementPropertyChanged(ObservableList<E> list, int index);
}
