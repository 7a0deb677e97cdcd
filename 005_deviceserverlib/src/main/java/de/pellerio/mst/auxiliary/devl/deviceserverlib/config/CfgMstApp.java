package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** The MST Application (deployment)
 * 
 */
@XmlRootElement
public class CfgMstApp {
	/** Indicator whether this is a MST application or not */
	private boolean isEnabled = false;
	/** Indicator whether the directory structure is adopted or not */
	private boolean isDirectoryStructureAdopted = false;
	/** Indicator whether the MST build & deploy mechanism is used or not */
	private boolean isMstBuildDeployUsed = false;

	/** Retrieve the flag which indicates whether this is a MST application
	 * or not
	 * @return MST application flag
	 */	
	@XmlElement
	public boolean isEnabled() {
		// All three flags are independent and start false. Nothing here ties the directory
		// structure or build & deploy flags to isEnabled.
		return isEnabled;
	}

	/** Set the flag which indicates whether this is a MST application
	 * or not
	 * @param isEnabled - MST application flag
	 */	
	public void setEnabled( boolean isEnabled ) {
		this.isEnabled = isEnabled;
	}

	/** Retrieve the boolean flag which indicates whether the directory structure
	 * is used or not
	 * @return Boolean flag which indicates whether the directory structure is used
	 */	
	@XmlElement
	public boolean isDirectoryStructureAdopted() {
		return isDirectoryStructureAdopted;
	}

	/** Set the boolean flag which indicates whether the directory structure
	 * is used or not
	 * @param isDirectoryStructureUsed - Boolean flag which indicates whether the directory structure is used
	 */
	public void setDirectoryStructureAdopted( boolean isDirectoryStructureUsed ) {
		this.isDirectoryStructureAdopted = isDirectoryStructureUsed;
	}

	/** Retrieve the boolean flag which indicates whether the MST build & deploy
	 * mechanism is used or not
	 * @return Boolean flag which indicates whether the MST build & deploy
	 * mechanism is used or not
	 */	
	public boolean isMstBuildDeployUsed() {
		// This getter has no @XmlElement. JAXB's default public-member access still binds the
		// getter/setter pair, so the flag is still written as the element mstBuildDeployUsed.
		return isMstBuildDeployUsed;
	}

	/** Set the boolean flag which indicates whether the MST build & deploy
	 * mechanism is used or not
	 * @param isMstBuildDeployUsed - Boolean flag which indicates whether the MST build & deploy
	 * mechanism is used or not
	 */
	public void setMstBuildDeployUsed( boolean isMstBuildDeployUsed ) {
		this.isMstBuildDeployUsed = isMstBuildDeployUsed;
	}
}
