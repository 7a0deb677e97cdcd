package de.pellerio.mst.libs.ser.tclientlib.utils;

import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.queryUtils.TPropertyQuery;
import de.pellerio.tine.queryUtils.TQuery;

/**
 * Implementation of all useful queries to a TINE system
 * 
 */
public class TineQueryUtils {	

	/** Instance of singleton */
	private static TineQueryUtils theInstance = new TineQueryUtils();
	
	/**
	 * Default constructor -> singleton
	 */
	private TineQueryUtils(){
	}
	
	/**
	 * Access to (initial) singleton instance
	 * @return the only instance of this class
	 */
	public static TineQueryUtils getInstance(){
		return theInstance;
	}
	
	/**
	 * Checks the availability of a TINE property.
	 * 
	 * @param fullPath context/server/device/property base of the property to be checked
	 * @return true if the property is available 
	 */
	public boolean isPropertyAvailable( String fullPath ){
		// The path is wrapped only to reach the address overload. All failure handling happens
		// there.
		TLinkAddress fakeAddress = new TLinkAddress( fullPath );
		return isPropertyAvailable( fakeAddress );
	}
	
	/**
	 * Checks the availability of a TINE property. This will query a device
	 * backend. This can become slow.
	 * 
	 * @param address link to a property
	 * @return true if the property is available 
	 */
	public boolean isPropertyAvailable( TLinkAddress address ){
		TPropertyQuery[] propInfo;
		boolean result=false;
		try{
			// This contacts the server, so the call can block.
			propInfo = TQuery.getPropertyInformation( address.getContext(), 
					                                  address.getServer(), 
					                                  address.getDevice(), 
					                                  address.getProperty(), 500 );
		}
		catch( Exception e ){
			propInfo = null;
		}
		
		if( propInfo == null ){
			result=false;
		}
		else{
			// A null result and an empty result both mean "not available".
			result = (propInfo.length != 0);
		}
		return result;
	}
	
	/**
	 * Checks the size of the data array behind a TINE property.
	 * 
	 * @param linkAddress link to the property
	 * @return returns the number of array fields. Returns zero if no field was found.
	 * @throws TineLinkException if the TINE query fails
	 */
	public int getPropertyArraySize( TLinkAddress linkAddress ) throws TineLinkException{
		int result=0;
		TPropertyQuery[] propertyInfos = null;
		String errorMessage;
		try{
			propertyInfos = TQuery.getPropertyInformation( linkAddress.getContext(), 
					                                       linkAddress.getServer(), 
					                                       linkAddress.getDevice(), 
					                                       linkAddress.getProperty() );
			// Only the first entry's prpSize is used. A null or empty answer gives 0 rather than
			// an exception.
			if( (propertyInfos != null) && (propertyInfos.length > 0) ){
				result = propertyInfos[0].prpSize;
			}
			else{
				result = 0;
			}
		}
		catch( Exception e ){
			// Unlike the availability checks, failures are rethrown wrapped with the address and
			// cause. Example message: "Runtime Error in TINE: timeout".
			errorMessage = "Runtime Error in TINE";
			if(e.getMessage() != null){
				errorMessage += ": " + e.getMessage();
			}	
			throw new TineLinkException( linkAddress, 17, errorMessage, e );
		}
		return result;
	}	
	
	/**
	 * Checks the availability of a TINE server. This will be done with
	 * the TINE PING function.
	 * 
	 * @param address specification of the server (no property needed)
	 * @return true if the server is available 
	 */
	public boolean isServerAvailable( TLinkAddress address ){
		int errorCode;
		boolean result=false;
		try{
			errorCode = TQuery.pingServer( address.getContext(), 
		                                  address.getServer(), 
		                                  1000 );
			// Only code 0 counts as reachable. Any other code or an exception yields false.
			result = (errorCode==0);
		}
		catch( Exception e ){		
			result = false;
		}
		
		return result;
	}
	
}
