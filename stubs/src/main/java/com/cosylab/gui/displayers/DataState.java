// Stand-in for the cosylab widget library (see README, "stubs"): not the real library.
package com.cosylab.gui.displayers;

/** The state of a displayed value, by name (e.g. "Normal"). */
public class DataState {
    private final String name;

    public DataState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
