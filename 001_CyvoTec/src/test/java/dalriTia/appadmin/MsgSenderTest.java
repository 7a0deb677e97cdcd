/*
 * Starts a message broker inside the JVM once for all tests, points the sender at it through the
 * property appadmin.jmsmq.url, and opens its own queue session to receive what _MsgSenderJMS
 * sends. One test checks that a message's fields arrive as string properties. The other checks
 * that nothing is delivered while appadmin.offline is true, and that send does not throw when the
 * broker can't be reached. The receiving connection and the broker are closed after all tests.
 */
package dalriTia.appadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.messaging.jmq.jmsclient.runtime.BrokerInstance;
import com.sun.messaging.jmq.jmsclient.runtime.ClientRuntime;

import java.net.ServerSocket;
import java.nio.file.Path;

import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MsgSenderTest {
    @TempDir
    static Path varHome;

    static BrokerInstance broker;
    static String brokerUrl;
    static QueueConnection connection;
    static QueueSession session;

    /** A broker in this JVM on a free loopback port; the sender is pointed at it by its setting. */
    @BeforeAll
    static void startBroker() throws Exception {
        final int port;
        // Port 0 asks the system for a free port; the socket is closed again so that the broker
        // can bind to that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        broker = ClientRuntime.getRuntime().createBrokerInstance();
        // The broker's var home is the JUnit temporary directory, so each run starts with its own
        // empty one.
        broker.init(broker.parseArgs(new String[] {"-port", Integer.toString(port), "-varhome", varHome.toString(),
                "-imqhome", "target/mq", "-name", "msgtest", "-silent"}), null);
        broker.start();
        brokerUrl = "mq://localhost:" + port;
        System.setProperty("appadmin.jmsmq.url", brokerUrl);

        final com.sun.messaging.QueueConnectionFactory factory = new com.sun.messaging.QueueConnectionFactory();
        // The receiving factory takes its URL key and value from AppAdminContext, so it connects
        // wherever the sender is set to go.
        factory.setProperty(AppAdminContext.getInstance().getJMSMQ_URL_KEY(), AppAdminContext.getInstance().getJMSMQ_URL());
        connection = factory.createQueueConnection();
        // A JMS connection delivers nothing to receivers until it has been started.
        connection.start();
        session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    @AfterAll
    static void stopBroker() throws Exception {
        // The client connection is closed first, while the broker it talks to is still running.
        connection.close();
        broker.stop();
        broker.shutdown();
    }

    @Test
    void aMessageArrivesWithItsFields() throws Exception {
        final QueueReceiver receiver = session.createReceiver(session.createQueue("appadmin.test"));
        _MsgSenderJMS.createQueueSender("appadmin.test").send(new _Msg().put("application", "jddd").put("action", "started"));
        // Waits up to 10 s; if nothing arrives, receive returns null and the next line fails.
        final Message received = receiver.receive(10000);
        assertEquals("jddd", received.getStringProperty("application"));
        assertEquals("started", received.getStringProperty("action"));
        receiver.close();
    }

    @Test
    void nothingIsSentWhileOffline() throws Exception {
        final QueueReceiver receiver = session.createReceiver(session.createQueue("appadmin.offline"));
        // The finally block clears the property, so the other test runs online.
        System.setProperty("appadmin.offline", "true");
        try {
            _MsgSenderJMS.createQueueSender("appadmin.offline").send(new _Msg().put("action", "stopped"));
        } finally {
            System.clearProperty("appadmin.offline");
        }
        // After 1 s without a message, receive returns null, which shows that the offline send
        // delivered nothing.
        assertNull(receiver.receive(1000));
        // a broker that can't be reached is logged, not thrown
        System.setProperty("appadmin.jmsmq.url", "mq://localhost:1");
        try {
            _MsgSenderJMS.createQueueSender("appadmin.offline").send(new _Msg().put("action", "lost"));
        } finally {
            System.setProperty("appadmin.jmsmq.url", brokerUrl);
        }
        receiver.close();
    }
}
