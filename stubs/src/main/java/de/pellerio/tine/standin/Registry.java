// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.standin;

import de.pellerio.tine.dataUtils.SimValues;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TErrorList;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The stand-in's one in-process registry: contexts, their servers, the servers' devices and the
 * devices' properties. Servers come from the simulation files that the system property
 * {@code tine.sim} names (read again when the property changes) or from the project's own server
 * code through a {@link Handler}.
 */
public final class Registry {
    /** The server side of a registered server: it answers every call to the server. */
    public interface Handler {
        /** The call's status; {@code dout} is filled for a read, {@code din} holds the written data. */
        int call(String device, String property, TDataType dout, TDataType din, int access);

        /** The error text of the last call's status, null for the stock text. */
        String getLastError();

        /** The server's devices. */
        List<String> getDevices();

        /** The array size of a property, -1 where there is none of that name. */
        int getPropertySize(String property);

        /** The units of a property, "" where none are given. */
        String getPropertyUnits(String property);
    }

    /** A named entry, found by its name in any case. */
    static final class Named<T> {
        private final Map<String, T> map = new LinkedHashMap<String, T>();
        private final Map<String, String> names = new LinkedHashMap<String, String>();

        T get(String name) {
            return name == null ? null : map.get(name.toUpperCase(Locale.ROOT));
        }

        T put(String name, T value) {
            names.put(name.toUpperCase(Locale.ROOT), name);
            return map.put(name.toUpperCase(Locale.ROOT), value);
        }

        T remove(String name) {
            names.remove(name.toUpperCase(Locale.ROOT));
            return map.remove(name.toUpperCase(Locale.ROOT));
        }

        List<String> names() {
            return new ArrayList<String>(names.values());
        }

        List<T> values() {
            return new ArrayList<T>(map.values());
        }
    }

    static final class Server {
        final String name;
        final Named<Named<List<Object>>> devices = new Named<Named<List<Object>>>();
        final Named<String> units = new Named<String>();
        Handler handler;

        Server(String name) {
            this.name = name;
        }
    }

    private static final Registry INSTANCE = new Registry();

