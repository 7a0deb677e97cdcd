/*
 * Describes the example's CDI devices: each constant is one device of /ACC/RF.CDI, named by the
 * constant, with a display name fixed at construction. getName maps each supported EName to the
 * server, device or address, or to the unit, precision and description, and putName and the put
 * methods fill those values in. Because enum constants are single instances, their mutable fields
 * are shared across the whole program. Unsupported ENames throw EnumerationNotUsedException.
 */
package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataAddress;
import de.pellerio.mst.libs.accelerator.IEDataFactor;
import de.pellerio.mst.libs.accelerator.IEDataRange;
import de.pellerio.mst.libs.accelerator.IEDataSetValues;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;
import de.pellerio.mst.libs.accelerator.model.ETineProperty;

/**
 * The devices of the example's CDI server: each constant is a device of that name. Units,
 * precision, range, factors and bus address are filled in from the server at start.
 */
public enum EExampleData implements IEData, IEDataRange, IEDataFactor, IEDataSetValues, IEDataAddress {
	CAV_VOLTAGE("Cavity voltage"),
	CAV_PHASE("Cavity phase"),
	FORWARD_POWER("Forward power");

	/** The CDI server of the devices. */
	public static final String CDI_SERVER = "/ACC/RF.CDI";

	/**
	 * Display name, returned for NAME and NAME_TABLE; the constant's name() serves as device and
	 * property instead.
	 */
	private final String _name;
	/**
	 * Until putName or the put methods run, these fields keep their defaults: empty texts, "%.2f",
	 * factors of 1, and -1 for crate and address.
	 */
	private String _unit = "";
	private String _precision = "%.2f";
	private String _description = "";
	private float _minimum = Float.MIN_VALUE;
	private float _maximum = Float.MAX_VALUE;
	private float _sendFactor = 1;
	private float _recvFactor = 1;
	private int _crate = -1;
	private int _address = -1;
	private boolean _adjusting;
	private boolean _fireEvent;

	private EExampleData(final String name_) {
		_name = name_;
	}

	@Override
	public String getName(final EName name_) throws EnumerationNotUsedException {
		switch (name_) {
			case PRE_TINEADDRESS:
				return CDI_SERVER;
			case DEVICENAME:
			case PROPERTY:
				return name();
			case FULL_TINE_ADDRESS:
				// For CAV_VOLTAGE this gives "/ACC/RF.CDI/CAV_VOLTAGE/" followed by the property
				// name of ETineProperty.RECEIVE.
				return CDI_SERVER + '/' + name() + '/' + ETineProperty.RECEIVE.getName(EName.PROPERTY);
			case NAME:
			case NAME_TABLE:
				return _name;
			case UNIT:
				return _unit;
			case PRECISION:
				return _precision;
			case DESCRIPTION:
				return _description;
			// Any other EName is an error rather than an empty answer.
			default:
				throw new EnumerationNotUsedException("The enumeration of " + name_ + " is not used on " + this + '.');
		}
	}

	@Override
	public void putName(final EName name_, final String string_) throws EnumerationNotUsedException {
		// Only unit, precision and description can be changed; the names and addresses come from
		// the constant.
		switch (name_) {
			case UNIT:
				_unit = string_;
				break;
			case PRECISION:
				_precision = string_;
				break;
			case DESCRIPTION:
				_description = string_;
				break;
			default:
				throw new EnumerationNotUsedException("The enumeration of " + name_ + " can't be set on " + this + '.');
		}
	}

	@Override
	public boolean isAdjusting() {
		return _adjusting;
	}

	@Override
	public boolean isFireEvent() {
		return _fireEvent;
	}

	/**
	 * Every constant is a CDI device with one value (size 1) and subaddress 0.
	 */
	@Override
	public boolean isCDI() {
		return true;
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public float minimum() {
		return _minimum;
	}

	@Override
	public float maximum() {
		return _maximum;
	}

	@Override
	public float sendFactor() {
		return _sendFactor;
	}

	@Override
	public float recvFactor() {
		return _recvFactor;
	}

	@Override
	public int crate() {
		return _crate;
	}

	@Override
	public int address() {
		return _address;
	}

	@Override
	public int subaddress() {
		return 0;
	}

	/**
	 * Range, factors and bus position are stored as given and returned unchanged by the getters
	 * above.
	 */
	@Override
	public void putMinimum(final float min_) {
		_minimum = min_;
	}

	@Override
	public void putMaximum(final float max_) {
		_maximum = max_;
	}

	@Override
	public void putSendFactor(final float factor_) {
		_sendFactor = factor_;
	}

	@Override
	public void putRecvFactor(final float factor_) {
		_recvFactor = factor_;
	}

	@Override
	public void putCrate(final int crate_) {
		_crate = crate_;
	}

	@Override
	public void putAddress(final int address_) {
		_address = address_;
	}

	@Override
	public void putAdjusting(final boolean adjust_) {
		_adjusting = adjust_;
	}

	@Override
	public void putFireEvent(final boolean fireEvent_) {
		_fireEvent = fireEvent_;
	}
}
