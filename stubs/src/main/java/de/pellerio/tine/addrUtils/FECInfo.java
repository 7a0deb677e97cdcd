// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.addrUtils;

/** What is known of a front end computer: where it stands. */
public class FECInfo {
    private final String location;

    public FECInfo(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
