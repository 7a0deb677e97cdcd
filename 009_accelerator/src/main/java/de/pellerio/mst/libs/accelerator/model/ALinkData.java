/*
 * Builds, caches and releases TINE TLink connections for device groups, with one slot per EAccess
 * value. Two parallel tables hold the state. _lstLink keeps at most one link per group and access,
 * and _lstLinkGroup keeps one link per data element of a group. getLink and getLinkGroup look in
 * their table first; only when the slot is null or empty do they derive an address from the
 * group's pre TINE address, device names and range, then call a create method that stores the new
 * link. getRangeNumbers supplies the range part of single-link addresses; the cancel methods close
 * links, and the remove methods also clear their slots.
 */
package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataMetaDataType;
import de.pellerio.mst.libs.accelerator.IEDataMetaValue;
import de.pellerio.mst.libs.accelerator.IEDataReadCompoundDataType;
import de.pellerio.mst.libs.accelerator.IEDataReadStructureType;
import de.pellerio.mst.libs.accelerator.IEDeviceGroup;
import de.pellerio.mst.libs.accelerator.exception.TineAccessException;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.exception.TinePathException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * <p>Class definition for the instance of the link data object.</p>
 */
public abstract class ALinkData implements ILinkData {
	/**
	 * Simple class name, used as the prefix of the log messages written by this class.
	 */
	public static final String 											CLAZZ 			= ALinkData.class.getSimpleName();
	/**
	 * Single links. The list index is an EAccess ordinal, and each map holds every device group
	 * given to the constructor as a key, with a null value until getLink or a create method stores
	 * a TLink.
	 */
	protected List<Map<IEDeviceGroup, TLink>>							_lstLink =  null;
	/**
	 * Group links. The list index is an EAccess ordinal, and each constructor device group maps to
	 * its own map from data element to TLink; an empty inner map means that no group has been
	 * built yet.
	 */
	protected List<Map<IEDeviceGroup, Map<IEData, TLink>>>				_lstLinkGroup = null;
	
