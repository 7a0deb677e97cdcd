/*
 * Logging levels declared from ALL to FATAL; their ordinals follow that order.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

public enum CfgLogLevel {
	
	ALL,
	TRACE,
	DEBUG,
	INFO,
	WARN,
	ERROR,
	FATAL;

}
