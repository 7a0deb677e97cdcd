package de.pellerio.md.exception;

/**
 * A configuration that can't be used.
 */
public class ConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}
}
