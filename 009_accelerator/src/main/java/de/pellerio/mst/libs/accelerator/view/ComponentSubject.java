package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IComponentSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataAddress;
import de.pellerio.mst.libs.accelerator.Utility;
import de.pellerio.mst.libs.accelerator.exception.ObserverableException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.border.Border;

/**
 * <p>This implementation of the {@link IComponentSubject} interface
 * will use all notification methods of the interface. The store also initializes
 * the private{@link Element} class to identify each element using a listener property.
 * So the observer will only receive the message, if the listener is enabled.</p>
 * <p>The Swing components are notified through the {@link IViewComponent} interface
 * according to the view elements of the enumeration {@link EViewElement}.</p>
 * <p>This class and the interface {@link IComponentSubject} have a reference to the view-package.
 * For this reason the method {@link #notify(IEData, EViewElement, Object)} will
 * check if this method is called in the {@link EventQueue} or not.</p>
 *
 *
 */
public final class ComponentSubject implements IComponentSubject {

    // Own constants
    public  static final long   serialVersionUID = 983900385188856523L;
    /**
     * Used as the prefix of the log messages of this class.
     */
    public  static final String CLAZZ            = ComponentSubject.class.getSimpleName();


    /* Warnings about unknown data elements are suppressed until this time */
    public static final long DELAY_TIME_INITIALIZE_CLAZZ = 365L * 24L * 60L * 60L * 1000L + System.currentTimeMillis();


    /* Inner class will be initialized, in order to identify the component */
    private class Element {

        private boolean _enabled;
        private IViewComponent _component;

        Element(IViewComponent component_, boolean enabled_) {
            this._enabled = enabled_;
            this._component = component_;
        }

        /* Returns the enable state for the listener of the component */
        public boolean isEnabled() {
            return this._enabled;
        }

        /* Sets the enable state for the listener */
        public void setEnabled(boolean enabled_) {
            this._enabled = enabled_;
        }

        /* Return the component, which can be disabled */
        public IViewComponent getComponent() {
            return this._component;
        }
    }

    /**
     * The single instance of the observer, delivered by {@link #getInstance()}.
     *
     * @see #getInstance()
     * @see #ComponentSubject()
     */
    private static final IComponentSubject _subject = new ComponentSubject();

    /**
     * This method will return the main instance of the observer.
     * The method is designed, in order to create a singleton
     * of the observer class.
     *
     * @return observer The main instance of the container class.
     * @see #_subject
     */
    public static final IComponentSubject getInstance() {return ComponentSubject._subject;}

    /**
     * The registered view components of each data element.
     *
     * @see #_ignoreOperation
     */
    private Map<IEData, ArrayList<Element>> _observers = new HashMap<IEData, ArrayList<Element>>(); // the table entries matching the observer

    /**
     * Flags of the data elements, whose notifications will be ignored.
     *
     * @see #_observers
     */
    private Map<IEData, Boolean> _ignoreOperation = new HashMap<IEData, Boolean>(); // using a map for the mapping

    /**
     * This private constructor of the class will prepare controller of the observerables.
     *
     * @see #_subject
     */
    private ComponentSubject() {
    }


    // Implementation of the comparable interface

    /**
     * Return the enable state of the registered component.
     *
     * @param  data_ The data element of the observer
     * @param  component_ The registered view component
     * @return true, if the component is enabled, otherwise false
     */
    @Override
    public final boolean isRegisterEnabled(IEData data_, IViewComponent component_) {

        // Throws for an unregistered data element and for a component missing from its list. If a
        // component was registered more than once, the state of its first element is returned.
        if (this._observers.containsKey(data_)) {
            for (Element element : this._observers.get(data_))
                if (element.getComponent().equals(component_))
                    return element.isEnabled();
            throw new ObserverableException("The list doesn't contain the element:" + component_);
        } else
            throw new ObserverableException("The map doesn't contain the element: " + data_);
    }

