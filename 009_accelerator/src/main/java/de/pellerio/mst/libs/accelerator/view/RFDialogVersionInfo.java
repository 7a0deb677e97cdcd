package de.pellerio.mst.libs.accelerator.view;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Modal "about" dialog built from system properties and the given versions. OK and the window
 * close button only hide it, so the same instance can be shown again through showDialog.
 */
public final class RFDialogVersionInfo extends JDialog implements RFDialog.IDialog, WindowListener
{
    // ########################################################################
    // # definitions
    // ########################################################################
    /** serial version unique identifier */
    private static final long serialVersionUID = 8736081212863020705L;

    /**
     * Pixel gaps. GAP_VERSION is the top gap of the version panel. GAP_BORDER separates labels
     * from values and one version line from the next. GAP_HEADER follows the header label and the
     * icon. GAP_FOOTER separates rows and panels, doubled to 20 below the header.
     */
    public static final int GAP_VERSION     = 4;
    public static final int GAP_SEPARATOR   = 4;
    public static final int GAP_BORDER      = 5;
    public static final int GAP_HEADER      = 10;
    public static final int GAP_FOOTER      = 10;

    /** string constant: informations about this message dialog frame */
    public static final String MENU_ITEM_INFO           = "Informationen zum Programm";

    // ########################################################################
    // # variables
    // ########################################################################
    private final AtomicBoolean _isActive = new AtomicBoolean(false);

    private final Frame _parent;

    // ########################################################################
    // # constructors
    // ########################################################################
    /**
     * Standard constructor
     *
     * @param   mainFrame_  Frame creating this dialog frame
     * @param   versions_   Version informations to be shown
     */
    public RFDialogVersionInfo(Frame mainFrame_, RFDialog.IVersion...versions_)
    {
        // Java requires super first, so the dialog is created before validate can reject a null
        // frame. The true argument makes it modal.
        super(mainFrame_, true);

        // Must precede initialize, which dereferences _parent and versions_.
        validate(mainFrame_, versions_);

        // Assigned before initialize, which reads the parent's icon images; showDialog also uses
        // it for placement.
        _parent = mainFrame_;

        initialize(versions_);
    }

    /**
     * Private overload of Container.validate() with different parameters; it does not override the
     * layout method.
     */
    private void validate(Frame mainFrame_, RFDialog.IVersion[] versions_)
    {
        if (mainFrame_ == null)
            throw new NullPointerException("Frame is null.");

        if (versions_ == null)
            throw new NullPointerException("Version is null.");

        // At least one version is required, so the version panel is always built and never added
        // to the layout as null.
        if (versions_.length == 0)
            throw new IllegalArgumentException("Number of version is null.");
    }

