package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.array;

/**
 *
 * Helper methods for array operations with short values
 *
 */

public class ShortArrayUtils {

    private ShortArrayUtils() {}


    /**
     * Shift the array elements one element to the right.
     * The last value will be the first. The array will not be
     * reallocated. The size of the array will not change.
     *
     * @param array the array to be rotate
     */
    public static void rotateRight(short[] array) {
        // Reads the last value before prepend shifts it out. An empty array throws here.
        prepend(array, array[array.length - 1]);
    }

    /**
     * Shift the array elements one element to the left.
     * The first value will be the last. The array will not be
     * reallocated. The size of the array will not change.
     *
     * @param array the array to be rotate
     */
    public static void rotateLeft(short[] array) {
        // Reads the first value before append overwrites it. An empty array throws here.
        append(array, array[0]);
    }

    /**
     * Create a deep copy of an array.
     *
     * @param source to be copied.
     * @return newly created array.
     */
    public static short[] clone(short[] source) {
        short[] result;

        result = new short[source.length];
        copy(source, result);

        return result;
    }

    /**
     * Copy a slice (sequence) of elements from one array to another.
     *
     * @param source array
     * @param sourceOffset starting position in source array
     * @param nElements number of source elements
     * @param dest array where to copy elements to
     * @param destOffset starting position in dest array
     * @return returns the number of copied elements
     */
    public static int copySlice(short[] source, int sourceOffset, int nElements, short[] dest, int destOffset) {
        int effectiveLength;

        // Check the available elements in both arrays
        effectiveLength = nElements;
        // Clamps the count to what both arrays hold. Source length 10, offset 7, nElements 5, dest
        // length 4, offset 1 gives min(5, 3, 3) = 3.
        effectiveLength = Math.min(effectiveLength, source.length - sourceOffset);
        effectiveLength = Math.min(effectiveLength, dest.length - destOffset);
        // An offset at or past the end leaves a count of zero or less. Nothing is copied and that
        // count is returned.
        for (int i = 0; i < effectiveLength; ++i) {
            dest[destOffset + i] = source[sourceOffset + i];
        }

        return effectiveLength;
    }

    /**
     * Copy a slice (sequence) of elements from one array to another.
     * <p>
     * The elements will be re-ordered.
     * (1, 2, 3, 4, ... ) -&gt; (2, 3, 4, ..., 1)
     *
     * @param source array
     * @param sourceOffset starting position in source array
     * @param nElements number of source elements
     * @param dest array where to copy elements to
     * @param destOffset starting position in dest array
     * @return returns the number of copied elements
     */
    public static int copyRotate(short[] source, int sourceOffset, int nElements, short[] dest, int destOffset) {
        int sourceIndex;
        int destIndex;
        int copiedElements;

        sourceIndex = sourceOffset;
        destIndex = destOffset;

        // Copies at most source.length elements, so each is read once. (1, 2, 3, 4) from offset 1
        // gives (2, 3, 4, 1).
        copiedElements = Math.min(nElements, source.length);
        for (int i = 0; i < copiedElements; ++i) {
            // sourceOffset must lie inside the source, because wrapping is only checked after this
            // read.
            dest[destIndex] = source[sourceIndex];
            ++sourceIndex;
            if (sourceIndex >= source.length) { sourceIndex = 0; }
            ++destIndex;
            // Writes wrap as well, so a count above dest.length overwrites earlier results.
            if (destIndex >= dest.length) { destIndex = 0; }
        }

        return copiedElements;
    }

    /**
     * Copy a source array to destination array.
     * <p>
     * The elements will be re-ordered.
     * (1, 2, 3, 4, ... ) -&gt; (2, 3, 4, ..., 1)
     *
     * @param source array
     * @param sourceOffset starting position in source array
     * @param dest array where to copy elements to
     * @return returns the number of copied elements
     */
    public static int copyRotate(short[] source, int sourceOffset, short[] dest) {
        return copyRotate(source, sourceOffset, source.length, dest, 0);
    }

    /**
     * Copy a source array to destination array.
     * The method only copies as much elements from the
     * source array as the destination can hold.
     * If the source array is smaller, then only a part of the elements appear in the destination.
     *
     * @param source array
     * @param dest array where to copy elements to
     * @return returns the number of copied elements
     */
    public static int copy(short[] source, short[] dest) {
        int minLength;

        minLength = Math.min(source.length, dest.length);

        for (int i = 0; i < minLength; ++i) {
            dest[i] = source[i];
        }

        return minLength;
    }

    /**
     * Prepends the element at the beginning of the array. The size of the array will not change
     *
     * @param array to be used
     * @param value to be inserted
     */
    public static void prepend(short[] array, short value) {
        int imax;

        imax = array.length - 1;

        // Runs top down, so each element moves before it is overwritten. The old last value is
        // lost.
        for (int i = imax; i > 0; --i) {
            array[i] = array[i - 1];
        }
        array[0] = value;
    }

    /**
     * Appends the element to the end of the array. The size of the array will not change
     *
     * @param array to be used
     * @param value to be inserted
     */
    public static void append(short[] array, short value) {
        int imax;

        imax = array.length - 1;

        // Runs bottom up, so each element moves before it is overwritten. The old first value is
        // lost.
        for (int i = 0; i < imax; ++i) {
            array[i] = array[i + 1];
        }
        // Throws for an empty array, where imax is -1.
        array[imax] = value;
    }
}
