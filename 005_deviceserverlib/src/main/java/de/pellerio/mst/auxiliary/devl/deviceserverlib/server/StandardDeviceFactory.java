package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.DatabaseReader;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Device factory for the creation of devices, where devices are defined by the rows of a 
 * result set. Each device requires its own data set. To create the devices a database identifier
 * must be specified in the configuration, which will be used to get the corresponding database reader
 * from the reader factories.
 * 
 * The factory method is called once for each row of the result set; the result set is already
 * positioned on the current row.
 * 
 * @param <T> device type
 * 
 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.DatabaseReaderFactoryObject
 */
public class StandardDeviceFactory<T extends IBasicDevice> extends ADeviceFactory<T> {

	/** the logger */
	private static Logger log = Logger.getLogger(StandardDeviceFactory.class);
	
	
	/**
	 * Creates a standard device factory.
	 * 
	 * @param module configuration of the module
	 * @param factoryMethod factory method to create a device for each row of the database
	 */
	public StandardDeviceFactory(CfgDeviceGroup module, IDeviceFactoryMethod<T> factoryMethod) {
		// Both the configuration and the factory method must be set, here or via the setters,
		// before createDevices. Otherwise it logs an error and creates nothing.
		super.setCfgDeviceGroup(module);
		super.setFactoryMethod(factoryMethod);
	}
	
	
	/**
	 * Creates a standard device factory.
	 */
	public StandardDeviceFactory() {
	}
		

	/**
	 * Creates the devices. Creates a database reader for the configured device group.
	 * One device is generated for each row of the database. 
	 * 
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.ADeviceFactory#createDevices(DeviceGroup)
	 */
	@Override
	public void createDevices(DeviceGroup<T> deviceGroup) {
		CfgDeviceGroup cfgDeviceGroup = getCfgDeviceGroup();
		IDeviceFactoryMethod<T> factoryMethod = getFactoryMethod();
		
		if (cfgDeviceGroup == null) {
			log.error("Cannot create devices. CfgDeviceGroup is not set.");
			return;
		}
		if (factoryMethod == null) {
			log.error("Cannot create devices. FactoryMethod is not set.");
			return;
		}

		T newDevice = null;
		// create a database reader for the current device group
		HashMap<String, String> parameters = new HashMap<String, String>(cfgDeviceGroup.getInitConfig().getParameters());
		// set the default database directory
		parameters.put("system.defaultDirectory", getDirectorySet().getDatabaseDirectory());
		// The parameters are a copy, so adding system.defaultDirectory leaves the configuration's
		// own map unchanged.
		DatabaseReader databaseReader = new DatabaseReader(cfgDeviceGroup.getInitConfig().getType(), parameters);
		ResultSet resultSet = null;
		try {
			// get the result set
			resultSet = databaseReader.getResult();
			// A null result set is only logged; no devices are created and nothing is thrown.
			if (resultSet == null) {
				log.error("Could not read data for module " + cfgDeviceGroup.getName());
			}
			else {
				log.debug("Creating devices");
				// listing of columns
                ResultSetMetaData metaData = resultSet.getMetaData();            
                // JDBC column indexes are 1-based.
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    log.info("COLUMN: " + metaData.getColumnName(i) + " / " + metaData.getColumnLabel(i));
                }

				// call the factory method for each row in the database
				while (resultSet.next()) {
					// Each row has its own try block, so one failing row is skipped and the
					// remaining rows are still created.
					try {
						newDevice = factoryMethod.createDevice(resultSet);
						if (newDevice != null) {
							// add device to list
							deviceGroup.addDevice(newDevice);						
						} else {
							// Rows for which the factory returns null are skipped.
							log.warn("Device factory method returned null");
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						log.warn("Creating device: " + e.toString());
					}
				}
				// The size counts every device in the group, including any added before this call.
				log.debug(deviceGroup.size() + " devices created");
			}
		} 
		catch (ClassNotFoundException e) {
			// Errors are logged, not thrown; the group keeps whatever devices were added before
			// the failure.
			log.error("Could not initialize devices for " + cfgDeviceGroup.getName() + ": " + e, e);				
		}
		catch(SQLException e) {
			log.error("Could not initialize devices for " + cfgDeviceGroup.getName() + ": " + e, e);				
		}
		finally {
			// close the resources
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			}
			catch (SQLException e) {
				log.warn("Closing result set: " + e.toString());
			}
			try {
				databaseReader.close();
			}
			catch (Exception e) {
				log.warn("Closing database reader: " + e.toString());
			}
		}
	}

}
