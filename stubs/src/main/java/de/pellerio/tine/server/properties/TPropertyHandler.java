// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.properties;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TAccess;

/** The server's answer to calls of a property; its status is the call's status. */
public abstract class TPropertyHandler {

    /**
     * Answers a call of a device: {@code dout} is filled for the client, {@code din} holds what
     * the client sent.
     */
    protected abstract int call(String devName, TDataType dout, TDataType din, TAccess devAccess);

    /** The stand-in's way in: its equipment modules call the handler through this. */
    public final int handle(String devName, TDataType dout, TDataType din, TAccess devAccess) {
        return call(devName, dout, din, devAccess);
    }
}
