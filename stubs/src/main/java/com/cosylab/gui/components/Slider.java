// Stand-in for the cosylab widget library (see README, "stubs"): not the real library.
package com.cosylab.gui.components;

import com.cosylab.events.SetListener;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * A slider for a double value: its title above, a {@link JSlider} over [minimum, maximum] with
 * step buttons either side, the value and the readback with their units below. A value the user
 * sets (knob released, or on each change, or a step button) is told to the set listeners; the
 * property "value" changes with every new value.
 */
public class Slider extends JComponent {
    private static final int STEPS = 1000;

    /** The step buttons, left (decrement) and right (increment) of the slider. */
    public enum Button {
        FAST_DECREMENT, SLOW_DECREMENT, BIT_DECREMENT, BIT_INCREMENT, SLOW_INCREMENT, FAST_INCREMENT
    }

    private final JLabel title = new JLabel(" ");
    private final JLabel readout = new JLabel(" ");
    private final JSlider slider = new JSlider(0, STEPS, 0);
    private final JButton[] buttons = new JButton[Button.values().length];
    private final List<SetListener> setListeners = new ArrayList<SetListener>();
    private double minimum = 0;
    private double maximum = 100;
    private double value = 0;
    private double readback = Double.NaN;
    private double bitStep = 0.1;
    private double smallStep = 1;
    private double largeStep = 10;
    private boolean bitStepRelative;
    private boolean smallStepRelative;
    private boolean largeStepRelative;
    private String units = "";
    private String fieldFormat = "%.2f";
    private String ticksFormat = "%.1f";
    private SliderSetMode setMode = SliderSetMode.SET_ON_RELEASE;
    private boolean editable = true;
    private boolean autoSynchronize;
    private boolean updating;

    public Slider() {
        setLayout(new BorderLayout());
        final String[] labels = {"<<<", "<<", "<", ">", ">>", ">>>"};
        final JPanel left = new JPanel(new GridLayout(1, 3));
        final JPanel right = new JPanel(new GridLayout(1, 3));
        for (final Button b : Button.values()) {
            buttons[b.ordinal()] = new JButton(labels[b.ordinal()]);
            buttons[b.ordinal()].addActionListener(e -> step(b));
            (b.ordinal() < 3 ? left : right).add(buttons[b.ordinal()]);
        }
        add(title, BorderLayout.NORTH);
        add(left, BorderLayout.WEST);
        add(slider, BorderLayout.CENTER);
        add(right, BorderLayout.EAST);
        add(readout, BorderLayout.SOUTH);
        slider.addChangeListener(e -> {
            if (updating || !editable) {
                return;
            }
            if (setMode == SliderSetMode.SET_ON_CHANGE || !slider.getValueIsAdjusting()) {
                userSet(minimum + (maximum - minimum) * slider.getValue() / STEPS);
            }
        });
        showValue();
    }

    private void step(Button b) {
        if (!editable) {
            return;
        }
        final double base = b == Button.BIT_DECREMENT || b == Button.BIT_INCREMENT ? bitStep
                : b == Button.SLOW_DECREMENT || b == Button.SLOW_INCREMENT ? smallStep : largeStep;
        final boolean relative = base == bitStep ? bitStepRelative : base == smallStep ? smallStepRelative : largeStepRelative;
        final double delta = relative ? base * (maximum - minimum) / 100 : base;
        userSet(value + (b.ordinal() < 3 ? -delta : delta));
    }

    private void userSet(double newValue) {
        setValue(newValue);
        for (SetListener l : new ArrayList<SetListener>(setListeners)) {
            l.setPerformed(this, value);
        }
    }

    private void showValue() {
        updating = true;
        slider.setValue((int) Math.round(maximum == minimum ? 0 : (value - minimum) * STEPS / (maximum - minimum)));
        updating = false;
        readout.setText(String.format(fieldFormat, value) + " " + units
                + (Double.isNaN(readback) ? "" : "  (" + String.format(fieldFormat, readback) + " " + units + ")"));
    }

    public double getValue() {
        return value;
    }

    /** The value, kept within [minimum, maximum]. */
    public void setValue(double newValue) {
        final double old = value;
        value = Math.max(minimum, Math.min(maximum, newValue));
        showValue();
        firePropertyChange("value", old, value);
    }

    public void setReadback(double readback) {
        this.readback = readback;
        showValue();
    }

    public JSlider getSlider() {
        return slider;
    }

    public String getTitle() {
        return title.getText();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setUnits(String units) {
        this.units = units;
        showValue();
    }

    /** The format of the value, as {@link String#format}. */
    public void setFieldFormat(String format) {
        this.fieldFormat = format;
        showValue();
    }

    /** The format of the tick labels, as {@link String#format}. */
    public void setTicksFormat(String format) {
        this.ticksFormat = format;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
        setValue(value);
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
        setValue(value);
    }

    public void setBitStep(double step) {
        bitStep = step;
    }

    public void setSmallStep(double step) {
        smallStep = step;
    }

    public void setLargeStep(double step) {
        largeStep = step;
    }

    /** A relative step is a percentage of the range. */
    public void setBitStepRelative(boolean relative) {
        bitStepRelative = relative;
    }

    public void setSmallStepRelative(boolean relative) {
        smallStepRelative = relative;
    }

    public void setLargeStepRelative(boolean relative) {
        largeStepRelative = relative;
    }

    /** Major ticks at these values. */
    public void setMajorTicks(double[] ticks) {
        slider.setPaintTicks(true);
        slider.setMajorTickSpacing(ticks.length > 1 ? (int) Math.round((ticks[1] - ticks[0]) * STEPS / (maximum - minimum)) : 0);
    }

    /** Labels at these values. */
    public void setMajorTickLabels(double[] ticks) {
        final Hashtable<Integer, JComponent> labels = new Hashtable<Integer, JComponent>();
        for (double t : ticks) {
            labels.put((int) Math.round((t - minimum) * STEPS / (maximum - minimum)), new JLabel(String.format(ticksFormat, t)));
        }
        slider.setLabelTable(labels);
        slider.setPaintLabels(true);
    }

    /** Minor ticks every this much of the value. */
    public void setMinorTicksStep(double step) {
        slider.setMinorTickSpacing((int) Math.round(step * STEPS / (maximum - minimum)));
    }

    public void setSetMode(SliderSetMode mode) {
        setMode = mode;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        slider.setEnabled(editable);
        for (JButton b : buttons) {
            b.setEnabled(editable);
        }
    }

    /** With auto-synchronize the value follows the readback. */
    public boolean isAutoSynchronize() {
        return autoSynchronize;
    }

    public void setAutoSynchronize(boolean on) {
        autoSynchronize = on;
    }

    public void addSetListener(SetListener l) {
        setListeners.add(l);
    }

    public void setButtonTooltip(Button button, String text) {
        buttons[button.ordinal()].setToolTipText(text);
    }
}
