/*
 * Drives a connection through the states disabled, disconnected, connecting, ready and failed,
 * taking one step for each call to update. Each state object checks whether the observed
 * connection has data and reads a set of saturating tick counters to decide whether to request
 * another state. performTransition then calls leave on the old state and enter on the new one.
 * Every leave resets the four timing counters, so each delay counts only ticks spent in the
 * current state, while the reconnection counter lasts until a connection becomes ready.
 */
package de.pellerio.mst.libs.ser.tclientlib.connection;

public class ConnectionManager {

    private IObservableConnection observedConnection = null;

    // ----------------------------------------------------------------------------
    // timing counters
    // ----------------------------------------------------------------------------
    private LimitedCounter failureDelayCounter = new LimitedCounter(5);
    /**
     * Limits are counted in update calls, not in time: with the defaults, a connection attempt
     * gives up after 60 updates without data, and a failed connection is closed after 5.
     */
    private LimitedCounter connectTimeoutCounter = new LimitedCounter(60);
    private LimitedCounter reconnectDelayCounter = new LimitedCounter(30);
    private LimitedCounter stabilizationDelayCounter = new LimitedCounter(3);
    /**
     * A limit of 0 leaves this counter inactive, so reconnect attempts are not capped by default;
     * only reaching ready resets it, and resetCounters does not.
     */
    private LimitedCounter subsequentReconnectionsCounter = new LimitedCounter(0);
    /**
     * Lets the first attempt after construction or setEnabled open at once instead of waiting out
     * the reconnect delay.
     */
    private boolean isFirstConnection = true;

    // ----------------------------------------------------------------------------
    // state change counters
    // ----------------------------------------------------------------------------
    private StatisticsCounter disabledCounter = new StatisticsCounter();
    private StatisticsCounter disconnectedCounter = new StatisticsCounter();
    private StatisticsCounter connectingCounter = new StatisticsCounter();
    private StatisticsCounter failedCounter = new StatisticsCounter();
    private StatisticsCounter readyCounter = new StatisticsCounter();

    // ----------------------------------------------------------------------------
    // states
    // ----------------------------------------------------------------------------
    private IConnectionStateTransition requestedTransition = null;
    private IConnectionStateTransition currentTransition = null;

    private final IConnectionStateTransition disconnectedState = new IConnectionStateTransition() {

        @Override
        public ConnectionState getState() {
            return ConnectionState.DISCONNECTED;
        }

        @Override
        public IConnectionStateTransition update() {
            IConnectionStateTransition requestedTransition = null;
            // Each tick in this state advances the delay; with the default of 30, the 30th update
            // spent here makes the next attempt.
            reconnectDelayCounter.increment();
            if (isFirstConnection || reconnectDelayCounter.isExpired()) {
                isFirstConnection = false;
                // Each attempt counts toward the cap; with a cap of 3, the first two attempts open
                // the connection and the third switches to disabled instead, unless ready was
                // reached in between.
                subsequentReconnectionsCounter.increment();
                if (subsequentReconnectionsCounter.isActive() && subsequentReconnectionsCounter.isExpired()) {
                    requestedTransition = disabledState;
                } else {
                    if (observedConnection.openConnection()) {
                        requestedTransition = connectingState;
                    } else {
                        // A refused open is closed again and the delay is restarted, so the state
                        // stays disconnected and retries after a full delay.
                        observedConnection.closeConnection();
                        reconnectDelayCounter.reset();
                    }
                }
            }

            return requestedTransition;
        }

        @Override
        public void enter() {
            disconnectedCounter.increment();
        }

        @Override
        public void leave() {
            resetCounters();
        }
    };

    private final IConnectionStateTransition disabledState = new IConnectionStateTransition() {

        @Override
        public ConnectionState getState() {
            return ConnectionState.DISABLED;
        }

        @Override
        public IConnectionStateTransition update() {
            return null;
        }

        @Override
        public void enter() {
            disabledCounter.increment();
        }

        @Override
        public void leave() {
            resetCounters();
        }
    };

    private final IConnectionStateTransition readyState = new IConnectionStateTransition() {

        @Override
        public ConnectionState getState() {
            return ConnectionState.READY;
        }

        @Override
        public IConnectionStateTransition update() {
            IConnectionStateTransition requestedTransition = null;
            // A single update without data is enough to leave ready.
            if (!observedConnection.isDataAvailable()) {
                requestedTransition = failedState;
            }
            return requestedTransition;
        }

        @Override
        public void enter() {
            readyCounter.increment();
        }

        @Override
        public void leave() {
            resetCounters();
        }
    };

    private final IConnectionStateTransition failedState = new IConnectionStateTransition() {

        @Override
        public ConnectionState getState() {
            return ConnectionState.FAILED;
        }

        @Override
        public IConnectionStateTransition update() {
            IConnectionStateTransition requestedTransition = null;
            // If data returns while failed, the state goes straight back to ready without the
            // stabilization delay.
            if (observedConnection.isDataAvailable()) {
                requestedTransition = readyState;
            } else {
                // With the default of 5, the fifth update without data closes the connection and
                // moves to disconnected.
                failureDelayCounter.increment();
                if (failureDelayCounter.isExpired()) {
                    observedConnection.closeConnection();
                    requestedTransition = disconnectedState;
                }
            }
            return requestedTransition;
        }

        @Override
        public void enter() {
            failedCounter.increment();
        }

        @Override
        public void leave() {
            resetCounters();
        }
    };

