package de.pellerio.mst.libs.accelerator.view;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * This interface extends the generic model interface with elements.
 * The model could be used for combo boxes or list panels.
 *
 *
 */
public interface IListModel<E> extends ListModel {

    /**
     * Add a new object.
     *
     * @param  index Index entry of the element
     * @param  element New element to add
     */
    public void add(int index, E element);

    /**
     * Add a new object (child of the same class).
     *
     * @param element New element to add
     */
    public void addElement(E element);

    /**
     * Clear the model list.
     */
    public void clear();

    /**
     * Method for the contains operator.
     *
     * @return true, if object is a member of the list, otherwise false
     *
     * @see #isEmpty()
     */
    public boolean contains(E elem);

    /**
     * Get an object from the list
     *
     * @param index The index of the object
     */
    public E get(int index);

    /**
     * Get the size of the list
     *
     * @return Size of the list
     */
    public int size();

    /**
     * Check if the list is empty
     *
     * @return True, if the list is empty
     *
     * @see #contains(Object)
     */
    boolean isEmpty();

    /**
     * Remove an object from the list.
     *
     * @param  elem Element to remove
     */
    public boolean remove(E elem);

    /**
     * Remove an object from the list using the index.
     *
     * @param index Index of the element, which will be deleted.
     * @return Object in a list of the type E
     * @see #remove(Object)
     */
    public E remove(int index);

    // Implementation of listener method
    /**
     * Add a list data listener
     *
     * @param listener The list data listener
     *
     * @see {@link ListModel#addListDataListener(ListDataListener)}
     */
    @Override
    public void addListDataListener(ListDataListener listener);

    /**
     * Remove a list data listener
     *
     * @param listener The list data listener
     *
     * @see {@link ListModel#removeListDataListener(ListDataListener)}
     */
    @Override
    public void removeListDataListener(ListDataListener listener);

}