	/**
	 * Prepares for every access type an empty single link entry and an empty link group for each device group.
	 * 
	 * @param devices_	The device groups.
	 * @throws	NullPointerException	If the set of devices is null, an exception is thrown.
	 * @see		EAccess
	 */
	protected ALinkData(final IEDeviceGroup[] devices_) {
		// Both lists end up with exactly one map per EAccess constant, so any access ordinal is a
		// valid index afterwards.
		_lstLink = new ArrayList<Map<IEDeviceGroup, TLink>>(); 
		_lstLinkGroup = new ArrayList<Map<IEDeviceGroup, Map<IEData, TLink>>>(EAccess.values().length);
		
		for (EAccess access : EAccess.values()) {
			Map<IEDeviceGroup, TLink> map = new HashMap<IEDeviceGroup, TLink>();
			
			// Every group is registered with a null link so that the key exists. A null devices_
			// array fails here with a NullPointerException from the for-each loop.
			for (IEDeviceGroup device : devices_)
				map.put(device, null);
			
			// Adding at access.ordinal() works because values() yields the constants in ordinal
			// order, so each add appends at the current end of the list.
			_lstLink.add(access.ordinal(), map);
		}
		
		for (EAccess access : EAccess.values()) {
			Map<IEDeviceGroup, Map<IEData, TLink>> map = new HashMap<IEDeviceGroup, Map<IEData, TLink>>();
			
			// Each group gets its own empty, mutable map here, because the group create methods
			// put into this map directly rather than replacing it.
			for(final IEDeviceGroup device : devices_) {
				Map<IEData, TLink> lstLinks = new HashMap<IEData, TLink>();
				map.put(device, lstLinks);
			}
			
			_lstLinkGroup.add(access.ordinal(), map);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getTINEAddress(final IEDeviceGroup devices_){
		// Defaults to the READ slot and, through the next overload, to HTML line breaks.
		return getTINEAddress(devices_, EAccess.READ);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getTINEAddress(final IEDeviceGroup devices_, final EAccess access_){
		return getTINEAddress(devices_, access_, true);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getTINEAddress(final IEDeviceGroup devices_, final EAccess access_, final boolean isHTMLStyled_){
		// A null group returns a placeholder text instead of throwing.
		if (devices_ == null)
			return "* MISSING DEVICE GROUP *";
		
		// The single link takes precedence over the group. The text shows context, server, device
		// and property, then the host of the server address on a second line, e.g. /CTX/SRV/DEV
		// [PROP]<br>(HOSTNAME=host) when HTML styled, or with a newline otherwise.
		if (_lstLink.get(access_.ordinal()).get(devices_) != null) {
			final TLink lnk = _lstLink.get(access_.ordinal()).get(devices_);
			return "/" + lnk.getContext() + "/" + lnk.getDeviceServer() + "/" + lnk.getDeviceName() + " [" + lnk.getProperty() + "]"  + (isHTMLStyled_? "<br>" : "\n")
					+ "(" + "HOSTNAME=" + lnk.srvAddr.getFecAddr().fecHost.getHostName()
					+ ")";
		}
		else if (_lstLinkGroup.get(access_.ordinal()).get(devices_) != null
				&& !_lstLinkGroup.get(access_.ordinal()).get(devices_).isEmpty()) {
			// For a group, the address comes from whichever link the HashMap iterator returns
			// first; HashMap has no defined order, so this may be any member of the group.
			final TLink lnk = _lstLinkGroup.get(access_.ordinal()).get(devices_).values().iterator().next();
			return "/" + lnk.getContext() + "/" + lnk.getDeviceServer() + "/" + lnk.getDeviceName() + " [" + lnk.getProperty() + "]" + (isHTMLStyled_? "<br>" : "\n")
					+ "(" + "HOSTNAME=" + lnk.srvAddr.getFecAddr().fecHost.getHostName()
					+ ")";
		}
		
		// Reached when neither table holds a link for this group and access, e.g. before getLink
		// or getLinkGroup has run, or after removeLink and removeLinkGroup.
		return "* MISSING TINE LINK *";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasLink(final IEDeviceGroup devices_, final EAccess access_) {
		// Only the single-link table is checked; a group built by getLinkGroup is reported by
		// hasLinkGroup instead. A group unknown to the constructor also yields false, because get
		// returns null.
		return _lstLink.get(access_.ordinal()).get(devices_) != null? true : false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final TLink getLink(final IEDeviceGroup devices_, final EAccess access_) throws TineException {
		// A null data type lets createLink derive one from the group's cardinality and data type.
		return getLink(devices_, access_, null);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final TLink getLink(final IEDeviceGroup devices_, final EAccess access_, final TDataType dataType_) throws TineException {
		// Sorted device numbers are the default for the range part of the address.
		return getLink(devices_, access_, dataType_, false);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final TLink getLink(final IEDeviceGroup devices_, final EAccess access_, final TDataType dataType_, final boolean isUnsortedDevicenames_) throws TineException {
		// Null arguments are rejected explicitly before any table lookup, since access_.ordinal()
		// would fail anyway.
		if (access_ == null
			|| devices_ == null)
			throw new NullPointerException("The access or devices should never be null.");
		
		// Links are created lazily and cached. Once the slot is non-null, later calls return the
		// cached link whatever data type or sort flag they pass, so the first call's arguments
		// decide the link.
		if (_lstLink.get(access_.ordinal()).get(devices_) == null) {
			// Calibrated groups use the RECEIVE and SEND properties; uncalibrated groups use READ
			// and WRITE.
			boolean isCalibrated = devices_.isCalibrated();
			
			if (devices_.isCDI()) {
				// Splitting keeps a leading empty element, so /CTX/SRV gives 3 fragments and
				// /CTX/SRV/DEV gives 4. In both cases, fragments 1 and 2 rebuild /CTX/SRV.
				String[] fragment = devices_.getName(EName.PRE_TINEADDRESS).split("/");
				final int numberOfDelimiter = fragment.length;
				String strPreTINEAddress = null;
				
				if (numberOfDelimiter == 3
					|| numberOfDelimiter == 4) {
					strPreTINEAddress = "/" + fragment[1] + "/" + fragment[2];
				}
				else
					throw new TineException(-1, "Missleading construction of the pre TINE address value on "
						+ devices_.getDataComponent().get(0).toString() + ": " + devices_.getName(EName.PRE_TINEADDRESS)
						+ ", devicename=" + devices_.getDataComponent().get(0).getName(EName.DEVICENAME));
				
				// Only READ uses the two-segment prefix. WRITE appends range and property to the
				// full pre TINE address as stored. Example: an uncalibrated READ with range #1 -
				// #3 gives /CTX/SRV/#1 - #3/ followed by the READ property name.
				switch (access_) {
				case READ:
					if (isCalibrated)
						createLink(devices_, access_, strPreTINEAddress + "/" + getRangeNumbers(devices_, isUnsortedDevicenames_) + "/" + ETineProperty.RECEIVE.getName(EName.PROPERTY), dataType_); 
					else
						createLink(devices_, access_, strPreTINEAddress + "/" + getRangeNumbers(devices_, isUnsortedDevicenames_) + "/" + ETineProperty.READ.getName(EName.PROPERTY), dataType_); 
					
					break;
				case WRITE:
					if (isCalibrated)
						createLink(devices_, access_, devices_.getName(EName.PRE_TINEADDRESS) + "/" + getRangeNumbers(devices_, isUnsortedDevicenames_) + "/" + ETineProperty.SEND.getName(EName.PROPERTY), dataType_); 
					else
						createLink(devices_, access_, devices_.getName(EName.PRE_TINEADDRESS) + "/" + getRangeNumbers(devices_, isUnsortedDevicenames_) + "/" + ETineProperty.WRITE.getName(EName.PROPERTY), dataType_); 
					
					break;
				default:
					// Any access other than READ or WRITE has no CDI property and is refused.
					throw new TineAccessException(access_);
				}
			}
			else if ((devices_.getDataComponent().get(0) instanceof IEDataMetaValue && ((IEDataMetaValue) devices_.getDataComponent().get(0)).preSendValues() != null && ((IEDataMetaValue) devices_.getDataComponent().get(0)).preSendValues().length > 0)
					|| (devices_.getDataComponent().get(0) instanceof IEDataMetaDataType && ((IEDataMetaDataType) devices_.getDataComponent().get(0)).getMetaValues() != null && ((IEDataMetaDataType) devices_.getDataComponent().get(0)).getMetaValues().length > 0)) {
				
				// This branch is taken when the first data element carries non-empty pre-send
				// values or non-empty meta values. Such groups are read only, so WRITE is refused
				// before any link is built.
				if (access_ == EAccess.WRITE)
					throw new IllegalArgumentException("The data " + devices_.getDataComponent().get(0).toString() + " inherits a meta value interface but is writtable!");
				
				// Only the first element is used, and its PROPERTY name is handed on as the
				// property of the link.
				final IEData metaData = devices_.getDataComponent().get(0);
				
				if (metaData instanceof IEDataMetaValue
						|| metaData instanceof IEDataMetaDataType)
					createLinkMetaValue(devices_, metaData.getName(EName.PROPERTY), dataType_);
				else
					throw new IllegalArgumentException("Ambiguous declaration of meta data: declared the interface of " + IEDataMetaValue.class.getSimpleName() 
						+ " and " + IEDataMetaDataType.class.getSimpleName() + " where" 
						+ " only one can be declared.");
			}
			else {
				// For ordinary groups, the split count chooses the device part. Four fragments
				// mean the pre address already names a device; three mean the first element's
				// device name is appended. Any other count, or a missing device name, is rejected.
				final int numberOfDelimiter = devices_.getName(EName.PRE_TINEADDRESS).split("/").length;
				String strPreTINEAddress = null;
				
				if (numberOfDelimiter == 4) {
					strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS);
				}
				else if (numberOfDelimiter == 3
						&& devices_.getDataComponent().get(0).getName(EName.DEVICENAME) != null) {
					strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS) + "/" + devices_.getDataComponent().get(0).getName(EName.DEVICENAME);
				}
				else
					throw new TineException(-1, "Missleading construction of the pre TINE address value on "
						+ devices_.getDataComponent().get(0).toString() + ": " + devices_.getName(EName.PRE_TINEADDRESS)
						+ ", devicename=" + devices_.getDataComponent().get(0).getName(EName.DEVICENAME));
				
				// Example: pre address /CTX/SRV, device name DEV and range R give the full path
				// /CTX/SRV/DEV/R, which is passed to createLink.
				final String address = strPreTINEAddress + "/" + getRangeNumbers(devices_, isUnsortedDevicenames_);
				
				createLink(devices_, access_, address, dataType_);
			}
		}
		
		// Returns the cached or newly stored link from this access slot.
		return _lstLink.get(access_.ordinal()).get(devices_);
	}
	
	/**
	 * Method {@code createLink} creates a new TLink linked to the device and access right. 
	 * The link is added if not existed.
	 * 
	 * This method has no return type and throws an exception if no TLink can be created.
	 * 
	 * @param devices_			The device group.		
	 * @param access_			The access type on the device property (e.g. READ/WRITE) of {@link EAccess}.
	 * @param fullTINEPath_		The full TINE address string for an device on given property.
	 * @param dataType_ 		The TINE {@link TDataType} (optional). If null, the data type is built from the cardinality and data type of the device group.
	 * @throws 	TineException 	Throws an exception if a TINE connection for the TINE address is not available.
	 * @throws 	NullPointerException	Throws an exception if the TINE link has not been generated.
	 * @see		#getLink(IEDeviceGroup, EAccess, TDataType)
	 */
	protected final void createLink(final IEDeviceGroup devices_, final EAccess access_, final String fullTINEPath_, final TDataType dataType_) throws TineException {
		// A link already stored for this group and access is kept, and the new path and data type
		// are then ignored.
		if (_lstLink.get(access_.ordinal()).get(devices_) != null)
			return;
		
		TDataType data = null;
		
		// The default buffer has one element per device (cardinality) in the group's TINE format.
		if (dataType_ == null) {
			data = new TDataType(devices_.cardinality(), devices_.dataType());
		}
		else
			data = dataType_;
		
		TLink link = null;
		
		try {
			// As in the group methods, the first access check puts the data type in the output
			// position and the second check puts it in the input position; the other position
			// stays null. An access that passes neither check is refused.
			if (access_.isTineAccess((short) 1))
				link = new TLink(fullTINEPath_, data, null, access_.tineAccess());
			else if (access_.isTineAccess((short) 2))
				link = new TLink(fullTINEPath_, null, data, access_.tineAccess());
			else
				throw new TineAccessException(access_);
		}
		catch(final RuntimeException exception) {
			// Any runtime failure of the TLink constructor is logged and turned into a
			// TineException with code -1, so callers only have to handle TineException.
			Logger.SWTine.error(CLAZZ + " - TLink exception: " + fullTINEPath_ + " with access " + access_.toString() + " doesn't exist.");
			throw new TineException(-1, fullTINEPath_ + " doesn't exist");
		}

		// The link is stored only after successful construction, so a failed attempt leaves the
		// slot null and the next getLink tries again.
		_lstLink.get(access_.ordinal()).put(devices_, link);
		_lstLink.get(access_.ordinal()).get(devices_).removeOnClose = false; // set to persist
		
		if (_lstLink.get(access_.ordinal()).get(devices_)  == null)
			throw new NullPointerException("The enumeration link of " + devices_.toString() +" can not be created.");
		
		Logger.SWTine.debug(CLAZZ + " - createLink - successful creating link: " + fullTINEPath_ + ", data type " + TFormat.toString(devices_.dataType()) + " with length " + devices_.cardinality() + " on access " + access_.toString());
	}
	
	/**
	 * Creates the TINE link based on a meta value data object.
	 * 
	 * @param devices_		The device group
	 * @param property_		TINE property
	 * @param dataType_	The TINE output {@link TDataType} (optional). The data type can be the receiving data type from the property or a new one (e.g. char 'i' to a string array of 3 elements).
	 * @throws TineException	If a TINE connection for the TINE address is not available.
	 */
	protected final void createLinkMetaValue(final IEDeviceGroup devices_, final String property_, final TDataType dataType_) throws TineException {
		if (devices_ == null
				|| property_ == null)
			throw new NullPointerException("The device group or property is null.");
		
		// Only the first data element of the group describes the meta value link.
		final IEData data = devices_.getDataComponent().get(0);
		
		TDataType output = null;
		
		// Without an explicit type, the output is chosen in this order: structured read data,
		// compound read data, and otherwise the group's cardinality and data type. An empty
		// structure or compound array is rejected.
		if (dataType_ == null) {
			if (data instanceof IEDataReadStructureType) {
				if (((IEDataReadStructureType) data).readStructuredData().length == 0)
					throw new IllegalArgumentException("Length of TINE output structured data is null.");
				
				output = new TDataType(((IEDataReadStructureType) data).readStructuredData());
				Logger.SWTine.debug(CLAZZ + " - createLinkMetaValue: set TINE output value to a structure type of " + ((IEDataReadStructureType) data).readStructuredData()[0].getClass().getSimpleName());
			}
			else if (data instanceof IEDataReadCompoundDataType) {
				if (((IEDataReadCompoundDataType) data).readCompoundDataObject().length == 0)
					throw new IllegalArgumentException("Length of TINE output compound data type is null.");
				
				output = new TDataType(((IEDataReadCompoundDataType) data).readCompoundDataObject());
				Logger.SWTine.debug(CLAZZ + " - createLinkMetaValue: set TINE output value to a compound data type of " + ((IEDataReadCompoundDataType) data).readCompoundDataObject()[0].getClass().getSimpleName());
			}
			else {
				output = new TDataType(devices_.cardinality(), devices_.dataType());
				Logger.SWTine.debug(CLAZZ + " - createLinkMetaValue: set TINE output with a length of " + devices_.cardinality() + " with the TINE data type of " + TFormat.toString(devices_.dataType()));
			}
		}
		else { // Overwrites the current data type.
			output = dataType_;
		}
		
		TDataType input = null;
		
		// The input carries the values sent with each request: pre-send values for a meta value
		// element, meta values for a meta data type element.
		if (data instanceof IEDataMetaValue)
			input = new TDataType(((IEDataMetaValue) data).preSendValues());
		else if (data instanceof IEDataMetaDataType)
			input = new TDataType(((IEDataMetaDataType) data).getMetaValues());
		else
			throw new IllegalArgumentException("Unknown meta data instance: " + data.getClass().getSimpleName());
		
		TLink link = null;
		
		try {
			// The pre TINE address is used as the device address and the element's PROPERTY name
			// as the property, always with READ access.
			link = new TLink(devices_.getName(EName.PRE_TINEADDRESS), data.getName(EName.PROPERTY), output, input, EAccess.READ.tineAccess());
		}
		catch(final RuntimeException exception) {
			Logger.SWTine.error(CLAZZ + " - TLink exception: " + devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.PROPERTY) + " with access READ doesn't exist.");
			throw new TineException(-1, devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.PROPERTY) + " doesn't exist");
		}

		link.removeOnClose = false;
		
		// The link always goes to the READ slot. Unlike createLink, this method does not check for
		// an existing link first; getLink calls it only when the slot is empty.
		_lstLink.get(EAccess.READ.ordinal()).put(devices_, link);
		
		if (_lstLink.get(EAccess.READ.ordinal()).get(devices_)  == null)
			throw new NullPointerException("The enumeration link of " + devices_.toString() +" can not be created.");
		
		Logger.SWApp.debug(CLAZZ + " - createLinkMetaValue - successful creating link: " + devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.PROPERTY) + ", data type " + TFormat.toString(devices_.dataType()) + " with length " + devices_.cardinality() + " on access " + EAccess.READ.toString());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasLinkGroup(final IEDeviceGroup devices_, final EAccess access_) {
		// A group counts as present only when its map holds at least one link, so the empty maps
		// set up by the constructor and by removeLinkGroup read as false.
		return (_lstLinkGroup.get(access_.ordinal()).get(devices_) != null
				&& !_lstLinkGroup.get(access_.ordinal()).get(devices_).isEmpty())? true : false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Map<IEData, TLink> getLinkGroup(final IEDeviceGroup devices_, final EAccess access_, final TDataType... dataTypes_) throws TineException {
		// The cdiDevice check applies to every group here, not only to groups on CDI addresses.
		if (access_ == null
				|| devices_ == null
				|| devices_.cdiDevice() == null)
			throw new NullPointerException("The accessor device, the enumeration device, or the cdi device is null.");
		
		// Links are built only for a missing or empty group map. A filled map is returned as is,
		// and the dataTypes_ of later calls are then ignored.
		if (_lstLinkGroup.get(access_.ordinal()).get(devices_) == null
				|| _lstLinkGroup.get(access_.ordinal()).get(devices_).isEmpty()) {
			
			// Example: /CTX/SRV.CDI fits the pattern. An address with a third segment does not,
			// because the pattern is anchored at the end after the second segment.
			if (devices_.getName(EName.PRE_TINEADDRESS).matches("^/\\w+/[\\w\\x2d\\x2e]+\\x2eCDI$")) {
				// the address points to a CDI server (ending with ".CDI")
				switch (access_) {
				case READ:
					// READ maps to the RECEIVE property and WRITE to SEND, with one link per
					// device of the group.
					createLinkGroupCDI(devices_, access_, ETineProperty.RECEIVE.getName(EName.PROPERTY));
					
					break;
				case WRITE:
					createLinkGroupCDI(devices_, access_, ETineProperty.SEND.getName(EName.PROPERTY));
					
					break;
				default:
					throw new TineAccessException(access_);
				}
			}
			else if (devices_.getDataComponent().get(0) instanceof IEDataMetaValue) {
				// WRITE is refused, and every element, not only the first, must be a meta value,
				// because createLinkGroupMetaValue casts each one without checking.
				if (access_ == EAccess.WRITE) 
					throw new IllegalArgumentException("Data element of " + devices_.getDataComponent().get(0).toString() + " inherits a meta value interface is writtable!");
				
				// At this part, the TINE address is needed without any device group definitions (e.g. #88-#95).
				for (final IEData metaData : devices_.getDataComponent())
					if (!(metaData instanceof IEDataMetaValue))
						throw new IllegalArgumentException("Data element of " + metaData.toString() + " is not an instance of " + IEDataMetaValue.class.getSimpleName());
				
				createLinkGroupMetaValue(devices_, devices_.getName(EName.PRE_TINEADDRESS), dataTypes_);
			}
			else if (devices_.getDataComponent().get(0) instanceof IEDataMetaDataType) {
				if (access_ == EAccess.WRITE) 
					throw new IllegalArgumentException("Data element of " + devices_.getDataComponent().get(0).toString() + " inherits a meta value interface is writtable!");
				
				// At this part, the TINE address is needed without any device group definitions (e.g. #88-#95).
				for (final IEData metaData : devices_.getDataComponent())
					if (!(metaData instanceof IEDataMetaDataType))
						throw new IllegalArgumentException("Data element of " + metaData.toString() + " is not an instance of " + IEDataMetaDataType.class.getSimpleName());
				
				// Caller data types are not passed on, because createLinkGroupMetaDataType takes
				// both output and input from each element.
				createLinkGroupMetaDataType(devices_);
			}
			else {
				// Ordinary groups build one link per element on the element's own PROPERTY.
				createLinkGroup(devices_, access_, dataTypes_);
			}
		}

		// Returns the live map from the table, so the caller sees later changes to this group's
		// links.
		return _lstLinkGroup.get(access_.ordinal()).get(devices_);
	}

	/**
	 * Creates the link of the device property, here the access value is added of the calculated access, retrieved from the {@link EAccess}.
	 * 
	 * @param devices_				The type of the device group.
	 * @param access_				The access type on the device property (e.g. READ/WRITE).
	 * @param dataTypes_			The input or output data types of the TINE link (optional). If the data types are empty it will set to the default data type: length=1, TDataType (determined by {@code devices_.dataType()}).
	 * @throws TineAccessException	If the {@code access_} has no TINE access type then this exception is thrown.
	 * @throws TineException  		If a TINE connection for the TINE address is not available.
	 */
	protected final void createLinkGroup(final IEDeviceGroup devices_, final EAccess access_, final TDataType... dataTypes_) throws TineException {
		if (access_ == null
				|| devices_ == null)
			throw new NullPointerException("The access or devices is null.");
		
		// Caller types must match one per element. The count must equal both the data objects and
		// the data components, each type must hold a single value, and all must share the first
		// type's format. Example: three elements with three length-1 types of one format pass; a
		// length-2 type or a second format fails.
		if (dataTypes_.length != 0) {
			// All given data types must have a length of 1 and the same format.
			if (dataTypes_.length != devices_.getDataObjects().length
					|| dataTypes_.length != devices_.getDataComponent().size())
				throw new IllegalArgumentException("Data type is currently set but has not the size of device group data elements or components.");
			
			short format = 0;
			
			for (int i = 0; i < dataTypes_.length; i++) {
				if (dataTypes_[i] == null)
					throw new NullPointerException("Data type element " + i + " is null.");
				if (dataTypes_[i].dArrayLength != 1)
					throw new IllegalArgumentException("Data type of " + i + " has a length unequal 1: " + dataTypes_[i].dArrayLength);
				if (i == 0)
					format = dataTypes_[i].getFormat();
				else {
					if (format != dataTypes_[i].getFormat())
						throw new IllegalArgumentException("Data type format is unequal of element " + i + " - " + TFormat.toString(dataTypes_[i].getFormat()) + " - should be " + TFormat.toString(format));
				}
			}
		}
				
		// Returns unchanged when the group already holds links, so a direct call does not add a
		// second set.
		if (_lstLinkGroup.get(access_.ordinal()) != null 
				&& _lstLinkGroup.get(access_.ordinal()).containsKey(devices_) 
				&& !_lstLinkGroup.get(access_.ordinal()).get(devices_).isEmpty()) // Group access has been defined.
			return;
		
		// Computed once because the pre TINE address is shared. The loop below applies the same
		// 3-or-4 fragment rule as getLink, but with each element's own device name.
		final int lengthOfDelimiter = devices_.getName(EName.PRE_TINEADDRESS).split("/").length;
		
		// index pairs the i-th caller type with the i-th element in getDataComponent order.
		int index = 0;
		
		for (final IEData data : devices_.getDataComponent()) {
			TDataType output = null;
			TDataType input = null;
			
			// Without caller types, each element gets a single value in the group's format, placed
			// as output or input according to the access.
			if (dataTypes_.length == 0) {
				if (access_.isTineAccess((short) 1))
					output = new TDataType(1, devices_.dataType());
				else if (access_.isTineAccess((short) 2))
					input = new TDataType(1, devices_.dataType());
				else
					throw new TineAccessException(access_);
			}
			else {
				if (access_.isTineAccess((short) 1)) {
					output = dataTypes_[index];
				}
				else if (access_.isTineAccess((short) 2)) {
					input = dataTypes_[index];
				}
				else
					throw new TineAccessException(access_);
			}
			
			String strPreTINEAddress = null;
			
			if (lengthOfDelimiter == 4) {
				strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS);
			}
			else if (lengthOfDelimiter == 3
					&& data.getName(EName.DEVICENAME) != null) {
				strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.DEVICENAME);
			}
			else
				throw new TineException(-1, "Missleading construction of the pre TINE address value on "
						+ data.toString() + ": " + devices_.getName(EName.PRE_TINEADDRESS)
						+ ", devicename=" + data.getName(EName.DEVICENAME));
			
			TLink link = null;
			
			try {
				// Unlike getLink, the element's PROPERTY is passed as a separate argument and the
				// range is not part of the address.
				link = new TLink(strPreTINEAddress, data.getName(EName.PROPERTY), output, input, access_.tineAccess());
			}
			catch(final RuntimeException exception) {
				Logger.SWTine.error(CLAZZ + " - TLink exception: " + strPreTINEAddress + "/" + data.getName(EName.PROPERTY) + " with access READ doesn't exist.");
				throw new TineException(-1, strPreTINEAddress + "/" + data.getName(EName.PROPERTY) + " doesn't exist");
			}

			link.removeOnClose = false;
			
			// Puts into the map made by the constructor or by removeLinkGroup. Keys are data
			// elements, so two equal elements share one entry and the later link replaces the
			// earlier.
			_lstLinkGroup.get(access_.ordinal()).get(devices_).put(data, link);
			
			index++;
		}

		Logger.SWTine.debug(CLAZZ + " - createLinkGroup: successful creating link: " + devices_.getName(EName.PRE_TINEADDRESS) + " on " + devices_.toString() + ", data type " + TFormat.toString(devices_.dataType()) + ", length " + devices_.cardinality() + " with access " + access_.toString());
	}
	
	/**
	 * <p>Creates the link group for the devices of a device group on a CDI server address. Each link is built from the 
	 * pre TINE address, the device name and the given property.</p>
	 * 
	 * @param devices_		The device group.
	 * @param access_		The access type on the device property (e.g. READ/WRITE) of {@link EAccess}.
	 * @param property_		The calculated property name (e.g. RECEIVE or SEND).
	 * @throws TineException	Throws an exception if a TINE connection for the TINE address is not available.
	 */
	protected final void createLinkGroupCDI(final IEDeviceGroup devices_, final EAccess access_, final String property_) throws TineException {
		if (access_ == null
				|| devices_ == null
				|| property_ == null)
			throw new NullPointerException("The access, devices, or property is null.");
		
		// An already built group is left as it is, as in createLinkGroup.
		if (_lstLinkGroup.get(access_.ordinal()) != null 
				&& _lstLinkGroup.get(access_.ordinal()).containsKey(devices_) 
				 && !_lstLinkGroup.get(access_.ordinal()).get(devices_).isEmpty()) // Group access has been defined.
			return;

		for (final IEData data : devices_.getDataComponent()) {
			TDataType output = null;
			TDataType input = null;
			TLink link = null;
			
			// Each device link carries a single value in the group's format, as output or input
			// according to the access.
			if (access_.isTineAccess((short) 1))
				output = new TDataType(1, devices_.dataType());
			else if (access_.isTineAccess((short) 2))
				input = new TDataType(1, devices_.dataType());
			else
				throw new TineAccessException(access_);
			
			try {
				// Example: pre address /CTX/SRV.CDI, device name DEV and property P give the
				// device path /CTX/SRV.CDI/DEV, with P as the property.
				link = new TLink(devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.DEVICENAME), property_, output, input, access_.tineAccess());
			}
			catch(final RuntimeException exception) {
				Logger.SWTine.error(CLAZZ + " - TLink exception: " + devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.DEVICENAME) + "/" + property_ + " with access READ doesn't exist.");
				throw new TineException(-1, devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.DEVICENAME) + "/" + property_ + " doesn't exist");
			}

			link.removeOnClose = false;
			
			// Each data element keys its own link, so the group map grows to one entry per device.
			_lstLinkGroup.get(access_.ordinal()).get(devices_).put(data, link);
		}

		Logger.SWTine.debug(CLAZZ + " - createLinkGroupCDI - successful creating link: " + devices_.getName(EName.PRE_TINEADDRESS) + " on " + devices_.toString() + ", data type " + TFormat.toString(devices_.dataType()) + ", length " + devices_.cardinality() + " with access " + access_.toString());
	}
	
