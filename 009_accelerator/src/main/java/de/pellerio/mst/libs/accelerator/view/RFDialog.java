package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.model.ICDIDevice;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

/**
 * Utility class as a helper for the different java dialogs required for
 * intialization of TINE devices.
 */
public final class RFDialog<T>
{

    /**
     * Vertical gap between the shown version entries.
     */
    private static final int GAP_VERSION = 4;

    /**
     * Gap around the {@link JSeparator}s between the labels and the detail
     * section.
     */
    private static final int GAP_SEPARATOR = 4;

    /** Initial header constant. Gap below the header. */
    private static final int GAP_HEADER = 10;

    /** Initial footer constant. Gap above the footer. */
    private static final int GAP_FOOTER = 10;

    /**
     * Time delay until the user has to react/put an action on an occurring
     * error.After this delay time the application will shutdown.
     */
    public static final int DELAY_INIT_ERROR = 15;

    /**
     * External interface {@link IDialog}s for starting and stopping user
     * interaction dialog.
     */
    private static IDialog _cdiDevicesDialog = null;

    /**
     * Provided, implemented dialogs installed in this dialog provider.
     */
    public enum EDialog
    {
        /**
         * Represents a {@link CDIDevicesDialog} usage as
         * {@link IDialogProgress} dialog box.
         */
        CDI_DEVICES
    }

    /**
     * Utility interface to provide a qualitative return object to of the
     * {@link #getDialog(EDialog, Object...)}.
     */
    public static interface IDialog
    {
        /**
         * Set the dialogs visibility.
         */
        void showDialog ();

        /** Close the dialog. */
        void close ();

        /**
         * Return the current visibility state of this dialog.
         * 
         * @return Return the visibility state of this dialog and
         *         <code>false</code> at none.
         */
        boolean isActive ();
    }

    /**
     * Utility interface to provide a progress bar and error dialog.
     */
    public static interface IDialogProgress extends IDialog
    {
        /**
         * Get the header {@link JLabel}, if it is provided by the dialog.
         * 
         * @return Return the header {@link JLabel} or <code>null</code> if none
         *         is installed.
         */
        JLabel getHeader ();

        /**
         * Set the new progress visualization.
         * 
         * @param progress_
         *            Percentual value presented and visualized in the progress
         *            bar.
         */
        void setProgress (int progress_);

        /**
         * Show the error message for the occurred error(s) installed as
         * {@link List} of new lines.
         */
        @Deprecated
        void showErrors (int delay_, List<String> lstErrors_);

        /**
         * 
         * Show the error message for the occurred error(s) installed as
         * {@link List} of new lines.
         * 
         * @param model
         *            Application model information for a more detailed user
         *            description.
         * 
         * @param delay_
         *            Delay in seconds until the application shall shutdown.
         * 
         * @param lstErrors_
         *            Error {@link List} of added servers as error strings.
         */
        void showErrors (ICDIDevice.EApplicationModel model, int delay_, List<String> lstErrors_);
    }

    /**
     * Utility interface to provide a qualitative version object to be made add
     * or to be ignored for the CDIDevicesDialog.
     */
    public static interface IVersion
    {

        /** Default un-known date for information dialogs and prompts. */
        public static final String DEFAULT_RELEASE_DATE = "1.1.1970";

        /** Default {@link String} {@link Pattern} for release date values. */
        public static final String RELEASE_DATE_MATCH = "\\d?\\d.\\d?\\d.\\d\\d\\d\\d";

        /**
         * Return the real description name of the application.
         * 
         * @return Return the application name.
         */
        String getApplicationName ();

        /**
         * Return the version of the application.
         * 
         * @return Return the application versions String representation.
         */
        String getApplicationVersion ();

        /**
         * Return the date of the release or compilation of the application or
         * library.
         * 
         * @return Return the release date of the application.
         */
        String getApplicationReleaseDate ();
    }

