package de.pellerio.mst.libs.framework.mstapp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Runs a main class of the tests in a JVM of its own, for what ends the JVM or reads its start. */
public final class ChildJvm {
    public final int exitCode;
    public final String output;

    private ChildJvm(int exitCode, String output) {
        this.exitCode = exitCode;
        this.output = output;
    }

    /**
     * @param classpathFirst put before the tests' class path (null: nothing)
     * @param env added to the child's environment
     */
    public static ChildJvm run(String classpathFirst, Map<String, String> env, List<String> options, Class<?> main,
            String... args) throws IOException, InterruptedException {
        final List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.addAll(options);
        command.add("-cp");
        command.add((classpathFirst == null ? "" : classpathFirst + File.pathSeparator) + System.getProperty("java.class.path"));
        command.add(main.getName());
        command.addAll(Arrays.asList(args));
        final ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        builder.environment().putAll(env);
        final Process process = builder.start();
        final byte[] out = process.getInputStream().readAllBytes();
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return new ChildJvm(process.exitValue(), new String(out, StandardCharsets.UTF_8));
    }
}
