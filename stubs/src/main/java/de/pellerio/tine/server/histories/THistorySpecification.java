// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.histories;

/** How a local history is polled, archived and kept. */
public class THistorySpecification {
    private final int pollingRate;
    private final int archiveRate;
    private final int shortTermDepth;
    private final int longTermDepth;
    private final int heartbeat;
    private final float percentTolerance;
    private final float absoluteTolerance;
    private final String remoteServer;

    public THistorySpecification(int pollingRate, int archiveRate, int shortTermDepth, int longTermDepth, int heartbeat,
            float percentTolerance, float absoluteTolerance, String remoteServer) {
        this.pollingRate = pollingRate;
        this.archiveRate = archiveRate;
        this.shortTermDepth = shortTermDepth;
        this.longTermDepth = longTermDepth;
        this.heartbeat = heartbeat;
        this.percentTolerance = percentTolerance;
        this.absoluteTolerance = absoluteTolerance;
        this.remoteServer = remoteServer;
    }

    @Override
    public String toString() {
        return "poll " + pollingRate + " ms, archive " + archiveRate + " ms, depth " + shortTermDepth + "/" + longTermDepth
                + ", heartbeat " + heartbeat + ", tolerance " + percentTolerance + "%/" + absoluteTolerance
                + (remoteServer == null || remoteServer.isEmpty() ? "" : ", remote " + remoteServer);
    }
}
