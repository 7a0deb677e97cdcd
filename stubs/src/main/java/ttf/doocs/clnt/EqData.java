// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

import java.util.Arrays;

/**
 * The data of a call: a value (type 2, or 4 for text) with its time and status, or a series of
 * time-stamped values (type 1003, one column), or thumbnails of a history (type 120); type 0
 * holds nothing. A non-zero error carries its text. As a request it holds a time range, a mode
 * and a count ({@link #set}).
 */
public class EqData {
    public static final int NULL = 0;
    public static final int FLOAT = 2;
    public static final int STRING = 4;
    public static final int THUMBNAILS = 120;
    public static final int SERIES = 1003;

    private int type;
    private int error;
    private String errorText = "";
    private double value;
    private String text = "";
    private long time;
    private int status;
    private long[] times = new long[0];
    private double[] values = new double[0];
    private int[] statuses = new int[0];
    private dTHUMBNAIL[] thumbnails = new dTHUMBNAIL[0];
    time_t from = new time_t();
    time_t to = new time_t();
    int mode;
    int count;

    public EqData() {
    }

    /** Back to type 0, no error, no request. */
    public void init() {
        type = NULL;
        error = 0;
        errorText = "";
        text = "";
        times = new long[0];
        values = new double[0];
        statuses = new int[0];
        thumbnails = new dTHUMBNAIL[0];
        from = new time_t();
        to = new time_t();
        mode = 0;
        count = 0;
    }

    public void free() {
        init();
    }

    /** As a request: the time range (s), the archive mode and a count (thumbnails wanted). */
    public void set(time_t from, time_t to, int mode, int count) {
        this.from = new time_t(from.value);
        this.to = new time_t(to.value);
        this.mode = mode;
        this.count = count;
    }

    public void allocate_array(int type, int length, int unused) {
        this.type = type;
        times = new long[length];
        values = new double[length];
        statuses = new int[length];
    }

    public void copy_from(EqData o) {
        type = o.type;
        error = o.error;
        errorText = o.errorText;
        value = o.value;
        text = o.text;
        time = o.time;
        status = o.status;
        times = o.times.clone();
        values = o.values.clone();
        statuses = o.statuses.clone();
        thumbnails = o.thumbnails.clone();
        from = new time_t(o.from.value);
        to = new time_t(o.to.value);
        mode = o.mode;
        count = o.count;
    }

    void setValue(double value, long timeMs) {
        init();
        type = FLOAT;
        this.value = value;
        this.time = timeMs;
    }

    void setText(String text) {
        init();
        type = STRING;
        this.text = text;
        this.time = System.currentTimeMillis();
    }

    void setSeries(long[] timesMs, double[] values) {
        init();
        type = SERIES;
        times = timesMs.clone();
        this.values = values.clone();
        statuses = new int[values.length];
        time = timesMs.length > 0 ? timesMs[timesMs.length - 1] : System.currentTimeMillis();
    }

    void setThumbnails(dTHUMBNAIL[] thumbnails) {
        init();
        type = THUMBNAILS;
        this.thumbnails = thumbnails.clone();
        time = System.currentTimeMillis();
    }

    void setError(int error, String text) {
        init();
        this.error = error;
        this.errorText = text;
    }

    public int type() {
        return type;
    }

    public int error() {
        return error;
    }

    public void error(int error) {
        this.error = error;
    }

    /** The text of the error. */
    public String get_string_arg() {
        return errorText;
    }

    /** The number of elements of a series or thumbnail list, 0 for a single value. */
    public int array_length() {
        return type == THUMBNAILS ? thumbnails.length : type == SERIES ? values.length : 0;
    }

    /** The number of values: the elements of a series, 1 for a single value, 0 for none. */
    public int length() {
        return type == NULL ? 0 : type == SERIES || type == THUMBNAILS ? array_length() : 1;
    }

    public double get_double() {
        return type == SERIES ? get_double(0) : value;
    }

    public double get_double(int i) {
        if (type == SERIES) {
            return i < values.length ? values[i] : 0;
        }
        return type == THUMBNAILS ? (i < thumbnails.length ? thumbnails[i].average : 0) : value;
    }

    public float get_float(int i) {
        return (float) get_double(i);
    }

    public int get_int() {
        return (int) get_double();
    }

    /** The value of row i; the stand-in's data have one column. */
    public double get_double_2D(int i, int column) {
        return column == 0 ? get_double(i) : 0;
    }

    /** The time of the value, ms. */
    public long get_time() {
        return time;
    }

    /** The time of element i, ms. */
    public long get_time(int i) {
        if (type == THUMBNAILS) {
            return i < thumbnails.length ? thumbnails[i].time_sec_0 * 1000 : 0;
        }
        return type == SERIES && i < times.length ? times[i] : time;
    }

    public int get_status(int i) {
        return type == SERIES ? (i < statuses.length ? statuses[i] : 0) : status;
    }

    /** Values with time and status are not kept as such by the stand-in. */
    public dTDS get_tds(int i) {
        return null;
    }

    public dTHUMBNAIL get_thumbnail(int i) {
        return i < thumbnails.length ? thumbnails[i] : null;
    }

    public String get_string() {
        return type == STRING ? text : error != 0 ? errorText : Double.toString(get_double());
    }

    /** Element i as "time value status". */
    public String get_string(int i) {
        return get_time(i) + " " + get_double(i) + " " + get_status(i);
    }

    public String getHeaderString(String adr) {
        return "# " + adr + " type=" + type + " length=" + length() + (error != 0 ? " error=" + error : "");
    }

    @Override
    public String toString() {
        return getHeaderString("") + " " + (type == SERIES ? Arrays.toString(values) : get_string());
    }
}
