package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.array;

import java.util.ArrayList;

public class ArrayListUtils
{
    /**
     * C++ std::vector like function to move an existing element of a std::vector to the
     * front of the array.
     * @param array The ArrayList which contains the element
     * @param index Index of an element inside the array to move to the front of the array.
     */
    static public <T> void moveToFirst(ArrayList<T> array, int index)
    {
        // Reading before removing means a bad index throws before the list changes. Because index
        // is an int, this calls remove(int), not remove(Object).
        T buffer = array.get(index);
        array.remove(index);
        array.add(0, buffer);
    }

    /**
     * C++ std::vector like function to move an existing element of a std::vector to the
     * end of the array.
     * @param array The ArrayList which contains the element
     * @param index Index of an element inside the array to move to the back of he array.
     */
    static public <T> void moveToLast(ArrayList<T> array, int index)
    {
            // Same order as moveToFirst, and the other elements keep their relative order.
            T buffer = array.get(index);
            array.remove(index);
            array.add(buffer);
    }

    /**
     * C++ std::vector like function to move an existing element of a std::vector to the
     * front of the array. If there is no such element then a new element will be prepended.
     * @param array The ArrayList which should contain an entry of value
     * @param value The contained value of the element which should be moved to front or prepended if it does not exist
     */
    static public <T> void prependOrMoveToFirst(ArrayList<T> array, T value)
    {
        // indexOf compares with equals and finds only the first match, so later duplicates stay
        // where they are.
        int index = array.indexOf(value);
        if(index>=0)
        {
            moveToFirst(array, index);
        }
        else
        {
            prepend(array, value);
        }
    }

    /**
     * C++ std::vector like function to move an existing element of a std::vector to the
     * end of the array. If there is no such element then a new element will be appended.
     * @param array The ArrayList which should contain an entry of value
     * @param value The contained value of the element which should be moved to the end or appended if it does not exist
     */
    static public <T> void appendOrMoveToLast(ArrayList<T> array, T value)
    {
        // Only the first equal element moves, and duplicates after it remain.
        int index = array.indexOf(value);
        if(index>=0)
        {
                moveToLast(array, index);
        }
        else
        {
                append(array, value);
        }
    }
    
    /**
     * Convenience method to prepend a value to an ArrayList.
     * @param array The ArrayList to which the value should be prependend
     * @param value The value to prepend to the ArrayList
     */
    static public <T> void prepend(ArrayList<T> array, T value)
    {
        array.add(0, value);
    }
    
    /**
     * Convenience method to append a value to an  ArrayList.
     * @param array The  ArrayList to which the value should be appended
     * @param value The value to append to the  ArrayList
     */
    static public <T> void append(ArrayList<T> array, T value)
    {
            array.add(value);
    }
    
    /**
     * Limits the size of an Array list deleting the first elements of the List
     * until it is smaller than maxSize.
     * @param array ArrayList
     * @param maxSize Size of the ArrayList from which on elements should be deleted
     */
    static public <T> void limitSizeDeleteFirst(ArrayList<T> array, int maxSize)
    {
        if(maxSize>0)
        { 
	        // Using >= leaves room for one more element, so afterwards size is at most maxSize-1.
	        // With maxSize 3, a 5-element list loses 3 and keeps 2. maxSize of 0 or less does
	        // nothing.
	        while(array.size()>=maxSize)
	        {
	            array.remove(0);
	        }
        }
    }
    
    /**
     * Limits the size of an Array list deleting the last elements of the List
     * until it is smaller than maxSize.
     * @param array ArrayList
     * @param maxSize Size of the ArrayList from which on elements should be deleted
     */
    static public <T> void limitSizeDeleteLast(ArrayList<T> array, int maxSize)
    {
        if(maxSize>0)
        { 
	        // Same bound as limitSizeDeleteFirst, but removes from the end, so the oldest-inserted
	        // front elements survive.
	        while(array.size()>=maxSize)
	        {
	            array.remove(array.size()-1);
	        }
        }
    }
}
