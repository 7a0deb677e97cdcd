package de.pellerio.io.tinex.model;

import de.pellerio.io.model.ServerStatusIO;
import de.pellerio.md.collectionx.CollectionsX;

import java.util.ArrayList;
import java.util.List;

/**
 * A model, which provides a list of entries of TINE server status.<br>
 */
public class TServerStatusModel {
	/** The list of entries. */
	private List<ServerStatusIO> entries = new ArrayList<ServerStatusIO>(1);
	
	/**
	 * Create a new TINE server status model with an observable entry list.
	 */
	public TServerStatusModel()
	{
		// Wraps the initial list so entries is an observable list; TServerStatusController rejects
		// a model whose list is not one.
		setEntries(entries);
	}
	
	/**
	 * Gets the list of entries.
	 * 
	 * @return The list for writable entries.
	 */
	public List<ServerStatusIO> getEntries() { return entries; }
	
	/**
	 * Sets the list of entries.
	 * 
	 * @param entries The list for writable entries.
	 */
	public void setEntries(List<ServerStatusIO> entries) { this.entries = CollectionsX.observableList(entries); }
	
	/**
	 * Verifies, if the given <code>address</code> is available in the list of entries.
	 * 
	 * @param address Address to verify.
	 * @return <code>true</code>, if the address is available, <code>false</code> otherwise.
	 */
	public boolean contains(String address) {
		// Linear scan; the address must match the entry's address string exactly.
		for (ServerStatusIO serverStatus : entries) {
			if (serverStatus.getAddress().equals(address) ) {
				return true;
			}
		}
		return false;
	}
}
