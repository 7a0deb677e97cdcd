package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.Version;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal information dialog listing name and version of the application, the
 * common library and the RF library.
 */
public final class RFApplicationInfo extends JDialog
{

    /** Default serial number for this utility class. */
    public static final long serialVersionUID = 1362459006365316793L;

    /** Vertical gap between the listed items. */
    public static final int GAP_VERTICAL_APP = 6;

    /** Horizontal gap between the listed columns. */
    public static final int GAP_HORIZONTAL_APP = 10;

    /**
     * Gap between the listed items and the button.
     */
    public static final int GAP_BORDER = 5;

    /** Default gap for the dialog buttons. */
    public static final int GAP_BUTTON = 10;

    /** Reference object if this class is used as singleton. */
    private static RFApplicationInfo _dialog = null;

    /** The dialog grid layout panel. */
    private JPanel _panel = null;

    /**
     * Label for the application holder name. {@link JLabel} holder for the
     * application title.
     */
    private JLabel lblApp = new JLabel ("Applikation:");

    /**
     * Label for the common library holder name. {@link JLabel} holder for the
     * common library title.
     */
    private JLabel lblCommon = new JLabel
            ("Allgemeine Bibliothek:");

    /**
     * Label for the library holder name. {@link JLabel} holder for the library
     * title.
     */
    private JLabel lblLib = new JLabel ("HF Bibliothek:");

    /** {@link JLabel} holder for the application name. */
    private JLabel lblAppName;

    /** {@link JLabel} holder for the common library name. */
    private JLabel lblCommonName;

    /** {@link JLabel} holder for the library name. */
    private JLabel lblLibName;

    /** {@link JLabel} holder for the application version style. */
    private JLabel lblAppVersion;

    /** {@link JLabel} holder for the common library version style. */
    private JLabel lblCommonVersion;

    /** {@link JLabel} holder for the library version style. */
    private JLabel lblLibVersion;

    /**
     * Static mapping and delegator for the {@link JDialog} as a part of the
     * MAS-T Application installed by using the MAS-T Java Framework.
     * 
     * @param version_
     *            A {@link Version} array, which must contain exactly the
     *            applications version, the libraries common version and the
     *            data holders library version.
     * 
     * @return Return a valid or existing Modal (True) {@link RFApplicationInfo}
     *         {@link JDialog} of this library for an MAS-T Application.
     * 
     * @see #RFApplicationInfo(Frame, boolean, Version...)
     */
    public static final RFApplicationInfo getInstance
            (
                    Version... version_
            )
    {
        // Passes a null owner, so the dialog has no parent frame. The lock and the create-once
        // rule of the two-argument overload still apply.
        return RFApplicationInfo.getInstance (null, version_);
    }

    /**
     * Static mapping and delegator for the {@link JDialog} as a part of the
     * MAS-T Application installed by using the MAS-T Java Framework.
     * 
     * @param frame_
     *            A {@link Frame} as owner of the newly created information
     *            dialog. If no owner is known simply use the
     *            {@link #getInstance(Version...)} since this method will set a
     *            <code>null</code> value for the owner of this newly created
     *            dialog.
     * @param version_
     *            A {@link Version} array, which must contain exactly the
     *            applications version, the libraries common version and the
     *            data holders library version.
     * 
     * @return Return a valid or existing Modal (True) {@link RFApplicationInfo}
     *         {@link JDialog} of this library for an MAS-T Application.
     * 
     * @see #RFApplicationInfo(Frame, boolean, Version...)
     */
    public static final synchronized RFApplicationInfo getInstance
            (
                    Frame frame_,
                    Version... version_
            )
    {

        // Lazy creation under the class lock: only the first call builds the dialog, so its owner
        // and versions are the ones shown. Later calls return that same instance and do not apply
        // their frame or versions.
        if (null == RFApplicationInfo._dialog)
        {
            // The dialog is always modal. A version array whose length is not three makes the
            // constructor throw, so the field stays null and a later call tries again.
            RFApplicationInfo._dialog =
                    new RFApplicationInfo (frame_, true, version_);
        } // end if

        return RFApplicationInfo._dialog;
    }

    /**
     * Constructor
     * 
     * @param owner_
     *            {@link Frame} as the modal owner, or <code>null</code>
     *            if no owner is given.
     * 
     * @param modal_
     *            Flag for the current frame.
     * 
     * @param version_
     *            A {@link Version} array, which must contain exactly the
     *            applications version, the libraries common version and the
     *            data holders library version.
     * 
     * @see #getInstance(Frame, Version...)
     */
    private RFApplicationInfo
            (
                    Frame owner_,
                    boolean modal_,
                    Version... version_
            )
    {
        super (owner_, modal_);

        // Must run before getMainPanel. The layout adds the name and version labels, which exist
        // only after this call has created them, and GroupLayout rejects a null component.
        this.setVersion (version_);

        this.getMainPanel ();
    }

