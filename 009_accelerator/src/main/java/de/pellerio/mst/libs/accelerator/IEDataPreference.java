package de.pellerio.mst.libs.accelerator;

/**
 * Host and service interface for a preference request.
 * 
 * 
 */
public interface IEDataPreference {

	/**
	 * The preference methode to read the host and service element.
	 * 
	 * @param preference The value, which is related to the preference.
	 *                   element
	 * @return The data element for host and service.
	 */
	IEData getPreferenceElement(EServiceElement preference);

}
