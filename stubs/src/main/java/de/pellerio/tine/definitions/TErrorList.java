// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.definitions;

/** Status codes the stand-in gives, and their texts. */
public final class TErrorList {
    public static final int success = 0;
    public static final int non_existent_context = 101;
    public static final int non_existent_server = 102;
    public static final int illegal_device = 103;
    public static final int illegal_property = 104;
    public static final int illegal_format = 105;
    public static final int server_error = 106;

    private TErrorList() {
    }

    public static String getErrorString(int code) {
        switch (code) {
            case success:
                return "success";
            case non_existent_context:
                return "non-existent context";
            case non_existent_server:
                return "non-existent server";
            case illegal_device:
                return "illegal device";
            case illegal_property:
                return "illegal property";
            case illegal_format:
                return "illegal format";
            case server_error:
                return "server error";
            default:
                return "error " + code;
        }
    }
}
