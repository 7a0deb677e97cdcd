// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.properties;

/** The engineering units of one axis of a property: range, units and graph type. */
public class TPropertyEGU {
    private float minValue;
    private float maxValue;
    private String units = "";
    private short graphType;

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setUnits(String units) {
        this.units = units == null ? "" : units;
    }

    public void setGraphType(short graphType) {
        this.graphType = graphType;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getUnits() {
        return units;
    }

    public short getGraphType() {
        return graphType;
    }
}