    private void initialize(RFDialog.IVersion[] versions_)
    {
        // S T E P   O N E
        // Init
        Icon icon;

        // The header uses the parent's first icon image; without one the header label shows text
        // only.
        if ((_parent.getIconImages() != null) && (_parent.getIconImages().size() > 0))
        {
            // Icon = Main-Frame Icon
            icon = new ImageIcon(_parent.getIconImages().get(0));
        }
        else
        {
            // there is no icon
            icon = null;
        }

        // The application name replaces "UNBEKANNT" only when both application.name and
        // application.version are set and neither is "unknown". The version itself is not shown in
        // the title.
        String strAppName = "UNBEKANNT";

        if ((System.getProperty("application.name") != null) &&
            (!System.getProperty("application.name").equals("unknown")) &&
            (System.getProperty("application.version") != null) &&
            (!System.getProperty("application.version").equals("unknown")))
        {
            strAppName = System.getProperty("application.name");
        }

        // S T E P   T W O
        // Create Components
        JLabel          lblAuthor         = new JLabel("Autor:");
        // An unset property yields null text, which leaves the value label empty.
        JLabel          lblAuthorHolder   = new JLabel(System.getProperty("application.developer"));
        JLabel          lblBuilding       = new JLabel("Gebäude:");
        // String concatenation turns unset properties into the text "null", e.g. "null/null" when
        // neither building nor room is set.
        JLabel          lblBuildingHolder = new JLabel(System.getProperty("application.building") + "/" + System.getProperty("application.room"));
        JLabel          lblGroup          = new JLabel("Gruppe:");
        JLabel          lblGroupHolder    = new JLabel(System.getProperty("application.group"));
        JLabel          lblEMail          = new JLabel("E-Mail:");
        JLabel          lblEMailHolder    = new JLabel(System.getProperty("application.email"));
        JLabel          lblPhone          = new JLabel("Telefon:");
        JLabel          lblPhoneHolder    = new JLabel(System.getProperty("application.phone"));
        // Remains null only for an empty version array, which validate already rejects.
        JPanel          pnlVersion        = null;

        // S T E P   T H R E E
        // Create Versions Panel
        if (versions_.length > 0)
        {
            // create panel
            pnlVersion = new JPanel();

            // create layout manager
            GroupLayout layoutVersion = new GroupLayout(pnlVersion);

            // set layout manager to panel
            pnlVersion.setLayout(layoutVersion);

            // set border information
            pnlVersion.setBorder(BorderFactory.createTitledBorder(
                                 BorderFactory.createLineBorder(CColor.BLACK),
                                 "Version(en)",
                                 TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                                 CFrame.FONT_TITLE_BORDER));

            // set gaps
            layoutVersion.setAutoCreateContainerGaps(true);

            // create parallel and sequential group
            GroupLayout.ParallelGroup   horizontalGrp = layoutVersion.createParallelGroup();
            // Versions are stacked top to bottom, starting with the Java runtime line.
            GroupLayout.SequentialGroup verticalGrp = layoutVersion.createSequentialGroup();

            // first Java version
            JLabel lblJavaVersion = new JLabel("Java - Version " +
                                               System.getProperty("java.version", "UNKNOWN") +
                                               " (JVM " +
                                               System.getProperty("java.vm.name", "UNKNOWN") +
                                               " - Version " +
                                               System.getProperty("java.vm.version", "UNKNOWN") +
                                               ')');
            // The runtime line always comes first; each missing java.* property shows as
            // "UNKNOWN".
            horizontalGrp.addComponent(lblJavaVersion);
            verticalGrp.addComponent(lblJavaVersion);

            // create version informations
            for (int i = 0; i < versions_.length; i++)
            {
                // Each entry is shown through toString(), so a null element throws
                // NullPointerException here.
                JLabel lblVersion = new JLabel(versions_[i].toString());

                horizontalGrp.addComponent(lblVersion);
                // Puts GAP_BORDER, 5 px, above every listed version.
                verticalGrp.addGap(GAP_BORDER)
                           .addComponent(lblVersion);
            }

            // create Header
            JLabel lblHeaderVersion = new JLabel("Version:");

            // last configuration of group layout
            layoutVersion.setHorizontalGroup(layoutVersion.createParallelGroup()
                                            .addGroup(layoutVersion.createSequentialGroup()
                                                      .addComponent(lblHeaderVersion)
                                                      .addGap(GAP_HEADER)
                                                      .addGroup(horizontalGrp)));

            // "Version:" sits level with the first line, GAP_HEADER (10 px) to its left, with
            // GAP_VERSION (4 px) above.
            layoutVersion.setVerticalGroup(layoutVersion.createSequentialGroup()
                                          .addGap(GAP_VERSION)
                                          .addGroup(layoutVersion.createParallelGroup()
                                                    .addComponent(lblHeaderVersion)
                                                    .addGroup(verticalGrp)));
        }

        // S T E P   F O U R
        // Create Developer Panel and GroupLayout
        JPanel          pnlDeveloper      = new JPanel();
        // The horizontal group below has three rows. In the author/phone and group/building rows,
        // a preferred gap that may grow to 32767 pushes the right pair to the far edge. The e-mail
        // row starts with such a gap, so it is right-aligned.
        GroupLayout     layoutDeveloper   = new GroupLayout(pnlDeveloper);

        // S T E P   F I V E
        // configure developer panel
        pnlDeveloper.setLayout(layoutDeveloper);
        pnlDeveloper.setBorder(BorderFactory.createTitledBorder(
                               BorderFactory.createLineBorder(CColor.BLACK),
                               "Entwicklerin/Entwicker",
                               TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                               CFrame.FONT_TITLE_BORDER));

        // configure developer layout group
        layoutDeveloper.setAutoCreateContainerGaps(true);

        // create group layout group
        GroupLayout.ParallelGroup   horizontalGrp = layoutDeveloper.createParallelGroup();

        // horizontal group for developer panel
        horizontalGrp.addGroup(layoutDeveloper.createSequentialGroup()
                                              .addComponent(lblAuthor)
                                              .addGap(GAP_BORDER)
                                              .addComponent(lblAuthorHolder)
                                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, 32767)
                                              .addComponent(lblPhone)
                                              .addGap(GAP_BORDER)
                                              .addComponent(lblPhoneHolder))
                                              .addGroup(layoutDeveloper.createSequentialGroup()
                                                        .addComponent(lblGroup)
                                                        .addGap(GAP_BORDER)
                                                        .addComponent(lblGroupHolder)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.PREFERRED_SIZE, 32767)
                                                        .addComponent(lblBuilding)
                                                        .addGap(GAP_BORDER)
                                                        .addComponent(lblBuildingHolder))
                                                        .addGroup(layoutDeveloper.createSequentialGroup()
                                                                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 32767)
                                                                  .addComponent(lblEMail)
                                                                  .addGap(GAP_BORDER)
                                                                  .addComponent(lblEMailHolder));

        // vertical grouping of the components
        GroupLayout.SequentialGroup verticalGrp = layoutDeveloper.createSequentialGroup();

        // The same three rows, top to bottom, each separated by GAP_FOOTER, 10 px.
        verticalGrp.addGroup(layoutDeveloper.createParallelGroup()
                                            .addComponent(lblAuthor)
                                            .addComponent(lblAuthorHolder)
                                            .addComponent(lblPhone)
                                            .addComponent(lblPhoneHolder))
                    .addGap(GAP_FOOTER)
                    .addGroup(layoutDeveloper.createParallelGroup()
                                             .addComponent(lblGroup)
                                             .addComponent(lblGroupHolder)
                                             .addComponent(lblBuilding)
                                             .addComponent(lblBuildingHolder))
                    .addGap(GAP_FOOTER)
                    .addGroup(layoutDeveloper.createParallelGroup()
                              .addComponent(lblEMail)
                              .addComponent(lblEMailHolder));

        // S T E P   S I X
        // Set horizontal and vertical grouping to layout group
        layoutDeveloper.setHorizontalGroup(horizontalGrp);
        layoutDeveloper.setVerticalGroup(verticalGrp);

        // S T E P   S E V E N
        // Create general components
        JLabel  lblHeader   = new JLabel(MENU_ITEM_INFO, icon, SwingConstants.CENTER);
        JButton btnOK       = new JButton("OK");

        // GAP_HEADER, 10 px, between the icon and the header text.
        lblHeader.setIconTextGap(GAP_HEADER);

        // S T E P   E I G H T
        // create and configure the action listener
        btnOK.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e_)
            {
                // Hides the dialog and clears the flag, which lets the blocked setVisible in
                // showDialog return.
                close();
            }
        });

        // S T E P   F I V E
        // create main panel and layout manager
        JPanel      panel  = new JPanel();
        // Header, developer panel, version panel and OK button are centred in one column, with
        // vertical gaps of 20, 10 and 10 px.
        GroupLayout layout = new GroupLayout(panel);

        // S T E P   S I X
        // set layout manager to panel
        panel.setLayout(layout);

        // S T E P   S E V E N
        // set additional settings to layout manager
        layout.setAutoCreateContainerGaps(true);

        // S T E P   E I G H T
        // create group layout group
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                     .addComponent(lblHeader)
                                     .addComponent(pnlDeveloper)
                                     .addComponent(pnlVersion)
                                     .addComponent(btnOK));

        // S T E P   N I N E
        // create vertical group
        layout.setVerticalGroup(layout.createSequentialGroup()
                                      .addComponent(lblHeader)
                                      .addGap(GAP_FOOTER * 2)
                                      .addComponent(pnlDeveloper)
                                      .addGap(GAP_FOOTER)
                                      .addComponent(pnlVersion)
                                      .addGap(GAP_FOOTER)
                                      .addComponent(btnOK));

        // S T E P   T E N
        // configure dialog frame
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // With DO_NOTHING_ON_CLOSE, the window close button reaches close() only through
        // windowClosing. The dialog is hidden and never disposed here.
        addWindowListener(this);
        setResizable(false);
        // Example: "Informationen zum Programm UNBEKANNT" when the name properties are not usable.
        setTitle(MENU_ITEM_INFO + ' ' + strAppName);

        // S T E P   E L E V E N
        // set content panel
        setContentPane(panel);

        // S T E P   T W E L V E
        // layout manager
        pack();

        // S T E P   E N D
        // -- done --
    }

    /**
     * This also overrides Window.isActive(). Any caller of that method gets this flag rather than
     * the window's focus state.
     */
    @Override
    public boolean isActive()
    {
        return _isActive.get();
    }

    @Override
    public void showDialog()
    {
        // The flag has to be set before setVisible. Set afterwards, it would run only after
        // close() had cleared it, leaving it true.
        setLocationRelativeTo(_parent);
        // the dialog is modal, so setVisible blocks until it is closed
        _isActive.set(true);
        // Returns only once close() has hidden the dialog.
        setVisible(true);
    }

    @Override
    public void close()
    {
        setVisible(false);
        // Cleared after hiding; the atomic flag can be read from other threads.
        _isActive.set(false);
    }

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
     */
    @Override
    public void windowActivated(WindowEvent e_)
    {}

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
     */
    @Override
    public void windowClosed(WindowEvent e_)
    {}

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
     */
    @Override
    public void windowClosing(WindowEvent e_)
    {
        // Routes the window close button to the same path as OK.
        close();
    }

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
     */
    @Override
    public void windowDeactivated(WindowEvent e_)
    {}

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
     */
    @Override
    public void windowDeiconified(WindowEvent e_)
    {}

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
     */
    @Override
    public void windowIconified(WindowEvent e_)
    {}

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
     */
    @Override
    public void windowOpened(WindowEvent e_)
    {}
}
