package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

/** Enumeration for the graph types used in the graphical representation
 * 
 */
public enum CfgPropertyGraphType {
	/**
	 * Keys are not contiguous, so use getKey rather than ordinal(). toString returns the display
	 * name, for example "Logarithmisch".
	 */
	LINEAR( "Linear", 0 ), 
	LOGARITHMIC( "Logarithmisch", 1 ), 
	BITARRAY( "Bit-Array", 4 ),
	TEXT( "Text", 5 );

	private String name = "";
	private int key = 0;

	CfgPropertyGraphType( String name, int key ) {
		this.name = name;
		this.key = key;
	}

	/** Retrieve the name for this graph type
	 */
	public String getName() {
		return name;
	}

	/** Retrieve the key for this graph type
	 */
	public int getKey() {
		return key;
	}

	/** Retrieve the string version for this enumeration element
	 */
	@Override
	public String toString() {
		return getName();
	}
}
