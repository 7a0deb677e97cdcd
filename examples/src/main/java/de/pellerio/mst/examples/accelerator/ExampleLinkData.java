package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.model.ALinkData;

/** The links of the example's device groups. */
public final class ExampleLinkData extends ALinkData {

	public ExampleLinkData() {
		super(EExampleDevices.values());
	}
}
