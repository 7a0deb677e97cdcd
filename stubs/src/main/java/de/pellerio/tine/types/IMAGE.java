// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A camera frame: its number, time stamp, size and pixel bytes. */
public class IMAGE extends SimCompound {
    public int frameNumber;
    public double timestamp;
    public int width;
    public int height;
    public byte[] frameBuffer;

    public IMAGE() {
        this(0);
    }

    /** A frame with room for the given number of pixel bytes. */
    public IMAGE(int bufferSize) {
        frameBuffer = new byte[bufferSize];
    }

    public IMAGE(IMAGE other) {
        copyFrom(other);
    }
}
