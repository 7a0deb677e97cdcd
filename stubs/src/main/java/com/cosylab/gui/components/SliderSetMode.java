// Stand-in for the cosylab widget library (see README, "stubs"): not the real library.
package com.cosylab.gui.components;

/** When a slider sets its value: while the knob is dragged, or once it is released. */
public enum SliderSetMode {
    SET_ON_CHANGE, SET_ON_RELEASE
}
