// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

/**
 * The samples of one period of a history: its start, mean and deviation, and its smallest and
 * largest value with their times.
 */
public class dTHUMBNAIL {
    public long time_sec_0;
    public float average;
    public float deviation;
    public float data_min;
    public long time_sec_min;
    public float data_max;
    public long time_sec_max;
    public int num;
}
