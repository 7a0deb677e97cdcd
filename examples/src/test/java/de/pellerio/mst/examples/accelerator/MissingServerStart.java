package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.ApplicationInitialization;
import de.pellerio.mst.libs.accelerator.model.ICDIDevice.EApplicationModel;

/** The example's start against two CDI servers, the first of which is not there. */
public class MissingServerStart {
    public static void main(String[] args) {
        ApplicationInitialization.initialize("LOG=INFO");
        ExampleConstant.initialize(false);
        ApplicationInitialization.initializeCDI(EApplicationModel.CLIENT, 0, 1, 2,
                new String[] {"/ACC/NONE.CDI", EExampleData.CDI_SERVER}, ExampleCDIDevices.getInstance());
    }
}
