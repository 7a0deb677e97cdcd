/*
 * Counts up and stops at a maximum; it is expired once the value reaches the maximum, so a maximum
 * of 0 or less is expired at once and counts as inactive.
 */
package de.pellerio.mst.libs.ser.tclientlib.connection;

public class LimitedCounter {

	 private int maxValue;
	 private int value = 0;
	 
	 public LimitedCounter(int maxValue) {
		 this.maxValue = maxValue;
	 }
	 
	 public void reset() {
		 this.value = 0;
	 }
	 
	 public void increment() {
		 if (this.value < this.maxValue) {
			 this.value++;
		 }
	 }
	 
	 public boolean isExpired() {
		 return this.value >= this.maxValue; 
	 }
	 
	 public int getMaxValue() {
		 return this.maxValue;
	 }
	 
	 public int getValue() {
		return this.value; 
	 }

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public boolean isActive() {
		return maxValue > 0;
	}

}
