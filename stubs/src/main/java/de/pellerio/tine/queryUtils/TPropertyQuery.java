// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.queryUtils;

/** What a server tells about one of its properties. */
public class TPropertyQuery {
    public String prpName;
    public int prpSize;
    public String prpUnits;
}
