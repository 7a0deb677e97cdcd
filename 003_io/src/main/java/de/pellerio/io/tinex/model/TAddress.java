package de.pellerio.io.tinex.model;

/**
 * TAddress supports hierarchical address parts for TINE interface.<br>
 * The address has the form of {@code /<context>/<server>/<device>/<property>}.<br><br>
 * 
 * <b>Notice:</b> <br>
 * Address parts must not start nor end with blanks but may contain blanks inside.
 */
public class TAddress implements Comparable<TAddress>, Cloneable
{
	/** Address delimiter. */
	public static final String DELIMITER = "/";
	
	/** TINE context. */
	private String context;
	
	/** TINE server. */
	private String server;
	
	/** TINE device. */
	private String device;

	/** TINE property. */
	private String property;

    /** 
     * Create a new address with unset parts.
	 */
	public TAddress() { }

	/**
	 * Create a new address by the given context.
	 * 
	 * @param context The context to address.
	 */
	public TAddress(String context)
	{
		// Leaves server, device and property null, so only the context level is set.
		this(context, null, null, null);
	}

	/**
	 * Create a new address by the given context and server.
	 * 
	 * @param context The context to address.
	 * @param server The server within context to address.
	 */
	public TAddress(String context, String server)
	{
		this(context, server, null, null);
	}

	/**
	 * Create a new address by the given context, server and device.
	 * 
	 * @param context The context.
	 * @param server The server within context.
	 * @param device The device within server.
	 */
	public TAddress(String context, String server, String device)
	{
		this(context, server, device, null);
	}

	/**
	 * Create a new address by the given context, server, device and property.
	 * 
	 * @param context The context.
	 * @param server The server within context.
	 * @param device The device within server.
	 * @param property The property within server.
	 */
	public TAddress(String context, String server, String device, String property)
	{
		this.context = context;
		this.server = server;
		this.device = device;
		this.property = property;
	}
	
	/**
	 * Get the context of this address.
	 * 
	 * @return Context of this address.
	 */
	public String getContext() { return context; }
	
	/**
	 * Get the server within context of this address.
	 * 
	 * @return Server within context.
	 */
	public String getServer() { return server; }
	
	/**
	 * Get the device within server of this address.
	 * 
	 * @return Device within server.
	 */
	public String getDevice() { return device; }
	
	/**
	 * Get the property within server of this address.
	 *
	 * @return property within server.
	 */
	public String getProperty() { return property; }
	
	/**
	 * Sets the context of this address.
	 * 
	 * @param context Context of this address.
	 */
	public void setContext(String context) { this.context = context; }

	/**
	 * Sets the server of this address.
	 * 
	 * @param server Server within context.
	 */
	public void setServer(String server) { this.server = server; }
	
	/**
	 * Sets the device of this address.
	 * 
	 * @param device Device within server.
	 */
	public void setDevice(String device) { this.device = device; }
	
	/**
	 * Sets the server property.
	 *
	 * @param property The property within server.
	 */
	public void setProperty(String property) { this.property = property; }

	/**
	 * Get the server address by the given context and server.<br>
	 * Address: <code>/&lt;context&gt;/&lt;server&gt;</code>
	 * 
	 * @return The complete server address.
	 */
	public String getServerAddress()
	{
		// Stays null unless both context and server are set, e.g. context "A", server "B" gives
		// "/A/B".
		String adr = null;
		if (context != null && server != null) {
			adr = DELIMITER + context + DELIMITER + server;
		}
		return adr;
	}

	/**
	 * Get the device address by the given context, server and device.<br>
	 * Address: <code>/&lt;context&gt;/&lt;server&gt;/&lt;device&gt;</code>
	 * 
	 * @return The complete device address.
	 */
	public String getDeviceAddress()
	{
		String adr = null;
		// Builds on the server address, so the result is null if any of context, server or device
		// is null.
		String serverAdr = getServerAddress();
		if (serverAdr != null && device != null) {
			adr = serverAdr + DELIMITER + device;
		}
		return adr;
	}
	
	/**
	 * Get the property address by the given context, server, device and property.<br>
	 * Address: <code>/&lt;context&gt;/&lt;server&gt;/&lt;device&gt;/&lt;property&gt;</code>
	 * 
	 * @return The complete property address.
	 */
	public String getPropertyAddress()
	{
		String adr = null;
		// Null if any of the four parts is null; "A", "B", "D", "P" give "/A/B/D/P".
		String deviceAdr = getDeviceAddress();
		if (deviceAdr != null && property != null) {
			adr = deviceAdr + DELIMITER + property;
		}
		return adr;
	}
	
