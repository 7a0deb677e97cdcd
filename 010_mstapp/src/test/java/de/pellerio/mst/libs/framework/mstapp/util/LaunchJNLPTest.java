/*
 * Runs LaunchJNLP's main in a child JVM that reads its heap sizes from a properties XML on a
 * loopback HTTP server. The child's PATH starts with a folder holding a fake javaws script. The
 * script writes each argument on its own line to a file, so the test can compare the exact
 * argument list. That list holds the heap options, the system properties and the jnlp address
 * under the base given by jnlp.base.url.
 */
package de.pellerio.mst.libs.framework.mstapp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pellerio.mst.libs.framework.mstapp.ChildJvm;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** LaunchJNLP's main with its settings pointed at a loopback server and a javaws that records its call. */
class LaunchJNLPTest {
    @TempDir
    Path tmp;

    @Test
    void startsJavawsWithTheServedHeapSizesAndTheJnlpAddress() throws Exception {
        // The XML follows Java's properties format and sets an initial heap of 128 and a maximum
        // of 4096.
        final byte[] sizes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
                + "<properties><entry key=\"INITIAL_HEAP_SIZE\">128</entry><entry key=\"MAXIMUM_HEAP_SIZE\">4096</entry></properties>")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free port, which is read back to build the addresses.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/JNLPHeapSize.xml", exchange -> {
            exchange.sendResponseHeaders(200, sizes.length);
            exchange.getResponseBody().write(sizes);
            exchange.close();
        });
        server.start();
        try {
            final Path bin = Files.createDirectories(tmp.resolve("bin"));
            final Path call = tmp.resolve("javaws.call");
            final Path javaws = bin.resolve("javaws");
            // printf with one %s per line prints each argument unquoted on its own line, so
            // readAllLines yields one entry per argument.
            Files.writeString(javaws, "#!/bin/sh\nprintf '%s\\n' \"$@\" > '" + call + "'\n");
            javaws.toFile().setExecutable(true);
            final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            final ChildJvm child = ChildJvm.run(null, Map.of("PATH", bin + File.pathSeparator + System.getenv("PATH")),
                    List.of("-Djnlp.heapsize.properties=" + base + "JNLPHeapSize.xml", "-Djnlp.base.url=" + base + "apps/"),
                    LaunchJNLP.class);
            // Exit code 0 shows that main returned normally after starting the script.
            assertEquals(0, child.exitCode, child.output);
            // the maximum above 2048 is cut to 2048
            assertEquals(List.of("-J-Xms128m", "-J-Xmx2048m", "-J-Dav.mode=sub", "-J-Dav.machine=MHF",
                    "-J-Dav.availableSubsystems=PETRA", "-J-D-CTINE/MHF/HISTORY/SenderLinks/TX-CavSpSumme",
                    "-J-D-CTINE/MHF/HISTORY/SenderLinks/TX-VorlaufLeistung", "-J-Dav.datespan=17.10.2009-20.10.2009",
                    base + "apps/common/ser/archiveviewerspecial.jnlp"), Files.readAllLines(call));
        } finally {
            // stop(0) stops the server at once, even when the test failed.
            server.stop(0);
        }
    }
}