    /**
     * A null or never registered data element counts as not ignored.
     */
    @Override
    public final boolean isIgnored(IEData data_) {

        if (data_ != null && this._ignoreOperation.containsKey(data_))
            return this._ignoreOperation.get(data_).booleanValue();
        return false;
    }

    /**
     * Set register either enabled or disabled
     *
     * @param  data_ The data element of the observer
     * @param  component_ The Swing component as the encapsulated component
     * @param  enabled_ Set a register enabled or disabled by a boolean value
     * @see {@link #isRegisterEnabled(IEData, IViewComponent)}
     */
    @Override
    public final void setRegisterEnabled(IEData data_, IViewComponent component_, boolean enabled_) {

        // An unregistered data element throws even while its notifications are ignored. A
        // component missing from the list is skipped without an exception, unlike in
        // isRegisterEnabled.
        if (this._observers.containsKey(data_)) {

            // Ignore this operation
            if (this._ignoreOperation.containsKey(data_) && this._ignoreOperation.get(data_).booleanValue())
                return;

            for (Element element : this._observers.get(data_))
                if (element.getComponent().equals(component_)) {
                    element.setEnabled(enabled_);
                    // Only the first matching element is changed; further registrations of the
                    // same component keep their state.
                    break;
                }

        } else
            throw new ObserverableException("The map doesn't contain the element: " + data_);
    }

    /**
     * Fetch the enable state of the notifiable components to display this
     * information it the debug mode.
     *
     * @return enabled_ The returned collection contains the state of the members of {@link #_observers}.
     */
    public final Collection<Boolean> fetchComponentsEnabled(IEData data_) {

        // The states follow registration order, the same order as fetchComponents. A data element
        // registered without components gives an empty collection.
        if (this._observers.containsKey(data_)) {
            Collection<Boolean> enabled = new ArrayList<Boolean>();
            for (Element element : this._observers.get(data_))
                enabled.add(element.isEnabled());
            return enabled;
        } else
            throw new ObserverableException("The map doesn't contain the element: " + data_);
    }

    /**
     * Fetch the encapsulated view components from the map and
     * return them as a collection.
     *
     * @return enabled_ The returned collection of the {@link IViewComponent} interface.
     *
     * @see #notify(IEData, EViewElement)  The function will notify the stored elements.
     */
    @Override
    public final Collection<IViewComponent> fetchComponents(IEData data_) {

        if (this._observers.containsKey(data_)) {
            // A new list is returned, so changes to it do not alter the registrations.
            Collection<IViewComponent> vComponents = new ArrayList<IViewComponent>();
            for (Element element : this._observers.get(data_))
                vComponents.add(element.getComponent());
            return vComponents;
        } else
            throw new ObserverableException("The map doesn't contain the element: " + data_);
    }

    /**
     * Fetch the registered data elements of the map.
     *
     * @return dataSet_ The key set of the map of the observers.
     * @see #notify(IEData, EViewElement)  The function will notify the stored elements.
     */
    @Override
    public final Collection<IEData> fetchObservers() {return this._observers.keySet();}

    /**
     * Check, if this store contains the store element, identified by
     * an enumeration value.
     *
     * @return contains The boolean value, which declares, if the store contains the element.
     * @see #register(IEData)
     */
    @Override
    public final boolean contains(IEData data_) {return this._observers.containsKey(data_);}


    // Implementation of the observer pattern

    /**
     * Overloaded method to notify all vector components with the specified elementary data
     * view element without an object.
     *
     * @param data_ enumeration element for the data interface
     * @param view_ enumeration element for the view element
     * @see #notify(IEData, EViewElement, Object)
     */
    @Override
    public final void notify(IEData data_, EViewElement view_) {this.notify(data_, view_, null);}

