package de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue;

import java.awt.Component;

/**
 * This ValueManager sets the enabled state to all its managed components
 */
public class SetEnabledManager extends SetValueManager {

	/**
	 * Component.setEnabled takes a primitive boolean. The type derived from the Boolean start
	 * value would make getMethod fail with NoSuchMethodException.
	 */
	public SetEnabledManager(boolean startValue) {
		super(new Boolean(startValue), "setEnabled");

		// The parameter for this method must be of type boolean.
		forceParameterTypes(new Class[] { boolean.class });
	}

	/**
	 * setEnabled of all added components and set it to the stored value
	 * 
	 * @param newValue
	 *            the value to set on all contained components
	 */
	public void setEnabled(boolean newValue) {
		// This will call the SetValueManager setValue() method with
		// the new Boolean object
		setValue(new Boolean(newValue));
	}

	/**
	 * add a component to this ValueManager
	 * 
	 * @param obj
	 *            the component that should implement a "setEnabled" method
	 */
	public void add(Component obj) {
		// The component receives the manager's current enabled state immediately.
		addObject(obj);
	}
}
