package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.IEViewGeneric;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * <p><b>Slider element of the {@link IEData} interface, in order
 * to query and to resolve the observerables.</b></p>
 * The sliders will implement IGenericSlider in order to add this connection
 * by enforcing the descendants of the class.
 *
 * @see #setSliderConnection(IEViewGeneric)
 *
 *
 */
public interface IGenericSlider {
    /**
     * Set the connection of the slider to the {@link IEViewGeneric} element.
     *
     * @param data_ The connection, to which the setting should be connected.
     */
    void setSliderConnection(final IEViewGeneric data_) throws EnumerationNotUsedException;
}
