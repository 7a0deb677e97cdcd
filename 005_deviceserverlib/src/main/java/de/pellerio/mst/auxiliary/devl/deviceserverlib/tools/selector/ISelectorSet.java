package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector;

/**
 * A selector built from sub-selectors added one at a time.
 */
public interface ISelectorSet<T> extends ISelector<T> {
	
	/**
	 * Extends the list of sub-selectors the object is seeking for
	 * 
	 * @param newSelector one more selector object
	 */
	public void addSelector( ISelector<T> newSelector );

}
