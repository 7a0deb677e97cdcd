package de.pellerio.io.tinex.util;

import de.pellerio.io.tinex.TinePropertiesIO;
import de.pellerio.io.tinex.wrapper.TDataWrapper;
import de.pellerio.tine.queryUtils.TQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A reader of TINE namespace entries.<br>
 */
public class TNamespaceReader extends TinePropertiesIO {
	
	/**
	 * Namespace address read by getContexts(String, long).
	 */
	private static final String CONTEXTS = "/DEFAULT/ENS/DEFAULT/CONTEXTS";
	
	/** The default filter to accept all entries. */
	public static final String DEFAULT_FILTER = "*";

	/** The default context. */
	public static final String DEFAULT_CONTEXT = "DEFAULT";
	
	/** The default subsys name. */
	public static final String DEFAULT_SUBSYS = "ALL";
	
	/** The default value for the maximum elapsed time waiting for the results. */
	public static final long DEFAULT_TIMEOUT = 500;
	
	/**
	 * Creates a new reader of TINE namespace entries.
	 */
	public TNamespaceReader()
	{
		// Reads through this reader use the TDataWrapper.ARRAY_NAME32 format.
		super(TDataWrapper.ARRAY_NAME32);
	}
	
	/**
	 * Get the contexts of the namespace, filtered by the specified <code>filter</code>.
	 * 
	 * @param filter The filter to accept the entries.
	 * @return The list of contexts found, empty list, if none was found.
	 */
	public List<String> getContexts(String filter)
	{
		if (logger.isDebugEnabled()) 
			logger.debug("Getting contexts, filter: \"" + filter + "\" ...");
		String[] ctxs = TQuery.getContexts();
		// A filter equal to DEFAULT_CONTEXT returns every context unfiltered, as a fixed-size list
		// backed by the query array.
		return DEFAULT_CONTEXT.equals(filter) ? Arrays.asList(ctxs) : filter(ctxs, filter);
	}
	
	/**
	 * Get the contexts of the namespace address <code>/DEFAULT/ENS/DEFAULT/CONTEXTS</code>, filtered by the
	 * specified <code>filter</code>.
	 * 
	 * @param filter The filter to accept the entries.
	 * @param timeout In [msec], maximum elapsed time waiting for a response.
	 * @return The list of contexts found, empty list, if none was found.
	 * @throws IOException If getting contexts failed.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getContexts(String filter, long timeout) throws IOException
	{
		if (logger.isDebugEnabled()) 
			logger.debug("Getting contexts, filter = \"" + filter + "\" ...");
		try {
		    // The result is cast unchecked; a read returning something other than a string list
		    // fails at the cast or in filter.
		    List<String> contexts = (List<String>)read(CONTEXTS, null, timeout);
			if (logger.isTraceEnabled())
				logger.trace("Contexts found: " + contexts);
		    return DEFAULT_CONTEXT.equals(filter) ? contexts : filter(contexts, filter);
		} catch (Throwable e) {
			// Callers only ever see IOException: IOExceptions pass unchanged, and any other
			// Throwable, Errors included, is wrapped.
			throw e instanceof IOException ? (IOException)e : new IOException(e);
		} finally {
			// Runs whether the read succeeded or failed, so the link to the address is never left
			// open.
			close(CONTEXTS);
		}
	}
	
	/**
	 * Get the TINE servers found in the <code>context</code>, filtered by the specified <code>filter</code>.
	 * 
	 * @param context The context to collect servers from.
	 * @param filter The filter to accept the servers.
	 * @param subsys The subsystem to collect servers from, {@link #DEFAULT_SUBSYS} for all.
	 * @return The list of servers found, empty list, if none was found.
	 */
	public List<String> getServers(String context, String filter, String subsys)
	{
		if (logger.isDebugEnabled())
	        logger.debug("Getting servers, filter: \"" + context + "/" + filter + "\" ...");
		// DEFAULT_SUBSYS queries servers with no subsystem restriction.
		String[] servers = 
				DEFAULT_SUBSYS.equals(subsys) ? TQuery.getDeviceServers(context) : TQuery.getDeviceServers(context, subsys);
		return filter(servers, filter);
	}
	
