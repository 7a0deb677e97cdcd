/*
 * Steps a value from a start toward an end by a fixed increment, clamping the final step to the
 * end value. reset fixes the direction and the sign of the increment, and getNextValue advances
 * currentValue and raises isFinished once the end is reached or passed.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

public class StepIncrementor
{
	double 	startValue=0;
	double 	currentValue = 0;
	double 	endValue = 0;
	double 	increment = 0;
	boolean isFinished = true;
	private boolean positiveDirection = true;
	
	public StepIncrementor(double startValue, double endValue, double increment)
	{
		reset(startValue, endValue, increment);	
	}
	
	public void reset(double startValue, double endValue, double increment)
	{
		this.startValue = startValue;
		this.endValue = endValue;
		this.currentValue = startValue;
		this.positiveDirection = endValue > startValue ? true : false;
		// The sign of the given increment is ignored; direction alone decides it, so stepping
		// always heads toward endValue.
		if(this.positiveDirection)
		{
			this.increment = Math.abs(increment);
		}
		else
		{
			this.increment = -Math.abs(increment);
		}
		this.isFinished = startValue==endValue?true:false;
	}

	public double getNextValue()
	{
		
		double nextValue = currentValue + increment;
		
		if(this.positiveDirection)
		{
			// Example: start 0, end 1, increment 0.4 yields 0.4, 0.8, then 1.0 with isFinished
			// set; further calls keep returning 1.0.
			if(nextValue >= this.endValue) 
			{
				nextValue = this.endValue;
				this.isFinished = true;
			}
		}
		else
		{
			if(nextValue <= this.endValue) 
			{
				nextValue = this.endValue;
				this.isFinished = true;
			}
		}
		this.currentValue = nextValue;
		
		return this.currentValue;
	}
	
	public boolean isFinished()
	{
		return this.isFinished;
	}
	
	public double getCurrentValue()
	{
		return this.currentValue;
	}
}
