// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

/** Calls to DOOCS servers. */
public class EqCall {
    /** The version of the client library. */
    public static String versionString() {
        return "DOOCS client stand-in";
    }
}
