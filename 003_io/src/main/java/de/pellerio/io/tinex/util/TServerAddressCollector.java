package de.pellerio.io.tinex.util;

import de.pellerio.io.tinex.TineIO;
import de.pellerio.io.tinex.model.TAddress;
import de.pellerio.io.tinex.model.TAddressModel;
import de.pellerio.md.concurrent.AbstractScheduler;
import de.pellerio.md.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * A scheduler to collect TINE server addresses according to polling address models.<br>
 */
public class TServerAddressCollector extends AbstractScheduler {
	
	private final Logger logger;
	
	/**
	 * A concurrent map lets models be added or removed while update iterates the key set; that
	 * iteration is weakly consistent.
	 */
	private final Map<TAddress, TAddressModel> model = new ConcurrentHashMap<TAddress, TAddressModel>(1);
	
	/**
	 * Creates a new update agent for a namespace controller.
	 * 
	 * @param name The name of the scheduler resource.
	 */
	public TServerAddressCollector(String name) {
		super(name);
		logger = LogManager.getLogger(getClass());
	}
	
	/**
	 * Get the polling address model.
	 * 
	 * @return the model
	 */
	public Map<TAddress, TAddressModel> getModel() {
		return model;
	}
	
	/**
	 * Returns the address model of the given filter address.
	 * 
	 * @param filter The filter to collect addresses.
	 * @return The model found or <code>null</code>, if no model was found for the given filter.
	 */
	public TAddressModel getAddressModel(TAddress filter)
	{
		if (filter == null)
			throw new NullPointerException("filter == null!");
		return model.get(filter);
	}
	
	/**
	 * Add a new TINE address model, which contains TINE server addresses, matching the given address.
	 * 
	 * @param address Address to collect servers from, containing wildcards and also both simple and non-wildcarded URLs.
	 * @param addressModel The model to use for entry adding.
	 * @return The model previously registered for the address, or <code>null</code> if none.
	 */
	public TAddressModel addAddressModel(TAddress address, TAddressModel addressModel)
	{
		if (address == null)
			throw new NullPointerException("address == null!");
		if (addressModel == null)
			throw new NullPointerException("addressModel == null!");
		// An equal address, by toString, replaces the earlier model, which is returned.
		return model.put(address, addressModel);
	}
	
	/**
	 * Remove the TINE address model, which matches the given address.
	 * 
	 * @param address Address to remove, containing wildcards and also both simple and non-wildcarded URLs.
	 * @return The model removed from the controller, or <code>null</code> if none
	 */
	public TAddressModel removeAddressModel(TAddress address)
	{
		if (address == null)
			throw new NullPointerException("address == null!");
		return model.remove(address);
	}
	
	/**
	 * Update the address model.
	 */
	@Override
	public void update()
	{
		if (logger.isTraceEnabled())
			logger.trace("Updating Address Model ...");
		try {
		    String[] contexts = TineIO.getContexts();
		    if (logger.isTraceEnabled()) {
			    logger.trace("Contexts found: " + Arrays.toString(contexts));
		    }
		    for (String context : contexts) {
		    	// The servers of a context are read at most once per pass, lazily when the first
		    	// filter matches, then reused by later filters.
		    	String[] servers = null;
		    	for (TAddress filter : model.keySet()) {
		    		// A fresh map per filter and context; setEntries below hands it to the model.
		    		Map<String, TAddress> addressMap = new HashMap<String, TAddress> (); 
		    		TAddressModel addressModel = model.get(filter);
		    		if (addressModel == null) {
		    			continue;
		    		}
		    		if (!StringUtils.matches(filter.getContext(), context)) {
		    			continue;
		    		}
				    if (logger.isTraceEnabled()) {
				    	logger.trace("[" + filter + "] Collecting servers from <" + context + ">");
				    }
				    try {
					    if (servers == null) {
					    	servers = TineIO.getServers(context);
							if (logger.isTraceEnabled()) {
								logger.trace("[" + context + "]"  + " Servers found: " + Arrays.toString(servers));
							}
					    }
				    } catch (Throwable e) {
			            logger.warn("Read servers failed, msg = '" + e.getMessage() + "'.");
	     		    }
				    // skip this filter, if the servers of the context could not be read
				    if (servers == null) {
				    	continue;
				    }
					for (String server : servers) {
						if (StringUtils.matches(filter.getServer(), server)) {
							TAddress adr = new TAddress(context, server);
							// Keyed by the "/context/server" string; a server listed twice breaks
							// the pass with an AssertionError.
							if (addressMap.put(adr.toString(), adr) != null) {
								throw new AssertionError("duplicate adress: " + adr);
							}
						}
					}
				    addressModel.setEntries(addressMap);
		    	}
		    }
			if (logger.isTraceEnabled()) {
			    for (TAddress filter : model.keySet()) {
			    	logger.trace("filter = \"" + filter + "\", entries: " + model.get(filter).getEntries().keySet());
			    }
			}
		} catch (Throwable e) {
            // Any failure, including reading the contexts, ends this whole pass with only an error
            // log.
            logger.error("Read contexts failed, msg = '" + e.getMessage() + "'.");
		}
	}

}
