package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.array;

/**
 * Every method except clone works in place on the caller's array. A null array throws
 * NullPointerException.
 */
public class BooleanArrayUtils
{
    private BooleanArrayUtils()
    {
    }
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    public static void rotateRight(boolean [] array)
    {
        // The last element is read before prepend shifts and is passed by value, so it survives to
        // land at index 0. An empty array throws ArrayIndexOutOfBoundsException.
        BooleanArrayUtils.prepend(array, array[array.length-1]);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    public static void rotateLeft(boolean [] array)
    {
        // The first element is read before append discards it, so it ends up last. An empty array
        // throws.
        BooleanArrayUtils.append(array, array[0]);
    }
    
    public static boolean [] clone(boolean [] source)
    {
        // Same length as source, so copy fills every slot.
        boolean [] result = new boolean[source.length];
        BooleanArrayUtils.copy(source, result);
        return result;
    }

    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * If the full number of requested elements cannot be copied (because source or dest arrays
     * are too small), the longest possible array is formed.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    public static int copySlice(boolean [] source, int sourceOffset, int nElements, boolean [] dest, int destOffset)
    {
        int effectiveLength = nElements;
        // With nElements 5, source length 6 from offset 3, and dest length 10 from offset 8, the
        // count is min(5, 3, 2) = 2. A count of zero or below copies nothing and is returned as
        // is.
        effectiveLength = java.lang.Math.min(effectiveLength, source.length-sourceOffset);
        effectiveLength = java.lang.Math.min(effectiveLength, dest.length-destOffset);
        
        for(int i=0; i<effectiveLength; i++)
        {
            dest[destOffset+i] = source[sourceOffset+i];
        }
        
        return effectiveLength;
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Offset of the first element in the source array
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Offset in the destination array to write the first element to
     * @return Returns number of successfully copied elements.
     */
    public static int copyRotate(boolean [] source, int sourceOffset, int nElements, boolean [] dest, int destOffset)
    {
        // Only source.length caps the count, not dest.length. When dest is shorter, writes wrap
        // and overwrite earlier ones, and the returned count includes them. Both offsets must lie
        // inside their arrays, or the first access throws.
        final int copiedElements = java.lang.Math.min(nElements, source.length);
        
        int sourceIndex = sourceOffset;
        int destIndex = destOffset;
        
        for(int i=0; i<copiedElements; i++)
        {
            dest[destIndex] = source[sourceIndex];
            
            sourceIndex++;
            if(sourceIndex>=source.length)
                sourceIndex = 0;
            destIndex++;
            if(destIndex>=dest.length)
                destIndex = 0;
        }
        
        return copiedElements;
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies the source array to the destination array. Destination array will be treated as
     * a ring buffer. If dest array is smaller than source array then only the end of the
     * source array will be copied.
     * Copying the elements from source to dest will start on sourceOffset on the source array
     * and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Offset of the first element in the source array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    public static int copyRotate(boolean [] source, int sourceOffset, boolean [] dest)
    {
        return copyRotate(source, sourceOffset, source.length, dest, 0);
    }

    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies all elements starting at index 0 in both arrays.
     * If the full number of requested elements cannot be copied (because source or dest arrays
     * are too small), the longest possible array is formed.
     * @param source The source array from which the content will be taken
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of copied elements.
     */
    public static int copy(boolean [] source, boolean [] dest)
    {
        final int minLength = java.lang.Math.min(source.length, dest.length);
        for(int i=0; i<minLength; i++)
        {
            dest[i] = source[i];
        }

        return minLength;
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    public static void prepend(boolean [] array, boolean value)
    {
        final int imax = array.length-1;
        // Walking down from the end reads each slot before it is overwritten, and the old last
        // element is dropped. An empty array throws at array[0].
        for(int i=imax; i>0; i--)
        {
            array[i] = array[i-1];
        }
        array[0] = value;
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place towards the begin of an array.
     * The first element of the array will be discarded of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    public static void append(boolean [] array, boolean value)
    {
        final int imax = array.length-1;
        // Walking up reads each slot before it is overwritten, and the old first element is
        // dropped. An empty array throws at array[imax] with imax -1.
        for(int i=0; i<imax; i++)
        {
            array[i] = array[i+1];
        }
        array[imax] = value;
    }
}
