package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.array;

/** Provide a common interface for array copy functions regardless of the array type */
public class ArrayUtils
{
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public <T> void rotateRight(T [] array)
    {
        // Boxed arrays such as Integer[] bind to these generic overloads. Primitive arrays need
        // their own overloads below because int[] is not a T[].
        GenericArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public <T> void rotateLeft(T [] array)
    {
        GenericArrayUtils.rotateLeft(array);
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
    static public <T> int copySlice(T [] source, int sourceOffset, int nElements, T [] dest, int destOffset)
    {
        return GenericArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public <T> int copyRotate(T [] source, int sourceOffset, int nElements, T [] dest, int destOffset)
    {
        return GenericArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public <T> int copyRotate(T [] source, int sourceOffset, T [] dest)
    {
        // The count is source.length and the dest offset 0, so every source element is visited
        // once starting at sourceOffset.
        return GenericArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    static public <T> int copy(T [] source, T [] dest)
    {
        return GenericArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public <T> void prepend(T [] array, T value)
    {
        GenericArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public <T> void append(T [] array, T value)
    {
        GenericArrayUtils.append(array, value);
    }
   
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public void rotateRight(double [] array)
    {
        DoubleArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public void rotateLeft(double [] array)
    {
        DoubleArrayUtils.rotateLeft(array);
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
    static public int copySlice(double [] source, int sourceOffset, int nElements, double [] dest, int destOffset)
    {
        return DoubleArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(double [] source, int sourceOffset, int nElements, double [] dest, int destOffset)
    {
        return DoubleArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(double [] source, int sourceOffset, double [] dest)
    {
        return DoubleArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    static public int copy(double [] source, double [] dest)
    {
        return DoubleArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public void prepend(double [] array, double value)
    {
        DoubleArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public void append(double [] array, double value)
    {
        DoubleArrayUtils.append(array, value);
    }
    
    
    
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public void rotateRight(float [] array)
    {
        FloatArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public void rotateLeft(float [] array)
    {
        FloatArrayUtils.rotateLeft(array);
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
    static public int copySlice(float [] source, int sourceOffset, int nElements, float [] dest, int destOffset)
    {
        return FloatArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(float [] source, int sourceOffset, int nElements, float [] dest, int destOffset)
    {
        return FloatArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(float [] source, int sourceOffset, float [] dest)
    {
        return FloatArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    static public int copy(float [] source, float [] dest)
    {
        return FloatArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public void prepend(float [] array, float value)
    {
        FloatArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public void append(float [] array, float value)
    {
        FloatArrayUtils.append(array, value);
    }
    
    
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public void rotateRight(int [] array)
    {
        IntArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public void rotateLeft(int [] array)
    {
        IntArrayUtils.rotateLeft(array);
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
    static public int copySlice(int [] source, int sourceOffset, int nElements, int [] dest, int destOffset)
    {
        return IntArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(int [] source, int sourceOffset, int nElements, int [] dest, int destOffset)
    {
        return IntArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(int [] source, int sourceOffset, int [] dest)
    {
        return IntArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    static public int copy(int [] source, int [] dest)
    {
        return IntArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public void prepend(int [] array, int value)
    {
        IntArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public void append(int [] array, int value)
    {
        IntArrayUtils.append(array, value);
    }
    
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public void rotateRight(short [] array)
    {
        ShortArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public void rotateLeft(short [] array)
    {
        ShortArrayUtils.rotateLeft(array);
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
    static public int copySlice(short [] source, int sourceOffset, int nElements, short [] dest, int destOffset)
    {
        return ShortArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(short [] source, int sourceOffset, int nElements, short [] dest, int destOffset)
    {
        return ShortArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(short [] source, int sourceOffset, short [] dest)
    {
        return ShortArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    static public int copy(short [] source, short [] dest)
    {
        return ShortArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public void prepend(short [] array, short value)
    {
        ShortArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public void append(short [] array, short value)
    {
        ShortArrayUtils.append(array, value);
    }
    
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public void rotateRight(byte [] array)
    {
        // Throws ArrayIndexOutOfBoundsException on an empty array.
        ByteArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public void rotateLeft(byte [] array)
    {
        ByteArrayUtils.rotateLeft(array);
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
    static public int copySlice(byte [] source, int sourceOffset, int nElements, byte [] dest, int destOffset)
    {
        return ByteArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(byte [] source, int sourceOffset, int nElements, byte [] dest, int destOffset)
    {
        // Only source.length caps the count. A shorter dest is wrapped and overwritten, and the
        // return value counts writes, not surviving elements.
        return ByteArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(byte [] source, int sourceOffset, byte [] dest)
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
    static public int copy(byte [] source, byte [] dest)
    {
        return ByteArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public void prepend(byte [] array, byte value)
    {
        ByteArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public void append(byte [] array, byte value)
    {
        ByteArrayUtils.append(array, value);
    }
    
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public void rotateRight(boolean [] array)
    {
        // Throws ArrayIndexOutOfBoundsException on an empty array.
        BooleanArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public void rotateLeft(boolean [] array)
    {
        BooleanArrayUtils.rotateLeft(array);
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
    static public int copySlice(boolean [] source, int sourceOffset, int nElements, boolean [] dest, int destOffset)
    {
        return BooleanArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(boolean [] source, int sourceOffset, int nElements, boolean [] dest, int destOffset)
    {
        // A dest shorter than the count is wrapped and overwritten. The returned count includes
        // overwritten writes.
        return BooleanArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(boolean [] source, int sourceOffset, boolean [] dest)
    {
        return BooleanArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    static public int copy(boolean [] source, boolean [] dest)
    {
        return BooleanArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public void prepend(boolean [] array, boolean value)
    {
        BooleanArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public void append(boolean [] array, boolean value)
    {
        BooleanArrayUtils.append(array, value);
    }
    
    
    
    /**
     * Rotates all elements of a Java array to the right by one position. 
     * The last element of the array will be moved into the first position. All remaining elements are
     * shifted right by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [f][a][b][c][d][e]<br>
     * @param array The array to rotate
     */
    static public void rotateRight(long [] array)
    {
        LongArrayUtils.rotateRight(array);
    }
   
    /**
     * Rotates all elements of a Java array to the left by one position. 
     * The first element of the array will be moved into the last position. All remaining elements are
     * shifted left by one position.<br>
     * Example: [a][b][c][d][e][f] ==> [b][c][d][e][f][a]<br>
     * @param array The array to rotate
     */
    static public void rotateLeft(long [] array)
    {
        LongArrayUtils.rotateLeft(array);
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
    static public int copySlice(long [] source, int sourceOffset, int nElements, long [] dest, int destOffset)
    {
        return LongArrayUtils.copySlice(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the content of a source to a destination array.
     * Copies nElements starting at sourceOffset in source to dest starting at destOffset.
     * At most source.length elements are copied. Copying the elements from source to dest
     * will start on sourceOffset on the source array and destOffset on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range
     * @param nElements Number of elements to be copied to the dest array
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @param destOffset Index in the dest array to start writing the contents of the source array to
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(long [] source, int sourceOffset, int nElements, long [] dest, int destOffset)
    {
        return LongArrayUtils.copyRotate(source, sourceOffset, nElements, dest, destOffset);
    }
    
    /**
     * Convenience method to copy the full content of a source to a destination array.
     * Copies source.length elements starting at sourceOffset in source to dest starting at index 0.
     * Copying the elements from source to dest
     * will start on sourceOffset on the source array and index 0 on the dest array. The difference
     * to a plain copy is that elements will be taken rotating on the source array and writing rotating on
     * the dest array. This behavior is essentially natural to used ring buffers.
     * @param source The source array from which the content will be taken
     * @param sourceOffset Index in the source array to start the source data range. Value 0 starts from the beginning of the array.
     * @param dest The destination array that will contain the logical concatenated sentence of range
     * @return Returns number of successfully copied elements.
     */
    static public int copyRotate(long [] source, int sourceOffset, long [] dest)
    {
        return LongArrayUtils.copyRotate(source, sourceOffset, source.length, dest, 0);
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
    static public int copy(long [] source, long [] dest)
    {
        return LongArrayUtils.copy(source, dest);
    }
    
    /**
     * Convenience method to prepend a value to an Array shifting all elements one place towards the end of array.
     * The last element of the array will be discarded of to make space for the new one at the beginning
     * of the array.
     * @param array The array to which the value should be prependend
     * @param value The value to prepend to the array
     */
    static public void prepend(long [] array, long value)
    {
        LongArrayUtils.prepend(array, value);
    }

    /**
     * Convenience method to append a value to an Array shifting all elements one place
     * towards the beginning of the array. The first element of the array will be discarded
     * of to make space for the new one at the end of the array.
     * @param array The array to which the value should be appended
     * @param value The value to append to the array
     */
    static public void append(long [] array, long value)
    {
        LongArrayUtils.append(array, value);
    }
}
