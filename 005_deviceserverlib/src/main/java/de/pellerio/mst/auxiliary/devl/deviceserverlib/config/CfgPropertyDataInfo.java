package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** Property configuration (information for graphical representation)
 * 
 */
@XmlRootElement
public class CfgPropertyDataInfo {
	/** Minimum possible value of this property data */
	private double minimumValue = 0.0;
	/** Maximum possible value of this property data */
	private double maximumValue = 0.0;
	/** Graph type which should be used in the graphical representation */
	private CfgPropertyGraphType graphType = CfgPropertyGraphType.LINEAR;
	/** Units which are used for this specific property data */
	private String units = "";

	/** Retrieve the graph type which should be used for the graphical representation
	 * @return Graph type which should be used for the graphical representation
	 */	
	@XmlElement
	public CfgPropertyGraphType getGraphType() {
		// Defaults to LINEAR.
		return graphType;
	}

	/** Set the graph type which should be used for the graphical representation
	 * @param graphType - Graph type which should be used for the graphical representation
	 */	
	public void setGraphType( CfgPropertyGraphType graphType ) {
		this.graphType = graphType;
	}

	/** Retrieve the maximum possible value of this property data
	 * @return Maximum possible value of this property data
	 */	
	@XmlElement
	public double getMaximumValue() {
		// Both bounds start at 0.0 and are stored as given. The setters do not compare them, so
		// keeping the minimum at or below the maximum is up to the caller.
		return maximumValue;
	}

	/** Set the maximum possible value of this property data
	 * @param maximumValue - Maximum possible value of this property data
	 */	
	public void setMaximumValue( double maximumValue ) {
		this.maximumValue = maximumValue;
	}

	/** Retrieve the minimum possible value of this property data
	 * @return Minimum possible value of this property data
	 */	
	@XmlElement
	public double getMinimumValue() {
		return minimumValue;
	}

	/** Set the minimum possible value of this property data
	 * @param minimumValue Minimum possible value of this property data
	 */	
	public void setMinimumValue( double minimumValue ) {
		this.minimumValue = minimumValue;
	}

	/** Retrieve the units which are used for this specific property data
	 * @return Units which are used for this specific property data
	 */	
	@XmlElement
	public String getUnits() {
		// Empty by default. The string is stored as given.
		return units;
	}

	/** Set the units which are used for this specific property data
	 * @param units - Units which are used for this specific property data
	 */	
	public void setUnits( String units ) {
		this.units = units;
	}
}