    /**
     * Creates the grid layout main panel for the application overview.
     */
    private void getMainPanel ()
    {
        // The panel and its layout are built once, so the panel is added to the content pane only
        // a single time.
        if (null == this._panel)
        {
            this._panel = new JPanel ();
            GroupLayout grpLayout = new GroupLayout (this._panel);

            this._panel.setLayout (grpLayout);

            // Button. It is only allowed
            // to close the
            // dialogs.
            final JButton btnOK = new JButton ("OK");
            // The button only hides the dialog and does not dispose it, so the same singleton can
            // be made visible again later.
            btnOK.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent e)
                {
                    Logger.SWApp.info ("You pressed the OK button.");
                    RFApplicationInfo.this.setVisible (false);
                }
            });

            // Horizontal axis: three columns for titles, names and versions, each 10 pixels apart.
            // The OK button is centred below them within the same parallel group.
            grpLayout.setHorizontalGroup (grpLayout
                    .createSequentialGroup ()
                    .addContainerGap ()
                    .addGroup (grpLayout
                            // Parallel group
                            // for the grid
                            .createParallelGroup
                                    (GroupLayout.Alignment.CENTER)
                            .addGroup
                                    (grpLayout.createSequentialGroup ()
                                            .addGroup (grpLayout.
                                                    // Columns for the
                                                            // application, common
                                                            // libs and library
                                                            // information.
                                                            createParallelGroup ()
                                                    .addComponent (this.lblApp)
                                                    .addComponent (this.lblCommon)
                                                    .addComponent (this.lblLib))
                                            .addGap (10)
                                            .addGroup (grpLayout.
                                                    // Holder columns for the
                                                    // application, common libs
                                                    // and library names
                                                    createParallelGroup ()
                                                    .addComponent
                                                            (this.lblAppName)
                                                    .addComponent
                                                            (this.lblCommonName)
                                                    .addComponent
                                                            (this.lblLibName))
                                            .addGap (10)
                                            .addGroup (grpLayout.
                                                    // Holder columns for the
                                                    // application, common libs
                                                    // and library versions
                                                    createParallelGroup ()
                                                    .addComponent
                                                            (this.lblAppVersion)
                                                    .addComponent
                                                            (this.lblCommonVersion)
                                                    .addComponent
                                                            (this.lblLibVersion)))
                            // Space gap
                            .addGap (10)
                            // Close button for this dialog
                            .addComponent (btnOK))
                    .addContainerGap ()); // end horizontal alignment

            // Vertical axis: the three columns run side by side, and each stacks its three labels
            // with GAP_VERTICAL_APP (6 pixels) between rows. The button follows GAP_BORDER (5
            // pixels) below the tallest column.
            grpLayout.setVerticalGroup (grpLayout
                    .createSequentialGroup ()
                    .addContainerGap ()
                    .addGroup (grpLayout
                            .
                            // Parallel group for the grid
                                    createParallelGroup ()
                            .addGroup (grpLayout.
                                    // Labels for the application, common
                                    // libs and a library.
                                            createSequentialGroup ()
                                    .addComponent (this.lblApp)
                                    .addGap (GAP_VERTICAL_APP)
                                    .addComponent (this.lblCommon)
                                    .addGap (GAP_VERTICAL_APP)
                                    .addComponent (this.lblLib))
                            .addGroup (grpLayout.
                                    // Components for the application,
                                    // Common libs and library names
                                    // first.
                                            createSequentialGroup ()
                                    .addComponent (this.lblAppName)
                                    .addGap (GAP_VERTICAL_APP)
                                    .addComponent (this.lblCommonName)
                                    .addGap (GAP_VERTICAL_APP)
                                    .addComponent (this.lblLibName))
                            .addGroup (grpLayout
                                    // Version descriptions
                                    .createSequentialGroup ()
                                    .addComponent (this.lblAppVersion)
                                    .addGap (GAP_VERTICAL_APP)
                                    .addComponent (this.lblCommonVersion)
                                    .addGap (GAP_VERTICAL_APP)
                                    .addComponent (this.lblLibVersion)))
                    .addGap (GAP_BORDER)
                    .addComponent (btnOK)
                    .addContainerGap ()); // end vertical alignment

            this.getContentPane ().add (this._panel);
        } // end if
    }

    /**
     * {@link Version} labels setter.
     */
    private void setVersion (Version... version_)
    {
        // Index 0 is the application, 1 the common library and 2 the RF library. Any other count
        // is rejected before a label is touched. A null array fails here with a
        // NullPointerException, and a null element fails at its first use below.
        if (version_.length != 3)
        { // Just in case
            throw new IllegalArgumentException
                    ("There must be three versions to install the " +
                            "right version information panel: " + version_.length);
        } // end if

        // The component labels used for the short version style.
        // Application name.
        if (null == this.lblAppName)
        {
            // Each label is created on first use and only relabelled afterwards. This keeps the
            // label instances already placed in the layout valid when the versions are set again.
            this.lblAppName =
                    new JLabel (version_[0].getApplicationName ());
        }
        else
        {
            this.lblAppName.setText (version_[0].getApplicationName ());
        } // end if-else

        // The common library name.
        if (null == this.lblCommonName)
        {
            this.lblCommonName =
                    new JLabel (version_[1].getApplicationName ());
        }
        else
        {
            this.lblCommonName.setText
                    (version_[1].getApplicationName ());
        } // end if-else

        // The library name.
        if (null == this.lblLibName)
        {
            this.lblLibName =
                    new JLabel (version_[2].getApplicationName ());
        }
        else
        {
            this.lblLibName.setText (version_[2].getApplicationName ());
        } // end if-else

        // The application version.
        if (null == this.lblAppVersion)
        {
            this.lblAppVersion =
                    new JLabel (version_[0].getApplicationVersion ());
        }
        else
        {
            this.lblAppVersion.setText
                    (version_[0].getApplicationVersion ());
        } // end if-else

        // The common library version
        if (null == this.lblCommonVersion)
        {
            this.lblCommonVersion =
                    new JLabel (version_[1].getApplicationVersion ());
        }
        else
        {
            this.lblCommonVersion.setText
                    (version_[1].getApplicationVersion ());
        } // end if-else

        // The library version
        if (null == this.lblLibVersion)
        {
            this.lblLibVersion =
                    new JLabel (version_[2].getApplicationVersion ());
        }
        else
        {
            this.lblLibVersion.setText
                    (version_[2].getApplicationVersion ());
        } // end if-else
    }
}
