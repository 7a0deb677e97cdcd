/*
 * Holds a boolean for AbstractButtons, naming setSelected with a primitive boolean parameter to
 * the base manager. setSelected and add pass it new values and buttons.
 */
package de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue;

import javax.swing.AbstractButton;

public class SetSelectedManager extends SetValueManager {

	public SetSelectedManager(boolean startValue) {
		super(new Boolean(startValue), "setSelected");

		forceParameterTypes(new Class[] { boolean.class });
	}

	public void setSelected(boolean newSelected) {
		setValue(new Boolean(newSelected));
	}

	public void add(AbstractButton button) {
		addObject(button);
	}
}