	/**
	 * Creates a TINE link group based on a meta value data object.
	 * 
	 * @param devices_		The group of devices
	 * @param property_		TINE property
	 * @param dataTypes_	The TINE output {@link TDataType} data types (optional). If the data types are empty it will set to the default data type: length=1, TDataType (determined by {@code devices_.dataType()}).
	 * @throws TineException	If a TINE connection for the TINE address is not available.
	 */
	protected final void createLinkGroupMetaValue(final IEDeviceGroup devices_, final String property_, final TDataType... dataTypes_) throws TineException {
		if (devices_ == null
				|| property_ == null)
			throw new NullPointerException("The device group or property is null.");
		
		// The same per-element checks as createLinkGroup apply: one single-value type per element,
		// all in the first type's format.
		if (dataTypes_.length != 0) {
			// All given data types must have a length of 1 and the same format.
			if (dataTypes_.length != devices_.getDataObjects().length
					|| dataTypes_.length != devices_.getDataComponent().size())
				throw new IllegalArgumentException("Data type is currently set but has not the length from the device group of its data elements.");
				
			short format = 0;
			
			for (int i = 0; i < dataTypes_.length; i++) {
				if (dataTypes_[i] == null)
					throw new NullPointerException("Data type element " + i + " is null.");
				if (dataTypes_[i].dArrayLength != 1)
					throw new IllegalArgumentException("Data type element of " + i + " must have a length of 1: " + dataTypes_[i].dArrayLength);
				if (i == 0)
					format = dataTypes_[i].getFormat();
				else {
					if (format != dataTypes_[i].getFormat())
						throw new IllegalArgumentException("Data type format is unequal to element " + i + " - " + TFormat.toString(dataTypes_[i].getFormat()) + " - must have " + TFormat.toString(format));
				}
			}
		}
		
		// Computed once because all elements share the pre TINE address.
		final int lengthOfDelimiter = devices_.getName(EName.PRE_TINEADDRESS).split("/").length;
		
		int index = 0;
	
		for (final IEData data : devices_.getDataComponent()) {
			TDataType output = null;
			
			if (dataTypes_.length == 0) {
				// Without caller types, each element reads a single value in the group's format.
				output = new TDataType(1, devices_.dataType());
			}
			else {
				output = dataTypes_[index];
			}
			
			// The cast relies on getLinkGroup having checked that every element is a meta value.
			// The pre-send values become the input of each request.
			final TDataType input = new TDataType(((IEDataMetaValue) data).preSendValues());

			String strPreTINEAddress = null;
			
			// The fragment rule is the same as in createLinkGroup: 4 fragments use the pre address
			// as is, 3 append the element's device name, and anything else is rejected.
			if (lengthOfDelimiter == 4) {
				strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS);
			}
			else if (lengthOfDelimiter == 3
					&& data.getName(EName.DEVICENAME) != null) {
				strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.DEVICENAME);
			}
			else
				throw new TineException(-1, "Misleading construction of the pre TINE address value on "
						+ data.toString() + ": " + devices_.getName(EName.PRE_TINEADDRESS)
						+ ", devicename=" + data.getName(EName.DEVICENAME));
			
