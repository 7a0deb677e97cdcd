/*
 * Two debug switches that CGeneralConstant.isDebug maps to its DEBUG and DEBUG_GRAPHIC flags.
 */
package de.pellerio.mst.libs.accelerator;

public enum EDebug 
{
	DEBUG,
	DEBUG_GRAPHIC;
	//-----------------------------------------------------------------------------------------------
	private EDebug()
	{
	}
	//=========================================================================
}
