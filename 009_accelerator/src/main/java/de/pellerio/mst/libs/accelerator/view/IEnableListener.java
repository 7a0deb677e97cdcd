package de.pellerio.mst.libs.accelerator.view;

/**
 * Interface to enable and disable the listener of
 * the view component. This interface could be used
 * in order to ignore an event of the observer or
 * of the listener.
 *
 *
 */
public interface IEnableListener {

    /**
     * Get the listener enable state.
     *
     * @return enable state
     */
    public boolean isListenerEnabled();

    /**
     * Set the listener enable state.
     *
     * @param enable The listener should be enabled or disabled.
     */
    public void setListenerEnabled(final boolean enable);

}
