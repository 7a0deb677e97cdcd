// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

/** An address: FACILITY/DEVICE/LOCATION/PROPERTY, or file:... for data from a file. */
public class EqAdr {
    private String adr;

    public EqAdr(String adr) {
        this.adr = adr == null ? "" : adr.trim();
    }

    public void adr(String adr) {
        this.adr = adr == null ? "" : adr.trim();
    }

    /** "file" for a file address, else "doocs". */
    public String protocol() {
        return adr.startsWith("file:") ? "file" : "doocs";
    }

    /** Whether it names a property: four parts, or a file. */
    public boolean isValidAdr() {
        return adr.startsWith("file:") ? adr.length() > 5 : adr.split("/").length == 4;
    }

    @Override
    public String toString() {
        return adr;
    }
}
