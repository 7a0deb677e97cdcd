/*
 * Drives ConnectionManager's state machine one update() at a time, using a fake connection whose
 * data the test switches on and off. It checks each state change and how often the connection is
 * opened and closed.
 */
package de.pellerio.mst.libs.ser.tclientlib.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConnectionManagerTest {
    /** A connection whose data the test switches on and off. */
    private static final class Connection implements IObservableConnection {
        boolean data;
        int opened;
        int closed;

        public boolean isDataAvailable() {
            return data;
        }

        public boolean hasError() {
            return !data;
        }

        public void closeConnection() {
            closed++;
        }

        public boolean openConnection() {
            opened++;
            return true;
        }

        public boolean isConnectionPossible() {
            return true;
        }
    }

    private static void ticks(ConnectionManager m, int n) {
        for (int i = 0; i < n; i++) {
            m.update();
        }
    }

    @Test
    void goesThroughConnectingToReadyAndFailsWithoutData() {
        final Connection c = new Connection();
        final ConnectionManager m = new ConnectionManager(c);
        assertEquals(ConnectionState.DISCONNECTED, m.getConnectionState());
        // The first update from DISCONNECTED opens the connection once and enters CONNECTING.
        m.update();
        assertEquals(ConnectionState.CONNECTING, m.getConnectionState());
        assertEquals(1, c.opened);
        c.data = true;
        // With data present and the default settings, two more updates stay in CONNECTING and the
        // third reaches READY.
        ticks(m, 2);
        assertEquals(ConnectionState.CONNECTING, m.getConnectionState());
        m.update();
        assertEquals(ConnectionState.READY, m.getConnectionState());

        c.data = false;
        // Losing data while READY gives FAILED at once, and data returning gives READY again.
        m.update();
        assertEquals(ConnectionState.FAILED, m.getConnectionState());
        c.data = true;
        m.update();
        assertEquals(ConnectionState.READY, m.getConnectionState());
        c.data = false;
        // Six updates without data end in DISCONNECTED and close the connection once.
        ticks(m, 6);
        assertEquals(ConnectionState.DISCONNECTED, m.getConnectionState());
        assertEquals(1, c.closed);

        m.setDisabled();
        assertEquals(ConnectionState.DISABLED, m.getConnectionState());
        // While disabled, updates change nothing; after setEnabled one update starts CONNECTING.
        ticks(m, 3);
        assertEquals(ConnectionState.DISABLED, m.getConnectionState());
        m.setEnabled();
        m.update();
        assertEquals(ConnectionState.CONNECTING, m.getConnectionState());
    }

    @Test
    void aConnectionThatNeverDeliversTimesOutAndIsDisabledAfterItsReconnects() {
        final Connection c = new Connection();
        final ConnectionManager m = new ConnectionManager(c);
        m.setConnectingTimeoutCounter(2);
        m.setReconnectDelay(1);
        m.setMaxSubsequentReconnects(3);
        // Trace: this update opens the connection (opened 1). Two ticks without data time out into
        // DISCONNECTED, and the next update opens again (opened 2). Two more ticks time out, and
        // the following update gives DISABLED instead of a third open.
        m.update();
        ticks(m, 2);
        assertEquals(ConnectionState.DISCONNECTED, m.getConnectionState());
        m.update();
        assertEquals(ConnectionState.CONNECTING, m.getConnectionState());
        ticks(m, 2);
        m.update();
        assertEquals(ConnectionState.DISABLED, m.getConnectionState());
        assertEquals(2, c.opened);
    }
}
