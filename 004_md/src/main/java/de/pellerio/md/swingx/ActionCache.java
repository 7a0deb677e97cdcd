package de.pellerio.md.swingx;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * The actions of an owner, by key: each calls the owner's method of that name, created once.
 */
public class ActionCache {
	private final Object owner;
	private final Map<String, Action> actions = new HashMap<String, Action>();

	public ActionCache(Object owner) {
		this.owner = owner;
	}

	public Action get(String key) {
		Action action = actions.get(key);
		if (action == null) {
			action = new DynamicAction(owner, key);
			actions.put(key, action);
		}
		return action;
	}
}
