/*
 * A list model backed by an ArrayList, implementing both IListModel and Swing's AbstractListModel.
 * Each mutator changes the backing list first and then fires the matching interval event for the
 * affected indices, so attached views such as a JList update only those rows. Reads go straight to
 * the list. getElementAt and getSize are the Swing side of the same data.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.view.IListModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

public class RFListModel<E> extends AbstractListModel implements IListModel<E>
{
    public static final long serialVersionUID = 5102006043959123451L;
                                
    public static final String CLAZZ = RFListModel.class.getSimpleName();

    /**
     * The only storage. Every query and change goes through this list.
     */
    private List<E> _delegate = new ArrayList<E>();

    
    @Override
    public void add(int index_, E element_)
    {
        _delegate.add(index_, element_);
        // Fires a one-index interval. Inserting x at index 2 into [a,b,c] fires added(2,2) and
        // moves c to index 3.
        super.fireIntervalAdded(this, index_, index_);
    }
    
    
    @Override
    public void addElement(E element_)
    {
        _delegate.add(element_);
        // The new element sits at size-1, so on an empty model this fires added(0,0).
        super.fireIntervalAdded(this, _delegate.size() - 1, _delegate.size() - 1);
    }

    
    @Override
    public void clear()
    {
        int size = _delegate.size();
        _delegate.clear();
        // Reports the whole former range 0..size-1 as removed; an empty model fires nothing.
        if (size > 0)
            super.fireIntervalRemoved(this, 0, size - 1);
    }
    
    
    @Override
    public boolean contains(E element_)
    {
        return _delegate.contains(element_);
    }
    

    @Override
    public E get(int index_)
    {
        return _delegate.get(index_);
    }


    @Override
    public boolean isEmpty()
    {
        return _delegate.isEmpty();
    }
    

    @Override
    public boolean remove(E element_)
    {
        // The index has to be taken before removal, because it is lost afterwards. Only the first
        // equal element is removed and reported.
        int index = _delegate.indexOf(element_);
        boolean b = _delegate.remove(element_);
        if (b)
        	super.fireIntervalRemoved(this, index, index);
        return b;
    }

    @Override
    public E remove(int index_)
    {
        // Fires the removal event only when the list actually shrank.
        int size = _delegate.size();
        E element = _delegate.remove(index_);
        if (_delegate.size() < size)
        	super.fireIntervalRemoved(this, index_, index_);
        return element;
    }
    
    
    @Override
    public int size()
    {
        return _delegate.size();
    }
    

    @Override
    public E getElementAt(int index_)
    {
        return this.get(index_);
    }
    

    @Override
    public int getSize()
    {
        return _delegate.size();
    }

    
    /**
     * This override and the two below delegate unchanged to AbstractListModel, which notifies the
     * registered ListDataListeners.
     */
    @Override
    protected void fireContentsChanged(Object source_, int index0_, int index1_)
    {
    	super.fireContentsChanged(source_, index0_, index1_);
    }


    @Override
    protected void fireIntervalAdded(Object source_, int index0_, int index1_)
    {
    	super.fireIntervalAdded(source_, index0_, index1_);
    }
    
    
    @Override
    protected void fireIntervalRemoved(Object source_, int index0_, int index1_)
    {
    	super.fireIntervalRemoved(source_, index0_, index1_);
    }
    
    
    @Override
    public String toString()
    {
        return CLAZZ + "[size=" + this.getSize() + ']';
    }
}
