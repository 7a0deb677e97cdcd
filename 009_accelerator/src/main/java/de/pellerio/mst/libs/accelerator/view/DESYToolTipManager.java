package de.pellerio.mst.libs.accelerator.view;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;
import javax.swing.Timer;

/**
 * This tooltip manager has the same functionality as the
 * original tool tip manager, but despite of the original
 * tooltip manger this class will use the layered pane.
 *
 */
@Deprecated
public class DESYToolTipManager extends MouseMotionAdapter implements ActionListener {

    /**
     * Simple Swing-Timer
     *
     * @see {@link #actionPerformed(ActionEvent)}
     */
    protected Timer _timer;

    /**
     * Position of the mouse
     */
    protected int   _lastX = -1,
                    _lastY = -1;

    /**
     * Mouse has been moved
     */
    protected boolean   _isMoved = false;

    /**
     * Counter until the tooltip is disappearing
     */
    protected int _counter = 0;

    /**
     * Tooltip
     */
    protected JToolTip _toolTip = new JToolTip();

    /**
     * Parent
     */
    protected Container _parent = null;

    /**
     * Create a new tooltip manager with reference to
     * the content panel.<p/>
     * The method also adds this tooltip manager as an
     * mouse motion listener and sets the message of the
     * tooltip to null.
     * </p>
     * Attention should be paid to the adding of the tooltip
     * manager by this constructor. If the parent is not a
     * {@link JFrame} or a layered pane, then the tooltip
     * will be added directly to the parent!!!
     *
     * @param parent_ Parent component, to which the tooltip
     *                  manager will be added
     *
     * @throws IllegalArgumentException if the parent is null.
     *
     */
    @Deprecated
    public DESYToolTipManager(final Container parent_) {

        // The parent is needed both for the mouse motion listener and for holding the tooltip.
        if (parent_ == null)
            throw new IllegalArgumentException("The parent is null.");

        // Constructor initialization
        this._parent = parent_;
        this._parent.addMouseMotionListener(this);
        this._toolTip.setTipText(null);

        // Add the tooltip to the correct container
        if (parent_ instanceof JFrame)
            ((JFrame) parent_).getLayeredPane().add(this._toolTip, new Integer(1000));

        else if (parent_ instanceof JLayeredPane)
            parent_.add(this._toolTip, new Integer(1000));

        else
            parent_.add(this._toolTip);

        // The tooltip stays hidden until the timer shows it. In a frame or a layered pane it sits
        // at layer 1000, above the drag layer at 400.
        this._toolTip.setVisible(false);
        // The timer fires every 1000 ms, so one counter step is one second.
        this._timer = new Timer(1000, this); // wait 1000 ms
        this._timer.start(); // start the timer for the periodic events of the tooltip
    }

    /**
     * Called by the listeners methods during mouse movement.
     *
     * @param  e Mouse event
     */
    @Override
    public void mouseMoved(MouseEvent e) {

        this._isMoved = true;       // Move the mouse
        // A counter of -1 means "show on the next quiet tick". After a move, the first tick only
        // clears _isMoved. The second tick sets the counter to 4, shows the tooltip and counts
        // down to 3. The following ticks reach 0, and the sixth tick hides it again, four seconds
        // after it appeared.
        this._counter = -1;         // Reset counter,
        this._lastX = e.getX();     // Update last positions
        this._lastY = e.getY();

        // The tooltip starts with a counter of 0 and no text, so it is never shown before the
        // first mouse move and while no tip text is set.
        if (this._toolTip.isVisible()) {

            this._toolTip.setVisible(false);
            // Hiding alone can leave the old tooltip pixels on the parent; the repaint clears
            // them.
            this._toolTip.getParent().repaint(); // removing nasty artifacts
        }
    }

    /**
     * General Action-Listener method, which is called by the
     * Swing-Timer.
     *
     * @param  e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // Disable the tooltip
        if (this._isMoved || this._counter == 0 || this._toolTip.getTipText() == null)
        {
            if (this._toolTip.isVisible()) {
                this._toolTip.setVisible(false);
            }
            this._isMoved = false;
        }
        // Show tooltip 4 sec..
        else {
            if (this._counter < 0) {
                this._counter = 4;
                this._toolTip.setVisible(true);
                Dimension d = this._toolTip.getPreferredSize();
                // The tooltip is placed at the last recorded mouse position, at its
                // preferred size.
                this._toolTip.setBounds(this._lastX, this._lastY, d.width, d.height);
            }
            this._counter--;
        }
    }

    /**
     * This method will return the current tooltip,
     * which is implemented by this class.
     *
     * @return Current DESYtooltip.
     *
     */
    @Deprecated
    public JToolTip getToolTip() {return this._toolTip;}
}
