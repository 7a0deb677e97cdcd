package de.pellerio.mst.libs.ser.tclientlib;

/**
 * Connection mode for property reading and writing.
 */
public enum TConnectionMode {
    /**
     * Datagram connection.
     */
    DATAGRAM,

    /**
     * Stream connection.
     */
    STREAM;
}
