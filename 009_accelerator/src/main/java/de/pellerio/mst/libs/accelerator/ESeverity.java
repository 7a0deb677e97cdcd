package de.pellerio.mst.libs.accelerator;

/**
 * Declared from least to most severe, so ordinal() and compareTo follow that order.
 */
public enum ESeverity 
{
	NORMAL,	//normal operation
	WARN,	//represent a partial failure that can be recovered o that a later stage the operation result in an error
	ERROR,	//represent a complete failure runtime does not crash. The entire operation cannot be executed.
	FATAL	//represent a complete failure. The runtime crash!
}
