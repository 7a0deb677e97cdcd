/*
 * Keys naming which text of an IEEnum constant getName or putName reads or writes.
 */
package de.pellerio.mst.libs.accelerator;

public enum EName 
{
	@Deprecated ID,
	
	DESCRIPTION,

	PRE_TINEADDRESS,

	FULL_TINE_ADDRESS,
	
	DEVICENAME,
	
	PROPERTY,

	PRECISION,
	
	RANGE,
	
	BUTTON,

	NAME,

	NAME_TABLE,
	NAME_CAVITY,

	UNIT,
	
	@Deprecated VALUE,
	
	STATUS_ON,
	STATUS_OFF,
	
	DRAG_AND_DROP
}
