// Stand-in for the jddd host program's DOOCS components (see README, "stubs"): not the real code.
package DOOCSComponents;

/** Parameters of the DOOCS widgets. */
public final class DOOCSParameter {
    private static final String[] PREFIXES = {"f", "p", "n", "u", "m", "", "k", "M", "G", "T", "P"};

    private DOOCSParameter() {
    }

    /** A value in engineering notation: a mantissa with {@code digits} decimals and an SI prefix, e.g. "1.50m". */
    public static String convertToEngineering(double value, int digits) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return String.format(java.util.Locale.ENGLISH, "%." + digits + "f", value);
        }
        int exponent = (int) Math.floor(Math.log10(Math.abs(value)) / 3);
        exponent = Math.max(-5, Math.min(5, exponent));
        return String.format(java.util.Locale.ENGLISH, "%." + digits + "f%s", value / Math.pow(1000, exponent), PREFIXES[exponent + 5]);
    }
}
