/*
 * JAXB-bound enum of seven named initialisation type choices.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum CfgInitType {
	StelsCSV,
	StelsDBF,
	StelsXML,
	CSV,
	JDBC,
	ODBC,
	CUSTOM
}
