package de.pellerio.mst.libs.accelerator;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * buffer (or queue) allows queuing data and overwriting the oldest data with a new data if buffer
 * is done. A ring buffer is circular and therefore the first data is the last
 * data and the last data is the first. Adding the next data will overwrite
 * always the first data (oldest data before). Removing data starts with the last data.
 * 
 *
 * @param <E>
 */
public class RingBuffer<E> {

  /**
   * Minimum capacity; smaller requests are raised to this.
   */
  public static final int DEFAULT_ELEMENTS = 10;
  final private LinkedList<E> list;
  /**
   * Index the next add writes to; once the buffer is full this is the oldest slot.
   */
  private int element = 0;
  final private int maxElements;

  public RingBuffer(final int maxElements) {
    list = new LinkedList<E>();
    element = 0;
    // E.g. new RingBuffer(3) holds 10 items.
    this.maxElements = maxElements < DEFAULT_ELEMENTS ? DEFAULT_ELEMENTS : maxElements;
  }

  public RingBuffer(final RingBuffer<E> toClone) {
    // The list is copied, but the elements themselves are shared with the original.
    this.list = new LinkedList<E>(toClone.list);
    element = toClone.element;
    maxElements = toClone.maxElements;
  }

  public void clear() {
    list.clear();
    element = 0;
  }

  public void add(final E e) {
    if (list.size() == maxElements) {
      // Full: overwrites the oldest slot instead of growing.
      list.set(element, e);
    }
    else {
      list.add(element, e);
    }
    increase();
  }

  public E get() {
    // after a wrap-around the latest data is at the end of the list.
    return isEmpty() ? null : list.get(element == 0 ? list.size() - 1 : element - 1);
  }

  /**
   * copy data from internally storage with removing data. 
   * 
   * @return unmodifiable collection of the data, oldest first.
   */
  public Collection<E> getCollection() {
    // Drains the buffer: it is empty afterwards.
    final LinkedList<E> col = new LinkedList<E>();
    E tmp = null;
    while ((tmp = remove()) != null) {
      // remove yields latest first, so addFirst gives oldest-first order.
      col.addFirst(tmp);
    }
    return Collections.unmodifiableCollection(col);
  }

  public Iterator<E> iterator() {
    // Also drains the buffer.
    return getCollection().iterator();
  }

  /**
   * removing data from latest to oldest.
   * 
   * @return the internally value or <code>null</code> if nothing is given.
   */
  public E remove() {
    if (isEmpty()) {
      return null;
    }
    // Runs before the removal, so list.size() - 1 still indexes the last element when element
    // wraps from 0.
    decrease();
    return list.remove(element);
  }

  /**
   * decrease element number by one. Starts removing data with the highest element number to the
   * lowest element number (which is 0 as default, first data).
   * 
   * @return the new counted value.
   */
  private int decrease() {
    element = element - 1 < 0 ? list.size() - 1 : (element - 1) % maxElements;
    return element;
  }

  /**
   * increase element number by one. The highest element number has the highest correctness.
   * 
   * @return the new counted value.
   */
  private int increase() {
    element = (element + 1) % maxElements;
    return element;
  }

  /**
   * @see #get()
   */
  public E peek() {
    return get();
  }

  public boolean isEmpty() {
    return list.isEmpty();
  }

  public int size() {
    return list.size();
  }

  /**
   * signals an empty queue.
   */
  public final static class EmptyQueueException
      extends RuntimeException {

    private static final long serialVersionUID = -2975874392968061846L;

    public EmptyQueueException() {
      super();
    }

    public EmptyQueueException(final String message,
                               final Throwable cause) {
      super(message, cause);
    }

    public EmptyQueueException(final String message) {
      super(message);
    }

    public EmptyQueueException(final Throwable cause) {
      super(cause);
    }

  }
}
