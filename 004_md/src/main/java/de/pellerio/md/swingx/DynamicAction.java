package de.pellerio.md.swingx;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

/**
 * An action that calls a method of its target by name: with the ActionEvent where the method
 * takes one, else without arguments.
 */
public class DynamicAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private final Object target;
	private final String method;

	public DynamicAction(Object target, String method) {
		this.target = target;
		this.method = method;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			Method m;
			try {
				m = target.getClass().getMethod(method, ActionEvent.class);
				m.invoke(target, e);
			} catch (NoSuchMethodException ignored) {
				m = target.getClass().getMethod(method);
				m.invoke(target);
			}
		} catch (InvocationTargetException ex) {
			throw new IllegalStateException(method + " failed", ex.getCause());
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException("no method " + method + " in " + target.getClass().getName(), ex);
		}
	}
}
