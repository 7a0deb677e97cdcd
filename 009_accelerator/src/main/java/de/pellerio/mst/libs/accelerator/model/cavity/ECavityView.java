package de.pellerio.mst.libs.accelerator.model.cavity;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEViewGeneric;
import de.pellerio.mst.libs.accelerator.exception.NotImplementedException;

/**
 * <p>The ECavityView is a enumeration of several general views.</p>
 */
public enum ECavityView implements IEViewGeneric {

	/**
	 * ALL is declared last, so values() returns it after the three single views and it has the
	 * highest ordinal.
	 */
	GENERAL, ELEMENT, SWITCH,

	/** The view which shows all the data at once. */
	ALL;

	@Override
	public String getName(EName name_) {
		return null; // Not implemented
	}

	@Override
	public void putName(EName name_, String value_) {
		throw new NotImplementedException();
	}
}
