// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

/** A time in seconds since the epoch. */
public class time_t {
    public long value;

    public time_t() {
    }

    public time_t(long value) {
        this.value = value;
    }
}