    private final Named<Named<Server>> contexts = new Named<Named<Server>>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread t = new Thread(r, "tine-standin-timer");
        t.setDaemon(true);
        return t;
    });
    private String loaded = "";

    private Registry() {
    }

    /** The registry, with the simulation files that {@code tine.sim} names now. */
    public static Registry get() {
        INSTANCE.reloadIfChanged();
        return INSTANCE;
    }

    /** The timer thread that runs the attached links. */
    public ScheduledExecutorService getTimer() {
        return timer;
    }

    private synchronized void reloadIfChanged() {
        final String files = System.getProperty("tine.sim", "");
        if (files.equals(loaded)) {
            return;
        }
        loaded = files;
        for (Named<Server> servers : contexts.values()) {
            for (Server s : servers.values()) {
                if (s.handler == null) {
                    servers.remove(s.name);
                }
            }
        }
        for (String file : files.split(File.pathSeparator)) {
            if (!file.trim().isEmpty()) {
                try {
                    SimFile.load(file.trim(), this);
                } catch (IOException e) {
                    throw new UncheckedIOException("tine.sim: " + e.getMessage(), e);
                }
            }
        }
    }

    /** Holds a property's value (simulation files). */
    synchronized void put(String context, String server, String device, String property, List<Object> value,
            String units) {
        final Server s = server(context, server, true);
        if (units != null) {
            s.units.put(property, units);
        }
        Named<Named<List<Object>>> devices = s.devices;
        Named<List<Object>> properties = devices.get(device);
        if (properties == null) {
            properties = new Named<List<Object>>();
            devices.put(device, properties);
        }
        properties.put(property, value);
    }

    /** Enters a server whose calls go to its handler; it replaces a simulated one of that name. */
    public synchronized void register(String context, String server, Handler handler) {
        server(context, server, true).handler = handler;
    }

    private Server server(String context, String server, boolean create) {
        Named<Server> servers = contexts.get(context);
        if (servers == null && create) {
            servers = new Named<Server>();
            contexts.put(context, servers);
        }
        Server s = servers == null ? null : servers.get(server);
        if (s == null && create) {
            s = new Server(server);
            servers.put(server, s);
        }
        return s;
    }

    /** The result of a call: its status and, for an error, its text. */
    public static final class Result {
        public final int status;
        public final String error;

        Result(int status, String error) {
            this.status = status;
            this.error = status == 0 ? "" : error != null ? error : TErrorList.getErrorString(status);
        }
    }

    /** One call of a link: a write of {@code din} (access bit 2), then a read into {@code dout} (bit 1). */
    public Result call(String context, String server, String device, String property,
            TDataType dout, TDataType din, int access) {
        final Handler handler;
        synchronized (this) {
            final List<Object> names = namespace(context, server, device, property);
            if (names != null) {
                return new Result(SimValues.fill(names, dout), null);
            }
            final Server s = server(context, server, false);
            if (s == null) {
                return new Result(TErrorList.non_existent_server, null);
            }
            handler = s.handler;
            if (handler == null) {
                return new Result(callSimulated(s, device, property, dout, din, access), null);
            }
        }
        synchronized (handler) {
            final int status = handler.call(device, property, dout, din, access);
            return new Result(status, status == 0 ? null : handler.getLastError());
        }
    }

    /**
     * The namespace's lists, computed from the registry: /DEFAULT/ENS/DEFAULT/CONTEXTS, the servers
     * of a context as /DEFAULT/ENS/&lt;context&gt;/TAGS, and a server's devices as its property
     * DEVICES where the server does not hold one of that name; null for any other address.
     */
    private List<Object> namespace(String context, String server, String device, String property) {
        if ("DEFAULT".equalsIgnoreCase(context) && "ENS".equalsIgnoreCase(server) && server(context, server, false) == null) {
            if ("CONTEXTS".equalsIgnoreCase(property)) {
                return new ArrayList<Object>(getContexts());
            }
            if ("TAGS".equalsIgnoreCase(property)) {
                return new ArrayList<Object>(getServers(device));
            }
        }
        final Server s = server(context, server, false);
        if (s != null && "DEVICES".equalsIgnoreCase(property)) {
            final Named<List<Object>> properties = device(s, device);
            if (s.handler != null || properties == null || properties.get(property) == null) {
                return new ArrayList<Object>(getDevices(context, server));
            }
        }
        return null;
    }

    /** The contexts that hold servers. */
    public synchronized List<String> getContexts() {
        final List<String> result = new ArrayList<String>();
        for (String name : contexts.names()) {
            if (!contexts.get(name).values().isEmpty()) {
                result.add(name);
            }
        }
        return result;
    }

    /** The servers of a context. */
    public synchronized List<String> getServers(String context) {
        final Named<Server> servers = contexts.get(context);
        return servers == null ? new ArrayList<String>() : servers.names();
    }

    /** A server's subsystem: the text of its property SUBSYSTEM (on any device), null without one. */
    public synchronized String getSubsystem(String context, String server) {
        final Server s = server(context, server, false);
        if (s != null) {
            for (Named<List<Object>> properties : s.devices.values()) {
                final List<Object> value = properties.get("SUBSYSTEM");
                if (value != null && !value.isEmpty()) {
                    return SimValues.text(value);
                }
            }
        }
        return null;
    }

    /** The devices of a server; names starting with '#' (device numbers) are left out. */
    public synchronized List<String> getDevices(String context, String server) {
        final Server s = server(context, server, false);
        final List<String> result = new ArrayList<String>();
        if (s != null) {
            for (String name : s.handler != null ? s.handler.getDevices() : s.devices.names()) {
                if (!name.startsWith("#")) {
                    result.add(name);
                }
            }
        }
        return result;
    }

    /** A range of devices by number: "#1 - #3". */
    private static final java.util.regex.Pattern DEVICE_RANGE = java.util.regex.Pattern.compile("#(\\d+)\\s*-\\s*#(\\d+)");

    private int callSimulated(Server s, String device, String property, TDataType dout, TDataType din, int access) {
        if (device != null && (device.contains(",") || DEVICE_RANGE.matcher(device).matches())) {
            return callDevices(s, device, property, dout, din, access);
        }
        final Named<List<Object>> properties = device(s, device);
        if (properties == null) {
            return TErrorList.illegal_device;
        }
        final List<Object> value = properties.get(property);
        if (value == null) {
            return TErrorList.illegal_property;
        }
        if ((access & 2) != 0 && din != null) {
            properties.put(property, SimValues.extract(din));
        }
        if ((access & 1) != 0 && dout != null) {
            return SimValues.fill(properties.get(property), dout);
        }
        return 0;
    }

    /**
     * A call of several devices, listed ("#1,#3" or names) or as a range ("#1 - #3"): a read
     * gives their values one after another, a write gives each device one element.
     */
    private int callDevices(Server s, String spec, String property, TDataType dout, TDataType din, int access) {
        final List<Named<List<Object>>> devices = new ArrayList<Named<List<Object>>>();
        final java.util.regex.Matcher range = DEVICE_RANGE.matcher(spec);
        if (range.matches()) {
            for (int i = Integer.parseInt(range.group(1)); i <= Integer.parseInt(range.group(2)); i++) {
                devices.add(device(s, "#" + i));
            }
        } else {
            for (String name : spec.split(",")) {
                devices.add(device(s, name.trim()));
            }
        }
        final List<Object> values = new ArrayList<Object>();
        final List<Object> written = (access & 2) != 0 && din != null ? SimValues.extract(din) : null;
        for (int i = 0; i < devices.size(); i++) {
            final Named<List<Object>> properties = devices.get(i);
            if (properties == null) {
                return TErrorList.illegal_device;
            }
            if (properties.get(property) == null) {
                return TErrorList.illegal_property;
            }
            if (written != null && i < written.size()) {
                properties.put(property, new ArrayList<Object>(written.subList(i, i + 1)));
            }
            values.addAll(properties.get(property));
        }
        return (access & 1) != 0 && dout != null ? SimValues.fill(values, dout) : 0;
    }

    /** A device by name, or by number as "#n" (empty: the first device). */
    private static Named<List<Object>> device(Server s, String device) {
        Named<List<Object>> properties = s.devices.get(device);
        final List<Named<List<Object>>> all = s.devices.values();
        if (properties == null && (device == null || device.isEmpty()) && !all.isEmpty()) {
            properties = all.get(0);
        } else if (properties == null && device.matches("#\\d+")) {
            final int index = Integer.parseInt(device.substring(1));
            properties = index < all.size() ? all.get(index) : null;
        }
        return properties;
    }

    /** The array size of a property, -1 where there is no such property. */
    public synchronized int getPropertySize(String context, String server, String device, String property) {
        final Server s = server(context, server, false);
        if (s == null) {
            return -1;
        }
        if (s.handler != null) {
            return s.handler.getPropertySize(property);
        }
        final Named<List<Object>> properties = device(s, device);
        final List<Object> value = properties == null ? null : properties.get(property);
        if (value == null) {
            return -1;
        }
        if (value.size() == 1 && value.get(0) instanceof String) {
            return Math.max(1, ((String) value.get(0)).length());
        }
        return value.size();
    }

    /** The units of a property, "" where none are given. */
    public synchronized String getPropertyUnits(String context, String server, String property) {
        final Server s = server(context, server, false);
        if (s != null && s.handler != null) {
            return s.handler.getPropertyUnits(property);
        }
        final String units = s == null ? null : s.units.get(property);
        return units == null ? "" : units;
    }

    /** Whether a server is there. */
    public synchronized boolean hasServer(String context, String server) {
        return server(context, server, false) != null;
    }

    /** Whether a call to the address finds its context and server: a server or a namespace list. */
    public synchronized boolean reaches(String context, String server, String device, String property) {
        return hasServer(context, server) || namespace(context, server, device, property) != null;
    }
}
