/*
 * Runs the launcher's main class as a separate java process, with user.home moved into the temp
 * folder so its cache lands there. A loopback HTTP server, and in one test an HTTPS server, serves
 * files from the served folder. Each test puts files there, launches, then checks the exit code,
 * the launcher log or the cache folder. The cases are fetching and unpacking, skipping up-to-date
 * files, trusting an HTTPS server, running a native command, error codes, and staying alive after
 * the child exits.
 */
package de.pellerio.mst.libs.ser.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the Launcher in its own JVM (it ends with System.exit) against loopback HTTP and HTTPS servers. */
class LauncherTest {
    @TempDir
    Path tmp;
    /**
     * Folder whose files the handler serves, addressed by URL path.
     */
    private Path served;
    /**
     * Passed to the child as user.home; cache() resolves the launcher's cache inside it.
     */
    private Path home;
    private HttpServer server;
    /**
     * Kept as a field so the HTTPS test can serve the same folder.
     */
    private HttpHandler files;
    /**
     * URL prefix with the port the system picked, ending in "/" so file names can be appended.
     */
    private String base;

    @BeforeEach
    void serve() throws IOException {
        served = Files.createDirectories(tmp.resolve("served"));
        home = Files.createDirectories(tmp.resolve("home"));
        // Port 0 lets the system pick a free port, which is read back when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files = exchange -> {
            // The path without its leading "/" is resolved under served, e.g. /conf/extra.txt
            // becomes served/conf/extra.txt. Anything that is not a regular file gets 404, and
            // length -1 means no body.
            final Path file = served.resolve(exchange.getRequestURI().getPath().substring(1));
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            final byte[] body = Files.readAllBytes(file);
            // Gives the client the served file's modification time in RFC 1123 form in UTC, which
            // the up-to-date case below depends on.
            exchange.getResponseHeaders().add("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(Files.getLastModifiedTime(file).toInstant().atZone(ZoneOffset.UTC)));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
        server.createContext("/", files);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    private Path cache(final String relative) {
        return home.resolve("Local Settings/Application Data/desy-mca/127.0.0.1").resolve(relative);
    }

    /**
     * Uses the java of the running JDK and this JVM's class path. Options go before -cp as JVM
     * arguments; args go after the main class as program arguments. Output and errors are merged
     * into launcher.log, which is overwritten on each launch and read by the staying test.
     */
    private Process launch(final List<String> options, final String... args) throws IOException {
        final List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-Duser.home=" + home);
        command.addAll(options);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(Launcher.class.getName());
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(tmp.resolve("launcher.log").toFile()).start();
    }

    /**
     * Waits at most 60 s and fails if the launcher is still running; the process is not killed in
     * that case.
     */
    private int exitCode(final Process process) throws Exception {
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "launcher did not close");
        return process.exitValue();
    }

    /**
     * Creates parent folders first, so names such as conf/extra.txt work.
     */
    private void write(final String name, final String text) throws IOException {
        Files.createDirectories(served.resolve(name).getParent());
        Files.write(served.resolve(name), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void fetchesUnpacksAndSkipsUpToDateFiles() throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(served.resolve("app.zip")))) {
            zip.putNextEntry(new ZipEntry("bin/run.txt"));
            zip.write("inside".getBytes(StandardCharsets.UTF_8));
        }
        write("conf/extra.txt", "extra");
        write("other.txt", "other");
        // Each run in this test passes launcher.IgnoreLaunch and expects exit code 0, so only
        // fetching and unpacking are checked.
        final List<String> ignore = List.of("-Dlauncher.IgnoreLaunch");
        // "./conf/extra.txt" is relative; it ends up in the cache as conf/extra.txt, fetched from
        // the same server as app.zip.
        assertEquals(0, exitCode(launch(ignore, base + "app.zip", "./conf/extra.txt", base + "other.txt")));

        // The archive stays in its cache folder next to its unpacked entries.
        final Path folder = cache("app.zip");
        assertTrue(Files.isRegularFile(folder.resolve("app.zip")));
        assertEquals("inside", Files.readString(folder.resolve("bin/run.txt")));
        assertEquals("extra", Files.readString(folder.resolve("conf/extra.txt")));
        assertEquals("other", Files.readString(folder.resolve("other.txt")));

        // a cached file not older than the served one is not fetched again
        Files.writeString(folder.resolve("other.txt"), "kept");
        // The cached copy was just rewritten, so it is newer than the served file and is not
        // fetched again; it still reads "kept".
        assertEquals(0, exitCode(launch(ignore, base + "app.zip", base + "other.txt")));
        assertEquals("kept", Files.readString(folder.resolve("other.txt")));
    }

