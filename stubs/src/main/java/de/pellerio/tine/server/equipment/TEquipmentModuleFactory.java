// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.equipment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The server of this program: {@link #systemInit} puts the equipment modules made so far into
 * the stand-in's registry, returns, and runs the background tasks at their intervals.
 */
public final class TEquipmentModuleFactory {
    private static final TEquipmentModuleFactory instance = new TEquipmentModuleFactory();

    private final List<TEquipmentModule> modules = new ArrayList<TEquipmentModule>();
    private final List<TEquipmentBackgroundTask> tasks = new ArrayList<TEquipmentBackgroundTask>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread t = new Thread(r, "tine-standin-server");
        t.setDaemon(true);
        return t;
    });

    private TEquipmentModuleFactory() {
    }

    public static TEquipmentModuleFactory getInstance() {
        return instance;
    }

    synchronized void add(TEquipmentModule module) {
        modules.add(module);
    }

    public synchronized void addEquipmentBackgroundTask(TEquipmentBackgroundTask task) {
        tasks.add(task);
    }

    /** Starts the server; the arguments name its configuration, the stand-in needs none of it. */
    public synchronized int systemInit(String configuration, int flags, String exportName) {
        for (TEquipmentModule module : modules) {
            module.export();
        }
        for (final TEquipmentBackgroundTask task : tasks) {
            timer.scheduleWithFixedDelay(task::call, 0, Math.max(1, task.getBackgroundTaskInterval()), TimeUnit.MILLISECONDS);
        }
        tasks.clear();
        return 0;
    }
}
