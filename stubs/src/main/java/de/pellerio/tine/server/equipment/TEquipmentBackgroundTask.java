// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.equipment;

/** Work a server does every interval once it runs. */
public abstract class TEquipmentBackgroundTask {
    private long interval = 1000;

    public abstract void call();

    public void setBackgroundTaskInterval(long intervalMs) {
        this.interval = intervalMs;
    }

    public long getBackgroundTaskInterval() {
        return interval;
    }
}
