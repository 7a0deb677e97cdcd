package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TAccess;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.server.connections.TClient;
import de.pellerio.tine.server.properties.TPropertyHandler;

import org.apache.log4j.Logger;

/**
 * Bridge between the Tine property handler and the library property handler.
 * Adds logging and converts the result set of the library property handler
 * into the return code for Tine.
 * 
 * @param <D> the device type of the device group
 */
public class PropertyHandlerBridge<D extends IBasicDevice> extends TPropertyHandler {

	/** the equipment module */
	private EquipmentModule<D> eqpModule = null;
	
	/** the library property handler */
	private ABasicPropertyHandler propertyHandler = null;
	
	/** access logger */
	private static Logger accessLog = Logger.getLogger("de.pellerio.mst.auxiliary.devl.deviceserverlib.server.PropertyAccessLog");

	
	/**
	 * Creates a new property handler bridge.
	 * 
	 * @param eqpModule TINE equipment module the property is attached to 
	 * @param propertyHandler the property handler which is used for the call
	 */
	@SuppressWarnings("unchecked")
	public PropertyHandlerBridge(EquipmentModule<D> eqpModule, ABasicPropertyHandler<D> propertyHandler) {
		this.eqpModule = eqpModule;
		this.propertyHandler = propertyHandler;
		// Hands the module to the handler, so the handler can reach the module the property is
		// attached to.
		propertyHandler.setEquipmentModule(eqpModule);
	}
	
	
	/**
	 * Performs an property access (set, get). Before the call is delegated to the library property handler
	 * log lines are created, if the current call has write access. After the call of the library property handler
	 * also the result is logged again, if the current call has write access.  
	 * 
	 * @param devName name of the device 
	 * @param dout TDataType for the output (supply)
	 * @param din TDataType for the input (acquisition)
	 * @param devAccess TAccess element 
	 * 
	 * @return the return code of the call
	 */
	@Override
	protected int call(String devName, TDataType dout, TDataType din, TAccess devAccess) {
		// get client
		TClient client = eqpModule.getCaller();
	
		// log only write accesses of known clients
		boolean logsEnabled = (client != null && devAccess.isWrite());		
		
		if (client != null) {
			if (logsEnabled) {
				// getHostName may do a reverse name lookup; if it yields nothing, the numeric
				// address is logged instead.
				String clientHost = client.IPaddress.getHostName();
				if (clientHost == null || clientHost.equals("")) clientHost = client.IPaddress.getHostAddress();
				accessLog.info("Call: Property=" + propertyHandler.getDeviceGroup().getName() + "/" + devName + "/" + propertyHandler.getPropertyName() + " " +
					"Client=" + client.userName + "@" + clientHost + " Access=" + devAccess.toString());
			}
		}
		else {
			if (logsEnabled) {
				accessLog.info("Call: Property=" + propertyHandler.getDeviceGroup().getName() + "/" + devName + "/" + propertyHandler.getPropertyName() + " " +
					"Client=unknown@unknown Access=" + devAccess.toString());
			}
		}
		// The handler is always called, whether or not the access is logged.
		TineResultSet result = propertyHandler.call(devName, dout, din, devAccess);	
		// copy error message to equipment module
		if (result.getReturnCode() != 0) {
			if (result.getErrorMessage() != null) {
				eqpModule.setCompletionString(result.getErrorMessage());
			}
			else {
				eqpModule.setCompletionString("No error message specified");
			}
		}
		
		if (logsEnabled) {
			String errorMessage = result.getErrorMessage();
			// Without a handler message, the result log falls back to TINE's standard text for the
			// code.
			if (errorMessage == null) errorMessage = TErrorList.getErrorString(result.getReturnCode());
			
			accessLog.info("Result: Property=" + propertyHandler.getDeviceGroup().getName() + "/" + devName + "/" + propertyHandler.getPropertyName() + " " +
					"Code=" + result.getReturnCode() + " " +
					"Message=\"" + errorMessage + "\"");
		}
		// The handler's code goes to TINE unchanged; 0 means success.
		return result.getReturnCode();
	}

}
