// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

/** Told of the data of a monitor: the filled data object and the monitor's user data. */
public interface EqCallback {
    void dataCallback(EqData data, Object userData);
}
