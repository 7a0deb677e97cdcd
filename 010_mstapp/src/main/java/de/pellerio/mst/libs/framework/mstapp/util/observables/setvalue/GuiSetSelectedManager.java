/*
 * Listens to item events and passes a managed Swing button's new selected state to setSelected.
 */
package de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;

import javax.swing.AbstractButton;

public class GuiSetSelectedManager extends SetSelectedManager implements ItemListener, Serializable {
	private static final long serialVersionUID = 1L;

	public GuiSetSelectedManager(boolean startValue) {
		super(startValue);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		// Events are ignored if their source is not contained in this manager or is not an
		// AbstractButton.
		if (contains(source) && source instanceof AbstractButton) {
			AbstractButton selectableItem = (AbstractButton) source;
			boolean isSelected = selectableItem.isSelected();
			// set means update all GUI elements!
			setSelected(isSelected);
		}
	}

}
