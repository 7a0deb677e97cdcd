/*
 * Builds a local name as L plus a short cut from the export name's hash; negative values fold up,
 * so -5 gives L32762.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.tine;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.StringUtils;

public class LocalNameGenerator {
	
	public static String getLocalName( String exportName ) {
		
		short hashCode = (short) StringUtils.getInstance().blochHash(exportName);
		
		// over-shooting workaround
		if( hashCode < 0 ) {
			hashCode = (short)(Short.MAX_VALUE+hashCode);
		}
		
		return "L"+Short.toString( hashCode );
		
	}

}
