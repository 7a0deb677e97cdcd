// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls to DOOCS servers, answered by the stand-in's simulation (JVM property doocs.sim, see
 * {@link DoocsSim}). Monitors run on one daemon thread of the stand-in.
 */
public class EqCall {
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread t = new Thread(r, "doocs-standin");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, ScheduledFuture<?>> monitors = new ConcurrentHashMap<Integer, ScheduledFuture<?>>();

    /** The version of the client library. */
    public static String versionString() {
        return "DOOCS client stand-in";
    }

    /** Reads once into {@code out}; the call's error code. */
    public int get(EqAdr adr, EqData in, EqData out) {
        DoocsSim.get().answer(adr.toString(), in, out);
        return out.error();
    }

    /** Option 1: the protocol of the address's server. */
    public String get_option(EqAdr adr, int option) {
        return option == 1 ? adr.protocol().toUpperCase() : "";
    }

    /**
     * Reads into {@code out} and hands it to the callback with the user data: once (mode 1) or
     * every {@code intervalSec} seconds (mode 3). The monitor's id, greater than 0.
     */
    public int get_monitor(EqAdr adr, EqData in, EqData out, int mode, float intervalSec, EqCallback callback, Object userData) {
        final int id = ids.incrementAndGet();
        final Runnable call = () -> {
            get(adr, in, out);
            callback.dataCallback(out, userData);
        };
        monitors.put(id, mode == 3
                ? timer.scheduleWithFixedDelay(call, 0, Math.max(1, (long) (intervalSec * 1000)), TimeUnit.MILLISECONDS)
                : timer.schedule(call, 0, TimeUnit.MILLISECONDS));
        return id;
    }

    public void clear_monitor(int id) {
        final ScheduledFuture<?> monitor = monitors.remove(id);
        if (monitor != null) {
            monitor.cancel(false);
        }
    }
}
