package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.io.Serializable;
import java.util.Collection;

/**
 * Extends Serializable, so an implementation that keeps IEData or IViewComponent references in
 * non-transient fields needs those objects to be serializable too, or writing it fails with
 * NotSerializableException. Every operation is keyed by IEData. The two notify overloads let
 * callers push either just the changed EViewElement part, or that part together with its new
 * value.
 */
public interface IComponentSubject extends Serializable {

	/**
	 * This method checks if the register request is fulfilled by the observers.
	 * 
	 * @param data The element of the enumeration containing the components.
	 * @param view Fetch the enabled register action belonging to the component.
	 *                   
	 * @return <TT>true</TT> is enabled, else <TT>false</TT> is false.
	 */
	public boolean isRegisterEnabled(IEData data,
			IViewComponent view);

	/**
	 * The actual method to check if one of the operations is ignored.
	 * 
	 * @param data The element of the enumeration containing the components.
	 * @return <CODE>true</CODE> regards the command, else ignore it.
	 */
	public boolean isIgnored(IEData data);

	/**
	 * The setter method to set a register action to enabled or disabled of one
	 * of the registered components is enabled or disabled.
	 * 
	 * @param data The element of the enumeration containing the components.
	 * @param view The component reflecting the element.
	 * @param enable
	 */
	public void setRegisterEnabled(IEData data,
			IViewComponent view, boolean enable);

	/**
	 * This method notifies all elements with a new view element.
	 * 
	 * @param data The element of the enumeration containing the components.
	 * @param discriminator The discriminator (the part). 
	 */
	public void notify(IEData data,
			EViewElement discriminator);

	/**
	 * This method notifies all elements with a new value (of the view element).
	 * 
	 * @param data The element of the enumeration containing the components.
	 * @param discriminator The discriminator (the part). 
	 * @param value The actual value to compare.
	 */
	public void notify(IEData data,
			EViewElement discriminator, Object value);

	/**
	 * This method return all the components according to their
	 * observers.
	 * 
	 * @param data
	 * @return A collection of <TT>IViewComponent</TT>s.
	 */
	public Collection<IViewComponent> fetchComponents(
			IEData data);

	/**
	 * A complete collection of observers.
	 * 
	 * @return A collection of IObservers.
	 */
	public Collection<IEData> fetchObservers();

	/**
	 * This method checks if the observer exists and containing the correct set.
	 * 
	 * @param data
	 * @return <TT>(true)</TT> if the elements exist, else <TT>(false)</TT> is
	 *         returned.
	 */
	public boolean contains(IEData data);

	/**
	 * A main methode to register an observer and the appropriate component to
	 * an internal observer list. If the data doesn't exist it will be generated.
	 * The observable information will be requested by the accelerator in the
	 * <CODE>Main</CODE> class.
	 * 
	 * @param data The element of the enumeration containing the components.
	 * @see Main
	 */
	public void register(IEData data);

	/**
	 * A main methode to register an observer and the appropriate component to
	 * an internal observer list. If the data doesn't exist it will be generated.
	 * The observable information will be requested by the accelerator in the
	 * <CODE>Main</CODE> class.
	 * 
	 * @see Main
	 * @param data The element of the enumeration containing the components.
	 * @param view The component associated with the containing enumeration.
	 */
	public void register(
			IEData data, IViewComponent view);

	/**
	 * Removes the complete set of values associated with the data element.
	 * 
	 * @param data The element of the enumeration containing the components.
	 *                   
	 * @see IEData
	 */
	public void remove(IEData data);

}
