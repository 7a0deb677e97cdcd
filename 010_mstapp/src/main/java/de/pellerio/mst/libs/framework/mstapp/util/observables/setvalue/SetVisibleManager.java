package de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue;

import java.awt.Component;

/**
 * This {@link SetValueManager} sets the visibility to the managed components.
 */
public class SetVisibleManager extends SetValueManager {

	public SetVisibleManager(boolean startValue) {
		// setVisible takes a primitive boolean. Without forcing the type, the lookup would search
		// for setVisible(Boolean) and fail.
		super(new Boolean(startValue), "setVisible");

		// The parameter for this method must be of type boolean.
		forceParameterTypes(new Class[] { boolean.class });
	}

	/**
	 * setVisible for all managed components
	 * 
	 * @param newVisible
	 *            the value to set
	 */
	public void setVisible(boolean newVisible) {
		// This will call the SetValueManager setValue() method with
		// the new Boolean object
		setValue(new Boolean(newVisible));
	}

	/**
	 * add a new component to this ValueManager
	 * 
	 * @param comp
	 *            the component to add
	 */
	public void add(Component comp) {
		// The component gets the current visibility as soon as it is added.
		addObject(comp);
	}
}
