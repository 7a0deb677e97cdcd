package de.pellerio.mst.libs.accelerator.model.cavity;

import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEViewGeneric;
import de.pellerio.mst.libs.accelerator.exception.EnumerationException;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This final container holds all relevant data of a cavity.
 */
public final class CavityHolder {

	// Attributes

	/**
	 * Holds all relevant general data information.
	 */
	private ICavityData general;

	/**
	 * Holds all relevant standard data information.
	 */
	private ICavityData element;

	/**
	 * Holds all relevant switch data information.
	 */
	private ICavityData cavitySwitches;

	// ///////////////

	/**
	 * The field saves the cavity name which is crucial to identify the corresponding cavity.
	 */
	private final String cavityName;

	// ///////////////

	/**
	 * Initializes the maximum version of a cavity representation.
	 * 
	 * @param cavityName_
	 *            cavity identifier
	 */
	public CavityHolder(final String cavityName_) {

		// indicating the naming of the cavity
		cavityName = cavityName_;

		// holds there all robust information
		general = new CavityGeneralData();

		// holding there all standard enumerations which can be checked
		element = new CavityElementData();

		// holding there all switch related values
		cavitySwitches = new CavitySwitchData();
	}

	/**
	 * Deprecated variant that uses the fixed name "UNKNOWN"; it still creates the three empty
	 * containers, so get never returns null for a listed view.
	 */
	@Deprecated
	public CavityHolder() {

		// indicating the naming of the cavity
		cavityName = "UNKNOWN";

		// holds there all robust information
		general = new CavityGeneralData();

		// holding there all standard enumerations which can be checked
		element = new CavityElementData();

		// holding there all switch related values
		cavitySwitches = new CavitySwitchData();
	}

	// ///////////////

	/**
	 * @return the cavityName
	 */
	public String getCavityName() {
		return cavityName;
	}

	// Methods Override Object

	@Override
	public String toString() {
		return cavityName;
	}

	// Methods

	/**
	 * Returns the specified cavity view.
	 * 
	 * @param cavity_
	 *            cavity view
	 * 
	 * @return cavity view
	 * 
	 * @throws EnumerationException
	 *             see specialization
	 */
	public ICavityData get(final IEViewGeneric cavity_) throws EnumerationException {

		// A null argument also fails this instanceof test, so it ends here with an
		// IllegalArgumentException rather than a NullPointerException.
		if (!(cavity_ instanceof ECavityView)) {
			throw new IllegalArgumentException("The delivered argument of cavity must be of the type ECavityView.");
		}

		switch ((ECavityView) cavity_) {
			case GENERAL:
				return general;
			case ELEMENT:
				return element;
			case SWITCH:
				return cavitySwitches;
			default:
				// Reached only by an ECavityView constant that has no case above.
				throw new EnumerationNotFoundException("The enumeration of " + cavity_.toString() + " is currently not used.");
		}
	}

	// Implemented Helper Classes

	/**
	 * The class represents an abstract container.
	 */
	private abstract static class ACavityData implements ICavityData {

		// Attributes

		/**
		 * The mapping between the view enumeration and the information.
		 */
		protected Map<IECavityElement, IEData> _mapCavityView;

		// ///////////////

		protected ACavityData() {

			// Runs in the base constructor, before any subclass constructor body, so the map
			// exists before the first put.
			initialize();
		}

		// Methods Implements ICavityData

		@Override
		public void put(final IECavityElement view_, final IEData data_) {

			// No checks here; each subclass validates before delegating. A repeated key replaces
			// the earlier value.
			_mapCavityView.put(view_, data_);
		}

		@Override
		public Collection<IEData> getAllElements() {

			// Returns the map's live values view, so later puts show up in it and removals through
			// it change the container.
			return _mapCavityView.values();
		}

		@Override
		public IEData get(final IECavityElement view_) {

			// HashMap itself would accept a null key, so null is rejected explicitly. An unset key
			// returns null.
			if (view_ == null) {
				throw new NullPointerException("Cavity view element is null.");
			}

			return _mapCavityView.get(view_);
		}

		// Methods

		/**
		 * Initializes the attributes.
		 */
		private void initialize() {

			_mapCavityView = new HashMap<IECavityElement, IEData>();
		}
	}

