// Stand-in for the acop widget library (see README, "stubs"): not the real library.
package de.pellerio.acop.displayers;

import com.cosylab.gui.components.Slider;
import com.cosylab.gui.displayers.DataState;

/** A slider showing the state of its data in its tooltip. */
public class AcopSlider extends Slider {

    public void updateDataState(DataState state) {
        getSlider().setToolTipText(state.getName());
    }

    /** The stand-in has no properties popup to enable. */
    public void setPropertiesPopupEnabled(boolean enabled) {
    }
}