    private final IConnectionStateTransition connectingState = new IConnectionStateTransition() {

        @Override
        public ConnectionState getState() {
            return ConnectionState.CONNECTING;
        }

        @Override
        public IConnectionStateTransition update() {
            IConnectionStateTransition requestedTransition = null;
            if (observedConnection.isDataAvailable()) {
                // By default, data must be seen on 3 updates before ready is reached; ticks with
                // and without data use separate counters, and neither is reset until the state is
                // left.
                stabilizationDelayCounter.increment();
                if (stabilizationDelayCounter.isExpired()) {
                    // Reaching ready clears the count toward the reconnection cap.
                    subsequentReconnectionsCounter.reset();
                    requestedTransition = readyState;
                }
            } else {
                connectTimeoutCounter.increment();
                if (connectTimeoutCounter.isExpired()) {
                    observedConnection.closeConnection();
                    requestedTransition = disconnectedState;
                }
            }
            return requestedTransition;
        }

        @Override
        public void enter() {
            connectingCounter.increment();
        }

        @Override
        public void leave() {
            resetCounters();
        }
    };

    public ConnectionManager(IObservableConnection connection) {
        currentTransition = disconnectedState;
        observedConnection = connection;
    }

    public final void update() {
        requestedTransition = null;
        // A missing current state falls back to disconnected.
        if (currentTransition == null) {
            currentTransition = disconnectedState;
        }
        requestedTransition = currentTransition.update();
        performTransition();
    }

    private void resetCounters() {
        failureDelayCounter.reset();
        connectTimeoutCounter.reset();
        reconnectDelayCounter.reset();
        stabilizationDelayCounter.reset();
    }

    /**
     * A request for the current state, or no request at all, changes nothing; otherwise leave runs
     * on the old state before enter runs on the new one, so the new state starts with reset timing
     * counters.
     */
    private void performTransition() {
        if (requestedTransition != null) {
            if (requestedTransition != currentTransition) {
                currentTransition.leave();
                currentTransition = requestedTransition;
                currentTransition.enter();
            }
        }
        requestedTransition = null;
    }

    public int getFailureDelay() {
        return failureDelayCounter.getMaxValue();
    }

    public void setFailureDelay(int failureDelay) {
        failureDelayCounter.setMaxValue(failureDelay);
    }

    public int getConnectingTimeout() {
        return connectTimeoutCounter.getMaxValue();
    }

    public void setConnectingTimeoutCounter(int connectingTimeout) {
        connectTimeoutCounter.setMaxValue(connectingTimeout);
    }

    public int getReconnectDelay() {
        return reconnectDelayCounter.getMaxValue();
    }

    public void setReconnectDelay(int reconnectDelay) {
        reconnectDelayCounter.setMaxValue(reconnectDelay);
    }

    public int getStabilizationDelay() {
        return stabilizationDelayCounter.getMaxValue();
    }

    public void setStabilizationDelay(int connectingDelay) {
        stabilizationDelayCounter.setMaxValue(connectingDelay);
    }

    public ConnectionState getConnectionState() {
        return currentTransition.getState();
    }

    /**
     * Closing is the same as disabling; the disabled state requests nothing, so the connection
     * stays closed until setEnabled or resetConnection.
     */
    public void closeConnection() {
        setDisabled();
    }

    /**
     * The connection is closed, and the next update attempts to open it again at once, because
     * setEnabled marks it as a first connection.
     */
    public void resetConnection() {
        setDisabled();
        setEnabled();
    }

    /**
     * Acts only when disabled; it switches state directly, so neither leave nor enter runs and the
     * disconnected counter is not incremented.
     */
    public void setEnabled() {
        if (currentTransition == disabledState) {
            resetCounters();
            isFirstConnection = true;
            currentTransition = disconnectedState;
        }
    }

    /**
     * Switches state directly without leave or enter, so the disabled counter counts only disables
     * reached through the reconnection cap.
     */
    public void setDisabled() {
        if (currentTransition != disabledState) {
            observedConnection.closeConnection();
            resetCounters();
            currentTransition = disabledState;
        }
    }

    public void setMaxSubsequentReconnects(int maxReconnects) {
        // A negative limit is stored as 0, which turns the cap off.
        if (maxReconnects < 0) {
            maxReconnects = 0;
        }
        subsequentReconnectionsCounter.setMaxValue(maxReconnects);
    }

    public int getMaxSubsequentReconnects() {
        return subsequentReconnectionsCounter.getMaxValue();
    }

    public long getDisabledCounter() {
        return disabledCounter.getValue();
    }

    public long getFailedCounter() {
        return failedCounter.getValue();
    }

    public long getDisconnectedCounter() {
        return disconnectedCounter.getValue();
    }

    public long getReadyCounter() {
        return readyCounter.getValue();
    }

    public long getConnectingCounter() {
        return connectingCounter.getValue();
    }
}