    /**
     * <p>
     * Notify all vector components with the specified elementary data
     * and view element. This method will check the validity of the
     * parameters. In addition the method will iterate through all
     * components and will check if the listener is enabled.
     * </p>
     * <p>
     * If the listener is disabled and the observer invoke this method,
     * then the message will be ignored.
     * </p>
     *
     * @param data_ enumeration element for the data interface
     * @param view_ enumeration element for the view element
     * @param object_ object, whose type depends on the view element
     *
     * @see #isRegisterEnabled(IEData, IViewComponent)
     * @see #fetchComponentsEnabled(IEData)
     * @see #contains(IEData)
     */
    @Override
    public final void notify(IEData data_, EViewElement view_, Object object_) {

        // Check, if data is valid
        if (data_ == null)
            throw new NullPointerException("Parameter data element is null.");
        else if (view_ == null)
            throw new NullPointerException("Parameter view element is null.");

        // Log calls from outside the AWT Event Dispatch Thread
        if (!EventQueue.isDispatchThread())
            Logger.SWApp.debug(ComponentSubject.CLAZZ + " - notify isn't called from the AWT Event Dispatch Thread (data=" + data_ + ", view=" + view_ + ")");

        // throw a null pointer exception, if the object is not set for a view element requiring it
        if (view_ != EViewElement.TOOLTIP_CDI && view_ != EViewElement.TOOLTIP_TINE && view_ != EViewElement.BACKGROUNDCOLOR
                && view_ != EViewElement.FOREGROUNDCOLOR && view_ != EViewElement.NAME  && object_ == null)
            throw new NullPointerException("Argument from the type Object is null.");


        // Check if the operation will be ignored or not
        if (view_ != EViewElement.IGNORE_OPERATION && this._ignoreOperation.containsKey(data_) && this._ignoreOperation.get(data_).booleanValue())
            return;

        // check if the observers map contains the key of the data interface
        if (!this._observers.containsKey(data_)) {
            // DELAY_TIME_INITIALIZE_CLAZZ lies 365 * 24 * 60 * 60 * 1000 = 31,536,000,000 ms (one
            // year) after the class was loaded. Until then a notification for an unregistered data
            // element is dropped without a warning.
            if ( System.currentTimeMillis() > ComponentSubject.DELAY_TIME_INITIALIZE_CLAZZ)
                Logger.SWApp.warn("Observerable enumeration element of " + data_.toString() + " doesn't exist!");
            return;
        }
        // The object must be of the type Boolean and sets the ignore flag of the data element. It
        // is stored once, whether or not a component is enabled. IGNORE_OPERATION is exempt from
        // the ignore check above, which lets a true flag be reset to false.
        if (view_ == EViewElement.IGNORE_OPERATION) {
            if (object_ instanceof Boolean)
                this._ignoreOperation.put(data_, (Boolean) object_);
            else
                throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Boolean.class.getSimpleName() + '.');
            return;
        }
        // iterate through the registered components and check, if they are enabled
        try {
            // This iterates over the live list. A register call for the same data element made
            // from inside a component callback changes the list and ends the pass with a
            // ConcurrentModificationException.
            for (Element element : this._observers.get(data_)) {

                // Disabled elements are skipped one by one, so the other components of the same
                // data element are still notified.
                if ( !element.isEnabled() )
                    continue;
                IViewComponent component = element.getComponent();

                // The type check is the same for every element, so an object of the wrong type
                // throws before the first enabled component is updated. If no component is
                // enabled, the wrong type passes without an exception.
                switch (view_) {
                    // The object must be of the type Boolean.
                    case SELECTED:
                        if (object_ instanceof Boolean)
                            component.putSelected((Boolean) object_);
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Boolean.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type String.
                    case LIST:
                        if (object_ instanceof String)
                            component.putText((String) object_, data_);
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + String.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type Number and is formatted by the precision of the data element.
                    case LABELNUMBER:
                        if (object_ instanceof Number) {

                            // An Integer, Long, Short or Byte is converted to Float so that a floating-point precision
                            // pattern accepts it; with a pattern of "%.1f", the value 5 becomes
                            // "5.0". Other Number types are passed to the pattern unchanged.
                            if ( object_ instanceof Integer || object_ instanceof Long || object_ instanceof Short || object_ instanceof Byte)
                                component.putText(String.format(data_.getName(EName.PRECISION), new Float(((Number)object_).floatValue()) ), null);
                            else
                                component.putText(String.format(data_.getName(EName.PRECISION), object_), null);

                       }
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Number.class.getSimpleName() + '.');
                        break;

                    // The object must be null or of the type String.
                    case NAME:
                        // NAME is exempt from the null check above; a null object is accepted and
                        // changes nothing.
                        if (object_ != null && object_ instanceof String)
                            component.putText((String) object_, data_);
                        else if (object_ != null)
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + String.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type Number.
                    case NUMBER:
                        if (object_ instanceof Number)
                            component.putNumber((Number) object_, data_);
                        else
                             throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Number.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type Boolean.
                    case VISIBLE:
                        if (object_ instanceof Boolean)
                            component.putVisual((Boolean) object_);
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Boolean.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type Boolean.
                    case ENABLE:
                        if (object_ instanceof Boolean)
                            component.putEnable((Boolean) object_);
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Boolean.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type Boolean.
                    case OPAQUE:
                        if (object_ instanceof Boolean)
                            component.putOpaque((Boolean) object_);
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Boolean.class.getSimpleName() + '.');
                        break;

                    // The object must be null or of the type Color.
                    case FOREGROUNDCOLOR:
                        if (object_ instanceof Color || object_ == null) {
                            // A spinner's colour is applied to the text field of its editor, not
                            // to the spinner itself. A null colour is passed on as it is.
                            if ( component instanceof JSpinner)
                                getTextField( (JSpinner) component).setForeground((Color) object_);
                            else
                                component.putForeground((Color) object_);
                        }
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Color.class.getSimpleName() + '.');
                        break;

