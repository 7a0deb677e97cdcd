package de.pellerio.io.model;

import java.util.Observable;

/**
 * The model for server status property changes.
 * <p>
 * You register an instanceof Observer, updates will have the form
 * update(this, status).<br>
 * Observers are notified only when the status actually changes.
 */
public class ServerStatusIO extends Observable {

	/**
	 * Stays null with the no-arg constructor until setAddress is called.
	 */
	private String address;

	/**
	 * This initial status is time-stamped when the object is built.
	 */
	private StatusIO status = new StatusIO(StatusIO.EStatus.UNKNOWN);

	public ServerStatusIO() {

	}

	/**
	 * Creates a new ServerStatusIO for address. Initial status is UNKNOWN.
	 * 
	 * @param address the address
	 */
	public ServerStatusIO(String address) {
		setAddress(address);
	}

	/**
	 * Sets the server address.
	 * 
	 * @param address the server address
	 */
	public void setAddress(String address) {
		if (address == null) {
			throw new NullPointerException("address == null");
		}

		this.address = address;
	}

	/**
	 * Answers the server address.
	 * 
	 * @return the server address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Answers the recent, previously set status.
	 * 
	 * @return the recent status for the server
	 */
	public StatusIO getStatus() {
		return status;
	}

	/**
	 * Sets the status for this server.<br>
	 * After the status is set, observers get informed. Repetition of status does
	 * not lead to observer notification, when status.equals(this.status)
	 * 
	 * @param status the new status
	 */
	public void setStatus(StatusIO status) {
		if (status == null) {
			throw new NullPointerException("status == null");
		}

		// Equality follows StatusIO.equals: apart from BAD only the enum counts, so a new GOOD
		// with another message is dropped and the old object, timestamp and message are kept.
		if (status.equals(this.status)) {
			return;
		}

		this.status = status;

		// Observable sends nothing unless setChanged is called before notifyObservers.
		setChanged();
		notifyObservers(status);
	}

	@Override
	public String toString() {
		// String.valueOf prints "null" while no address has been set.
		return new StringBuilder(String.valueOf(address)).append(" -> ").append(status).toString();
	}

}
