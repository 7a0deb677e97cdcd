package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Static helpers that show a modal message dialog of one EMessage type and return 0 once the
 * dialog is no longer shown.
 */
public final class RFDialogModalMessage
{
    // ########################################################################
    // # definitions
    // ########################################################################
    /**
     * Message types with their default title, icon and button labels
     */
    private enum EMessage
    {
        // Enumerations
        QUESTION            ("Frage", CGeneralConstant.ICON_MESSAGE_QUESTION_32x32, "Ok", null),
        /**
         * QUESTION, INFORMATION and FATAL have a null second label and so get one button; WARNING
         * and ERROR get two. showMessage picks a one- or two-button layout from this.
         */
        INFORMATION         ("Information", CGeneralConstant.ICON_MESSAGE_INFORMATION_32x32, "Ok", null),
        WARNING             ("Warnung", CGeneralConstant.ICON_MESSAGE_WARNING_32x32, "Fortfahren", "Beenden"),
        ERROR               ("Fehler", CGeneralConstant.ICON_MESSAGE_ERROR_32x32, "Fortfahren", "Beenden"),
        FATAL               ("Fataler Fehler", CGeneralConstant.ICON_MESSAGE_FATAL_32x32, "Beenden", null);

        // Variables
        private String  _title;
        private Icon    _icon;
        private String  _strButton1;
        /**
         * Null means the type has a single button; validate does not check this label.
         */
        private String  _strButton2;

        // Constructor
        /**
         * Constructor
         *
         * @param   title_      Title of the message box
         * @param   icon_       Icon inside of the message box and of type of Icon
         * @param   strButton1_ Label of the first button
         * @param   strButton2_ Label of the second button
         */
        private EMessage(String title_, Icon icon_, String strButton1_, String strButton2_)
        {
            // This runs while the enum constants are created. A null title, icon or first label
            // therefore fails class initialisation of EMessage: the first use throws
            // ExceptionInInitializerError and later uses throw NoClassDefFoundError. The
            // CGeneralConstant icons must be non-null by the time EMessage is first touched.
            validate(title_, icon_, strButton1_);
            initialize(title_, icon_, strButton1_, strButton2_);
        }

        // Operations
        /**
         * Validates the variables
         *
         * @param   title_      Title of the message box
         * @param   icon_       Icon inside of the message box and of type of Icon
         * @param   strButton1_ Label of the first button
         */
        private void validate(String title_, Icon icon_, String strButton1_)
        {
            if (title_ == null)
                throw new NullPointerException("Title is null.");

            if (title_.isEmpty())
                throw new IllegalArgumentException("Title is empty.");

            if (icon_ == null)
                throw new NullPointerException("Icon is null.");

            if (strButton1_ == null)
                throw new NullPointerException("Button 1 label is null.");

            if (strButton1_.isEmpty())
                throw new IllegalArgumentException("Button 1 label is empty.");
        }

        /**
         * Initializes the variables with the given values
         *
         * @param   title_      Title of the message box
         * @param   icon_       Icon inside of the message box and of type of Icon
         * @param   strButton1_ Label of the first button
         * @param   strButton2_ Label of the second button
         */
        private void initialize(String title_, Icon icon_, String strButton1_, String strButton2_)
        {
            _title = title_;
            _icon = icon_;
            _strButton1 = strButton1_;
            _strButton2 = strButton2_;
        }

        /**
         * Returns the inner text of the <code>_title</code> field.
         *
         * @return  The inner text of the <code>_title</code> field.
         */
        public String getTitle()
        {
            return _title;
        }

        /**
         * Returns the value of the <code>_icon</code> field.
         *
         * @return  The value of the <code>_icon</code> field.
         */
        public Icon getIcon()
        {
            return _icon;
        }

        /**
         * Returns the inner text of the <code>_strButton1</code> field.
         *
         * @return  The inner text of the <code>_strButton1</code> field.
         */
        public String getButton1()
        {
            return _strButton1;
        }

        /**
         * Returns the inner text of the <code>_strButton2</code> field.
         *
         * @return  The inner text of the <code>_strButton2</code> field.
         */
        public String getButton2()
        {
            return _strButton2;
        }
    }

