// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

/** A value with its time and status. */
public class dTDS {
    /** A status word. */
    public static class Status {
        public int value;
    }

    public time_t tm = new time_t();
    public float data;
    public Status status = new Status();
}
