// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a simulation file: one line per property, {@code /Context/Server/Device/Property = value,
 * value, ...} (the property's units may follow its name in brackets: {@code Property [mA]});
 * strings in double quotes, a record as {@code {field=value; field=value}}, a list
 * inside a record as {@code [value, value]}; {@code #} starts a comment line.
 */
final class SimFile {
    private final String text;
    private int pos;

    private SimFile(String text) {
        this.text = text;
    }

    /** Loads every line of a file into the registry. */
    static void load(String file, Registry registry) throws IOException {
        int lineNumber = 0;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            lineNumber++;
            final String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }
            final int eq = trimmed.indexOf('=');
            String key = eq < 0 ? "" : trimmed.substring(0, eq).trim();
            String units = null;
            if (key.endsWith("]") && key.indexOf('[') > 0) {
                units = key.substring(key.indexOf('[') + 1, key.length() - 1).trim();
                key = key.substring(0, key.indexOf('[')).trim();
            }
            final String[] path = key.split("/");
            if (path.length != 5 || !path[0].isEmpty()) {
                throw new IOException(file + ":" + lineNumber + ": expected /Context/Server/Device/Property = values");
            }
            try {
                registry.put(path[1], path[2], path[3], path[4], parse(trimmed.substring(eq + 1)), units);
            } catch (IllegalArgumentException e) {
                throw new IOException(file + ":" + lineNumber + ": " + e.getMessage(), e);
            }
        }
    }

    /** The elements of a value list. */
    static List<Object> parse(String values) {
        final SimFile p = new SimFile(values);
        final List<Object> result = p.list(-1);
        p.skipBlanks();
        if (p.pos < p.text.length()) {
            throw new IllegalArgumentException("unexpected '" + p.text.charAt(p.pos) + "'");
        }
        return result;
    }

    private void skipBlanks() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    /** Elements separated by commas up to the closing character (-1: end of text). */
    private List<Object> list(int close) {
        final List<Object> result = new ArrayList<Object>();
        skipBlanks();
        if (pos >= text.length() || text.charAt(pos) == close) {
            return result;
        }
        while (true) {
            result.add(element(close < 0 ? "," : ",]"));
            skipBlanks();
            if (pos < text.length() && text.charAt(pos) == ',') {
                pos++;
            } else {
                return result;
            }
        }
    }

    private Object element(String stops) {
        skipBlanks();
        if (pos >= text.length()) {
            throw new IllegalArgumentException("missing value");
        }
        final char c = text.charAt(pos);
        if (c == '"') {
            return quoted();
        }
        if (c == '[') {
            pos++;
            final List<Object> l = list(']');
            expect(']');
            return l;
        }
        if (c == '{') {
            pos++;
            final Map<String, Object> record = new LinkedHashMap<String, Object>();
            skipBlanks();
            while (pos < text.length() && text.charAt(pos) != '}') {
                final int eq = text.indexOf('=', pos);
                if (eq < 0) {
                    throw new IllegalArgumentException("expected field=value");
                }
                final String name = text.substring(pos, eq).trim();
                pos = eq + 1;
                record.put(name, element(";}"));
                skipBlanks();
                if (pos < text.length() && text.charAt(pos) == ';') {
                    pos++;
                    skipBlanks();
                }
            }
            expect('}');
            return record;
        }
        final int start = pos;
        while (pos < text.length() && stops.indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        return scalar(text.substring(start, pos).trim());
    }

    private static Object scalar(String token) {
        try {
            return token.startsWith("0x") ? Long.valueOf(Long.parseLong(token.substring(2), 16)) : Long.valueOf(token);
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(token);
            } catch (NumberFormatException e2) {
                return token;
            }
        }
    }

    private String quoted() {
        final StringBuilder sb = new StringBuilder();
        pos++;
        while (pos < text.length() && text.charAt(pos) != '"') {
            if (text.charAt(pos) == '\\' && pos + 1 < text.length()) {
                pos++;
            }
            sb.append(text.charAt(pos++));
        }
        expect('"');
        return sb.toString();
    }

    private void expect(char c) {
        if (pos >= text.length() || text.charAt(pos) != c) {
            throw new IllegalArgumentException("expected '" + c + "'");
        }
        pos++;
    }
}
