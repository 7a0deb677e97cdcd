// Stand-in for the jddd host program's DOOCS widget utilities (see README, "stubs"): not the real code.
package DOOCSTickDial.dcutil;

/** Small algorithms of the widgets. */
public final class DCAlgUtil {
    private DCAlgUtil() {
    }

    /** Whether two objects are equal; two nulls are. */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
