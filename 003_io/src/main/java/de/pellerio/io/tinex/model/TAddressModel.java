package de.pellerio.io.tinex.model;

import java.util.Collections;
import java.util.Map;

/**
 * The addresses found for a filter, by their text.
 */
public class TAddressModel {
	private volatile Map<String, TAddress> entries = Collections.emptyMap();

	public Map<String, TAddress> getEntries() {
		return entries;
	}

	public void setEntries(Map<String, TAddress> entries) {
		this.entries = entries;
	}
}