	/**
	 * Get the TINE servers found in the <code>context</code>, filtered by the specified <code>filter</code>.
	 * 
	 * @param context The context to collect servers from.
	 * @param filter The filter to accept the servers.
	 * @param timeout In [msec], maximum elapsed time waiting for a response.
	 * @return The list of servers found, empty list, if none was found.
	 * @throws IOException If getting servers failed.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getServers(String context, String filter, long timeout)  throws IOException
	{
		if (logger.isDebugEnabled())
	        logger.debug("Getting servers, filter = \"" + context + "/" + filter + "\" ...");
		// Context "C" gives "/DEFAULT/ENS/C/TAGS".
		String address = "/DEFAULT/ENS/" + context + "/TAGS";
		try {
		    List<String> tags = (List<String>)read(address, null, timeout);
			if (logger.isTraceEnabled())
				logger.trace("[" + context + "] Servers found: " + tags);
		    return filter(tags, filter);
		} catch (Throwable e) {
			throw e instanceof IOException ? (IOException)e : new IOException(e);
		} finally {
			close(address);
		}
	}
	
	/**
	 * Get the TINE devices found in the <code>server</code> within <code>context</code>, filtered by the 
	 * specified <code>filter</code>.
	 * 
	 * @param context The context to collect servers from.
	 * @param server The server to collect devices from.
	 * @param filter The filter to accept the devices.
	 * @return The list of devices found, empty list, if none was found.
	 */
	public List<String> getDevices(String context, String server, String filter)
	{
		if (logger.isDebugEnabled())
	        logger.debug("Getting devices, filter: \"" + context + "/" + server + "/" + filter + "\" ...");
		String[] devices = TQuery.getDeviceNames(context, server, null);
		return filter(devices, filter);
	}
	
	/**
	 * Get the TINE devices found in the <code>server</code> within <code>context</code>, filtered by the 
	 * specified <code>filter</code>.
	 * 
	 * @param context The context to collect servers from.
	 * @param server The server to collect devices from.
	 * @param filter The filter to accept the devices.
	 * @param timeout In [msec], maximum elapsed time waiting for a response.
	 * @return The list of devices found, empty list, if none was found.
	 * @throws IOException If getting devices failed.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getDevices(String context, String server, String filter, long timeout) throws IOException
	{
		if (logger.isDebugEnabled())
	        logger.debug("Getting devices, filter = \"" + context + "/" + server + "/" + filter + "\" ...");
		// Context "C" and server "S" give "/C/S/#0/DEVICES".
		String address = "/" + context + "/" + server + "/#0" + "/DEVICES";
		try {
		    List<String> devices = (List<String>)read(address, null, timeout);
			if (logger.isTraceEnabled())
				logger.trace("[" + context + "/" + server + "] Devices found: " + devices);
            return filter(devices, filter);
		} catch (Throwable e) {
			throw e instanceof IOException ? (IOException)e : new IOException(e);
		} finally {
			close(address);
		}
	}

	/**
	 * Creates and returns a filtered list with TINE entries, filtered by the 
	 * specified <code>filter</code> from the given <code>items</code>.
	 * 
	 * @param items List of TINE entries to filter out from.
	 * @param filter Filter to accept the entries.
	 * @return The list of filtered entries, empty list, if <code>items</code> is <code>null</code>, none found.
	 */
	public static List<String> filter(final List<String> items, final String filter)
	{
		// A null input gives a new, empty, modifiable list.
		if ( items == null ) return new ArrayList<String>(0);
		// The input list itself is returned, not a copy, so changing the result changes the input.
		if ( DEFAULT_FILTER.equals(filter) )
		    return items;
		// Each item must match the whole wildcard pattern; the regex is rebuilt for every item.
		if ( isWildcarded(filter) ) {
		    return new ArrayList<String>() {

				private static final long serialVersionUID = 1L;
				
				{
					if ( items != null ) {
						for (String item : items) {
							if (Pattern.matches(wildcardToRegex(filter), item)) {
								if (!add(item)) {
									throw new IllegalStateException("Add '" + item + "' failed.");
								}	
							}
						}
					}
				}
			};
		} else {
		    // Without wildcards the filter must equal an item exactly; the result holds at most
		    // one element, the filter itself.
		    return new ArrayList<String>() { 
			
			private static final long serialVersionUID = 1L;
			
			{
				if (items.contains(filter)) {
					add(filter);
				}				
			}
		    };
		}
	}
	