    /**
     * Getter for the external {@link IDialog}s for synchronous starting,
     * showing and stopping of the different application dialogs.
     * 
     * @param dialog_
     *            Specific dialog to present, prompt or just render.
     * 
     * @param object_
     *            Object or set of object which shall be pushed into the dialogs
     *            by parameter.
     * 
     * @return Return the selected dialog.
     */
    public static <T> IDialog getDialog (EDialog dialog_, T... object_)
    {

        // A null selector throws a NullPointerException from the switch.
        switch (dialog_)
        {
            case CDI_DEVICES:
                // The check tests the runtime array type, which follows the type the caller's
                // varargs were inferred as. Passing IVersion values yields an IVersion[] and
                // passes. A call with no arguments, or with mixed types, produces an Object[] and
                // is rejected here.
                if (!(object_ instanceof IVersion[]))
                {
                    throw new IllegalArgumentException ("Not an instance of IVersion[].");
                }

                // The dialog is created once and shared, so later calls return it and ignore their
                // versions. Creating it also shows it, because its constructor ends by making it
                // visible.
                if (null == RFDialog._cdiDevicesDialog)
                {
                    RFDialog._cdiDevicesDialog = new CDIDevicesDialog ((IVersion[]) object_);
                }

                return RFDialog._cdiDevicesDialog;
            default:
                // Reached only by a constant without its own case, and callers then get null.
                return null;
        }

    }

    /**
     * Internal class and final implementation of the {@link IDialog} or
     * {@link IDialogProgress} interface. The {@link CDIDevicesDialog} shows
     * the initialization progress of an MAS-T TINE Application and the
     * servers which could not be reached.
     */
    private static class CDIDevicesDialog extends JDialog implements IDialogProgress
    {

        /**
         * Name of this class as a part of the MAS-T framework.
         */
        public static final String CLAZZ = CDIDevicesDialog.class.getSimpleName ();

        /** Default serial number for this class. */
        public static final long serialVersionUID = 1404938486354591230L;

        /** Header label showing the current status. */
        private JLabel lblHeader;

        /**
         * State information panel.
         */
        private JProgressBar progressBar;

        /**
         * Current used progress length.
         */
        private int _progress = 0;

        /**
         * Error delay time until the application shall shutdown.
         */
        private int delayTimeError;

        /**
         * Non-blocking variable to set the state of the message window. It is
         * un-necessary to synchronize the access !!!
         */
        private AtomicBoolean _isActive = new AtomicBoolean (true);

        /**
         * Default Constructor.
         */
        CDIDevicesDialog (IVersion... versions_)
        {
            // No owner window, so the dialog is not bound to any frame.
            this ((Window) null, versions_);
        }

        /**
         * Constructor.
         * 
         * @param root_
         *            Root window for the modal dialog.
         * @param versions_
         *            {@link IVersion} implementation, which has to provides
         *            information for the application, libraries and data
         *            holders. Shall be un-empty except to describe the real
         *            appearance of a MAS-T TINE application.
         */
        CDIDevicesDialog (Window root_, IVersion... versions_)
        {
            // JDialog(Window) creates a modeless dialog, so the setVisible call at the end of
            // initialize does not block whoever constructs it.
            super (root_);

            this.initialize (versions_);
        }

