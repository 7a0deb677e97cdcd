/*
 * Gives each distinct group, device and property combination a lasting integer index, created on
 * first lookup; the XmlRootElement annotation lets JAXB marshal the whole table.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.history;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HistoryMap{

	private HashMap<HistoryMapEntry, Integer> entries = new HashMap<HistoryMapEntry, Integer>();
	
	public HashMap<HistoryMapEntry, Integer> getEntries(){
		return entries;
	}

	public void setEntries(HashMap<HistoryMapEntry, Integer> entries){
		this.entries = entries;
	}

	public int getIndexOf(HistoryMapEntry entry){
		//search in property table
		Integer result = entries.get(entry);
		// A missing key gets size plus one, so indices run 1, 2, 3 in first-seen order; they stay
		// unique only while the stored values are exactly 1 to size.
		if (result == null){
			//add new 
			result = new Integer(entries.size() + 1); //add to local list
			entries.put(entry, result);
		}
		return result;
	}
	
	public int getIndexOf(String group, String property){
		// Two-argument lookups use an empty device, so they share indices with three-argument
		// calls that pass "" as the device.
		return getIndexOf(new HistoryMapEntry(group, "", property));
	}
	
	public int getIndexOf(String group, String device, String property){
		return getIndexOf(new HistoryMapEntry(group, device, property));
	}
}