	/**
	 * Creates and returns a filtered list with TINE entries, filtered by the 
	 * specified <code>filter</code> from the given <code>items</code>.
	 * 
	 * @param items List of TINE entries to filter out from.
	 * @param filter Filter to accept the entries.
	 * @return The list of filtered entries, empty list, if <code>items</code> is <code>null</code>, none found.
	 */
	public static List<String> filter(final String[] items, final String filter)
	{
		if ( items == null ) return new ArrayList<String>(0);
		if ( DEFAULT_FILTER.equals(filter) )
		    return Arrays.asList(items);
		if ( isWildcarded(filter) ) {
		    return new ArrayList<String>() {

				private static final long serialVersionUID = 1L;
				
				{
					if ( items != null ) {
						for (String item : items) {
							if (Pattern.matches(wildcardToRegex(filter), item)) {
								if (!add(item)) {
									throw new IllegalStateException("Add '" + item + "' failed.");
								}	
							}
						}
					}
				}
			};
		} else {
		    return new ArrayList<String>() { 
			
			private static final long serialVersionUID = 1L;

			{
				if (Arrays.asList(items).contains(filter)) {
					add(filter);
				}				
			}
		    };
		}		
	}
	
	/**
	 * Verifies if the given string contains a wildcard sign '?' or '*', helpful e.g. to use regular expressions.<br>
	 * Wildcard signs can be used to reference any text in a string.<br>
	 * A '?' works like a joker in a cards game. So it replaces exactly one sign.<br> 
	 * A '*' could be a longer sequence of alphanumeric and non-alphanumeric signs, even empty.<br><br>
	 * 
	 * Examples:<br>
	 * '*' references any text, <br>
	 * 'abc*xyz' references 'abcxyz'<br>
	 * '*' or '*xyz' or 'abc*' or '*xyz*' or 'abc*xyz*' or '*abc*xyz' or '*abc*xyz*' or ...<br>
	 * 'abc?xyz' references 'abc\'xyz' or 'abc+xyz', but not 'abcxyz' <br>
	 * 'abc??xyz*' references 'abc\:\'xyz' or 'abc+-xyz *#=xyz', but not 'abcxyz' <br>
	 * 
	 * 
	 * @param str String to verify.
	 * @return <code>true</code>, if string contains some wildcard signs, otherwise <code>false</code>.
	 */
	public static boolean isWildcarded (String str)
	{
		if (str == null)
			throw new NullPointerException("str == null!");
		// Any '*' or '?' anywhere counts, so "a?b" is treated as a wildcard.
		if ( str.indexOf('*') > -1 || str.indexOf('?') > -1 )
			return true;
		else
			return false;
	}
	
	/**
	 * Converts a simple wildcard string to a regex pattern string and returns it, helpful to use regular expressions.<br><br>
	 * Wildcard signs can be used to reference any text in a string.<br>
	 * A '?' works like a joker in a cards game. So it replaces exactly one sign.<br> 
	 * A '*' could be a longer sequence of alphanumeric and non-alphanumeric signs, even empty.<br><br>
	 * 
	 * Examples:<br>
	 * '*' references any text, <br>
	 * 'abc*xyz' references 'abcxyz'<br>
	 * '*' or '*xyz' or 'abc*' or '*xyz*' or 'abc*xyz*' or '*abc*xyz' or '*abc*xyz*' or ...<br>
	 * 'abc?xyz' references 'abc\'xyz' or 'abc+xyz', but not 'abcxyz' <br>
	 * 'abc??xyz*' references 'abc\:\'xyz' or 'abc+-xyz *#=xyz', but not 'abcxyz' <br>
	 * 
	 * @param wildcard the wildcard string to match.
	 * @return the regex pattern string.
	 */
	public static String wildcardToRegex(String wildcard)
	{
		if (wildcard == null)
			throw new NullPointerException("wildcard == null!");
		StringBuffer s = new StringBuffer( wildcard.length() );
		// The anchors tie the pattern to the whole string, even if it is later used with find
		// instead of matches.
		s.append('^');
		for (int i = 0, is = wildcard.length(); i < is; i++) {
			char c = wildcard.charAt(i);
			switch(c) {
			case '*':
				s.append(".*");
				break;
			case '?':
				s.append(".");
				break;
			// Regex metacharacters are escaped so they match literally: "a.b*" gives "^a\.b.*$",
			// "ab?" gives "^ab.$".
			case '(':
			case ')':
			case '[':
			case ']':
			case '$':
			case '^':
			case '.':
			case '{':
			case '}':
			case '|':
			case '+':
			case '\\':
				s.append("\\");
				s.append(c);
				break;
			default:
				s.append(c);
				break;
			}
		}
		s.append('$');
		return(s.toString());
	}
}
