// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.properties;

/** What a property is: its text, array type and the engineering units of its axes. */
public class TPropertyDescription {
    private short arrayType;
    private String text = "";
    private TPropertyEGU xRange = new TPropertyEGU();
    private TPropertyEGU yRange = new TPropertyEGU();

    public void setArrayType(short arrayType) {
        this.arrayType = arrayType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setXRange(TPropertyEGU xRange) {
        this.xRange = xRange;
    }

    public void setYRange(TPropertyEGU yRange) {
        this.yRange = yRange;
    }

    public short getArrayType() {
        return arrayType;
    }

    public String getText() {
        return text;
    }

    public TPropertyEGU getXRange() {
        return xRange;
    }

    /** The range and units of the values. */
    public TPropertyEGU getYRange() {
        return yRange;
    }
}
