// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.client;

import de.pellerio.tine.addrUtils.TSrvEntry;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.queryUtils.TQuery;
import de.pellerio.tine.standin.Registry;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A link to one property of a device: {@code execute} reads or writes once, {@code attach} reads
 * every interval on the stand-in's timer thread. All calls go to the stand-in's registry.
 */
public class TLink {
    private static final AtomicInteger LINK_IDS = new AtomicInteger();
    /** Grouped attachments (mode bit 0x1000), by their callback object. */
    private static final Map<Object, Group> GROUPS = new IdentityHashMap<Object, Group>();
    /** The link callbacks standing for id-and-status callbacks, one each, so they group alike. */
    private static final Map<TCallback, TLinkCallback> ADAPTERS = new java.util.WeakHashMap<TCallback, TLinkCallback>();

    public boolean removeOnClose = true;
    /** Where the link's server runs, null for an unknown server. */
    public TSrvEntry srvAddr;
    /** The timeout of the last call, ms. */
    public int devTimeout = 1000;
    /** The status of the last call. */
    public volatile int linkStatus;

    private final String context;
    private final String server;
    private final String device;
    private final String property;
    private final TDataType dout;
    private final TDataType din;
    private final short access;
    private final int linkId = LINK_IDS.incrementAndGet();
    private volatile String lastError = "";
    private ScheduledFuture<?> attachment;
    private Group group;

    /** A link to {@code /context/server/device/property} or {@code /context/server/device[property]}. */
    public TLink(String fullPath, TDataType dout, TDataType din, short access) {
        this(splitPath(fullPath), dout, din, access);
    }

    /** A link to a property of the device {@code /context/server/device}. */
    public TLink(String deviceName, String property, TDataType dout, TDataType din, short access) {
        this(join(splitPath(deviceName + "/"), property), dout, din, access);
    }

    private TLink(String[] address, TDataType dout, TDataType din, short access) {
        this.context = address[0];
        this.server = address[1];
        this.device = address[2];
        this.property = address[3];
        this.dout = dout;
        this.din = din;
        this.access = access;
        this.srvAddr = TQuery.getModuleAddress(server, context);
    }

    private static String[] join(String[] address, String property) {
        address[3] = property;
        return address;
    }

    /** Context, server, device and property of a path; a missing device is empty. */
    private static String[] splitPath(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        String property = null;
        final int open = p.indexOf('[');
        if (open >= 0 && p.endsWith("]")) {
            property = p.substring(open + 1, p.length() - 1);
            p = p.substring(0, open);
        }
        final String[] parts = p.split("/", -1);
        final String[] result = {"", "", "", ""};
        if (property != null) {
            for (int i = 0; i < Math.min(3, parts.length); i++) {
                result[i] = parts[i];
            }
            result[3] = property;
        } else if (parts.length >= 4) {
            System.arraycopy(parts, 0, result, 0, 4);
        } else if (parts.length == 3) {
            result[0] = parts[0];
            result[1] = parts[1];
            result[3] = parts[2];
        } else {
            System.arraycopy(parts, 0, result, 0, parts.length);
        }
        return result;
    }

    public int execute() {
        return execute(1000);
    }

    public int execute(int timeoutMs) {
        devTimeout = timeoutMs;
        final Registry.Result r = Registry.get().call(context, server, device, property, dout, din, access);
        lastError = r.error;
        linkStatus = r.status;
        return r.status;
    }

    public int execute(int timeoutMs, short flags) {
        return execute(timeoutMs);
    }

    public int executeAndClose(int timeoutMs) {
        final int status = execute(timeoutMs);
        close();
        return status;
    }

    /**
     * Reads every {@code intervalMs} and then calls the callback; with mode bit 0x1000 the links
     * attached with the same callback object are read together and the callback runs once for
     * them. The link's id, greater than 0; for an unknown context or server the negative status,
     * and nothing is read.
     */
    public int attach(int mode, TLinkCallback callback, int intervalMs) {
        close();
        if (!Registry.get().reaches(context, server, device, property)) {
            linkStatus = TErrorList.non_existent_server;
            lastError = TErrorList.getErrorString(linkStatus);
            return -linkStatus;
        }
        final long period = Math.max(1, intervalMs);
        if ((mode & 0x1000) != 0) {
            synchronized (GROUPS) {
                group = GROUPS.get(callback);
                if (group == null) {
                    group = new Group(callback, period);
                    GROUPS.put(callback, group);
                }
                group.links.add(this);
            }
        } else {
            attachment = Registry.get().getTimer().scheduleAtFixedRate(() -> {
                execute();
                if (attachment != null) {
                    callback.callback(this);
                }
            }, 0, period, TimeUnit.MILLISECONDS);
        }
        return linkId;
    }

    public int attach(short mode, TLinkCallback callback, int intervalMs) {
        return attach((int) mode, callback, intervalMs);
    }

    /** As the other attach, telling the callback the link's id and status. */
    public int attach(int mode, final TCallback callback, int intervalMs) {
        TLinkCallback adapter;
        synchronized (ADAPTERS) {
            adapter = ADAPTERS.get(callback);
            if (adapter == null) {
                adapter = link -> callback.callback(link.linkId, link.linkStatus);
                ADAPTERS.put(callback, adapter);
            }
        }
        return attach(mode, adapter, intervalMs);
    }

    /** Stops an attachment; may be called more than once. */
    public void close() {
        if (attachment != null) {
            attachment.cancel(false);
            attachment = null;
        }
        if (group != null) {
            group.remove(this);
            group = null;
        }
    }

    public int getLinkStatus() {
        return linkStatus;
    }

    public String getLastError() {
        return lastError;
    }

    public void setAutoLinkErrorAlarms(boolean on) {
    }

    public String getContext() {
        return context;
    }

    public String getDeviceServer() {
        return server;
    }

    public String getDeviceName() {
        return device;
    }

    public String getProperty() {
        return property;
    }

    public String getFullDeviceName() {
        return "/" + context + "/" + server + "/" + device;
    }

    public String getFullDeviceNameAndProperty() {
        return getFullDeviceName() + "[" + property + "]";
    }

    public short getLinkAccessMode() {
        return access;
    }

    @Override
    public String toString() {
        return getFullDeviceNameAndProperty();
    }

    public TDataType getOutputDataObject() {
        return dout;
    }

    public TDataType getInputDataObject() {
        return din;
    }

    /** Links read together for one callback object; the first read after one period, when all are attached. */
    private static final class Group {
        final List<TLink> links = new ArrayList<TLink>();
        final Object callback;
        final ScheduledFuture<?> task;

        Group(TLinkCallback callback, long period) {
            this.callback = callback;
            task = Registry.get().getTimer().scheduleAtFixedRate(() -> {
                TLink last = null;
                for (TLink link : snapshot()) {
                    link.execute();
                    last = link;
                }
                if (last != null) {
                    callback.callback(last);
                }
            }, period, period, TimeUnit.MILLISECONDS);
        }

        List<TLink> snapshot() {
            synchronized (GROUPS) {
                return new ArrayList<TLink>(links);
            }
        }

        void remove(TLink link) {
            synchronized (GROUPS) {
                links.remove(link);
                if (links.isEmpty()) {
                    task.cancel(false);
                    GROUPS.remove(callback);
                }
            }
        }
    }
}
