/*
 * Wraps a list so that changes made through the wrapper are reported to registered listeners after
 * they happen. Reads and writes go straight to the given list. AbstractList builds the other List
 * operations on get, size, add, remove and set, so a bulk call such as addAll reports one change
 * per element. Changes made to the underlying list directly reach no listener.
 */
package de.pellerio.md.collectionx;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observable views of lists.
 */
public final class CollectionsX {
	private CollectionsX() {
	}

	/** The list as an observable list; changes made through it reach its listeners. */
	public static <E> ObservableList<E> observableList(List<E> list) {
		return new ObservableListImpl<E>(list);
	}

	private static final class ObservableListImpl<E> extends AbstractList<E> implements ObservableList<E> {
		private final List<E> list;
		/**
		 * Copy-on-write, so a listener can add or remove listeners while it is being notified
		 * without a ConcurrentModificationException.
		 */
		private final List<ObservableListListener<E>> listeners = new CopyOnWriteArrayList<ObservableListListener<E>>();

		ObservableListImpl(List<E> list) {
			this.list = list;
		}

		public void addObservableListListener(ObservableListListener<E> listener) {
			listeners.add(listener);
		}

		public void removeObservableListListener(ObservableListListener<E> listener) {
			listeners.remove(listener);
		}

		@Override
		public E get(int index) {
			return list.get(index);
		}

		@Override
		public int size() {
			return list.size();
		}

		@Override
		public void add(int index, E element) {
			list.add(index, element);
			for (ObservableListListener<E> l : listeners) {
				// Reports each single added element as a run of length 1 starting at index.
				l.listElementsAdded(this, index, 1);
			}
		}

		@Override
		public E remove(int index) {
			final E removed = list.remove(index);
			for (ObservableListListener<E> l : listeners) {
				// The removed element goes to listeners inside a one-element list.
				l.listElementsRemoved(this, index, Collections.singletonList(removed));
			}
			return removed;
		}

		@Override
		public E set(int index, E element) {
			final E old = list.set(index, element);
			for (ObservableListListener<E> l : listeners) {
				// Listeners get the replaced element; the new one can be read from the list at
				// index.
				l.listElementReplaced(this, index, old);
			}
			return old;
		}
	}
}
