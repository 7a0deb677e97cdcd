package de.pellerio.md.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs {@link #update()} periodically on threads named after the scheduler.
 */
public abstract class AbstractScheduler {
	/** Period of the updates, in the time unit. */
	protected long period = 1000L;
	/** How long a single read of an update may take, in the time unit. */
	protected long timeout = 1000L;
	protected TimeUnit timeUnit = TimeUnit.MILLISECONDS;
	protected final ScheduledExecutorService executorService;

	public AbstractScheduler(String name) {
		executorService = Executors.newScheduledThreadPool(2, new CustomThreadFactory(name));
	}

	/** Starts the periodic updates, at a fixed rate or with a fixed delay between them. */
	protected void schedule(boolean useFixedRate) throws RejectedExecutionException {
		final Runnable task = new Runnable() {
			public void run() {
				update();
			}
		};
		if (useFixedRate) {
			executorService.scheduleAtFixedRate(task, 0, period, timeUnit);
		} else {
			executorService.scheduleWithFixedDelay(task, 0, period, timeUnit);
		}
	}

	/** Starts the periodic updates at a fixed rate. */
	public void start() throws RejectedExecutionException {
		schedule(true);
	}

	/** Stops the updates and ends the scheduler's threads; it can't be started again. */
	public void stop() {
		executorService.shutdownNow();
	}

	public abstract void update();
}
