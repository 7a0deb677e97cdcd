/*
 * Describes an operation of a device type for XML binding, with a name, a description and one data
 * type each for input and output, written in that element order.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An operation of a device type: a call with input data that gives output data.
 */
@XmlRootElement
@XmlType( propOrder = { "name", "description", "inputData", "outputData" } )
public class CfgOperation {

	private String name = ""; //$NON-NLS-1$
	private String description = ""; //$NON-NLS-1$
	// Both data types exist from construction, so a fresh operation can be filled through
	// getInputData and getOutputData without a setter call.
	private CfgOperationDataType inputData = new CfgOperationDataType();
	private CfgOperationDataType outputData = new CfgOperationDataType();

	// The empty constructor is the one JAXB uses when it reads an operation.
	public CfgOperation() {
	}

	public CfgOperation(final String name) {
		this.name = name;
	}

	@XmlElement
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@XmlElement
	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	@XmlElement
	public CfgOperationDataType getInputData() {
		return inputData;
	}

	public void setInputData(final CfgOperationDataType inputData) {
		this.inputData = inputData;
	}

	@XmlElement
	public CfgOperationDataType getOutputData() {
		return outputData;
	}

	public void setOutputData(final CfgOperationDataType outputData) {
		this.outputData = outputData;
	}
}
