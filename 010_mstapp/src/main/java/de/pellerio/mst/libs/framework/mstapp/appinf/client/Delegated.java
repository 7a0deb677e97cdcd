/*
 * Wraps an object and calls its public methods by name through reflection, so subclasses can put a
 * typed interface over it. Both getDelegatedResult overloads lead into invoke, which looks the
 * method up on the object's runtime class.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import java.lang.reflect.InvocationTargetException;

/**
 * Calls the methods of an object of the Web Start runtime by name, so that nothing here needs
 * its classes at compile time.
 */
class Delegated {
  private final Object delegated;

  Delegated(final Object delegated) {
    this.delegated = delegated;
  }

  protected Object getDelegatedResult(final String methodName) throws UnsupportedOperationException,
      IllegalArgumentException {
    return invoke(methodName, new Class<?>[0], new Object[0]);
  }

  protected Object getDelegatedResult(final String methodName, final int argument) throws UnsupportedOperationException,
      IllegalArgumentException {
    // The lookup uses int.class, so only a method taking a primitive int matches, not one taking
    // Integer.
    return invoke(methodName, new Class<?>[] {int.class}, new Object[] {argument});
  }

  private Object invoke(final String methodName, final Class<?>[] types, final Object[] arguments) {
    // A null object fails here with IllegalArgumentException, before any lookup.
    if (delegated == null) {
      throw new IllegalArgumentException("nothing to call " + methodName + " on");
    }
    try {
      // A method that is missing or can't be accessed becomes UnsupportedOperationException. An
      // exception thrown by the called method itself is unwrapped and rethrown as
      // IllegalArgumentException with that cause.
      return delegated.getClass().getMethod(methodName, types).invoke(delegated, arguments);
    } catch (final NoSuchMethodException e) {
      throw new UnsupportedOperationException(methodName, e);
    } catch (final IllegalAccessException e) {
      throw new UnsupportedOperationException(methodName, e);
    } catch (final InvocationTargetException e) {
      throw new IllegalArgumentException(methodName, e.getCause());
    }
  }
}
