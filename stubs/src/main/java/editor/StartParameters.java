// Stand-in for the jddd host program (see README, "stubs"): not the real program.
package editor;

/**
 * The start parameters of the jddd host. The stand-in knows only the panel repository, the JVM
 * property {@code svnRepository}; with no start parameters it is null.
 */
public final class StartParameters {
    private static final StartParameters instance = new StartParameters();

    private StartParameters() {
    }

    public static StartParameters getInstance() {
        return instance;
    }

    public String getSvnRepository() {
        return System.getProperty("svnRepository");
    }
}
