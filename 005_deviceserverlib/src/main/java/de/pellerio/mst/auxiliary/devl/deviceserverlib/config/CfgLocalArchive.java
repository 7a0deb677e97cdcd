/*
 * JAXB-bound settings block for a local archive: an enabled flag, polling and archive rates,
 * storage depths, a heartbeat, two tolerances and an optional remote server. Defaults are set on
 * the fields, so when an unmarshalled document lacks an element, that field keeps its default.
 * assign copies every field from another instance, so this object then mirrors it.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgLocalArchive {

	/**
	 * This field has no initialiser, unlike the others, so it starts false.
	 */
	private boolean enabled;
	private int     pollingRate = 1000; 
	private int     archiveRate = 10;
	private int     shortTermStorageDepth = 1000;
	private int     longTermStorageDepth  = 10000; 
	private int     archiveHeartbeat      = 600;
	private double  percentTolerance      = 0;
	private double  absoluteTolerance     = 0;
	/**
	 * Null by default, so hasRemoteServer starts out false.
	 */
	private String  remoteServer          = null;

	@XmlElement
	public boolean isEnabled() {
		return enabled;
	}

	
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	
	@XmlElement
	public double getAbsoluteTolerance() {
		return absoluteTolerance;
	}

	
	public void setAbsoluteTolerance(final double absoluteTolerance) {
		this.absoluteTolerance = absoluteTolerance;
	}

	
	@XmlElement
	public int getArchiveHeartbeat() {
		return archiveHeartbeat;
	}

	
	public void setArchiveHeartbeat(final int archiveHeartbeat) {
		this.archiveHeartbeat = archiveHeartbeat;
	}

	
	@XmlElement
	public int getArchiveRate() {
		return archiveRate;
	}

	
	public void setArchiveRate(final int archiveRate) {
		this.archiveRate = archiveRate;
	}

	
	@XmlElement
	public int getLongTermStorageDepth() {
		return longTermStorageDepth;
	}

	
	public void setLongTermStorageDepth(final int longTermStorageDepth) {
		this.longTermStorageDepth = longTermStorageDepth;
	}

	
	@XmlElement
	public double getPercentTolerance() {
		return percentTolerance;
	}

	
	public void setPercentTolerance(final double percentTolerance) {
		this.percentTolerance = percentTolerance;
	}

	
	@XmlElement
	public int getPollingRate() {
		return pollingRate;
	}

	
	public void setPollingRate(final int pollingRate) {
		this.pollingRate = pollingRate;
	}

	
	@XmlElement
	public String getRemoteServer() {
		return remoteServer;
	}

	
	public void setRemoteServer(final String remoteServer) {
		this.remoteServer = remoteServer;
	}

	/**
	 * Returns true for any non-null value, whatever its content; only setRemoteServer(null) makes
	 * it false again.
	 */
	public boolean hasRemoteServer() {
		return this.remoteServer!=null;
	}
	
	@XmlElement
	public int getShortTermStorageDepth() {
		return shortTermStorageDepth;
	}

	
	public void setShortTermStorageDepth(final int shortTermStorageDepth) {
		this.shortTermStorageDepth = shortTermStorageDepth;
	}

	/**
	 * Copies all nine fields, sharing the remoteServer string reference. A null argument throws
	 * NullPointerException on the first read, before any field changes.
	 */
	public void assign(final CfgLocalArchive archiver) {
		this.absoluteTolerance=archiver.absoluteTolerance;
		this.archiveHeartbeat=archiver.archiveHeartbeat;
		this.archiveRate=archiver.archiveRate;
		this.enabled=archiver.enabled;
		this.longTermStorageDepth=archiver.longTermStorageDepth;
		this.percentTolerance=archiver.percentTolerance;
		this.pollingRate=archiver.pollingRate;
		this.remoteServer=archiver.remoteServer;
		this.shortTermStorageDepth=archiver.shortTermStorageDepth;
	}
}
