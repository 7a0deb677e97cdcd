/*
 * Gives subclasses bound properties by passing listener registration and event firing to one
 * PropertyChangeSupport, with the bean itself as the event source.
 */
package de.pellerio.md.beansx;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of beans with bound properties.
 */
public class BeanBase {
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	/**
	 * PropertyChangeSupport fires nothing when the old and new values are equal and both non-null.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		support.firePropertyChange(propertyName, oldValue, newValue);
	}
}