    @Test
    void fetchesOverHttpsFromATrustedServer() throws Exception {
        final Path keys = tmp.resolve("keys.p12");
        assertEquals(0, exitCode(new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-keystore", keys.toString(), "-storepass", "secret", "-alias", "loopback", "-keyalg", "RSA",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1").inheritIO().start()));
        final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(keys.toFile(), "secret".toCharArray()), "secret".toCharArray());
        final SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and null random select the defaults; the server only needs its own
        // key.
        ssl.init(keyManagers.getKeyManagers(), null, null);
        final HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", files);
        https.start();
        try {
            write("other.txt", "secure");
            // The child JVM uses the same store as its trust store, so it accepts the self-signed
            // certificate.
            assertEquals(0, exitCode(launch(List.of("-Dlauncher.IgnoreLaunch", "-Djavax.net.ssl.trustStore=" + keys,
                    "-Djavax.net.ssl.trustStorePassword=secret"), "https://127.0.0.1:" + https.getAddress().getPort() + "/other.txt")));
            // A single-file launch is cached as a folder named after the file, with the file
            // inside.
            assertEquals("secure", Files.readString(cache("other.txt/other.txt")));
        } finally {
            https.stop(0);
        }
    }

    @Test
    void startsTheFirstItemWithANativeCommand() throws Exception {
        // The script writes started.txt into its working directory, which the check below finds in
        // the app.sh cache folder.
        write("app.sh", "echo started > started.txt\n");
        assertEquals(0, exitCode(launch(List.of("-Dlauncher.UseNativeCommand", "-Dlauncher.MainArgument=app.sh"),
                "/bin/sh", base + "app.sh")));
        final Path started = cache("app.sh/started.txt");
        // The script can finish after the launcher has exited, so the test polls for up to 50 ×
        // 100 ms = 5 s.
        for (int i = 0; i < 50 && !Files.exists(started); i++) {
            Thread.sleep(100);
        }
        assertEquals("started", Files.readString(started).trim());
    }

    @Test
    void closesWithTheErrorCodeOrStaysWithTheChildsExitCode() throws Exception {
        // An ftp URL ends the launcher with code 2; no server listens for it.
        assertEquals(2, exitCode(launch(List.of(), "ftp://127.0.0.1/app.sh")));

        write("app.sh", "exit 3\n");
        // With launcher.StayOnSuccess the launcher logs the child's exit code and keeps running.
        final Process staying = launch(List.of("-Dlauncher.UseNativeCommand", "-Dlauncher.MainArgument=app.sh",
                "-Dlauncher.StayOnSuccess"), "/bin/sh", base + "app.sh");
        try {
            final Path log = tmp.resolve("launcher.log");
            // Polls the log for up to 200 × 100 ms = 20 s.
            for (int i = 0; i < 200 && !Files.readString(log).contains("Exit code: 3"); i++) {
                Thread.sleep(100);
            }
            assertTrue(Files.readString(log).contains("Exit code: 3"));
            assertTrue(staying.isAlive(), "the launcher stays");
        } finally {
            // The launcher does not end by itself here, so it must be killed before the temp
            // folder is removed.
            staying.destroy();
        }
    }

    @Test
    void missingArgumentClosesWithCodeOne() throws Exception {
        // Without any item to launch the launcher ends with code 1.
        assertEquals(1, exitCode(launch(List.of())));
    }
}
