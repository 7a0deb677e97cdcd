package de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * This class makes it possible to create manager for single values that should be applied to local or
 * remote objects
 */
public class SetValueManager {
	/**
	 * this constant stores the default initial capacity for the internal member variable clients.
	 */
	final int initialCapacity = 5;

	/**
	 * storage for all client objects for this SetValueManager
	 */
	private final List<Object> clients = new ArrayList<Object>(initialCapacity);
	/**
	 * the method that should be executed by all clients of this manager
	 */
	public final String methodName;
	/**
	 * Objects used for method invocation. Contains the last value to apply.
	 */
	private Object[] methodParameters = new Object[] { null };

	/**
	 * this list contains the types of the corresponding items in the methodParameters
	 */
	private Class[] methodParameterTypes;

	/**
	 * create a new SetValueManager using a methodName and a start value
	 * 
	 * @param startValue
	 *            the default value
	 * @param methodName
	 *            the name of the method
	 * @throws AssertionError
	 *             if one of the parameter is null or the methodName is the empty string
	 */
	public SetValueManager(Object startValue, String methodName) {
		super();

		if (startValue == null) {
			throw new AssertionError("SetValueManager: startValue can not be null");
		}
		if (methodName == null) {
			throw new AssertionError("SetValueManager: methodName can not be null");
		}
		if (methodName == "") {
			throw new AssertionError("SetValueManager: methodName can not be the empty string");
		}

		this.methodName = methodName;

		// Build a list of parameters for this method invocation.
		// This array is used to invoke the setValue(Value) method
		// on the registered objects.
		methodParameterTypes = new Class[] { startValue.getClass() };
		// This one-element array is reused for every invocation, and setValue overwrites its only
		// element.
		methodParameters = new Object[] { startValue };
	}

	/**
	 * add a new client to this SetValueManager and apply the method with the parameter once
	 * 
	 * @param client
	 *            the client to add
	 */
	protected void addObject(Object client) {
		// Duplicates are kept, so a client added twice is invoked twice per change. remove() drops
		// only the first entry.
		clients.add(client);
		// invoke the new Object with it's current value
		invokeMethodOnObject(client);
	}

	/**
	 * remove a specified client object from the internal list
	 * 
	 * @param client
	 *            the object to remove
	 */
	public void remove(Object client) {
		clients.remove(client);
	}

	/**
	 * remove all client objects
	 */
	public void removeAll() {
		clients.clear();
	}

	/**
	 * get the number of managed objects
	 * 
	 * @return the number of managed objects
	 */
	public int size() {
		return clients.size();
	}

	/**
	 * check whether a specific object is managed by this manager
	 * 
	 * @param obj
	 *            the object to check
	 * 
	 * @return true, if the object is managed
	 */
	public boolean contains(Object obj) {
		return clients.contains(obj);
	}

	/**
	 * this method set the value for this manager and invokes all client objects in case the new value is different
	 * from the current value
	 * 
	 * @param newValue
	 *            the new value for this manager
	 */
	public void setValue(Object newValue) {
		// Don't do anything if the value is already set
		if (methodParameters[0] == newValue
				|| (methodParameters[0] != null && methodParameters[0].equals(newValue))) {
			// Values are compared with equals, so an equal value wrapped in a new object by a
			// subclass also returns here.
			return;
		}

		// Store the new value
		methodParameters[0] = newValue;

		// Call the method for all registered objects
		Iterator iter = clients.iterator();
		// If a client's method adds or removes clients during this loop, the iterator throws
		// ConcurrentModificationException.
		while (iter.hasNext()) {
			Object nextClient = iter.next();
			invokeMethodOnObject(nextClient);
		}
	}

	/**
	 * Invoke the stored method on the given object
	 * 
	 * @param client
	 *            the object to invoke the method on
	 */
	private void invokeMethodOnObject(final Object client) {
		// Calls from other threads are re-posted with invokeAndWait. The caller blocks until the
		// client is updated, and the nested call takes the reflective branch on the event dispatch
		// thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				// Make sure this is executed on the Swing thread. This can be
				// called from a different thread.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						invokeMethodOnObject(client);
					}
				});
			} catch (InterruptedException e) {
				// The queued runnable still updates the client; keep the interrupt status.
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				// Can't do anything about that, because we execute a method invoked on the objects.
				Logger.SWFW.warn("SetValueManager: can not invoke the method '" + methodName
						+ "' on the illegal target: '" + client.toString() + "' Msg: '" + e.getMessage() + "'");
			}
			// The work was already done through the dispatch thread, so it must not run again
			// here.
			return;
		}

		// Every failure is logged and swallowed, so one bad client never stops the others in
		// setValue from being updated.
		try {
			// getMethod finds only public methods, including inherited ones, with exactly these
			// parameter types. The lookup repeats per client because clients may be of different
			// classes.
			Method method = client.getClass().getMethod(methodName, methodParameterTypes);
			try {
				method.invoke(client, methodParameters);
			} catch (IllegalArgumentException e) {
				// The argument for the method call are null or malicious
				Logger.SWFW.warn("SetValueManager: '" + methodParameters[0].toString()
						+ "' is an illegal argument for the method '" + methodName + "'");
			} catch (IllegalAccessException e) {
				// The method can not be invoked on the current class context.
				Logger.SWFW.warn("SetValueManager: access the method '" + methodName + "'("
						+ methodParameters[0].toString() + ")' forbidden.");
			} catch (InvocationTargetException e) {
				// The invoked method threw an exception.
				Logger.SWFW.warn("SetValueManager: can not invoke the method '" + methodName
						+ "' on the illegal target: '" + client.toString() + "'");
			}
		} catch (SecurityException e) {
			// The current class context prevent the calling of a public method in client.
			Logger.SWFW.warn("SetValueManager: access to the method '" + methodName + "'("
					+ methodParameters[0].toString() + ")' forbidden on '" + client.toString() + "'");
		} catch (NoSuchMethodException e) {
			// The class does not provide a public Method with the specified name and argument types.
			Logger.SWFW.warn("SetValueManager: no such method '" + methodName + "' in '" + client.toString() + "'");
		}
	}

	/**
	 * Forcing different parameter types for a method call. This is needed in case we try to invoke a method with a
	 * primitive data type like: "setEnabled(boolean value)".
	 * 
	 * @param theClasses
	 *            Array with Class types for each of the parameters of the method to be invoked.
	 */
	public void forceParameterTypes(Class[] theClasses) {
		// The array replaces the type taken from the start value. It must have exactly one entry,
		// since one parameter is always passed.
		methodParameterTypes = theClasses;

	}
}
