/*
 * Serves as the frame class that MainTest starts by name. Its constructor reports 40 percent
 * progress and then reads the progress bar of any visible flash screen. afterFrameCreated adds a
 * label and records the machine passed to its observer. The static fields carry what the frame saw
 * to the tests, and find is the component search they share.
 */
package de.pellerio.mst.libs.framework.mstapp;

import de.pellerio.mst.libs.framework.mstapp.flash.MstFrameFlash;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/** An application frame as applications write it: content added once the frame is shown. */
public class TestFrame extends MstFrameMain {
    private static final long serialVersionUID = 1L;

    /** The flash screen's progress bar value after the constructor reported 40 %. */
    static volatile int flashProgress = -1;
    static volatile Maschine maschine;
    final JLabel content = new JLabel("Inhalt");

    public TestFrame(MstApp app) {
        super(app);
        // The bar is read right after the report, so the test sees whether the report reached a
        // visible flash screen; flashProgress stays -1 if none is visible.
        fireInitializationZuProzentFertig(40);
        for (Window w : Window.getWindows()) {
            if (w instanceof MstFrameFlash && w.isVisible()) {
                flashProgress = find((Container) w, JProgressBar.class).getValue();
            }
        }
    }

    @Override
    protected void afterFrameCreated() {
        super.afterFrameCreated();
        add(content);
        getMstApp().getMaschineMgr().registerIMaschineObserver(m -> maschine = m);
    }

    public static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                final T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
