/*
 * A state whose update names the next state, or null to stay.
 */
package de.pellerio.mst.libs.ser.tclientlib.connection;

public interface IConnectionStateTransition {
	public ConnectionState getState();
	public IConnectionStateTransition update();
	public void enter();
	public void leave();
}
