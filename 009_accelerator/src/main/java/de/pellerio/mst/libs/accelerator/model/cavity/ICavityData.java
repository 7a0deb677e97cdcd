package de.pellerio.mst.libs.accelerator.model.cavity;

import de.pellerio.mst.libs.accelerator.IEData;

import java.util.Collection;

/**
 * <p>The ICavityData is an interface which represents the data of the cavity.</p>
 */
public interface ICavityData {

	/**
	 * The method to store the data.
	 * 
	 * @param element the cavity element
	 * @param data the data of the element
	 */
	public void put(IECavityElement element, IEData data);

	/**
	 * The method gets all stored data in the unsorted collection.
	 * 
	 * @return all stored data
	 */
	public Collection<IEData> getAllElements();

	/**
	 * The method gets the data related to a specific element.
	 * 
	 * @param element the cavity element
	 * @return the data of the element
	 */
	public IEData get(IECavityElement element);

	/**
	 * The method to validate if all necessary elements are filled already.
	 */
	public void validateElements();

}
