package de.pellerio.io.tinex.util;

import de.pellerio.io.model.ServerStatusIO;
import de.pellerio.io.model.StatusIO;
import de.pellerio.io.model.StatusIO.EStatus;
import de.pellerio.io.tinex.TinePropertyIO;
import de.pellerio.io.tinex.model.TAddress;
import de.pellerio.io.tinex.model.TServerStatusModel;
import de.pellerio.io.tinex.wrapper.TDataWrapper;
import de.pellerio.md.collectionx.ObservableList;
import de.pellerio.md.collectionx.ObservableListListener;
import de.pellerio.md.concurrent.AbstractScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The controller for TINE server status updates.<br>
 */
public class TServerStatusController extends AbstractScheduler {
	private final Logger logger;
	
	private TServerStatusModel serverStatusModel;
	
	/**
	 * Keeps readers in step with the entry list: added entries are read at once, removed entries
	 * have their reader closed and dropped.
	 */
	private class ObservableListHandler implements ObservableListListener<ServerStatusIO> {
		public void listElementsAdded(ObservableList<ServerStatusIO> list, int index, int length)
		{
			// Only the new range is read, e.g. index 3 and length 2 cover elements 3 and 4.
			update(list.subList(index, index+length));
		}

		public void listElementsRemoved( ObservableList<ServerStatusIO> list, int index, List<ServerStatusIO> removedItems)
		{
			synchronized (TServerStatusController.this) {
			for (ServerStatusIO serverStatus : removedItems) {
				// readers are keyed by the server address
				TAddress adr = TAddress.valueOf(serverStatus.getAddress());
				TinePropertyIO propertyReader = readers.get(adr);
				if (propertyReader != null) {
					propertyReader.close();
				}
				readers.remove(adr);
			}
			}
		}
		public void listElementReplaced( ObservableList<ServerStatusIO> list, int index, ServerStatusIO oldElement) { }
		public void listElementPropertyChanged( ObservableList<ServerStatusIO> list, int index) { }
	}
	
    /**
     * Reader to perform a status model reading callable. 
     */
    class StatusReader implements Callable<ServerStatusIO> {
    	ServerStatusIO serverStatus;
    	TinePropertyIO reader;
    	
    	public StatusReader(ServerStatusIO serverStatus, TinePropertyIO reader) {
    		this.serverStatus = serverStatus;
    		this.reader = reader;
    	}
    	
    	@Override
		public ServerStatusIO call() throws Exception
    	{
    		Object result = null;
    		try {
    			result = reader.read();
    			if (result == null) {
    			    throw new NullPointerException("read failed");    				
    			}
      			serverStatus.setStatus(StatusIO.GOOD);
    		} catch (Exception e) {
    			serverStatus.setStatus(new StatusIO(EStatus.BAD,e.getMessage()));
    		}
    		return serverStatus;
    	}
    	
    }
	
	/**
	 * Readers are cached per server address, using TAddress equality by toString, and reused
	 * across passes.
	 */
	private Map<TAddress, TinePropertyIO> readers = new HashMap<TAddress, TinePropertyIO>();

    /**
     * Creates a new update agent for a status view.
     * 
     * @param name The name of the scheduler resource.
     */
	public TServerStatusController(String name) {
		super(name);
		logger = LogManager.getLogger(getClass());
	}
	
	/**
	 * Creates a new update controller for the given model.
	 * 
	 * @param name The name of the scheduler resource.
	 * @param serverStatusModel The model of server status to use for status entry adding.
	 */
	@SuppressWarnings("unchecked")
	public TServerStatusController(String name, TServerStatusModel serverStatusModel) {
		this(name);
		this.serverStatusModel = serverStatusModel;
		List<ServerStatusIO> entries = serverStatusModel.getEntries();
		if (entries == null)
			throw new IllegalArgumentException("entries == null!");
		// An observable list is required, since only its listener closes the readers of removed
		// entries.
		if (entries instanceof ObservableList) {
		    ((ObservableList<ServerStatusIO>)entries).addObservableListListener(new ObservableListHandler());
		} else {
    		throw new IllegalArgumentException("model entry list is not observable");
		}
	}
	
