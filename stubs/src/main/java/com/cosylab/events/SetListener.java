// Stand-in for the cosylab widget library (see README, "stubs"): not the real library.
package com.cosylab.events;

import java.util.EventListener;

/** Told of a value the user set on a widget. */
public interface SetListener extends EventListener {
    void setPerformed(Object source, double value);
}
