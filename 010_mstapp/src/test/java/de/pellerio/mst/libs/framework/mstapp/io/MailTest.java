/*
 * Tests Mail against a one-shot SMTP listener on a free loopback port. The mail.smtp.host and
 * mail.smtp.port system properties point Mail at it and are cleared after each test. listen
 * accepts one connection in the background and records every line up to QUIT without ever
 * answering. The tests compare the recorded lines and Mail's error code and name.
 */
package de.pellerio.mst.libs.framework.mstapp.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Mail against a loopback SMTP listener that records what it is sent. */
class MailTest {

    @AfterEach
    void clear() {
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    private static CompletableFuture<List<String>> listen(ServerSocket server) {
        return CompletableFuture.supplyAsync(() -> {
            final List<String> lines = new ArrayList<String>();
            try (Socket s = server.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1))) {
                for (String line = in.readLine(); line != null && !line.equals("QUIT"); line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                // A failure becomes a line in the list, so the assertion prints it instead of the
                // future failing.
                lines.add("failed: " + e);
            }
            return lines;
        });
    }

    @Test
    void sendsAMailWithEnvelopeHeaderAndBody() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("mail.smtp.host", "127.0.0.1");
            System.setProperty("mail.smtp.port", Integer.toString(server.getLocalPort()));
            final CompletableFuture<List<String>> received = listen(server);
            final Mail mail = new Mail();
            // The body's second line starts with a dot; the expected lines show that dot doubled
            // and the message ending with a lone dot.
            mail.sendMail("Betreff", "Erste Zeile\n.Punkt", "Hans", new String[] {"dev@host.example"}, "app@host.example");
            assertEquals(0, mail.getError().getIntegerValue());
            assertEquals(List.of("Helo 127.0.0.1", "MAIL FROM:<app@host.example>", "RCPT TO:<dev@host.example>", "DATA",
                    "Subject:Betreff", "", "Autor, Hans", "", "Erste Zeile", "..Punkt", "", "."), received.get());
        }
    }

    @Test
    void reportsAMissingRecipientAndAFailedConnection() throws Exception {
        final Mail mail = new Mail();
        mail.sendMail("Betreff", "Text", "", null, null);
        assertEquals(1, mail.getError().getIntegerValue(), "no recipient and no contact of the application");
        final int port;
        // The socket is closed as soon as its free port is read, so a connection to that port is
        // refused, which the test expects as error 3.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", Integer.toString(port));
        final Mail refused = new Mail();
        refused.sendMail("Betreff", "Text", "", new String[] {"dev@host.example"}, null);
        assertEquals(3, refused.getError().getIntegerValue());
        assertTrue(refused.getError().getName().startsWith("Fehler bei der Verbindung"));
    }
}
