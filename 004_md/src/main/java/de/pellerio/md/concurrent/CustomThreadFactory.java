/*
 * Creates threads named from a per-factory prefix plus a running number and places them in the
 * security manager's thread group, or otherwise in the group of the thread that builds the
 * factory. Both counters are static, so pool and thread numbers keep rising across every factory
 * in the JVM.
 */
package de.pellerio.md.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomThreadFactory implements ThreadFactory
{
	private static final AtomicInteger poolN   = new AtomicInteger( 1 );
	private static final AtomicInteger threadN = new AtomicInteger( 1 );

	private final ThreadGroup group;
	private final String prefix;

	public CustomThreadFactory(String nm)
	{
		SecurityManager s = System.getSecurityManager();
		group = ( s != null ) ? s.getThreadGroup() :
				Thread.currentThread().getThreadGroup();
		// With a null name the first factory gets the prefix "pool#1-thread#", and its first
		// thread might be "pool#1-thread#7" if other factories already made six threads.
		prefix = ( nm == null ? "pool" : nm ) + "#" + poolN.getAndIncrement() + "-thread#";
	}

	@Override
	public Thread newThread(Runnable r)
	{
		Thread t = new Thread(
				group,
				r,
				prefix + threadN.getAndIncrement(),
				0 );

		return t;
	}
}