        /**
         * Generates the state information panel.
         */
        private void initialize (IVersion... versions_)
        {
            // The status header.
            this.lblHeader = new JLabel ();

            // The range 0 to 100 matches the clamping in setProgress. The painted string replaces
            // the default percentage text, so it must be updated together with the value.
            this.progressBar = new JProgressBar (0, 100);
            this.progressBar.setStringPainted (true);
            this.progressBar.setString ("" + this._progress + " %");

            // Label for the status.
            JLabel lblStatus = new JLabel ("Status:");
            // Label for the author and the author holder panel.
            JLabel lblAuthor = new JLabel ("Autor:");
            // Label for the author and the author holder panel.
            JLabel lblAuthorHolder = new JLabel 
                    (System.getProperty ("application.developer"));
            // Label for the current building and the current building holder.
            JLabel lblBuilding = new JLabel ("Gebäude:");
            // Label for the current building and the current building holder.
            JLabel lblBuildingHolder = new JLabel 
                    (System.getProperty ("application.building") 
                            + "/" + System.getProperty ("application.room"));
            // Label for the group name of the developer or maintainer.
            JLabel lblGroup = new JLabel ("Gruppe:");
            // Label for the group name of the developer or maintainer.
            JLabel lblGroupHolder = new JLabel 
                    (System.getProperty ("application.group"));
            // Label for the current E-Mail address of the developer or
            // maintainer.
            JLabel lblEMail = new JLabel ("E-Mail:");
            // Label for the current E-Mail address of the developer or
            // maintainer.
            JLabel lblEMailHolder = new JLabel 
                    (System.getProperty ("application.email"));
            // Label for the current phone numbers of the developer or
            // maintainer.
            JLabel lblPhone = new JLabel ("Telefon:");
            // Label for the current phone numbers of the developer or
            // maintainer.
            JLabel lblPhoneHolder = new JLabel 
                    (System.getProperty ("application.phone"));

            // Create the version panel which can hold none, one or
            // several version entries.
            JPanel pnlVersion = null;
            // With no versions the version panel stays null, and the steps below that add it are
            // skipped.
            if (versions_.length > 0)
            {
                pnlVersion = new JPanel ();

                GroupLayout layoutVersion = new GroupLayout (pnlVersion);
                pnlVersion.setLayout (layoutVersion);

                GroupLayout.ParallelGroup horizontalGrp =
                        layoutVersion.createParallelGroup ();

                GroupLayout.SequentialGroup verticalGrp =
                        layoutVersion.createSequentialGroup ();

                for (int i = 0; i < versions_.length; i++)
                {

                    JLabel version = null;
                    // An entry whose release date equals IVersion.DEFAULT_RELEASE_DATE shows no
                    // date. Any other value is appended after " vom ". A null date throws a
                    // NullPointerException here.
                    if (versions_[i]
                            .getApplicationReleaseDate ().equals ("1.1.1970"))
                    {
                        version = new JLabel (versions_[i].getApplicationName ()
                                + " - Version "
                                + versions_[i].getApplicationVersion ());
                    }
                    else
                    {
                        version = new JLabel (versions_[i].getApplicationName ()
                                + " - Version "
                                + versions_[i].getApplicationVersion ()
                                + " vom "
                                + versions_[i].getApplicationReleaseDate ());
                    }

                    // Only entries after the first get GAP_VERSION (4 pixels) above them, so the
                    // column starts level with the "Version:" header.
                    if (i == 0)
                    {
                        horizontalGrp.addComponent (version);
                        verticalGrp.addComponent (version);
                    }
                    else
                    {
                        horizontalGrp.addComponent (version);
                        verticalGrp
                                .addGap (RFDialog.GAP_VERSION)
                                .addComponent (version);
                    }
                }

                JLabel header = new JLabel ("Version:");
                JSeparator separator = new JSeparator ();

                // The separator spans the full width. The header sits to the left of the version
                // column, GAP_HEADER (10 pixels) apart.
                layoutVersion.setHorizontalGroup (layoutVersion
                        .createParallelGroup ()
                        .addComponent (separator)
                        .addGroup (layoutVersion.createSequentialGroup ()
                                .addComponent (header)
                                .addGap (GAP_HEADER)
                                .addGroup (horizontalGrp)));

                layoutVersion.setVerticalGroup (layoutVersion
                        .createSequentialGroup ()
                        .addGap (GAP_SEPARATOR)
                        .addComponent (separator)
                        .addGap (GAP_SEPARATOR)
                        .addGroup (layoutVersion.createParallelGroup ()
                                .addComponent (header)
                                .addGroup (verticalGrp)));
            } // end if

            // Fallback text, used unless both the name and version properties are set and neither
            // equals "unknown".
            String appName = "UNBEKANNT";
            if (System.getProperty ("application.name") != null
                    && !System.getProperty ("application.name").equals ("unknown")
                    && System.getProperty ("application.version") != null
                    && !System.getProperty ("application.version").equals ("unknown"))
            {
                appName = System.getProperty ("application.name")
                        + " - Version "
                        + System.getProperty ("application.version");
            }

            JPanel pnlInfo = new JPanel ();
            // A 2 pixel dark grey line with 10 pixels of inner padding frames the panel. It stands
            // in for the missing window decoration.
            pnlInfo.setBorder (BorderFactory.createCompoundBorder
                    (BorderFactory.createLineBorder (Color.DARK_GRAY, 2),
                            BorderFactory.createEmptyBorder (10, 10, 10, 10)));

            GroupLayout layoutInfo = new GroupLayout (pnlInfo);
            pnlInfo.setLayout (layoutInfo);

            javax.swing.GroupLayout.ParallelGroup horizontalGrp =
                    layoutInfo.createParallelGroup ();
            horizontalGrp
                    .addGroup
                            (layoutInfo.createSequentialGroup ()
                                    .addComponent (lblStatus)
                                    .addGap (5)
                                    .addComponent (this.lblHeader))
                    .addComponent (this.progressBar)
                    .addGroup (layoutInfo.createSequentialGroup ()
                            .addComponent (lblAuthor)
                            .addGap (5)
                            .addComponent (lblAuthorHolder)
                            .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                    GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                            .addComponent (lblPhone)
                            .addGap (5)
                            .addComponent (lblPhoneHolder))
                    .addGroup (layoutInfo.createSequentialGroup ()
                            .addComponent (lblGroup)
                            .addGap (5)
                            .addComponent (lblGroupHolder)
                            .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                    GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                            .addComponent (lblBuilding)
                            .addGap (5)
                            .addComponent (lblBuildingHolder))
                    .addGroup (layoutInfo.createSequentialGroup ()
                            .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent (lblEMail)
                            .addGap (5)
                            .addComponent (lblEMailHolder)
                            .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

            // The version panel is added only when versions were given. The vertical group does
            // the same below, so both axes hold the same components, as GroupLayout requires.
            if (pnlVersion != null)
            {
                horizontalGrp.addComponent (pnlVersion, GroupLayout.Alignment.CENTER);
            } // end if

            GroupLayout.SequentialGroup verticalGrp =
                    layoutInfo.createSequentialGroup ();

            verticalGrp.addGroup
                    (layoutInfo.createParallelGroup ()
                            .addComponent (lblStatus)
                            .addComponent (this.lblHeader))
                    .addGap (10)
                    .addComponent (this.progressBar)
                    .addGap (20)
                    .addGroup (layoutInfo.createParallelGroup ()
                            .addComponent (lblAuthor)
                            .addComponent (lblAuthorHolder)
                            .addComponent (lblPhone)
                            .addComponent (lblPhoneHolder))
                    .addGap (10)
                    .addGroup (layoutInfo.createParallelGroup ()
                            .addComponent (lblGroup)
                            .addComponent (lblGroupHolder)
                            .addComponent (lblBuilding)
                            .addComponent (lblBuildingHolder))
                    .addGap (10)
                    .addGroup (layoutInfo.createParallelGroup ()
                            .addComponent (lblEMail)
                            .addComponent (lblEMailHolder));

            if (pnlVersion != null)
            {
                verticalGrp
                        .addGap (20)
                        .addComponent (pnlVersion);
            } // end if

            layoutInfo.setHorizontalGroup (horizontalGrp);
            layoutInfo.setVerticalGroup (verticalGrp);

            // No title bar is shown, and closing from the window system is ignored, so the dialog
            // goes away only through close or shutdown. The title set below never appears in a
            // title bar.
            this.setUndecorated (true);
            this.setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);
            this.setResizable (false);

            this.setTitle ("Initialisierung " + appName);
            this.setContentPane (pnlInfo);
            // pack must come before the centring so that getSize returns the packed size. For
            // example, on a screen 1920 pixels wide and a dialog 400 wide, x is (1920 - 400) / 2 =
            // 760.
            this.pack ();

            // Central screen centering.
            Dimension dim = Toolkit.getDefaultToolkit ().getScreenSize ();
            this.setLocation
                    ((dim.width - this.getSize ().width) / 2,
                            (dim.height - this.getSize ().height) / 2);

            // The dialog becomes visible during construction, and _isActive already starts as true
            // to match.
            this.setVisible (true);
        }

