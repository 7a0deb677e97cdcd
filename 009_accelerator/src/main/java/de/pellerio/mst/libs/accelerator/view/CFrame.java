/*
 * Shared static layout sizes and fonts for the views, computed once when the class is initialised.
 * Frame sizes come from Screen.FULL_SCREEN, and the panel size is a percentage of the frame size.
 * Fonts scale with DIM_RATIO, which is the default toolkit's screen height divided by 1024.
 * DEBUG_BORDER outlines a component in red only while graphic debugging is on. All fields are
 * static finals, so a later change in screen size does not update them.
 */
package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.framework.mstapp.Screen;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Common dimensions and fonts of the views, scaled to the screen size.
 *
 */
public class CFrame {

    /**
     * Put a red border around a component, if the graphic debug mode is enabled.
     *
     */
    public static final void DEBUG_BORDER(JComponent component_) {
        // A null component is skipped silently, and an existing border is replaced only when the
        // graphic debug flag is set.
        if (component_ != null && CGeneralConstant.isDebug(EDebug.DEBUG_GRAPHIC))
            component_.setBorder(BorderFactory.createLineBorder(CColor.RED));
    }


    public static final int     DIM_RF_FRAME_WIDTH  = Screen.FULL_SCREEN.width;
    public static final int     DIM_RF_FRAME_HEIGHT = Screen.FULL_SCREEN.height;
    public static final Dimension DIM_RF_FRAME      = new Dimension(DIM_RF_FRAME_WIDTH, DIM_RF_FRAME_HEIGHT);

    /**
     * The multiplication comes before the integer division, so only the final result truncates: a
     * frame of 1920 by 1080 gives 1920*96/100 = 1843 and 1080*84/100 = 907.
     */
    public static final int     DIM_RF_PANEL_WIDTH  = DIM_RF_FRAME_WIDTH * 96 / 100;
    public static final int     DIM_RF_PANEL_HEIGHT = DIM_RF_FRAME_HEIGHT * 84 / 100;
    public static final Dimension DIM_RF_PANEL      = new Dimension(DIM_RF_PANEL_WIDTH, DIM_RF_PANEL_HEIGHT);

    /**
     * These sizes are fixed pixel values and do not scale with the screen.
     */
    public static final int     DIM_SWITCH_CHECKBOX_WIDTH  = 76;
    public static final int     DIM_SWITCH_CHECKBOX_HEIGHT = 24;
    public static final Dimension DIM_SWITCH_CHECKBOX   = new Dimension(DIM_SWITCH_CHECKBOX_WIDTH, DIM_SWITCH_CHECKBOX_HEIGHT);

    /**
     * These come from the default toolkit rather than from Screen.FULL_SCREEN, so the font scaling
     * and the frame sizes rest on separately obtained values.
     */
    public static final int     DIM_DESKTOP_WIDTH  = Toolkit.getDefaultToolkit().getScreenSize().width;
    public static final int     DIM_DESKTOP_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
    // scale factor of the fonts relative to a screen height of 1024 pixels
    public static final float   DIM_RATIO = DIM_DESKTOP_HEIGHT / 1024f;

    /**
     * This gap is a fixed value and is not scaled by DIM_RATIO.
     */
    public static final int     GAP_STATUS = 30; // Pixel


    public static final String FONT_TYPE = "Arial";
    /**
     * Each size is the base size times DIM_RATIO, truncated by the int cast. A height of 768 gives
     * a ratio of 0.75, so this font gets 21. A height of 1080 gives a ratio of about 1.055, so a
     * 12-point font stays 12.
     */
    public static final Font FONT_HEADING            = new Font(FONT_TYPE, Font.BOLD , (int) (28F*DIM_RATIO));
    public static final Font FONT_CAVITY            = new Font(FONT_TYPE, Font.PLAIN, (int) (16F*DIM_RATIO));
    public static final Font FONT_CAVITY_TAB         = new Font(FONT_TYPE, Font.PLAIN, (int) (18F*DIM_RATIO));
    public static final Font FONT_NORMAL            = new Font(FONT_TYPE, Font.PLAIN, (int) (12F*DIM_RATIO));
    public static final Font FONT_NORMAL_BOLD       = new Font(FONT_TYPE, Font.BOLD , (int) (12F*DIM_RATIO));
    public static final Font FONT_MORE_NORMAL       = new Font(FONT_TYPE, Font.PLAIN, (int) (16F*DIM_RATIO));
    public static final Font FONT_MORE_NORMAL_BOLD  = new Font(FONT_TYPE, Font.BOLD , (int) (16F*DIM_RATIO));
    public static final Font FONT_BIG               = new Font(FONT_TYPE, Font.PLAIN, (int) (20F*DIM_RATIO));
    public static final Font FONT_BIG_BOLD          = new Font(FONT_TYPE, Font.BOLD , (int) (20F*DIM_RATIO));
    public static final Font FONT_BIGGER            = new Font(FONT_TYPE, Font.PLAIN, (int) (24F*DIM_RATIO));
    public static final Font FONT_BIGGER_BOLD       = new Font(FONT_TYPE, Font.BOLD , (int) (24F*DIM_RATIO));
    public static final Font FONT_TABBED            = new Font(FONT_TYPE, Font.PLAIN, (int) (24F*DIM_RATIO));
    public static final Font FONT_CONTROL           = new Font(FONT_TYPE, Font.PLAIN, (int) (30F*DIM_RATIO));
    public static final Font FONT_STATUS            = new Font(FONT_TYPE, Font.PLAIN, (int) (18F*DIM_RATIO));

    public static final Font FONT_VALUE             = new Font(FONT_TYPE, Font.PLAIN, (int) (22F*DIM_RATIO));
    public static final Font FONT_SLIDER              = new Font(FONT_TYPE, Font.PLAIN, (int) (12F*DIM_RATIO));
    public static final Font FONT_SWITCH            = new Font(FONT_TYPE, Font.PLAIN, (int) (16F*DIM_RATIO));
    public static final Font FONT_TRANSMITTER       = new Font(FONT_TYPE, Font.PLAIN, (int) (22F*DIM_RATIO));
    public static final Font FONT_COMBOBOX          = new Font(FONT_TYPE, Font.PLAIN, (int) (14F*DIM_RATIO));
    public static final Font FONT_TITLE_BORDER      = new Font(FONT_TYPE, Font.PLAIN, (int) (12F*DIM_RATIO));


}
