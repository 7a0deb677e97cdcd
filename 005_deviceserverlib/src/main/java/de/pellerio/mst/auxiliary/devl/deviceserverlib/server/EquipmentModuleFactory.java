package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import org.apache.log4j.Logger;

/**
 ** This class assembles equipment modules from basic elements provided by the device developer.<br>
 ** The assembly is done by using a configurator implementing the <code>IEquipmentModuleBuilder</code> interface.
 ** Using a different Equipment Module Configurator allows customizing the equipment modules used in the device server.
 **/
public class EquipmentModuleFactory <T extends IBasicDevice> {

	private final static Logger log=Logger.getLogger(EquipmentModuleFactory.class);

	IEquipmentModuleBuilder<T> equipmentModuleBuilder=null;

	public void EquipmentModulefactory() {

	}

	protected void setEquipmentModuleBuilder(final IEquipmentModuleBuilder<T> equipmentModuleBuilder) {
		this.equipmentModuleBuilder=equipmentModuleBuilder;
	}

	/**
	 ** Builds the <code>EquipmentModule</code> from the data found inside of the <code>IEquipmentModuleBuilder</code>.<br>
	 **
	 ** @return an equipment module
	 ** @throws EquipmentModuleBuilderException  if the module or any of its components cannot be created.<br>
	 **/
	public EquipmentModule buildEquipmentModule() throws EquipmentModuleBuilderException {

		// Without a builder no module is made and null is returned instead of an exception, so
		// callers must check the result.
		if (equipmentModuleBuilder==null) {
			log.error("Cannot create Equipment module. Equipment module builder is not set.");
			return null;
		}

		// The steps run in this fixed order because later ones fill what earlier ones created,
		// e.g. devices go into the device group made above. An exception from any step aborts the
		// build and skips the remaining steps.
		equipmentModuleBuilder.initializeEquipmentModule();

    equipmentModuleBuilder.createDeviceContext();
		
		equipmentModuleBuilder.createDeviceGroup();
		
		equipmentModuleBuilder.createCommonData();
		
		equipmentModuleBuilder.registerDevices();
		
		equipmentModuleBuilder.registerProperties();
		
		equipmentModuleBuilder.registerAlarms();
		
		equipmentModuleBuilder.registerLocalHistories();
		
		return equipmentModuleBuilder.getEquipmentModule();
	}

}
