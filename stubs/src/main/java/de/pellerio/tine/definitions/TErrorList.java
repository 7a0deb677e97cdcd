// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.definitions;

/** Status codes the stand-in gives, numbered as the project's callers test for them, and their texts. */
public final class TErrorList {
    public static final int success = 0;
    public static final int illegal_format = 20;
    public static final int illegal_property = 36;
    public static final int non_existent_server = 45;
    public static final int illegal_device = 66;

    private TErrorList() {
    }

    public static String getErrorString(int code) {
        switch (code) {
            case success:
                return "success";
            case illegal_format:
                return "illegal format";
            case illegal_property:
                return "illegal property";
            case non_existent_server:
                return "non-existent server";
            case illegal_device:
                return "illegal device";
            default:
                return "error " + code;
        }
    }
}
