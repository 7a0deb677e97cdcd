package de.pellerio.mst.examples.demo.counter;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.ABasicDevice;

/**
 ** A counter: each update adds its step; above the limit of the environment entry
 ** <code>counter.limit</code> it raises the overflow alarm.
 **/
public class CounterDevice extends ABasicDevice {

	private final int step;
	private int value = 0;

	public CounterDevice( String deviceName, int step ){
		super( deviceName );
		this.step = step;
	}

	public synchronized int getValue( ){
		return value;
	}

	public synchronized void setValue( int value ){
		this.value = value;
	}

	/**
	 ** Sets the value and returns the one before.
	 **/
	public synchronized int doReset( int value ){
		int previous = this.value;
		this.value = value;
		return previous;
	}

	@Override
	public synchronized void setup( ){
		value = 0;
	}

	@Override
	public synchronized void update( ){
		value += step;
		if ( value > Integer.getInteger( "counter.limit", Integer.MAX_VALUE ) ){
			setAlarm( CounterModuleFactory.OVERFLOW );
		} else {
			clearAlarm( CounterModuleFactory.OVERFLOW );
		}
	}
}
