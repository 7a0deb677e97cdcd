/*
 * Counts events without bound; if the long overflows, the value restarts from zero.
 */
package de.pellerio.mst.libs.ser.tclientlib.connection;

public class StatisticsCounter {
	
	 long value = 0;

	public void increment() {
		this.value++;
		if (value < 0) {
			value = 0;
		}
	}

	public long getValue() {
		return value;
	}

	public void reset() {
		value = 0;
	}
}