    // ########################################################################
    // # operations
    // ########################################################################
    /**
     * Creates an Information Message Selection box with given parameter
     *
     * @param   parent_     Parent component of the message frame
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int infoMessage(Component parent_, String title_, String message_, Throwable exception_)
    {
        // A non-null parent may be any Component; showMessage uses its window as the owner.
        return showMessage(EMessage.INFORMATION, parent_, title_, message_, exception_);
    }

    /**
     * Creates an Information Message Selection box with given parameter
     *
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int infoMessage(String title_, String message_, Throwable exception_)
    {
        // Passes a null parent, so the dialog is created without an owner frame.
        return showMessage(EMessage.INFORMATION, null, title_, message_, exception_);
    }

    /**
     * Creates a Warning Message Selection box with given parameter
     *
     * @param   parent_     Parent component of the message frame
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int warningMessage(Component parent_, String title_, String message_, Throwable exception_)
    {
        return showMessage(EMessage.WARNING, parent_, title_, message_, exception_);
    }

    /**
     * Creates a Warning Message Selection box with given parameter
     *
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int warningMessage(String title_, String message_, Throwable exception_)
    {
        return showMessage(EMessage.WARNING, null, title_, message_, exception_);
    }

    /**
     * Creates an Error Message Selection box with given parameter
     *
     * @param   parent_     Parent component of the message frame
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int errorMessage(Component parent_, String title_, String message_, Throwable exception_)
    {
        return showMessage(EMessage.ERROR, parent_, title_, message_, exception_);
    }

    /**
     * Creates an Error Message Selection box with given parameter
     *
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int errorMessage(String title_, String message_, Throwable exception_)
    {
        return showMessage(EMessage.ERROR, null, title_, message_, exception_);
    }

    /**
     * Creates a Fatal Error Message Selection box with given parameter
     *
     * @param   parent_     Parent component of the message frame
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int fatalMessage(Component parent_, String title_, String message_, Throwable exception_)
    {
        return showMessage(EMessage.FATAL, parent_, title_, message_, exception_);
    }


    /**
     * Creates a Fatal Error Message Selection box with given parameter
     *
     * @param   title_      Title of the message box
     * @param   message_    Message text of the message box
     * @param   exception_  Exception object holding the message text
     *
     * @return  Returns 0
     */
    public static int fatalMessage(String title_, String message_, Throwable exception_)
    {
        return showMessage(EMessage.FATAL, null, title_, message_, exception_);
    }

    /**
     * Builds a modal dialog and shows it. Its title is title_, or the type's default title when
     * title_ is null. The exception, when given, selects the layout variant that includes it.
     * Always returns 0; no button choice is reported.
     */
    private static int showMessage(EMessage message_, Component parent_, String title_, String strMessage_, Throwable exception_)
    {
        // S T E P    O N E
        // Validation
        if (strMessage_ == null)
            throw new NullPointerException("Message is null");

        // Only the message text is mandatory. Null gives NullPointerException and empty gives
        // IllegalArgumentException, while title_ and exception_ may be null.
        if (strMessage_.isEmpty())
            throw new IllegalArgumentException("Message is empty.");

        // S T E P    T W O
        // create empty dialog
        Window owner = ((parent_ == null) || (parent_ instanceof Window))? (Window) parent_ : SwingUtilities.getWindowAncestor(parent_);
        JDialog dialog = new JDialog(owner, ((title_ == null)? message_.getTitle() : title_), Dialog.ModalityType.APPLICATION_MODAL);

        // S T E P    T H R E E
        // create layout manager
        GroupLayout layout = new GroupLayout(dialog.getContentPane());

        // S T E P    F O U R
        // set the layout manager to the dialog
        dialog.setLayout(layout);

        // S T E P    F I V E
        // configure the layout manager
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);

        String tmpMessage;

