package de.pellerio.io.model;

/**
 * Status for IO transactions.
 *
 */
public class StatusIO {

	/**
	 * States for the status.
	 */
	public enum EStatus {

		UNKNOWN,

		PROCESSING,

		GOOD,

		BAD,

		CANCELLED;

	}

	/**
	 * These instances are shared, so setStatus or setMessage on one of them changes it for every
	 * holder.
	 */
	public final static StatusIO UNKNOWN = new StatusIO(EStatus.UNKNOWN);

	public final static StatusIO PROCESSING = new StatusIO(EStatus.PROCESSING);

	public final static StatusIO GOOD = new StatusIO(EStatus.GOOD);

	public final static StatusIO BAD = new StatusIO(EStatus.BAD);

	public final static StatusIO CANCELLED = new StatusIO(EStatus.CANCELLED);

	/**
	 * The status.
	 */
	EStatus status;

	/**
	 * Any message to be associated with the status.
	 */
	String message;

	/**
	 * The creation time of ths status.
	 */
	long timestamp;

	/**
	 * Creates a new Status from the supplied status and sets the timestamp.
	 *
	 * @param status the supplied status.
	 */
	public StatusIO(EStatus status) {
		// The message stays null here, so getMessage falls back to the status name.
		this(status, null, System.currentTimeMillis());
	}

	/**
	 * Creates a new Status from the supplied status and message and sets the
	 * timestamp.
	 *
	 * @param status  the supplied status
	 * @param message the supplied message
	 */
	public StatusIO(EStatus status, String message) {
		this(status, message, System.currentTimeMillis());
	}

	/**
	 * Creates a new Status from the supplied status, message and time.
	 *
	 * @param status  the status
	 * @param message the message
	 * @param time    the creation time.
	 */
	public StatusIO(EStatus status, String message, long time) {
		this.status = status;
		this.message = message;
		this.timestamp = time;
	}

	/**
	 * Sets the status to the supplied status.
	 *
	 * @param status the status
	 */
	public void setStatus(EStatus status) {
		this.status = status;
	}

	/**
	 * Sets the message to the specified message.
	 *
	 * @param message the message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the status.
	 *
	 * @return the status
	 */
	public EStatus getStatus() {
		return status;
	}

	/**
	 * Answers the message string, or the status name if no message is set.
	 *
	 * @return the message string
	 */
	public String getMessage() {
		return message == null ? status.name() : message;
	}

	/**
	 * Returns the timestamp.
	 *
	 * @return the timestamp
	 */
	public Long getTimestamp() {
		// The primitive timestamp is boxed to Long on return.
		return timestamp;
	}

	/**
	 * Answers, whether the status represents <b>GOOD</b>.
	 *
	 * @return true, if status is GOOD.
	 */
	public boolean isGood() {
		return status.equals(EStatus.GOOD);
	}

	/**
	 * Answers, whether the status represents <b>PROCESSING</b>.
	 *
	 * @return true, if status is PROCESSING.
	 */
	public boolean isProcessing() {
		return status.equals(EStatus.PROCESSING);
	}

	/**
	 * Answers, whether the status represents <b>BAD</b>.
	 *
	 * @return true, if status is BAD.
	 */
	public boolean isBad() {
		return status.equals(EStatus.BAD);
	}

	/**
	 * Answers, whether the status represents <b>UNKNOWN</b>.
	 *
	 * @return true, if status is UNKNOWN.
	 */
	public boolean isUnknown() {
		return status.equals(EStatus.UNKNOWN);
	}

	/**
	 * Answers, whether the status represents <b>GOOD</b> or <b>PROCESSING</b>.
	 *
	 * @return true, if status is GOOD or PROCESSING.
	 */
	public boolean isGoodOrPropessing() {
		if (status.equals(EStatus.PROCESSING) || status.equals(EStatus.GOOD)) {
			return true;
		}
		return false;
	}

	/**
	 * Answers, whether the status represents <b>UNKNOWN</b> or <b>BAD</b>.
	 *
	 * @return true, if status is UNKNOWN or BAD.
	 */
	public boolean isUnknownOrBad() {
		if (status.equals(EStatus.UNKNOWN) || status.equals(EStatus.BAD)) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {

		// GOOD always prints its bare name, even when a message is set.
		if (EStatus.GOOD.equals(status)) {
			return EStatus.GOOD.name();
		}

		// Other states append the message in brackets, e.g. BAD with "timeout" gives
		// "BAD(timeout)"; without a message only the name is printed.
		return new StringBuilder(String.valueOf(status)).append((message == null) ? ""
				: new StringBuilder("(").append(message).append(")").toString()).toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		// Equal only to another StatusIO; the timestamp is never compared.
		StatusIO tstatus = (StatusIO) obj;

		if (this.status == null) {
			return (tstatus.status == null) ? true : false;
		} else {
			boolean sameStatus = this.status.equals(tstatus.status);

			/**
			 * Equal by status only, except for BAD, where the messages must match too.
			 */
			if (sameStatus && this.status.equals(EStatus.BAD)) {
				// Two BAD statuses are equal only if both messages are null or the messages are
				// equal.
				if (this.message == null) {
					return (tstatus.message == null) ? true : false;
				} else {
					return this.message.equals(tstatus.message);
				}
			} else {
				return sameStatus;
			}
		}
	}

}
