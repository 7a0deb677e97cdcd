package de.pellerio.mst.common.diag.wdogclient;

public class FixedString {

    byte body [];
    public FixedString(int size) {
        body = new byte[size];
    }

    // Text ends at the first zero byte, or spans the whole buffer if there is none
    public String toString() {
    	for(int i=0; i<body.length; i++) {
    		if(body[i]==0) {
    			return new String(body, 0, i);
    		}
    	}
    	return new String(body);
    	
    }
    /**
     * Returns the live buffer; writes through it change what toString reports.
     */
    public byte[] getBytes() {
        return body;
    }
    
    /**
     * Afterwards toString returns an empty string.
     */
    void zero() {
    	for(int i=0; i<body.length; i++) {
    		body[i] = 0;
    	}
    }
}