			TLink link = null;
			
			try {
				// Meta value links are always READ links, whatever access the caller asked for.
				link = new TLink(strPreTINEAddress, data.getName(EName.PROPERTY), output, input, EAccess.READ.tineAccess());
			}
			catch(final RuntimeException exception) {
				final String error = strPreTINEAddress + "/" + data.getName(EName.PROPERTY) + " with access READ doesn't exist on the server.";
				
				Logger.SWTine.error(CLAZZ + " - TLink exception: " + error);
				throw new TineException(-1, error);
			}

			link.removeOnClose = false;
			
			// Stored in the READ slot with no already-built check; getLinkGroup calls this method
			// only for an empty group.
			_lstLinkGroup.get(EAccess.READ.ordinal()).get(devices_).put(data, link);
			
			index++;
		}

		Logger.SWTine.debug(CLAZZ + " - createLinkGroupMetaValue - successful creating link: " + devices_.getName(EName.PRE_TINEADDRESS) + " on " + devices_.toString() + ", data type " + TFormat.toString(devices_.dataType()) + ", length " + devices_.cardinality() + " with access READ");
	}
	
	/**
	 * Creates a TINE link group based on a meta data type object.
	 * 
	 * @param devices_				The group of devices
	 * @throws TineException  		If a TINE connection for the TINE address is not available or the address is malformed.
	 */
	protected final void createLinkGroupMetaDataType(final IEDeviceGroup devices_) throws TineException {
		if (devices_ == null)
			throw new NullPointerException("The device group null.");
		
		// Computed once for all elements; the loop applies the same 3-or-4 fragment rule as the
		// sibling methods.
		final int lengthOfDelimiter = devices_.getName(EName.PRE_TINEADDRESS).split("/").length;
		
		Logger.SWTine.debug(CLAZZ + " - createLinkGroupMetaDataType - creating " + devices_.getDataComponent().size() + " links (group)");
		
		for (final IEData data : devices_.getDataComponent()) {
			// Every element is checked here again, so the method can also be called without
			// getLinkGroup's check.
			if (!(data instanceof IEDataMetaDataType))
				throw new IllegalArgumentException("Data element of " + data.toString() + " is not an instance of " + IEDataMetaDataType.class.toString());
			
			// Null meta values are rejected before the input type is built from them.
			if (((IEDataMetaDataType) data).getMetaValues() == null)
				throw new NullPointerException("Data element " + data.toString() + " returns on its meta data values a null.");

			final TDataType input = new TDataType(((IEDataMetaDataType) data).getMetaValues());
			
			TDataType output;
			
			// Compound data is checked before structured data, the reverse of createLinkMetaValue,
			// so an element implementing both gets a compound output here.
			if (data instanceof IEDataReadCompoundDataType)
				output = new TDataType(((IEDataReadCompoundDataType) data).readCompoundDataObject());
			else if (data instanceof IEDataReadStructureType)
				output = new TDataType(((IEDataReadStructureType) data).readStructuredData());
			else
				throw new IllegalArgumentException("Data element " + data.toString() + " has no TINE data compounend or structure ('output' on a TLink).");
			
			String strPreTINEAddress = null;
			
			// A malformed address raises TinePathException here, where the sibling methods raise
			// TineException.
			if (lengthOfDelimiter == 4) {
				strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS);
			}
			else if (lengthOfDelimiter == 3
					&& data.getName(EName.DEVICENAME) != null) {
				strPreTINEAddress = devices_.getName(EName.PRE_TINEADDRESS) + "/" + data.getName(EName.DEVICENAME);
			}
			else
				throw new TinePathException(-1, "Misleading construction of the pre TINE address string on "
						+ data.toString() + ": " + devices_.getName(EName.PRE_TINEADDRESS)
						+ ", devicename=" + data.getName(EName.DEVICENAME));

			TLink link = null;
			
			try {
				link = new TLink(strPreTINEAddress, data.getName(EName.PROPERTY), output, input, EAccess.READ.tineAccess());
			}
			catch(final RuntimeException exception) {
				final String error = strPreTINEAddress + "/" + data.getName(EName.PROPERTY) + " with access READ doesn't exist on the server.";
				
				Logger.SWTine.error(CLAZZ + " - TLink exception: " + error);
				throw new TineException(-1, error);
			}
			
			link.removeOnClose = false;
			
			// Stored in the READ slot, keyed by the data element.
			_lstLinkGroup.get(EAccess.READ.ordinal()).get(devices_).put(data, link);
			
			Logger.SWApp.debug(CLAZZ + " -    successful creating link: " + link.toString());
		}
		
		Logger.SWTine.debug(CLAZZ + " - createLinkGroupMetaDataType - successful creating link group: " + devices_.getName(EName.PRE_TINEADDRESS) + " on " + devices_.toString() + ", data type " + TFormat.toString(devices_.dataType()) + ", length " + devices_.cardinality() + " with access READ");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void cancelLink(final IEDeviceGroup devices_) {
		if (devices_ == null)
			throw new NullPointerException("The devices should not be null.");
		
		// Links are closed but stay in the table, so hasLink stays true and getLink returns the
		// same, now closed, link object. removeLink clears the slot instead.
		for (final EAccess access : EAccess.values()) {
			final Map<IEDeviceGroup, TLink> mapLink = _lstLink.get(access.ordinal());
			
			if (mapLink.get(devices_) != null) {
				mapLink.get(devices_).close();
				Logger.SWTine.debug(CLAZZ + " - cancel device " + devices_.toString() + " TINE link " + mapLink.get(devices_) + " with access " + access.name());
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void cancelLinkGroup(final IEDeviceGroup devices_) {
		for (final EAccess access : EAccess.values()) {
			final Map<IEDeviceGroup, Map<IEData, TLink>> mapLinks = _lstLinkGroup.get(access.ordinal());
			boolean isRemoved = false;
			
			// The group map is read without a null check. devices_ must be a group given to the
			// constructor.
			for(final TLink link : mapLinks.get(devices_).values()) {
				// isRemoved only controls the debug log. The closed links stay in the group map,
				// so hasLinkGroup remains true.
				isRemoved = true;
				link.close();
			}
			
			if (isRemoved) {
				Logger.SWTine.debug(CLAZZ + " - cancel the device group of " + devices_.toString() + " with TINE group " + mapLinks.get(devices_) + " with access " + access.name());
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void cancelAllLinks(final IEDeviceGroup[] devices_) {
		if (devices_ == null)
			throw new IllegalArgumentException("The device group should not be null.");

		// Each group has its single links and then its group links closed in turn.
		for (final IEDeviceGroup device : devices_) {
			cancelLink(device);
			cancelLinkGroup(device);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void removeLink(final IEDeviceGroup devices_) {
		if (devices_ == null)
			throw new NullPointerException("The devices should not be null.");
		
		for (final EAccess access : EAccess.values()) {
			final Map<IEDeviceGroup, TLink> mapLink = _lstLink.get(access.ordinal());
			
			// The link is closed before the slot is cleared, and the log still reads it, so the
			// put must come last. Afterwards, getLink builds a new link.
			if (mapLink.get(devices_) != null) {
				mapLink.get(devices_).close();
				Logger.SWTine.debug(CLAZZ + " - removing device " + devices_.toString() + " TINE link " + mapLink.get(devices_) + " with access " + access.name());
				mapLink.put(devices_, null); // clear the link
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void removeLinkGroup(final IEDeviceGroup devices_) {
		for (final EAccess access : EAccess.values()) {
			final Map<IEDeviceGroup, Map<IEData, TLink>> mapLinks = _lstLinkGroup.get(access.ordinal());
			boolean isRemoved = false;
			
			// Every access slot is reset to an empty map, even when it held no links. hasLinkGroup then
			// turns false and getTINEAddress no longer finds the group.
			if (mapLinks.get(devices_) != null
					&& mapLinks.get(devices_).size() != 0) {
				for(final TLink link : mapLinks.get(devices_).values()) {
					isRemoved = true;
					link.close();
				}
			}
			
			if (isRemoved) {
				Logger.SWTine.debug(CLAZZ + " - removing the device group of " + devices_.toString() + " with TINE group " + mapLinks.get(devices_) + " with access " + access.name());
			}
			
			// A new map replaces the old one instead of clearing it, so a caller still holding the
			// map from getLinkGroup keeps a map of closed links.
			mapLinks.put(devices_, new HashMap<IEData, TLink>()); // clear device group
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void removeAllLinks(final IEDeviceGroup[] devices_) {
		if (devices_ == null)
			throw new IllegalArgumentException("The device group should not be null.");
		
		// Each group has its single links and then its group links closed and cleared.
		for (final IEDeviceGroup device : devices_) {
			removeLink(device);
			removeLinkGroup(device);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getRangeNumbers(final IEDeviceGroup devices_, final boolean unsortDevices_) {
		if (devices_ == null)
			throw new NullPointerException("The device group is null.");

		// A range, a non-empty pre TINE address and at least one data element are required; a
		// missing one raises an exception instead of falling back to a default.
		if (devices_.getName(EName.RANGE) == null)
			throw new NullPointerException("The range of the device group is null.");
		
		if (devices_.getName(EName.PRE_TINEADDRESS) == null
				|| devices_.getName(EName.PRE_TINEADDRESS).isEmpty())
			throw new NullPointerException("The TINE preliminary address string is null or empty.");
		
		if (devices_.getDataComponent().size() == 0)
			throw new IllegalArgumentException("Device group has no IEData elements (size is null).");
		
		// Fetched up front; only the CDI paths use it to turn device names into numbers.
		final ICDIDevice cdiDevice = devices_.cdiDevice();

		// Mark every range element with "#" in front of the number if the element is a CDI device.
		if (((IEData) devices_.getDataComponent().toArray()[0]).isCDI()) {
			// A single device on a single element is addressed by its device name alone, with no
			// number lookup.
			if (devices_.cardinality() == 1
					&& devices_.getDataComponent().size() == 1) {
				final String deviceName = devices_.getDataComponent().get(0).getName(EName.DEVICENAME);
				
				Logger.SWApp.debug(CLAZZ + " - getRangeNumbers - successful evaluating the range: " + deviceName);
				
				return deviceName;
			}
			else {
				// The array is sized by cardinality but filled once per data element, so the two
				// counts are expected to match.
				final int[] number = new int[devices_.cardinality()]; // number of devices
				String[] fragment = devices_.getName(EName.PRE_TINEADDRESS).split("/");
				String tineAddress;
				
				// Example: /CTX/SRV/DEV gives 4 fragments and is cut to /CTX/SRV, while /CTX/SRV
				// is used as is.
				if (fragment.length > 3)
					tineAddress = "/" + fragment[1] + "/" + fragment[2];
				else
					tineAddress = devices_.getName(EName.PRE_TINEADDRESS);
				
				int index = 0;
				
				for (final IEData data : devices_.getDataComponent())
					number[index++] = cdiDevice.fetchNumber(tineAddress, data.getName(EName.DEVICENAME));
				
				final StringBuffer buffer = new StringBuffer();
				
				// The unsorted form keeps the fetch order, e.g. numbers 5, 2, 3 give #5,#2,#3.
				if (unsortDevices_) {
					for (index = 0; index < number.length; index++) {
						if (index != 0)
							buffer.append(',').append('#').append(number[index]);
						else
							buffer.append('#').append(number[index]);
					}
						
					Logger.SWApp.debug(CLAZZ + " - getRangeNumbers - successful evaluating the range (unsorted): " + buffer.toString());
					
					return buffer.toString();
				}
				
				// Sorts in place, so the comma list and the first and last numbers below are in
				// ascending order.
				Arrays.sort(number);
				
				boolean commaSeperated = false;
				
				// Any gap between neighbours selects the comma list. Example: 1, 2, 5 gives
				// #1,#2,#5, while 1, 2, 3 has no gap and gives #1 - #3.
				for (index = 0; index < number.length; index++) {
					if (index != 0) {
						buffer.append(',').append('#').append(number[index]);
						
						if (number[index] - number[index-1] != 1
								&& !commaSeperated) {
							commaSeperated = true;
						}
					}
					else
						buffer.append('#').append(number[index]);
				}
					
				if (commaSeperated) {
					Logger.SWApp.debug(CLAZZ + " - getRangeNumbers - successful evaluating the range (sorted): "
							+ " range:" + buffer.toString());
					
					return buffer.toString();
				}
				else {
					final StringBuffer range = new StringBuffer();
					
					// With one number, the group's RANGE name is returned instead of a number.
					if (number.length == 1)
						range.append(devices_.getName(EName.RANGE));
					else
						range.append('#').append(number[0]).append(" - ").append('#').append(number[number.length-1]);
					
					Logger.SWApp.debug(CLAZZ + " - getRangeNumbers - successful evaluating the range: " + range.toString());
					
					return range.toString();
				}
			}
		}
		else {
			// Non-CDI elements: a range of 1 to 32 characters is returned unchanged, and any other
			// length goes through the split below.
			String range = devices_.getName(EName.RANGE);
			
			if (range.length() > 0
					&& range.length() <= 32){
				Logger.SWApp.debug(CLAZZ + " - getRangeNumbers - successful evaluating the range: " + range);
				return range;
			}
			else {
				int first = -1;
				int second = -1;
				
				try {
					// Example: A-B splits into A and B, while a range without '-' gives one
					// element, the whole text.
					String[] elements = range.split("-");
					
					if (elements == null)
						throw new NullPointerException("The method split from a String value with the field range yields null, range=" + range);
					
					// More than two parts, e.g. A-B-C, end in an IndexOutOfBoundsException that
					// the catch below does not handle, so it reaches the caller.
					if (elements.length == 0)
						throw new IllegalArgumentException("The method split yields no elements, range=" + range);
					
					// For a non-CDI server, the single element is returned. For a CDI server, its
					// device name is looked up, and a result of -1 keeps the name.
					if (elements.length == 1) {
						if (!devices_.getName(EName.PRE_TINEADDRESS).matches("^/\\w+/[\\w\\x2d\\x2e]+\\x2eCDI$")) {
							range = elements[0];
						}
						else {
							first = cdiDevice.fetchNumber(devices_.getName(EName.PRE_TINEADDRESS), elements[0].trim());
							
							if (first != -1)
								// returns the negative or positive number sign encoded as #88 or #-99
								range = "#" + Integer.toString(first);
							else
								range = elements[0];
						}
					}
					else if (elements.length == 2) {
						// For a non-CDI server, two elements give A - B with spaces. For a CDI
						// server, they give #n-#m when both names resolve, e.g. 88 and 95 give
						// #88-#95; otherwise the original range is kept and a warning is logged.
						if (!devices_.getName(EName.PRE_TINEADDRESS).matches("^/\\w+/[\\w\\x2d\\x2e]+\\x2eCDI$")) {
							range = elements[0] + " - " + elements[1];
						}
						else {
							first = cdiDevice.fetchNumber(devices_.getName(EName.PRE_TINEADDRESS), elements[0].trim());
							second = cdiDevice.fetchNumber(devices_.getName(EName.PRE_TINEADDRESS), elements[1].trim());
							
							if (first != -1
									&& second != -1)
								// returns the negative or positive number sign encoded as #88 or #-99
								range = '#' + Integer.toString(first) + '-' + '#' + Integer.toString(second);
							else {
								Logger.SWApp.warn(CLAZZ + " - conversion from a device name to a"
										+ " number failed: " + range + ". Returning the device"
										+ " names.");
							}
						}
					}
					else
						throw new IndexOutOfBoundsException("The number of elements from the range"
								+ " of devices is not 2, range=" + range 
								+ ", length=" + elements.length 
								+ ", first=" + elements[0]);
				}
				catch (final PatternSyntaxException exception) {
					// A pattern error is only logged, and the range as computed so far is still
					// returned.
					Logger.SWApp.error(CLAZZ + " - getRangeNumbers - regular expression of the pattern "
							+ "faild because of a syntax error.");
				}
				
				Logger.SWApp.debug(CLAZZ + " - getRangeNumbers - successful evaluating the range: " + range);
				
				// Whatever the branch above decided is returned, including the unchanged range
				// when a CDI lookup failed.
				return range;
			}
		}
	}
}
