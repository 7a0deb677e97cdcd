// Stand-in for the acop widget library (see README, "stubs"): not the real library.
package de.pellerio.acop.displayers;

import com.cosylab.gui.components.Slider;
import com.cosylab.gui.displayers.DataState;

/** A slider showing the state of its data in its tooltip, with or without a properties popup. */
public class AcopSlider extends Slider {
    private DataState dataState = new DataState("Normal");
    private boolean propertiesPopupEnabled = true;

    public void updateDataState(DataState state) {
        dataState = state;
        getSlider().setToolTipText(state.getName());
    }

    public DataState getDataState() {
        return dataState;
    }

    public void setPropertiesPopupEnabled(boolean enabled) {
        propertiesPopupEnabled = enabled;
    }

    public boolean isPropertiesPopupEnabled() {
        return propertiesPopupEnabled;
    }
}
