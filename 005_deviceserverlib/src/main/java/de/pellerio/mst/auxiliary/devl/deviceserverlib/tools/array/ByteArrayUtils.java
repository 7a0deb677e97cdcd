package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.array;

/**
 * Every method except clone works in place on the caller's array. A null array throws
 * NullPointerException.
 */
public class ByteArrayUtils
{
    private ByteArrayUtils()
    {
    }
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    public static void rotateRight(byte [] array)
    {
        // The last byte is read before prepend shifts and is passed by value, so it lands at index
        // 0. An empty array throws ArrayIndexOutOfBoundsException.
        ByteArrayUtils.prepend(array, array[array.length-1]);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    public static void rotateLeft(byte [] array)
    {
        // The first byte is read before append discards it, so it ends up last. An empty array
        // throws.
        ByteArrayUtils.append(array, array[0]);
    }
    
    public static byte [] clone(byte [] source)
    {
        // Same length as source, so copy fills every slot.
        byte [] result = new byte[source.length];
        ByteArrayUtils.copy(source, result);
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
    public static int copySlice(byte [] source, int sourceOffset, int nElements, byte [] dest, int destOffset)
    {
        int effectiveLength = nElements;
        // The count is the smallest of nElements, the bytes left after sourceOffset, and the room
        // left after destOffset. A count of zero or below copies nothing and is returned as is.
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
    public static int copyRotate(byte [] source, int sourceOffset, int nElements, byte [] dest, int destOffset)
    {
        // Only source.length caps the count. Copying {1,2,3,4,5} from offset 3 into a 3-byte dest
        // from 0 writes 4,5,1 and then overwrites with 2,3. That leaves {2,3,1} and returns 5.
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
    public static int copyRotate(byte [] source, int sourceOffset, byte [] dest)
    {
        return ByteArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    public static int copy(byte [] source, byte [] dest)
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
    public static void prepend(byte [] array, byte value)
    {
        final int imax = array.length-1;
        // Descending order reads each slot before overwriting it, and the old last byte is
        // dropped. A one-byte array just gets value, and an empty one throws at array[0].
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
    public static void append(byte [] array, byte value)
    {
        final int imax = array.length-1;
        // Ascending order reads each slot before overwriting it, and the old first byte is
        // dropped. An empty array throws at array[imax] with imax -1.
        for(int i=0; i<imax; i++)
        {
            array[i] = array[i+1];
        }
        array[imax] = value;
    }
}
