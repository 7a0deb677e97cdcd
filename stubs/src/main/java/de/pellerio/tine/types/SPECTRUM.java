// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A spectrum: start, increment and values. */
public class SPECTRUM extends SimCompound {
    public String name = "";
    public double tm;
    public float start;
    public float increment;
    public float[] data = new float[0];

    public SPECTRUM() {
    }

    public SPECTRUM(SPECTRUM other) {
        copyFrom(other);
    }
}