        // Text that already starts with "<html>" is used unchanged, so its newlines are not
        // converted. The check is case-sensitive, so "<HTML>" is treated as plain text and wrapped
        // again.
        if (strMessage_.startsWith("<html>"))
        {
            tmpMessage = strMessage_;
        }
        else
        {
            // Plain text gets each "\n" turned into "<br>" and is then wrapped so Swing renders
            // the breaks, e.g. "a\nb" becomes "<html>a<br>b</html>". With "\r\n" endings a "\r"
            // remains before each "<br>".
            tmpMessage = strMessage_.replaceAll("\n", "<br>");
            tmpMessage = "<html>" + tmpMessage + "</html>";
        }

        // These four branches cover every combination of exception present or absent with one or
        // two buttons, so the final else is never reached.
        if ((exception_ != null) && (message_.getButton2() != null))
        {
            createGroupLayoutBtn2(layout, message_, tmpMessage, exception_);
        }
        else if ((exception_ != null) && (message_.getButton2() == null))
        {
            createGroupLayoutBtn1(layout, message_, tmpMessage, exception_);
        }
        else if ((exception_ == null) && (message_.getButton2() != null))
        {
            createGroupLayoutBtn2(layout, message_, tmpMessage);
        }
        else if ((exception_ == null) && (message_.getButton2() == null))
        {
            createGroupLayoutBtn1(layout, message_, tmpMessage);
        }
        else
            throw new RuntimeException("Misleading values!");

        // D I A L O G    C O N F I G U R A T I O N
        // STEP 1
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // STEP 2
        dialog.addWindowListener(new WindowListener()
        {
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
            {}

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
        });

        // STEP 3
        dialog.setResizable(false);

        // STEP 4
        dialog.pack();

        // STEP 5
        dialog.setVisible(true);

        // S T E P    E N D
        // return
        return 0;
    }

    private static void createGroupLayoutBtn1(GroupLayout layout_, EMessage message_, String strMessage_)
    {
        createGroupLayout(layout_, message_, strMessage_, null, message_.getButton1());
    }

    private static void createGroupLayoutBtn1(GroupLayout layout_, EMessage message_, String strMessage_, Throwable exception_)
    {
        createGroupLayout(layout_, message_, strMessage_, exception_, message_.getButton1());
    }

    private static void createGroupLayoutBtn2(GroupLayout layout_, EMessage message_, String strMessage_)
    {
        createGroupLayout(layout_, message_, strMessage_, null, message_.getButton1(), message_.getButton2());
    }

    private static void createGroupLayoutBtn2(GroupLayout layout_, EMessage message_, String strMessage_, Throwable exception_)
    {
        createGroupLayout(layout_, message_, strMessage_, exception_, message_.getButton1(), message_.getButton2());
    }

    /**
     * Icon left of the message text, the exception below it (if any), then a row of buttons, each
     * of which closes the dialog.
     */
    private static void createGroupLayout(GroupLayout layout_, EMessage message_, String strMessage_, Throwable exception_,
                                          String... strButtons_)
    {
        JLabel icon = new JLabel(message_.getIcon());
        JLabel text = new JLabel(strMessage_);
        GroupLayout.ParallelGroup horizontal = layout_.createParallelGroup().addComponent(text);
        GroupLayout.SequentialGroup vertical = layout_.createSequentialGroup().addComponent(text);

        if (exception_ != null)
        {
            JLabel cause = new JLabel(exception_.toString());
            horizontal.addComponent(cause);
            vertical.addComponent(cause);
        }

        GroupLayout.SequentialGroup buttonRow = layout_.createSequentialGroup();
        GroupLayout.ParallelGroup buttonLine = layout_.createParallelGroup();

        for (String strButton : strButtons_)
        {
            final JButton button = new JButton(strButton);
            button.addActionListener(e_ -> SwingUtilities.getWindowAncestor(button).dispose());
            buttonRow.addComponent(button);
            buttonLine.addComponent(button);
        }

        layout_.setHorizontalGroup(layout_.createSequentialGroup().addComponent(icon)
                .addGroup(horizontal.addGroup(GroupLayout.Alignment.TRAILING, buttonRow)));
        layout_.setVerticalGroup(layout_.createParallelGroup().addComponent(icon).addGroup(vertical.addGroup(buttonLine)));
    }
}