	/**
	 * Returns the {@code TAddress} representation of the specified {@code /<context>/<server>/<device>/<property>}
	 * {@code String} argument.<br>
	 * 
	 * @param address A string in the form of "/&lt;context&gt;[/&lt;server&gt;[/&lt;device&gt;[/&lt;property&gt;]]]"
	 * @return  A TAddress whose parts are the same as specified in address.
	 * @throws IllegalArgumentException if {@code address} is {@code null}, empty, starts or ends with a blank
	 *         or is not splittable into 1 to 4 parts by '/'.
	 */
	public static TAddress valueOf(String address) throws IllegalArgumentException
	{
		if ( address == null ) 
			throw new IllegalArgumentException("address == null"); 
		if ( address.isEmpty() ) 
			throw new IllegalArgumentException("address is empty");
		// Leading or trailing blanks are rejected, not trimmed away.
		String str = address.trim();
		if ( !address.equals(str) ) 
			throw new IllegalArgumentException("address must not start or end with a blank");
		// cut up front '/'
		String path = address.substring(address.indexOf(DELIMITER) + 1);
		// split by delimiter. e.g. '/'
		String[] items = path.split(DELIMITER);
		// String.split drops trailing empty strings, so "/A/B/" gives two parts; more than four
		// parts are rejected.
		switch (items.length) {
		case 1: return new TAddress(items[0]);
		case 2: return new TAddress(items[0],items[1]);
		case 3: return new TAddress(items[0],items[1],items[2]);
		case 4: return new TAddress(items[0],items[1],items[2], items[3]);
		default: 
		    throw new IllegalArgumentException("invalid address <" + address + ">");	
		}
	}
	
	/**
	 * Throws an IllegalArgumentException, if <code>address</code> is no valid TINE server address.<br>
	 * <b>Note:</b> Valid TINE server address is not empty and its parts doesn't start or end with a blank.
	 * 
	 * @param address Server address to verify.
	 */
	public static void validateServerAddress(TAddress address) throws IllegalArgumentException
	{
		// A null address throws NullPointerException, not IllegalArgumentException.
		if (address == null)
			throw new NullPointerException("address is Null!");
		// Each part is checked on its own so the message names the failing part; device and
		// property are not checked here.
		try {
		    validate(address.getContext());
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("invalid context: " + e.getMessage());
		}
		try {
		    validate(address.getServer());
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("invalid server: " + e.getMessage());
		}
	}
	
	/**
	 * Throws an IllegalArgumentException, if <code>address</code> is no valid TINE property address.<br>
	 * <b>Note:</b> Valid TINE property address is not empty and its parts doesn't start or end with a blank.
	 * 
	 * @param address Property address to verify.
	 */
	public static void validate(TAddress address) throws IllegalArgumentException
	{
		// Server-level rules come first, so a valid property address needs all four parts set.
		validateServerAddress(address);
		try {
		    validate(address.getDevice());
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("invalid device: " + e.getMessage());
		}
		try {
		    validate(address.getProperty());
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("invalid property: " + e.getMessage());
		}
	}
	
	/**
	 * A part must be non-null, non-empty and must not change under String.trim, which strips
	 * characters up to U+0020.
	 */
	private static void validate(String str) throws IllegalArgumentException
	{
		if ( str == null )
			throw new IllegalArgumentException("argument is Null");
		if ( str.isEmpty() )
			throw new IllegalArgumentException("argument is empty");
		String s = str.trim();
		if ( !str.equals(s) ) 
			throw new IllegalArgumentException("argument must not start or end with a blank");
	}

	@Override
	public String toString()
	{
		// Stops at the first null part, so later parts are ignored even when set: context "A",
		// server null, device "D" gives "/A".
		String str = null;
		if (context == null) {
			str = null;
		} else if (server == null) {
		    str = DELIMITER + context;
		} else if (device == null) {
		    str = DELIMITER + context + DELIMITER + server;			
		} else if (property == null) {
		    str = DELIMITER + context + DELIMITER + server + DELIMITER + device;			
		} else {
			str = DELIMITER + context + DELIMITER + server + DELIMITER + device + DELIMITER + property;
		}
		return str;
	}
	
	/**
	 * Equality is decided on toString, so addresses that differ only after their first null part
	 * are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if ( obj == null )
			return false;
		
		if ( obj == this )
			return true;
		
		if ( obj == null || obj.getClass() != getClass() )
			return false;
		
		return compareTo((TAddress)obj) == 0 ? true : false;

	}
	
	/**
	 * Hashes the same string that equals compares, keeping hashCode consistent with equals; the
	 * product wraps on int overflow.
	 */
	@Override
	public int hashCode()
	{
		// you pick a hard-coded, randomly chosen, non-zero, odd number
        // ideally different for each class
        int result = 17;
        result = 37 * (toString() == null ? 0 : toString().hashCode()); 
        return result;
	}

	/**
	 * Orders by the full address string; a null address, or one without a context, sorts before
	 * all others, and "/A" sorts before "/A/B".
	 */
	@Override
	public int compareTo(TAddress obj)
	{
		String str1 = this.toString();
		String str2 = obj == null ? null : obj.toString();
		if ( str1 == null )
			return str2 == null ? 0 : -1;
		if ( str2 == null )
			return 1;
		else return str1.equals(str2) ? 0 : str1.compareTo(str2);
	}
	
	/**
	 * Builds a new instance sharing the part strings; strings are immutable, so the copy can be
	 * changed without touching this one.
	 */
	@Override
	public TAddress clone()
	{
		return new TAddress(context, server, device, property);
	}

}