        /**
         * {@inheritDoc}
         */
        public JLabel getHeader ()
        {
            return this.lblHeader;
        }

        /**
         * {@inheritDoc}
         */
        public void setProgress (int progress_)
        {
            // Out-of-range values are clamped, not rejected: -5 shows "0 %" and 150 shows "100 %".
            if (progress_ < 0)
            {
                this.progressBar.setValue (0);
                this.progressBar.setString ("0 %");
            }
            else if (progress_ > 100)
            {
                this.progressBar.setValue (100);
                this.progressBar.setString ("100 %");
            }
            else
            {
                this.progressBar.setValue (progress_);
                this.progressBar.setString ("" + progress_ + " %");
            } // end if-else
        }

        /**
         * {@inheritDoc}
         */
        @Deprecated
        public void showErrors (int delay_, final List<String> lstErrors_)
        {
            // Older callers get the SERVER model, whose text announces the automatic restart by
            // the watchdog.
            this.showErrors (ICDIDevice.EApplicationModel.SERVER, delay_, lstErrors_);
        }

        /**
         * {@inheritDoc}
         */
        public void showErrors (ICDIDevice.EApplicationModel model, int delay, final List<String> lstErrors)
        {

            // A zero delay falls back to DELAY_INIT_ERROR (15 seconds). A negative delay counts by
            // its magnitude, so -5 gives 5 seconds.
            this.delayTimeError = Math.abs (delay) == 0
                    ? RFDialog.DELAY_INIT_ERROR
                    : Math.abs (delay);

            String desc;
            // Both texts hold one %d, which is filled with the remaining seconds at creation and
            // again on every tick. A null model throws a NullPointerException here.
            switch (model)
            {
                case SERVER:
                    desc = "<html><center>Die oben aufgeführte TINE Adresse(n) konnten nicht erreicht<br>"
                            + "werden. In %d Sekunden wird die Applikation beendet um<br>sie anschließend über "
                            + "den Watchdog automatisch neu<br>zu starten.</center></html>";
                    break;
                default:
                    desc = "<html><center>Die oben aufgeführte TINE Adresse(n) konnten nicht erreicht<br>"
                            + "werden. In %d Sekunden wird die Applikation beendet.</center></html>";
                    break;
            }

            // Define the fixed components properties.
            final JLabel lblDescription = new JLabel (String.format (desc, this.delayTimeError));

            final JButton btnEndServer = new JButton ("Beenden");
            btnEndServer.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent event_)
                {
                    shutdown (lstErrors);
                }
            });

            // The timer ticks every second on the event dispatch thread. Each tick first shows the
            // current count, then shuts down once the count shown is 0, then decrements. Starting
            // from 15, the labels count down from 15 to 0, and shutdown runs on the sixteenth
            // tick, about 16 seconds after the start.
            Timer timerOnShutdown = new Timer (1000, new ActionListener ()
            {
                public void actionPerformed (ActionEvent event_)
                {
                    btnEndServer.setText ("Beenden ("
                            + CDIDevicesDialog.this.delayTimeError + ')');
                    lblDescription
                            .setText (String.format (desc, CDIDevicesDialog.this.delayTimeError));

                    // True only when the count is 0 or below. The timer is stopped before shutdown
                    // so that it fires no further tick.
                    if (CDIDevicesDialog.this.delayTimeError - 1 < 0)
                    {
                        if (event_.getSource () instanceof Timer)
                        {
                            ((Timer) event_.getSource ()).stop ();
                        }
                        shutdown (lstErrors);
                    } // end if

                    // Not reached after a shutdown, because shutdown exits the VM.
                    CDIDevicesDialog.this.delayTimeError--;
                }
            });

            // Build the table for the user interaction. Show the
            // errors and
            // makes it on error list.
            JLabel headerLabel = new JLabel ("Fehler während der Initializierung der Applikation");

            headerLabel.setBorder (BorderFactory.createCompoundBorder
                    (BorderFactory.createLineBorder (CColor.BLACK, 1),
                            BorderFactory.createEmptyBorder (5, 5, 5, 5)));
            headerLabel.setOpaque (true);
            headerLabel.setForeground (CColor.MST_ERROR_FOREGROUND);
            headerLabel.setBackground (CColor.MST_ERROR_BACKGROUND);

            StringBuffer buffer = new StringBuffer ();
            buffer.append ("<html><ul>");
            // Each error string becomes one list item inside the HTML label, in list order.
            for (String error : lstErrors)
            {
                buffer.append ("<li>" + error + "</li>");
            }
            buffer.append ("</ul></html>");

            JLabel lblErrors = new JLabel (buffer.toString ());

            JPanel panel = new JPanel ();

            GroupLayout layout = new GroupLayout (panel);

            layout.setAutoCreateContainerGaps (true);
            layout.setAutoCreateGaps (true);

            // Separator creation.
            JSeparator separator1 = new JSeparator ();
            JSeparator separator2 = new JSeparator ();

            layout.setHorizontalGroup
                    (layout.createParallelGroup ()
                            .addComponent (headerLabel, GroupLayout.Alignment.CENTER)
                            .addComponent (separator1)
                            .addComponent (lblErrors)
                            .addComponent (separator2)
                            .addGroup (layout.createSequentialGroup ()
                                    .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent (lblDescription)
                                    .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup (layout.createSequentialGroup ()
                                    .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent (btnEndServer)
                                    .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED,
                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

            layout.setVerticalGroup
                    (layout.createSequentialGroup ()
                            .addComponent (headerLabel)
                            .addGap (GAP_HEADER)
                            .addComponent (separator1)
                            .addGap (GAP_SEPARATOR)
                            .addComponent (lblErrors)
                            .addGap (GAP_SEPARATOR)
                            .addComponent (separator2)
                            .addGap (GAP_SEPARATOR)
                            .addComponent (lblDescription)
                            .addGap (GAP_FOOTER)
                            .addComponent (btnEndServer));

            panel.setBorder (BorderFactory.createCompoundBorder
                    (BorderFactory.createLineBorder (Color.DARK_GRAY, 2),
                            BorderFactory.createEmptyBorder (10, 10, 10, 10)));
            panel.setLayout (layout);

            // Animation start.
            timerOnShutdown.start ();

            // Replaces the progress panel inside the same dialog. pack is not called again, so the
            // size is set explicitly below.
            this.setContentPane (panel);

            // The current height still comes from the earlier pack of the progress panel and
            // serves as the base. Beyond four errors, 16 pixels are added per extra error; for
            // example, 7 errors add (7 - 4) * 16 = 48. The dialog is then centred again.
            if (lstErrors.size () > 4)
            {
                this.setSize (500, this.getSize ().height + (lstErrors.size () - 4) * 16);
                // Central screen centering.
                Dimension dim = Toolkit.getDefaultToolkit ().getScreenSize ();
                this.setLocation
                        ((dim.width - this.getSize ().width) / 2,
                                (dim.height - this.getSize ().height) / 2);
            }
            else
            {
                // Up to four errors add a flat 16 pixels, and the dialog keeps its earlier
                // location.
                this.setSize (500, this.getSize ().height + 16);
            } // end if else
        }

        /**
         * Logs the unreachable servers and terminates the application.
         * 
         * @param lstErrors_
         *            {@link List} Of all found servers.
         */
        private void shutdown (List<String> lstErrors_)
        {
            // The dialog is marked inactive first, so isActive reports false while the errors are
            // being logged.
            this._isActive.set (false);
            Logger.SWApp.error
                    (CDIDevicesDialog.CLAZZ
                            + " - shutting down the application because of " +
                            "read back errors from the servers");

            for (String error : lstErrors_)
            {
                Logger.SWApp.error
                        (CDIDevicesDialog.CLAZZ
                                + " - missing server: " + error);
            } // end for
            this.close ();
            // Terminates the whole VM with a nonzero status, so nothing after this call runs. Both
            // the button and the countdown end here.
            System.exit (-1);
        }

        /**
         * {@inheritDoc}
         */
        public void close ()
        {
            // Releases the native window. showDialog can make it visible again and sets the flag
            // back to true.
            this.dispose ();
            this._isActive.set (false);
        }

        /**
         * {@inheritDoc}
         */
        public boolean isActive ()
        {
            return this._isActive.get ();
        }

        /**
         * {@inheritDoc}
         */
        public void showDialog ()
        {
            this.setVisible (true);
            this._isActive.set (true);
        }
    }
}
