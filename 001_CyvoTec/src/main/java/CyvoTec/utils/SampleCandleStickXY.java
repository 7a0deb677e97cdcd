/*
 * Plain holder for one aggregated point of a candlestick plot: a Y value with its sigma, the X
 * span it covers, the Y minimum and maximum, and three integer status codes. Callers fill it
 * either field by field or in one call to set. They read the valid flag to tell filled samples
 * from the zeroed state the constructor leaves.
 */
package CyvoTec.utils;

// single sample collector. average sample xyy ...
public class SampleCandleStickXY {
	public double Y=0, Xmin,Xmax,Ymin,Ymax, sigma=0; public int Ystatus,YstatusMax,YstatusMin;
	public boolean wasDrawn; public boolean valid;
	public SampleCandleStickXY()
	{
        Ymax=0; Ymin=0; Xmax=0; Xmin=0;
		YstatusMin=0; YstatusMax=0; Ystatus=0;
		valid=false;
	}  	
    
	/**
	 * Status arguments come in the order Ystatus, YstatusMax, YstatusMin. Every field except
	 * wasDrawn is overwritten, so wasDrawn keeps its previous value.
	 */
	public void set (double Y,double Xmin, double Xmax, double Ymin, double Ymax, double sigma, int Ystatus,int YstatusMax,int YstatusMin, boolean valid)
     {
    	this.Y=Y; this.Xmin=Xmin; this.Xmax=Xmax; this.Ymin=Ymin;this.Ymax=Ymax;this.sigma=sigma;
    	this.Ystatus=Ystatus; this.YstatusMax=YstatusMax;this.YstatusMin=YstatusMin; this.valid=valid;
     }
    
	public double getY() {
		return Y;
	}
	public void setY(double y) {
		Y = y;
	}

	public double getXmin() {
		return Xmin;
	}

	public void setXmin(double xmin) {
		Xmin = xmin;
	}

	public double getXmax() {
		return Xmax;
	}

	public void setXmax(double xmax) {
		Xmax = xmax;
	}

	public double getYmin() {
		return Ymin;
	}

	public void setYmin(double ymin) {
		Ymin = ymin;
	}

	public double getYmax() {
		return Ymax;
	}

	public void setYmax(double ymax) {
		Ymax = ymax;
	}

	public double getSigma() {
		return sigma;
	}

	public void setSigma(double ysigma) {
		sigma = ysigma;
	}

	public int getYstatus() {
		return Ystatus;
	}

	public void setYstatus(int ystatus) {
		Ystatus = ystatus;
	}

	public int getYstatusMax() {
		return YstatusMax;
	}

	public void setYstatusMax(int ystatusMax) {
		YstatusMax = ystatusMax;
	}

	public int getYstatusMin() {
		return YstatusMin;
	}

	public void setYstatusMin(int ystatusMin) {
		YstatusMin = ystatusMin;
	}
	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean v) {
		valid=v;
	}
}
