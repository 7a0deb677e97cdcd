/*
 * Bean holding a status message and a status icon for a bound view. Each setter fires a property
 * change with the old and new value, and setStatus sets the message first and then the icon, which
 * gives two separate events.
 */
package de.pellerio.usc.client.ui;

import de.pellerio.md.beansx.BeanBase;
import de.pellerio.md.swingx.app.Application;

import javax.swing.ImageIcon;

public class StatusLine extends BeanBase {

    /**
     * Statuses icons
     *
     */
    public static enum StatusIcon {
        /**
         * Each constant loads its image when the enum is initialized, from the resource path
         * stored under its key, so all four images load on first use of the enum.
         */
        GRAY("icon.unknown"), YELLOW("icon.running"), GREEN("icon.succeed"), RED("icon.failed");

        private ImageIcon _icon;

        StatusIcon(final String key) {
            _icon = new ImageIcon(getClass().getResource(Application.getResourceAsString(key)));
        }

        public ImageIcon getIcon() {
            return _icon;
        }
    }

    /**
     * Ready message
     */
    public static final String MESSAGE_READY = "Ready";

    /**
     * Writing message
     */
    public static final String MESSAGE_WRITING = "Writing...";

    /**
     * Cancelled message
     */
    public static final String MESSAGE_CANCELLED = "Cancelled";

    /**
     * Done message
     */
    public static final String MESSAGE_DONE = "Done";

    private static final int MAX_STATUS_LENGTH = 100;

    private String message;

    private StatusIcon icon;

    /**
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {

        // Null becomes "unknown", so after any set the stored message is never null.
        if (message == null) {
            message = "unknown";
        }

        String old = this.message;

        // Cut off too long messages
        if (message.length() > MAX_STATUS_LENGTH) {
            this.message = " " + message.substring(0, MAX_STATUS_LENGTH) + "... ";
        } else {
            this.message = " " + message;
        }

        // Listeners receive the padded stored text, not the argument as given.
        firePropertyChange("message", old, this.message);
    }

    /**
     * @return icon
     */
    public StatusIcon getIcon() {
        return icon;
    }

    /**
     * @param icon
     *            the icon to set
     */
    public void setIcon(final StatusIcon icon) {
        StatusIcon old = this.icon;
        this.icon = icon;
        firePropertyChange("icon", old, icon);
    }

    /**
     * Set status
     * 
     * @param message
     * @param icon
     */
    public void setStatus(final String message, final StatusIcon icon) {
        setMessage(message);
        setIcon(icon);
    }
}
