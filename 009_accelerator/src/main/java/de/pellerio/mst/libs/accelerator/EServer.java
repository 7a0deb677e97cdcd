/*
 * Servers whose write-armed state CGeneralConstant.isWriteArmed reports from its constructor's
 * flags.
 */
package de.pellerio.mst.libs.accelerator;

public enum EServer 
{
	//-----------------------------------------------------------------------------------------------
	CDI,
	TINE,
	EVENTARCHIVE;
	//-----------------------------------------------------------------------------------------------
}
