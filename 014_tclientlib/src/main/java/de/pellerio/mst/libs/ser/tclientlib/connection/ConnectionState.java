/*
 * States reported by the manager; every state except DISABLED counts as enabled.
 */
package de.pellerio.mst.libs.ser.tclientlib.connection;

public enum ConnectionState {

    DISABLED, DISCONNECTED, FAILED, CONNECTING, READY;

    public boolean isDisabled() {
        return this == DISABLED;
    }

    public boolean isEnabled() {
        return this != DISABLED;
    }

    public boolean isReady() {
        return this == READY;
    }
}
