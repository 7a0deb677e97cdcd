package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;

import java.util.Collections;

/**
 * The constants of the example application: writes to the CDI and TINE servers are armed or not,
 * as its start argument ARMED says.
 */
public final class ExampleConstant extends CGeneralConstant {

	private ExampleConstant(boolean isWriteArmed_) {
		super(isWriteArmed_, isWriteArmed_, false, 3, false, false, Collections.<Integer>emptySet());
	}

	/** Sets the constants for this run. */
	public static void initialize(boolean isWriteArmed_) {
		_thisConstant = new ExampleConstant(isWriteArmed_);
	}
}
