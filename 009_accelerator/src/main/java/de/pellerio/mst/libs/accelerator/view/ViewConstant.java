package de.pellerio.mst.libs.accelerator.view;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Shared view defaults. Colours mix the int 0..255 and float 0..1 constructors. COL_INACTIVE and
 * COL_INACTIVE_BORDER have alpha 0 and draw nothing; the COL_ACTIVE colours are half transparent.
 * Sizes are in pixels and the font size in points. Dimension is mutable, so changing
 * DIMENSION_ACCELERATOR affects every user.
 */
public final class ViewConstant
{
    /** Default dimension of the accelerator view container */
    public static final Dimension   DIMENSION_ACCELERATOR   = new Dimension(1000, 900);

    /** Default rotation angle of the accelerator view container */
    public static final int         ROTATION_ACCELERATOR    = 0;

    /** Default color of the accelerator view container */
    public static final Color       COL_ACCELERATOR         = new Color(0, 255, 0);

    /** Default height of the button which a member of the hangar */
    public static final int         HEIGHT_HANGAR_BUTTON    = 40;

    /** Default width of the button which a member of the hangar */
    public static final int         WIDTH_HANGAR_BUTTON     = 40;

    /** Default color of the text of the hangar buttons */
    public static final Color       COL_HANGAR_TEXT         = new Color(0f, 0f, 0f, 1f);

    /** Default color of the rectangle of an active button */
    public static final Color       COL_HANGAR_ACTIVE       = new Color(255, 255, 0, 255);

    /** Default color of the border rectangle of an active button */
    public static final Color       COL_HANGAR_ACTIVE_BORDER = new Color(240, 100, 100, 255);

    /** Default color of the rectangle of an inactive button */
    public static final Color       COL_HANGAR_INACTIVE     = new Color(160, 180, 215, 255);

    /** Default color of the border rectangle of an inactive button */
    public static final Color       COL_HANGAR_INACTIVE_BORDER = new Color(0.5f, 0.5f, 0.5f, 1f);

    /** Default font size */
    public static final int         FONT_HANGAR_SIZE        = 32;

    /** Default font name/description */
    public static final String      FONT                    = "Arial";

    /** Default color of the text for all buttons */
    public static final Color       COL_TEXT                = new Color(1.0f, 1.0f, 1.0f, 1.0f);

    /** Default color of the rectangle of an active button */
    public static final Color       COL_ACTIVE              = new Color(1.0f, 1.0f, 0.0f, 0.5f);

    /** Default color of the border rectangle of an active button */
    public static final Color       COL_ACTIVE_BORDER       = new Color(0.7f, 0.7f, 0.1f, 0.5f);

    /** Default color of the rectangle of an inactive button */
    public static final Color       COL_INACTIVE            = new Color(0, 0, 0, 0);

    /** Default color of the border rectangle of an inactive button */
    public static final Color       COL_INACTIVE_BORDER     = new Color(0, 0, 0, 0);

}