	/**
	 * Gets the TINE server status model to use for status entry adding.
	 * 
	 * @return The TINE server status model to use for status entry adding.
	 */
	public TServerStatusModel getModel() { return serverStatusModel; }
	
	@Override
	protected void schedule(boolean useFixedRate) throws RejectedExecutionException
	{
		// Refuses to start without a model because update dereferences it.
		if (serverStatusModel == null)
		    throw new IllegalStateException("model == null!");
		super.schedule(useFixedRate);
	}
    
    @Override
	public void update()
    {
		List<ServerStatusIO> entries = serverStatusModel.getEntries();
		if (entries == null)
		    throw new IllegalStateException("list == null!");
		if (!entries.isEmpty()) {
			update(serverStatusModel.getEntries());
		}
    }

	/**
	 * Update the given status entries.
	 * 
	 * @param entries List of TINE server status entries.
	 */
	private synchronized void update(List<ServerStatusIO> entries)
	{
		if (logger.isTraceEnabled()) {
			logger.trace("Updating " + entries.size() + " server status(es): " + entries.toString() + "...");
		}
		// A read-only snapshot of the live list; the loop iterates the copy.
		List<ServerStatusIO> list = Collections.unmodifiableList(new ArrayList<ServerStatusIO>(entries));
		for (ServerStatusIO serverStatus : list)
		{
			TAddress adr = TAddress.valueOf(serverStatus.getAddress());
			TinePropertyIO reader = readers.get(adr);
		    try {
		        if (reader == null) {
		        	// we create an address by the given context address extended by the property name "APPVERSION"
					// The name of the device is not important! 
		    		TAddress propertyAdr = new TAddress(adr.getContext(), adr.getServer(), "#0", "APPVERSION");
		        	readers.put(adr, reader = new TinePropertyIO(propertyAdr.getPropertyAddress(), TDataWrapper.NAME64));
		        	// The reader is cached before connect, so a failed connect still leaves it in
		        	// the map for later passes.
		        	reader.connect();
		        }
				// The read is bounded by the scheduler's timeout and timeUnit; only the waiting
				// stops on expiry.
				Object result = executorService.submit(new CallableReader(reader)).get(timeout, timeUnit);
    			if (result == null)
    			    throw new IOException("bad response");
    			// A response counts as GOOD only if it is a non-empty String.
    			if (!(result instanceof String))
    			    throw new IOException("unexpected type: " + result.getClass());
    			if ( ((String)result).isEmpty())
    				throw new IOException("empty response");
    			serverStatus.setStatus(StatusIO.GOOD);
		    } catch (TimeoutException e) {
		    	serverStatus.setStatus(new StatusIO(EStatus.BAD, "[" + reader.getAddress() + "] Read timed out."));
		    } catch (InterruptedException e) {
		    	serverStatus.setStatus(new StatusIO(EStatus.BAD, "[" + reader.getAddress() + "] Read interrupted, msg = '" + e.getMessage() + "'."));
		    } catch (ExecutionException e) {
		    	// ExecutionException wraps what the reader threw, so the message is taken from the
		    	// cause.
		    	serverStatus.setStatus(new StatusIO(EStatus.BAD, "[" + reader.getAddress() + "] Read failed, msg = '" + e.getCause().getMessage() + "'."));
  		    } catch (Exception e) {
	    		// Also catches the IOExceptions raised above for a missing, mistyped or empty
	    		// response.
	    		serverStatus.setStatus(new StatusIO(EStatus.BAD,"[" + reader.getAddress() + "] Read failed, msg = '" + e.getMessage() + "'."));
		   }
		}
	}

	/**
	 * A callable to read a property by the given reader.
	 */
	class CallableReader implements Callable<Object> {
		
		/** The reader to use for reading. */
		private TinePropertyIO reader;
		
		/**
		 * Create a new callable for reading a property.
		 * @param reader The reader to use for reading.
		 */
		public CallableReader(TinePropertyIO reader) {
			this.reader = reader;
		}
		
		@Override
		public Object call() throws Exception {
			return reader.read();
		}
		
	}

}
