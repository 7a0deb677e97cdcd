package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.util.LinkedList;

/**
 * Collection of property and operation handlers for a device group.
 */
public class PropertySet<D extends IBasicDevice> {

	/** the collection of properties of the property set */
	private LinkedList<APropertyHandler<D>> properties = new LinkedList<APropertyHandler<D>>();
	
	/** the collection of operations */
	private LinkedList<AOperationHandler<D>> operations = new LinkedList<AOperationHandler<D>>();
	
	
	/**
	 * Constructs an empty property/operations set
	 */
	public PropertySet() {
	}
		
	
	/**
	 * Returns the list of property handlers.
	 * 
	 * @return the properties
	 */
	public LinkedList<APropertyHandler<D>> getProperties() {
		// Returns the live list, not a copy, so changes made by the caller change the set.
		return properties;
	}
	
	
	/**
	 * Adds an property to the set.
	 * 
	 * @param property the property to be added
	 */
	protected void addProperty(APropertyHandler<D> property) {
		// Duplicates are allowed and insertion order is kept.
		properties.add(property);
	}

	
	/**
	 * Returns the list of operation handlers of the property set.
	 * 
	 * @return the operations
	 */
	public LinkedList<AOperationHandler<D>> getOperations() {
		return operations;
	}
	
	
	/**
	 * Adds an operation to the set.
	 * 
	 * @param operation the operation to be added
	 */
	protected void addOperation(AOperationHandler<D> operation) {
		operations.add(operation);
	}
	

	/**
	 * Updates the buffers of all properties.
	 */
	public void updateProperties() {
		// Buffers update in insertion order; an exception from one handler stops the updates of
		// the remaining ones.
		for (APropertyHandler<D> property: properties) {
			property.updateBuffer();
		}
	}
}
