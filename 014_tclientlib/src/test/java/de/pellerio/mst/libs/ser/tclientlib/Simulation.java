package de.pellerio.mst.libs.ser.tclientlib;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Writes a simulation file and points the control-system stand-in at it. */
public final class Simulation {
    private Simulation() {
    }

    /**
     * Each call creates a new, uniquely named file, and the lines are joined with "\n". The
     * property applies to the whole JVM, so the most recent call wins. IOException is rethrown
     * unchecked so that callers need not declare it.
     */
    public static void use(Path folder, String... lines) {
        try {
            final Path file = Files.createTempFile(folder, "sim", ".txt");
            Files.write(file, String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
            System.setProperty("tine.sim", file.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Waits up to five seconds for a condition. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 500 checks 10 ms apart. The condition is checked once more after the loop, so it
        // still counts if it turns true during the last sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
