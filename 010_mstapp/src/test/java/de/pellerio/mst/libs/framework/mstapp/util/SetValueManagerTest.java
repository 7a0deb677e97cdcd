/*
 * Tests that one manager pushes a single boolean to every component added to it: enabled and
 * visible for plain Swing components, and selected for check boxes. For check boxes the manager is
 * also registered as each box's item listener, so a click on one box is copied to the others.
 */
package de.pellerio.mst.libs.framework.mstapp.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue.GuiSetSelectedManager;
import de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue.SetEnabledManager;
import de.pellerio.mst.libs.framework.mstapp.util.observables.setvalue.SetVisibleManager;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SetValueManagerTest {

    @Test
    void pushesOneBooleanToManyComponents() throws Exception {
        final JButton a = new JButton();
        final JLabel b = new JLabel();
        final SetEnabledManager enabled = new SetEnabledManager(false);
        // A fresh JButton and JLabel start enabled, so the assertion below only holds if adding a
        // component applies the manager's false to it.
        enabled.add(a);
        enabled.add(b);
        assertFalse(a.isEnabled() || b.isEnabled(), "added components take the current value");
        enabled.setEnabled(true);
        assertTrue(a.isEnabled() && b.isEnabled());

        final SetVisibleManager visible = new SetVisibleManager(true);
        visible.add(b);
        visible.setVisible(false);
        assertFalse(b.isVisible());
    }

    @Test
    void theGuiManagerFollowsItsButtons() throws Exception {
        final JCheckBox one = new JCheckBox();
        final JCheckBox two = new JCheckBox();
        final GuiSetSelectedManager selected = new GuiSetSelectedManager(false);
        selected.add(one);
        selected.add(two);
        // These registrations are what let the manager follow the boxes; without them a click
        // would change only the clicked box.
        one.addItemListener(selected);
        two.addItemListener(selected);
        // invokeAndWait runs the click on the event dispatch thread and returns only after the
        // item event and the manager's update have run there, so the assertion reads the final
        // state.
        SwingUtilities.invokeAndWait(() -> one.doClick());
        assertTrue(two.isSelected());
        // The second click deselects two, and the manager copies that false back to one.
        SwingUtilities.invokeAndWait(() -> two.doClick());
        assertFalse(one.isSelected());
    }
}
