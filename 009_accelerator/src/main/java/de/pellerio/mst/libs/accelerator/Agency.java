package de.pellerio.mst.libs.accelerator;

import java.util.HashMap;
import java.util.Map;

/**
 * This class manages tracing of program flow via object tracers.<br>The class is intended to trace
 * temporary or permanent the flow of a program action.<br>The tracer has two modus to support.<br>
 * The first modus is to set a limit of how many times an action is allowed to retry. This can be
 * useful if an process requires to open a TINE connection and the action should be retry a 
 * specific number of times on the event it enters an exception case. The counter of the tracer 
 * does not time sensitive and it count just the number of tries.<br><br>
 * The second modus is to time sensitive track the hit of a situation. The count will done via the
 * system time. This modus is especially useful to intercept hits when an event will be trace. On 
 * this case the situation can be reset after a certain time of delay not after the fix number of
 * tries.<br>
 * 
 *
 */
public final class Agency {
    /**
     * There is one tracer per name for the whole program. Every caller asking for the same name
     * gets the same instance, so its counter and time base are shared.
     */
    private static final Map<String, Tracer> tracers = new HashMap<String, Tracer>();
    // ----------------------------------------------------------------------------------------
    /**
     * Gets a tracer with the specified tracer name. If the tracer doesn't exist then it will be
     * created.
     * @param tracer of type string as the name of the tracer and cannot be null and empty
     * @return a tracer object or null if the name is null or empty. The tracer has a default
     * limit of 3 for the counter and a limit of 1 minute for the time stamp feature.
     */
    static public synchronized Tracer getTracer(final String tracer) {
        // Null or empty names get null instead of a tracer, so callers must check the result
        // before use.
        if ((tracer == null) || tracer.isEmpty()) {
            return null;
        }

        if (!tracers.containsKey(tracer)) {
            tracers.put(tracer, new Tracer());
        }

        return tracers.get(tracer);
    }

    // ----------------------------------------------------------------------------------------
    public static class Tracer {
        // the time stamp limit is given in milliseconds and is also the lowest allowed limit
        public final int LIMIT_CALLS = 3;
        /**
         * 60000 ms is one minute. It is also the floor for any limit given to the constructor.
         */
        public final long LIMIT_TIME_STAMP = 60000;

        private final long limitTimeStamp;

        private int counter;

        private long since;

        /**
         * Hidden default constructor.
         */
        Tracer() {
            this.limitTimeStamp = this.LIMIT_TIME_STAMP;
            reset();
        }

        /**
         * Hidden constructor.
         * @param limitTimeStamp to specify the wait delay. The lowest value cannot be
         * less then LIMIT_TIME_STAMP.
         */
        Tracer(final long limitTimeStamp) {
            // The limit is clamped from below. For example, 30000 becomes 60000, while 120000
            // stays 120000.
            this.limitTimeStamp = Math.max(this.LIMIT_TIME_STAMP, limitTimeStamp);
            reset();
        }

        /**
         * Resets the tracer for a re-use.
         */
        public void reset() {
            this.since = System.currentTimeMillis();
            this.counter = 0;
        }

        /**
         * Tests the counter if its alive and valid. Each call of this method does increase the 
         * counter while it is valid.<br>
         * <strong>Important</strong><br>
         * This method will count every call even if the time limit is already elapsed. It is 
         * recommended if a counter is only required then use this method but really just this 
         * and <strong>not</strong> in combination.
         * @return true if the counter is valid otherwise false. The counter is valid if it 
         * is less then LIMIT_CALLS
         */
        public boolean isCounterValid() {
            // The counter stops rising at the limit. With LIMIT_CALLS of 3, calls one to three
            // return true, and every later call returns false until reset().
            final boolean isCounterValid = this.counter < this.LIMIT_CALLS;
            if (isCounterValid) {
                this.counter++;
            }
            return isCounterValid;
        }

        /**
         * Tests if a certain time delay has elapsed. The initial time base is the moment the object
         * was created. If the time delay has elapsed the time base is reset.
         * @return true if the limit is elapsed otherwise false
         */
        public boolean isElapsed() {
            final long currentTime = System.currentTimeMillis();
            // The absolute difference makes a clock that steps backwards count the same as one
            // moving forward. For example, with since at 1000 and now at 61000, the gap is 60000,
            // which is not below 60000, so the delay has elapsed and since becomes 61000.
            final boolean isDelayValid = Math.abs(currentTime - this.since) < this.limitTimeStamp;
            if (!isDelayValid) {
                this.since = currentTime;
            }
            return !isDelayValid;
        }

        /**
         * Tests if a certain time delay has elapsed. The initial time base is the moment the object
         * was created. If the time delay has elapsed the time base is reset.
         * @param currentTime the current time[ms] as of type long
         * @return true if the limit is elapsed otherwise false
         */
        @Deprecated
        public boolean isElapsed(final long currentTime) {
            // This uses the same rule as isElapsed(), but the caller supplies the time, so it must
            // be in the same milliseconds base as System.currentTimeMillis().
            final boolean isDelayValid = Math.abs(currentTime - this.since) < this.limitTimeStamp;
            if (!isDelayValid) {
                this.since = currentTime;
            }
            return !isDelayValid;
        }
    }
}
