/*
 * JAXB-bound settings for file logging: an enabled flag, a level threshold, a maximum file size, a
 * backup count and a file type. By default file logging is on, at level ALL, with ROLLING files.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgLogFile {

	private boolean  enabled     = true;
	private CfgLogLevel threshold   = CfgLogLevel.ALL;
	/**
	 * Kept as text, so any size unit travels inside the string and nothing here checks it.
	 */
	private String   maxFileSize = "1MB"; //$NON-NLS-1$
	private int      maxBackupIndex = 10;
	/**
	 * CfgLogFileType offers ROLLING and DAILY_ROLLING.
	 */
	private CfgLogFileType type = CfgLogFileType.ROLLING;

	
	@XmlElement
	public boolean isEnabled() {
		return enabled;
	}


	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	
	@XmlElement
	public int getMaxBackupIndex() {
		return maxBackupIndex;
	}


	public void setMaxBackupIndex(final int maxBackupIndex) {
		this.maxBackupIndex = maxBackupIndex;
	}


	@XmlElement
	public String getMaxFileSize() {
		return maxFileSize;
	}


	public void setMaxFileSize(final String maxFileSize) {
		this.maxFileSize = maxFileSize;
	}


	@XmlElement
	public CfgLogLevel getThreshold() {
		return threshold;
	}


	public void setThreshold(final CfgLogLevel threshold) {
		this.threshold = threshold;
	}


	@XmlElement
	public CfgLogFileType getType() {
		return type;
	}


	public void setType(final CfgLogFileType type) {
		this.type = type;
	}

	
}
