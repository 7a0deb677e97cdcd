package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EServer;
import de.pellerio.mst.libs.accelerator.exception.MissingEnumerationException;

import java.awt.Container;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Factory for Swing components that show, per server, whether write access is armed. Each
 * getInstance call returns a new component.
 */
public final class WriteArmed
{
    // ########################################################################
    // # definitions
    // ########################################################################
    /**
     * Constants containing the {@link WriteArmed} specific components
     */
    public enum E_ARMED
    {
        //* Constants to get a write armed panel
        WRITE_ARMED_PANEL,
        //* Constants to get a write armed menu
        WRITE_ARMED_MENU;
    }

    // Trivial string constants
    private static final String CDI   = "CDI: " + ((CGeneralConstant.isWriteArmed(EServer.CDI))? "WRITE/READ":"READ");
    /**
     * These texts are fixed when the class is initialised, reading "WRITE/READ" or "READ". A later
     * change of the armed state does not alter them, while the panel's colours and tooltips read
     * the state at construction.
     */
    private static final String TINE  = "TINE: " + ((CGeneralConstant.isWriteArmed(EServer.TINE))? "WRITE/READ":"READ");
    private static final String EVENT = "Event Archive: " + ((CGeneralConstant.isWriteArmed(EServer.EVENTARCHIVE))? "WRITE/READ":"READ");

    // ########################################################################
    // # variables
    // ########################################################################
    private static final WriteArmed _writeArmed = new WriteArmed();

    // ########################################################################
    // # factory
    // ########################################################################
    /**
     * Returns the component of type {@link java.awt.Container} based on the changing
     * enumeration type.
     *
     * @param eArmed_ Enumeration type which decide based on which exactly
     *                one container should returned
     *
     * @return Returns the component
     */
    public static final Container getInstance(E_ARMED eArmed_) throws MissingEnumerationException
    {
        // Switching on a null eArmed_ throws NullPointerException.
        switch (eArmed_)
        {
            case WRITE_ARMED_MENU:
                // The component classes are inner (non-static) classes, so they need an enclosing
                // instance; the single private one is shared.
                return _writeArmed.new WriteArmedMenu();
            case WRITE_ARMED_PANEL:
                return _writeArmed.new WriteArmedPanel();
            default:
                // Reached only by an E_ARMED constant that has no case above.
                throw new MissingEnumerationException("The corresponding container of the enumeration " +
                                                      eArmed_.toString() + " cannot be found.");
        }
    }

    // ########################################################################
    // # constructors
    // ########################################################################
    /**
     * Standard private constructor.
     */
    private WriteArmed()
    {
    }

    // ########################################################################
    // # operations
    // ########################################################################
    private class WriteArmedPanel extends JPanel
    {
        /** serial version unique identifier */
        public static final long serialVersionUID = 2643619945841929592L;

        /**
         * Creates a new {@link WriteArmedPanel} with a custom set up
         * of GUI elements contained in a {@link javax.swing.JPanel} component.
         */
        private WriteArmedPanel()
        {
            initialize();
        }

        /**
         * Initializes the GUI components
         */
        private void initialize()
        {
            // create layout manager
            GroupLayout layout = new GroupLayout(this);

            // set layout manager to this panel
            this.setLayout(layout);

            // status of the write armed property of each server
            boolean isCdi   = CGeneralConstant.isWriteArmed(EServer.CDI);
            boolean isTine  = CGeneralConstant.isWriteArmed(EServer.TINE);
            boolean isEvent = CGeneralConstant.isWriteArmed(EServer.EVENTARCHIVE);
            // 8-point font keeps the three status labels compact.
            Font    font  = new Font("Arial", Font.PLAIN, 8);

            // a wonderful group of labels
            JLabel cdiLabel   = new JLabel(CDI);
            JLabel tineLabel  = new JLabel(TINE);
            JLabel eventLabel = new JLabel(EVENT);

            // layout configuration of the cdi label
            cdiLabel.setBorder(BorderFactory.createLineBorder(CColor.BLACK));
            cdiLabel.setFont(font);
            cdiLabel.setOpaque(true);
            // Red marks a write-armed server and green a read-only one; the text stays black
            // either way.
            cdiLabel.setBackground((isCdi)? CColor.RED:CColor.GREEN);
            cdiLabel.setForeground((isCdi)? CColor.BLACK:CColor.BLACK);
            cdiLabel.setHorizontalAlignment(JLabel.CENTER);
            cdiLabel.setVerticalAlignment(JLabel.CENTER);
            cdiLabel.setToolTipText("CDI " + ((isCdi)? "schreibt/liest":"liest") + " daten.");

            // layout configuration of the tine label
            tineLabel.setBorder(BorderFactory.createLineBorder(CColor.BLACK));
            tineLabel.setFont(font);
            tineLabel.setOpaque(true);
            tineLabel.setBackground((isTine)? CColor.RED:CColor.GREEN);
            tineLabel.setForeground((isTine)? CColor.BLACK:CColor.BLACK);
            tineLabel.setHorizontalAlignment(JLabel.CENTER);
            tineLabel.setVerticalAlignment(JLabel.CENTER);
            tineLabel.setToolTipText("TINE " + ((isTine)? "schreibt/liest":"liest") + " daten.");

            // layout configuration of the event label
            eventLabel.setBorder(BorderFactory.createLineBorder(CColor.BLACK));
            eventLabel.setFont(font);
            eventLabel.setOpaque(true);
            eventLabel.setBackground((isEvent)? CColor.RED:CColor.GREEN);
            eventLabel.setForeground((isEvent)? CColor.BLACK:CColor.BLACK);
            eventLabel.setHorizontalAlignment(JLabel.CENTER);
            eventLabel.setVerticalAlignment(JLabel.CENTER);
            eventLabel.setToolTipText("EVENT ARCHIVE " + ((isEvent)? "schreibt/liest":"liest") + " daten.");

            // vertical and horizontal layout group
            layout.setHorizontalGroup(layout.createParallelGroup()
                                      .addComponent(cdiLabel)
                                      .addComponent(tineLabel)
                                      .addComponent(eventLabel));

            // One column with the labels directly stacked, no gaps between them.
            layout.setVerticalGroup(layout.createSequentialGroup()
                                    .addComponent(cdiLabel)
                                    .addComponent(tineLabel)
                                    .addComponent(eventLabel));
        }
    }

    /**
     * Submenu listing the same class-load texts; no listener is attached to its items here.
     */
    private class WriteArmedMenu extends JMenu
    {
        /** serial version unique identifier */
        public static final long serialVersionUID = 239295185123488514L;

        /**
         * Creates a new {@link WriteArmedMenu} object based on the
         * {@link javax.swing.JMenu} class. The content will be configured
         * and filled with the GUI elements.
         *
         * @see javax.swing.JMenu
         */
        private WriteArmedMenu()
        {
            initialize();
        }

        /**
         * Configures the GUI elements and adds it to the menu
         */
        private void initialize()
        {
            // set text to this menu
            this.setText("Lese/Schreib-Zugriff Einstellungen");

            // create menu items
            JMenuItem cdi   = new JMenuItem(CDI);
            JMenuItem tine  = new JMenuItem(TINE);
            JMenuItem event = new JMenuItem(EVENT);

            // add menu items to menu
            this.add(cdi);
            this.add(tine);
            this.add(event);
        }
    }
}

//-------------------------------------- E O F --------------------------------------//
