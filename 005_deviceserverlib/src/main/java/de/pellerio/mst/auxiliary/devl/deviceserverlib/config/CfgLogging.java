/*
 * JAXB-bound logging settings: an overall threshold that defaults to DEBUG, plus file and console
 * sub-settings that are non-null by default. Construction and every threshold change are logged at
 * debug level through this class's log4j logger.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

@XmlRootElement
public class CfgLogging {



	private  CfgLogLevel   threshold = CfgLogLevel.DEBUG; 
	private CfgLogFile    file = new CfgLogFile();
	private CfgLogConsole console = new CfgLogConsole();
	private static Logger log= Logger.getLogger ( CfgLogging.class );

	public CfgLogging() {
		log.debug ( "Initializing Log Config: "+this.threshold ); //$NON-NLS-1$
	}

	@XmlElement
	public CfgLogConsole getConsole() {
		return console;
	}

	public void setConsole(final CfgLogConsole consoleLog) {
		this.console = consoleLog;
	}

	@XmlElement
	public CfgLogFile getFile() {
		return file;
	}

	public void setFile(final CfgLogFile fileLog) {
		this.file = fileLog;
	}

	@XmlElement
	public CfgLogLevel getThreshold() {
		return threshold;
	}


	public void setThreshold(final CfgLogLevel threshold) {
		// Logs before assigning, so the message shows the incoming value. A null threshold is
		// stored as given.
		log.debug ( "Threshold set to "+threshold ); //$NON-NLS-1$
		this.threshold = threshold;
	}



}
