// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.alarms;

/** The definition of an alarm an equipment module can raise. */
public class TAlarmDefinition {
    private final String tag;
    private final String text;
    private final String moduleDescription;
    private final int code;
    private final int severity;
    private final int systemId;

    public TAlarmDefinition(String tag, String text, String moduleDescription, int code, int severity, int systemId) {
        this.tag = tag;
        this.text = text;
        this.moduleDescription = moduleDescription;
        this.code = code;
        this.severity = severity;
        this.systemId = systemId;
    }

    public int getAlmCode() {
        return code;
    }

    public String getAlmText() {
        return text;
    }

    public String getAlmTag() {
        return tag;
    }

    public int getAlmSeverity() {
        return severity;
    }

    @Override
    public String toString() {
        return code + " " + tag + ": " + text + " (" + moduleDescription + ", severity " + severity + ", system " + systemId + ")";
    }
}