	/**
	 * The class represents a container which holds all general relevant data.
	 * <p>
	 * The information container ensures that all values must be filled.
	 */
	private static final class CavityGeneralData extends ACavityData implements ICavityData {

		private CavityGeneralData() {

			super();
		}

		// Methods Override ACavityData

		@Override
		public void put(final IECavityElement cavityEnum_, final IEData data_) {

			// Both key and value must be non-null, but the key type is not checked.
			// validateElements only looks at ECavityGeneral keys, so other keys are stored but
			// never required.
			if (data_ == null) {
				throw new NullPointerException("Enumeration of the general cavity data is null.");
			}
			if (cavityEnum_ == null) {
				throw new NullPointerException("Enumeration of the general cavity view is null.");
			}

			super.put(cavityEnum_, data_);
		}

		// Methods Implements ICavityData

		@Override
		public void validateElements() {

			StringBuffer sb = new StringBuffer();

			for (IECavityElement view : ECavityGeneral.values()) {

				// A key that is absent or mapped to null counts as missing.
				if (!_mapCavityView.containsKey(view) || (_mapCavityView.get(view) == null)) {
					// Collects every missing name before failing, e.g. "PROPERTY STATUS ", so a
					// single exception lists all gaps.
					sb.append(view.toString()).append(' ');
				}
			}

			if (sb.length() != 0) {
				throw new IllegalArgumentException("The following cavity view enumerations should be set: " + sb.toString());
			}
		}
	}

	/**
	 * The class represents a container which holds all standard relevant data.
	 * <p>
	 * The information container packages the information. The container does not verify the
	 * occupancy.
	 */
	private static final class CavityElementData extends ACavityData implements ICavityData {

		private CavityElementData() {

			super();
		}

		// Methods Override ACavityData

		@Override
		public void put(final IECavityElement cavityStandard_, final IEData data_) {

			if (cavityStandard_ == null) {
				throw new NullPointerException("Enumeration of the standard cavity view is null.");
			}
			if (data_ == null) {
				throw new NullPointerException("Enumeration of the standard cavity data is null.");
			}
			// The type check comes after the null checks, so a null key gives a
			// NullPointerException, not an IllegalArgumentException.
			if (!(cavityStandard_ instanceof ECavityElement)) {
				throw new IllegalArgumentException("Parameter of cavity view is not the type of ECavityElement: " + cavityStandard_);
			}

			super.put(cavityStandard_, data_);
		}

		// Methods Implements ICavityData

		/*
		 * can't check default information
		 */
		@Override
		public void validateElements() {

			// nothing to do
		}
	}

	/**
	 * The class represents a container which holds all relevant switch data.
	 * <p>
	 * The information container packages the information. The container does not verify the
	 * occupancy.
	 */
	private static final class CavitySwitchData extends ACavityData implements ICavityData {

		private CavitySwitchData() {

			super();
		}

		// Methods Override ACavityData

		@Override
		public void put(final IECavityElement cavityEnum_, final IEData data_) {

			// Unlike the other containers, a null value is accepted here.
			if (cavityEnum_ == null) {
				throw new NullPointerException("Enumeration of the switch cavity view is null.");
			}
			if (!(cavityEnum_ instanceof ECavitySwitch)) {
				throw new IllegalArgumentException("Parameters of cavity view is not the type of ECavitySwitch: " + cavityEnum_);
			}

			super.put(cavityEnum_, data_);
		}

		// Methods Implements ICavityData

		/*
		 * catch default switch enumerations.
		 */
		@Override
		public void validateElements() {

			StringBuffer sb = new StringBuffer();

			// Only presence of the key is checked, so a switch put with a null value counts as
			// set. U_SOLL_INPUT and U_SOLL_OUTPUT are never required.
			for (IECavityElement view : ECavitySwitch.values()) {

				// ignoring U_SOLL
				if ((view != ECavitySwitch.U_SOLL_INPUT) && (view != ECavitySwitch.U_SOLL_OUTPUT) && !_mapCavityView.containsKey(view)) {
					sb.append(view.toString()).append(' ');
				}
			}

			if (sb.length() != 0) {
				throw new IllegalArgumentException("The following cavity view enumerations should be set: " + sb.toString());
			}
		}
	}
}