                    // The object must be null or of the type Color.
                    case BACKGROUNDCOLOR:
                        if (object_ instanceof Color || object_ == null) {
                            // As with the foreground, a spinner's background goes to the text
                            // field of its editor.
                            if ( component instanceof JSpinner)
                                getTextField( (JSpinner) component).setBackground((Color) object_);
                            else
                                component.putBackground((Color) object_);
                        }
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Color.class.getSimpleName() + '.');
                        break;

                    // Tooltip with the address of the data element, which must be an IEDataAddress;
                    // the object can be null or of the type String.
                    case TOOLTIP_CDI:
                        // The data element must be an IEDataAddress in both branches, even when
                        // the object is null.
                        if (object_ == null && data_ instanceof IEDataAddress)
                            component.putTooltip("<html>" + Utility.getAddress(data_) + "</html>");
                        else if (object_ != null && object_ instanceof String && data_ instanceof IEDataAddress)
                            component.putTooltip("<htmL>" + Utility.getAddress(data_) + "<br><br>" + object_ + "</html>");
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not null, or instance of String, or" +
                                    " data element is not an instance of IEDataAddress" + (object_ == null ? '.': ": " + object_.getClass().getName()));
                        break;

                    // Tooltip with the address of the data element and an optional object.
                    case TOOLTIP_TINE:
                        // Any object type is accepted here; it is appended through its string form
                        // below the address.
                        if (object_ == null)
                            component.putTooltip("<html>" + Utility.getAddress(data_) + "</html>");
                        else
                            component.putTooltip("<html>" + Utility.getAddress(data_) + "<br><br>" + object_ + "</html>");
                        break;

                    // The object must be of the type String; it is wrapped in html, unless it already is.
                    case TOOLTIP:
                        // A string that already begins with "<ht" is passed on unchanged, so it is
                        // not wrapped twice.
                        if (object_ instanceof String)
                            if ( ((String)object_).startsWith("<ht") )
                                component.putTooltip((String) object_);
                            else
                                component.putTooltip("<html>" + object_ + "</html>");
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + String.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type Border.
                    case BORDER:
                        if (object_ instanceof Border)
                            component.putBorder((Border) object_);
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + Border.class.getSimpleName() + '.');
                        break;

                    // The object must be of the type ESeverity.
                    case SEVERITY:
                        if (object_ instanceof ESeverity)
                            component.putSeverity((ESeverity) object_);
                        else
                            throw new IllegalArgumentException(view_.toString() + ": object is not of the type " + ESeverity.class.getSimpleName() + '.');
                         break;

                    // Any other view element is not supported.
                    default:
                        // Every view element that may carry a null object has its own case above,
                        // so object_ is never null here.
                        throw new IllegalArgumentException("The view element (" + view_.toString() + " or the object (class "+ object_.getClass().getName() + ") is not valid.");
                }
            }

        } catch (ConcurrentModificationException exception) {
            // The exception is only logged and not rethrown. The components after the one that was
            // being notified miss this notification.
            Logger.SWApp.warn(exception.getClass().getSimpleName() + " - notify method of " + this.getClass().getSimpleName() + " throws a concurrent modification exception on data element " + data_.toString());
        }
    }

    /**
     * Returns null when the spinner's editor is not a DefaultEditor; the error is logged.
     */
    private JFormattedTextField getTextField(JSpinner spinner_) {
        final JComponent editor = spinner_.getEditor();
        if (editor instanceof JSpinner.DefaultEditor) {
            final JSpinner.DefaultEditor defEditor = ((JSpinner.DefaultEditor)editor);
            return defEditor.getTextField();
        } else {
        Logger.SWApp.error(ComponentSubject.CLAZZ + " - unexpected editor type: "
        + spinner_.getEditor().getClass() + " isn't a descendant of DefaultEditor");
        return null;
        }
    }

    // Implementation of the storage pattern

    /**
     * Overloaded method of the register, when no component will be registered.
     * The map {@link #_observers} will get the data enumeration element,
     * if it doesn't contain it already.
     *
     * @param data_ enumeration element for the data interface
     * @see #_observers
     * @see #ComponentSubject()
     */
    @Override
    public final void register(IEData data_) {

        // Check, if the data is valid
        if (data_ == null)
            throw new NullPointerException("Data enumeration is null.");
        else if (!this._observers.containsKey(data_))
            this._observers.put(data_, new ArrayList<Element>());
        // new elements will not be ignored
        if (!this._ignoreOperation.containsKey(data_))
            this._ignoreOperation.put(data_, false);
    }

    /**
     * The data element will be observed by the view component.<p/>
     * The map will identify all elements by the hash, which will be
     * calculated from the data enumeration element. The value contains
     * the list of the registered view components.
     *
     * @param data_       enumeration element for the data interface
     * @param component_  view component to register
     *
     * @see #isRegisterEnabled(IEData, IViewComponent)
     * @see #setRegisterEnabled(IEData, IViewComponent, boolean)
     * @see #_observers
     */
    @Override
    public final void register(IEData data_, IViewComponent component_) {

        // Check the validity of the parameter
        if (data_ == null)
            throw new NullPointerException("Data enumeration is null.");
        else if (component_ == null)
            throw new NullPointerException("Component is null.");

        // Add the components as a new element into the data store
        else if (!this._observers.containsKey(data_))
            this._observers.put(data_, new ArrayList<Element>());

        // Warn, if the component seems to be registered already
        if ( this._observers.get(data_).contains( new Element(component_, true) ) || this._observers.get(data_).contains( new Element(component_, false) ))
             Logger.SWApp.warn("Component will overwrite an existing one!");

        // Each registration adds its own element, so a component registered twice is updated twice
        // per notification.
        this._observers.get(data_).add(new Element(component_, true)); // a list always adds new elements
        // Registering a component clears any ignore flag of the data element.
        this._ignoreOperation.put(data_, false);
    }

    @Override
    public final void remove(IEData data_) {

        // Both maps are cleared for the data element, and an unknown element is a no-op. Later
        // notifications for it are dropped, with a warning only after the delay time.
        if (data_ == null)
            throw new NullPointerException("The argument of the enumeration interface is null.");
        else if (this._observers.containsKey(data_))
            this._observers.remove(data_);
        if (this._ignoreOperation.containsKey(data_))
            this._ignoreOperation.remove(data_);
        return;
    }

}
