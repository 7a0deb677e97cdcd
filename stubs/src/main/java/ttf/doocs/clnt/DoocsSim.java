// Stand-in for the DOOCS client library (see README "stubs"): not the real library.
package ttf.doocs.clnt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The simulated DOOCS channels, from the files the JVM property doocs.sim names (separated by
 * the path separator), read again when the property changes. One line per channel property:
 * <pre>
 * FACILITY/DEVICE/LOCATION/PROPERTY = 21.5, 21.7      live values, one per read, in turn
 * FACILITY/DEVICE/LOCATION/PROPERTY.EGU = "degC"      units
 * FACILITY/DEVICE/LOCATION/PROPERTY.HIST = -3600:20.9, -3540:21.0   history: s before the load : value
 * </pre>
 * The live reads of a channel with a history are added to it. A history request answers the samples in
 * its time range (the newest 2000; with none, the last one before it), or with a count and mode
 * bit 2 that many thumbnails.
 */
final class DoocsSim {
    static final int UNKNOWN_ADDRESS = 100;
    static final int NO_HISTORY = 1001;
    static final int MAX_SAMPLES = 2000;

    private static final class Channel {
        final List<Double> live = new ArrayList<Double>();
        int next;
        String egu;
        /** Archived: a history was given, and the live reads are added to it. */
        boolean archived;
        final TreeMap<Long, Double> history = new TreeMap<Long, Double>();
    }

    private static DoocsSim instance;
    private static String loadedFrom;

    private final Map<String, Channel> channels = new HashMap<String, Channel>();

    static synchronized DoocsSim get() {
        final String files = System.getProperty("doocs.sim", "");
        if (instance == null || !files.equals(loadedFrom)) {
            instance = new DoocsSim();
            loadedFrom = files;
            for (String file : files.split(java.io.File.pathSeparator)) {
                if (!file.isEmpty()) {
                    instance.load(file);
                }
            }
        }
        return instance;
    }

    private Channel channel(String adr) {
        return channels.computeIfAbsent(adr.toUpperCase(), k -> new Channel());
    }

    private void load(String file) {
        final long now = System.currentTimeMillis();
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#") || line.indexOf('=') < 0) {
                    continue;
                }
                final String key = line.substring(0, line.indexOf('=')).trim();
                final String value = line.substring(line.indexOf('=') + 1).trim();
                if (key.endsWith(".EGU")) {
                    channel(key.substring(0, key.length() - 4)).egu = value.replace("\"", "");
                } else if (key.endsWith(".HIST")) {
                    channel(key.substring(0, key.length() - 5)).archived = true;
                    for (String sample : value.split(",")) {
                        final String[] tv = sample.trim().split(":");
                        channel(key.substring(0, key.length() - 5)).history.put(now + Long.parseLong(tv[0].trim()) * 1000, Double.parseDouble(tv[1].trim()));
                    }
                } else {
                    for (String v : value.split(",")) {
                        channel(key).live.add(Double.parseDouble(v.trim()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    synchronized void answer(String adr, EqData in, EqData out) {
        final String upper = adr.toUpperCase();
        final String[] suffixes = {".HIST", ".EGU", ".HSTAT"};
        for (String suffix : suffixes) {
            final Channel c = upper.endsWith(suffix) ? channels.get(upper.substring(0, upper.length() - suffix.length())) : null;
            if (c == null) {
                continue;
            }
            if (suffix.equals(".EGU")) {
                if (c.egu == null) {
                    out.setError(UNKNOWN_ADDRESS, "no units");
                } else {
                    out.setText(c.egu);
                }
            } else if (c.history.isEmpty()) {
                out.setError(NO_HISTORY, "no history");
            } else if (suffix.equals(".HSTAT")) {
                out.setValue(c.history.size(), System.currentTimeMillis());
            } else {
                history(c, in, out);
            }
            return;
        }
        final Channel c = channels.get(upper);
        if (c == null || c.live.isEmpty()) {
            out.setError(UNKNOWN_ADDRESS, "unknown address " + adr);
            return;
        }
        final long now = System.currentTimeMillis();
        final double value = c.live.get(c.next++ % c.live.size());
        if (c.archived) {
            c.history.put(now, value);
        }
        out.setValue(value, now);
    }

    private static void history(Channel c, EqData in, EqData out) {
        final long from = in.from.value * 1000;
        // the request is in whole seconds: its last second counts whole
        final long to = in.to.value * 1000 + 999;
        if (in.count > 0 && (in.mode & 2) != 0) {
            final dTHUMBNAIL[] thumbnails = new dTHUMBNAIL[in.count + 1];
            final long period = Math.max(1, (to - from) / in.count);
            for (int i = 0; i <= in.count; i++) {
                final dTHUMBNAIL t = new dTHUMBNAIL();
                t.time_sec_0 = (from + i * period) / 1000;
                if (i < in.count) {
                    thumbnail(t, c.history.subMap(from + i * period, from + (i + 1) * period));
                }
                thumbnails[i] = t;
            }
            out.setThumbnails(thumbnails);
            return;
        }
        final List<Map.Entry<Long, Double>> samples = new ArrayList<Map.Entry<Long, Double>>(c.history.subMap(from, true, to, true).entrySet());
        if (samples.isEmpty() && c.history.floorEntry(from) != null) {
            // nothing in the range: the value that holds at its start
            samples.add(c.history.floorEntry(from));
        }
        final List<Map.Entry<Long, Double>> newest = samples.subList(Math.max(0, samples.size() - MAX_SAMPLES), samples.size());
        final long[] times = new long[newest.size()];
        final double[] values = new double[newest.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = newest.get(i).getKey();
            values[i] = newest.get(i).getValue();
        }
        out.setSeries(times, values);
    }

    /** Mean, deviation, and the smallest and largest sample with their times. */
    private static void thumbnail(dTHUMBNAIL t, Map<Long, Double> samples) {
        double sum = 0;
        double sum2 = 0;
        for (Map.Entry<Long, Double> s : samples.entrySet()) {
            final double v = s.getValue();
            if (t.num == 0 || v < t.data_min) {
                t.data_min = (float) v;
                t.time_sec_min = s.getKey() / 1000;
            }
            if (t.num == 0 || v > t.data_max) {
                t.data_max = (float) v;
                t.time_sec_max = s.getKey() / 1000;
            }
            sum += v;
            sum2 += v * v;
            t.num++;
        }
        if (t.num > 0) {
            t.average = (float) (sum / t.num);
            t.deviation = (float) Math.sqrt(Math.max(0, sum2 / t.num - t.average * (double) t.average));
        }
    }
}
