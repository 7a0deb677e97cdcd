/*
 * Supplies selectors that filter CfgPropertyType values by a single type test each, plus an
 * or-combination used for operation types. The one lazily created TypeSelector hands out a new
 * selector object on every getter call. Each selector calls the matching is-method on the item, so
 * a null item throws NullPointerException.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgPropertyType;

public class TypeSelector {

	/**
	 * Created on the first getInstance call and reused on every later call.
	 */
	private static TypeSelector theInstance = null;
	
	private class StringSelector extends ASelector<CfgPropertyType> {

		@Override
		public boolean isSelected(CfgPropertyType item) {
			return item.isString();
		}

	}
	
	private class ObjectSelector extends ASelector<CfgPropertyType> {

		@Override
		public boolean isSelected(CfgPropertyType item) {
			return item.isObject();
		}

	}

	private class SimpleSelector extends ASelector<CfgPropertyType> {

		@Override
		public boolean isSelected(CfgPropertyType item) {
			return item.isSimple();
		}

	}

	private class BooleanSelector extends ASelector<CfgPropertyType> {

		@Override
		public boolean isSelected(CfgPropertyType item) {
			return item.isBoolean();
		}

	}

	private class TineTypeSelector extends ASelector<CfgPropertyType> {

		@Override
		public boolean isSelected(CfgPropertyType item) {
			return item.isTineType();
		}

	}

	/**
	 * Accepts every item, including null, since it never touches the item.
	 */
	private class AllSelector extends ASelector<CfgPropertyType> {

		@Override
		public boolean isSelected(CfgPropertyType item) {
			return true;
		}

	}

	private TypeSelector() {
	}
	
	public static TypeSelector getInstance() {
		if( theInstance==null ) {
			theInstance = new TypeSelector();
		}
		return theInstance;
	}
	
	public ASelector<CfgPropertyType> getStringSelector() {
		return new StringSelector();
	}

	public ASelector<CfgPropertyType> getObjectSelector() {
		return new ObjectSelector();
	}

	public ASelector<CfgPropertyType> getTineTypeSelector() {
		return new TineTypeSelector();
	}

	public ASelector<CfgPropertyType> getSimpleSelector() {
		return new SimpleSelector();
	}

	public ASelector<CfgPropertyType> getBooleanSelector() {
		return new BooleanSelector();
	}

	public ASelector<CfgPropertyType> getAllSelector() {
		return new AllSelector();
	}
	
	/**
	 * Returns a new OrSelectorSet that accepts an item when it is simple or a TINE type; for
	 * example, an item for which only isTineType is true is still selected.
	 */
	public ISelector<CfgPropertyType> getOperationTypeSelector() {
		
		OrSelectorSet<CfgPropertyType> selector = new OrSelectorSet<CfgPropertyType>();
		selector.addSelector( TypeSelector.getInstance().getSimpleSelector() );
		selector.addSelector( TypeSelector.getInstance().getTineTypeSelector() );
		
		return selector;
	}
}
