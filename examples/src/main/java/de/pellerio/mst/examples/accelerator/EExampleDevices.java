/*
 * Defines the single device group of the example, CAVITY, which reads its three data components
 * together as calibrated CDI floats. The order of the constructor arguments fixes each component's
 * index: voltage 0, phase 1, power 2. The group keeps one FLOAT holder per component at that same
 * index, and it hands that holder array to whoever fills it. getName supplies the link layer with
 * the server address and the group's name. cdiDevice points every group at the one shared
 * ExampleCDIDevices catalogue.
 */
package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDeviceElement;
import de.pellerio.mst.libs.accelerator.IEDeviceGroup;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;
import de.pellerio.mst.libs.accelerator.model.ICDIDevice;
import de.pellerio.mst.libs.accelerator.tine.types.FLOAT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.Arrays;
import java.util.List;

/** The device groups of the example: the cavity's calibrated float values, read together. */
public enum EExampleDevices implements IEDeviceGroup {
	CAVITY("Cavity", EExampleData.CAV_VOLTAGE, EExampleData.CAV_PHASE, EExampleData.FORWARD_POWER);

	private final String _name;
	private final List<IEData> _components;
	/**
	 * The holders are created once in the constructor and reused for every read. getDataObjects
	 * returns this array itself, so a write through the returned array changes the group's stored
	 * values.
	 */
	private final FLOAT[] _values;

	private EExampleDevices(final String name_, final IEData... components_) {
		_name = name_;
		// The list is a fixed-size view over the varargs array. Its order is the index order used
		// by the holders and by the monitor's loop.
		_components = Arrays.asList(components_);
		_values = new FLOAT[components_.length];
		for (int i = 0; i < _values.length; i++) {
			_values[i] = new FLOAT();
		}
	}

	@Override
	public String getName(final EName name_) throws EnumerationNotUsedException {
		switch (name_) {
			case PRE_TINEADDRESS:
				return EExampleData.CDI_SERVER;
			case NAME:
				return _name;
			case RANGE:
				// RANGE is answered with an empty string rather than rejected. Any name not listed
				// here, such as UNIT, throws.
				return "";
			default:
				throw new EnumerationNotUsedException("The enumeration of " + name_ + " is not used on " + this + '.');
		}
	}

	@Override
	public void putName(final EName name_, final String string_) throws EnumerationNotUsedException {
		// Every attempt to set a name is rejected, because the names are fixed when the constant
		// is built.
		throw new EnumerationNotUsedException("The enumeration of " + name_ + " can't be set on " + this + '.');
	}

	/** CF_FLOAT. */
	@Override
	public short dataType() {
		return FLOAT.dFormat;
	}

	/** The update interval, ms. */
	@Override
	public int delay() {
		return 1000;
	}

	@Override
	public ICDIDevice cdiDevice() {
		return ExampleCDIDevices.getInstance();
	}

	/** The group's devices are listed, there is no element template. */
	@Override
	public IEDeviceElement element() {
		return null;
	}

	@Override
	public int cardinality() {
		return _components.size();
	}

	@Override
	public List<IEData> getDataComponent() {
		return _components;
	}

	/** The last values of the components, in their order. */
	@Override
	public TCompoundDataObject[] getDataObjects() {
		return _values;
	}

	@Override
	public boolean isCalibrated() {
		return true;
	}

	@Override
	public boolean isCDI() {
		return true;
	}
}
