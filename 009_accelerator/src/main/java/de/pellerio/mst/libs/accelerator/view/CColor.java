package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;
import de.pellerio.mst.libs.framework.mstapp.util.gui.AppColor;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

/**
 * The class defines the general colors to be used in the view. The colors
 * are used for the backgrounds of the text areas, table entries and the
 * support images shown in the sub forms for the details.
 */
public final class CColor {

	/**
	 * The start of the grey color map. The greys start with 21 and can be used
	 * as a border color.
	 */
	public static final Color GREY1 = new Color(21, 21, 21);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY2 = new Color(42, 42, 42);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY3 = new Color(63, 63, 63);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY4 = new Color(84, 84, 84);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY5 = new Color(105, 105, 105);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY6 = new Color(126, 126, 126);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY7 = new Color(147, 147, 147);

	/**
	 * A further grey shading.
	 */
	public static final Color GREY8 = new Color(188, 188, 188);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY9 = new Color(209, 209, 209);

	/**
	 * A further grey shading. The generation is the same as for the previous
	 * color.
	 */
	public static final Color GREY10 = new Color(230, 230, 230);

	/**
	 * The standard black color.
	 */
	public static final Color BLACK = Color.BLACK;

	/**
	 * The standard white color.
	 */
	public static final Color WHITE = Color.WHITE;

	/**
	 * The standard gray color.
	 */
	public static final Color GRAY = Color.GRAY;

	/**
	 * A brighter variant of the standard gray color.
	 */
	public static final Color GRAY_LIGHT = Color.GRAY.brighter();

	/**
	 * A darker variant of the standard gray color.
	 */
	public static final Color GRAY_DARK = Color.GRAY.darker();

	/**
	 * This is a standard red clear color. It can be used to warn the user of
	 * an error or as the color for an alarm state.
	 */
	public static final Color RED = Color.RED;

	/**
	 * A brighter variant of the standard red color.
	 */
	public static final Color RED_LIGHT = Color.RED.brighter();

	/**
	 * A darker variant of the standard red color.
	 */
	public static final Color RED_DARK = Color.red.darker();

	/**
	 * This is a standard green clear color. It can be used to inform the user
	 * about a successful operation or as the color for an active state.
	 */
	public static final Color GREEN = Color.GREEN;

	/**
	 * A brighter variant of the standard green color.
	 */
	public static final Color GREEN_LIGHT = Color.GREEN.brighter();

	/**
	 * A darker variant of the standard green color.
	 */
	public static final Color GREEN_DARK = Color.GREEN.darker();

	/**
	 * This is a standard yellow clear color, used in backgrounds for table
	 * entries or buttons.
	 */
	public static final Color YELLOW = Color.YELLOW;

	/**
	 * This is a standard blue clear color.
	 */
	public static final Color BLUE = Color.BLUE;
	/**
	 * A light blue color, e.g. as background for information without alarm.
	 */
	public static final Color LIGHT_BLUE = new Color(200, 220, 255);

	/**
	 * A definition of the transparency to be set as the color of the
	 * background.
	 */
	public static final Color TRANSPARENCY = new Color(0, 0, 0, 0);
	/**
	 * The length of the flash which is the amount of colors used.
	 */
	private static final int LENGTH_OF_FLASH = 40;

	/**
	 * Col for flushing green color
	 */
	@Deprecated
	public static final Color[] FLUSH = new Color[LENGTH_OF_FLASH];

	/**
	 * Col for flushing yellow color
	 */
	@Deprecated
	public static final Color[] FLUSH_YELLOW = new Color[LENGTH_OF_FLASH];

	/**
	 * Col for flashing green color
	 */
	private static final Color[] FLASH_GREEN = new Color[LENGTH_OF_FLASH];

	/**
	 * The index for the green flashing color.
	 */
	private static int _idxFlashGreen = 0;

	/**
	 * Col for flashing yellow color
	 */
	private static final Color[] FLASH_YELLOW = new Color[LENGTH_OF_FLASH];

	/**
	 * The index for the yellow flashing colors
	 */
	private static int _idxFlashYellow = 0;

	/**
	 * Col for flashing red color
	 */
	private static final Color[] FLASH_RED = new Color[LENGTH_OF_FLASH];

	/**
	 * The index for the red flashing colors
	 */
	private static int _idxFlashRed = 0;

	/**
	 * An enumeration type for the different types of flash colors to be set up.
	 */
	public enum EFlashColor {
		/**
		 * The flash color for green.
		 */
		GREEN,
		/**
		 * The flash color for yellow.
		 */
		YELLOW,
		/**
		 * The flash color for red.
		 */
		RED;
	}

	/**
	 * Returns the next color of the flash cycle of the given color without any
	 * use of transparent colors.
	 * 
	 * @return the color for a flashing object
	 * @param flashColor_
	 *            the enumerated color that is needed for the flash
	 */
	public static Color getNextFlashColor(EFlashColor flashColor_) {
		// Each call advances only the index of the requested colour, and one full cycle takes 40
		// calls. The indices are shared static state, so two callers flashing the same colour each
		// get every other shade.
		switch (flashColor_) {
		case GREEN:
			return FLASH_GREEN[_idxFlashGreen++ % FLASH_GREEN.length] ;	
		case YELLOW:
			return FLASH_YELLOW[_idxFlashYellow++ % FLASH_YELLOW.length] ;
		case RED:
			return FLASH_RED[_idxFlashRed++ % FLASH_RED.length];
		default:
			// This is reached only for a constant added to EFlashColor without a case here. A null
			// argument throws NullPointerException from the switch before any case is tried.
			throw new EnumerationNotUsedException("Enumeration of "+flashColor_+" indeed exits but is not used");
		}
	}
	
	/**
	 * This is resetting the flash index of all colors to be based at zero again
	 */
	public static void resetFlashColor() {
		// Resets all three indices, so the next call for any colour returns entry 0 of its cycle.
		for (EFlashColor color:EFlashColor.values()) {
			resetFlashColor(color);
		}
	}
	
	/**
	 * Resets the flash index of the given color to zero.
	 * 
	 * @param flashColor_
	 *            the enumerated color whose flash index is reset
	 */
	public static void resetFlashColor(EFlashColor flashColor_) {
		// Only the index of the given colour is reset. The other colours continue their cycles
		// where they were.
		switch (flashColor_) {
		case GREEN:
			_idxFlashGreen = 0 ;	
			break;
		case YELLOW:
			_idxFlashYellow = 0 ;
			break;
		case RED:
			_idxFlashRed = 0;
			break;
		default:
			throw new EnumerationNotUsedException("Enumeration of "+flashColor_+" indeed exits but is not used");
		}
	}	

	/**
	 * A flash function that maps the sine into the range from 0 to 1.
	 * 
	 * @param value_
	 *            the value to see in the sinus scale.
	 * @return the absolute of the shifted and halved sin in the 2*Pi range
	 * @category helper function
	 */
	private static double flash(double value_) {
		// The value is taken as a fraction of one sine period. Since (sin + 1) / 2 already lies in
		// 0..1, Math.abs does not change the result. For example: 0.25 gives 1, 0 gives 0.5, and
		// 0.75 gives 0.
		return Math.abs((Math.sin(value_ * 2.0 * Math.PI) + 1.0) / 2);
	}

	static {
		// Fill the flash color cycles for the different flash colors
		for (int i = 0; i < FLASH_GREEN.length; i++) {
			// The varying channel is 255 - flash * 128, which stays between 127 and 255 and is
			// always valid for Color. For example: i = 0 gives 191, i = 10 gives 127, and i = 30
			// gives 255.
			FLASH_GREEN[i] = new Color(0, 255 - (int) (flash((double) i
					/ FLASH_GREEN.length) * 128.0), 0);
			// FLUSH holds the same Color objects as FLASH_GREEN, index for index, so the
			// deprecated array cycles exactly like getNextFlashColor(GREEN).
			FLUSH[i] = FLASH_GREEN[i];
		}
		for (int i = 0; i < FLASH_YELLOW.length; i++) {
			// Red is fixed at 255 and only green varies between 127 and 255, so the cycle swings
			// between yellow and orange.
			FLASH_YELLOW[i] = new Color(255, 255 - (int) (flash((double) i
					/ FLASH_YELLOW.length) * 128.0), 0);
			FLUSH_YELLOW[i] = FLASH_YELLOW[i];
		}
		for (int i = 0; i < FLASH_RED.length; i++) {
			// Only the red channel varies, between 127 and 255. There is no deprecated FLUSH
			// counterpart for red.
			FLASH_RED[i] = new Color(255 - (int) (flash((double) i
					/ FLASH_RED.length) * 128.0), 0, 0);
		}
	}

	/**
	 * The foreground color of the on state to be used for foreground e.g.
	 * fonts.
	 */
	public static final Color MST_ON_FOREGROUND = AppColor._EIN_UND_OK
			.getForeGround();

	/**
	 * The background color of the on state to be used for backgrounds.
	 */
	public static final Color MST_ON_BACKGROUND = AppColor._EIN_UND_OK
			.getBackGround();

	/**
	 * The foreground color of the off state to be used for foreground e.g.
	 * fonts.
	 */
	public static final Color MST_OFF_FOREGROUND = AppColor._AUS
			.getForeGround();

	/**
	 * The background color of the off state to be used for backgrounds.
	 */
	public static final Color MST_OFF_BACKGROUND = AppColor._AUS
			.getBackGround();

	/**
	 * The foreground color of the error state to be used for foreground e.g.
	 * fonts.
	 */
	public static final Color MST_ERROR_FOREGROUND = AppColor._FEHLER
			.getForeGround();

	/**
	 * The background color of the error state to be used for backgrounds.
	 */
	public static final Color MST_ERROR_BACKGROUND = AppColor._FEHLER
			.getBackGround();

	/**
	 * The foreground color of the warning state to be used for foreground e.g.
	 * fonts.
	 */
	public static final Color MST_WARNING_FOREGROUND = AppColor._WARNUNG
			.getForeGround();

	/**
	 * The background color of the warning state to be used for backgrounds.
	 */
	public static final Color MST_WARNING_BACKGROUND = AppColor._WARNUNG
			.getBackGround();

	/**
	 * The foreground color of the undefined state to be used for foreground
	 * e.g. fonts.
	 */
	public static final Color MST_UNDEF_FOREGROUND = AppColor._UNDEFINIERT
			.getForeGround();

	/**
	 * The background color of the undefined state to be used for backgrounds.
	 */
	public static final Color MST_UNDEF_BACKGROUND = AppColor._UNDEFINIERT
			.getBackGround();

	/**
	 * The foreground color of the table header state to be used for foreground
	 * e.g. fonts.
	 */
	public static final Color MST_TABLEHEADER_FOREGROUND = AppColor._TABLEHEADER
			.getForeGround();

	/**
	 * The background color of the table header state to be used for
	 * backgrounds.
	 */
	public static final Color MST_TABLEHEADER_BACKGROUND = AppColor._TABLEHEADER
			.getBackGround();

	/**
	 * The offline colors are intentionally set to high difference in colors to
	 * indicate on screen the characteristic of the left off values.
	 */
	public static final Color MST_OFFLINE_FOREGROUND = Color.WHITE;

	/**
	 * The offline colors are intentionally set to high difference in colors to
	 * indicate on screen the characteristic of the left off values.
	 */
	public static final Color MST_OFFLINE_BACKGROUND = Color.MAGENTA;

	/**
	 * The foreground color of plain values.
	 */
	public static final Color MST_VALUE_FOREGROUND = Color.BLACK;

	/**
	 * The background color of plain values; none is set.
	 */
	public static final Color MST_VALUE_BACKGROUND = null;

	/**
	 * A local default label
	 */
	private static final JLabel LABEL = new JLabel();

	/**
	 * The default background of a label to be reused for inner coloring
	 */
	public static final Color MST_DEFAULT_BACKGROUND = LABEL.getBackground();

	/**
	 * The default foreground of a label to be reused for inner coloring
	 */
	public static final Color MST_DEFAULT_FOREGROUND = LABEL.getForeground();

	/**
	 * A set of fore ground colors in which given values as a index in the MST
	 * color model can be used.
	 */
	public static final Color[] MST_COLOR_FOREGROUND = {
			MST_ON_FOREGROUND,
			MST_OFF_FOREGROUND,
			MST_ERROR_FOREGROUND,
			MST_WARNING_FOREGROUND,
			MST_UNDEF_FOREGROUND,
			MST_OFFLINE_FOREGROUND,
			MST_VALUE_FOREGROUND,
			MST_TABLEHEADER_FOREGROUND
	};

	/**
	 * A set of background colors in which given values as a index in the MST
	 * color model can be used.
	 */
	public static final Color[] MST_COLOR_BACKGROUND = {
			MST_ON_BACKGROUND,
			MST_OFF_BACKGROUND,
			MST_ERROR_BACKGROUND,
			MST_WARNING_BACKGROUND,
			MST_UNDEF_BACKGROUND,
			MST_OFFLINE_BACKGROUND,
			MST_VALUE_BACKGROUND,
			MST_TABLEHEADER_BACKGROUND
	};

	/**
	 * A map with the explicit names of colors and their values.
	 */
	public static final Map<String, Color> MST_COLOR = new HashMap<String, Color>();

	static {
		// This block must stay below the field declarations. Static initialisation runs in textual
		// order, and a qualified read of a field not yet initialised yields null, so moving it up
		// would silently store nulls.
		MST_COLOR.put("ON_FOREGROUND", CColor.MST_ON_FOREGROUND);
		MST_COLOR.put("ON_BACKGROUND", CColor.MST_ON_BACKGROUND);
		MST_COLOR.put("OFF_FOREGROUND", CColor.MST_OFF_FOREGROUND);
		MST_COLOR.put("OFF_BACKGROUND", CColor.MST_OFF_BACKGROUND);
		MST_COLOR.put("ERROR_FOREGROUND", CColor.MST_ERROR_FOREGROUND);
		MST_COLOR.put("ERROR_BACKGROUND", CColor.MST_ERROR_BACKGROUND);
		MST_COLOR.put("WARNING_FOREGROUND", CColor.MST_WARNING_FOREGROUND);
		MST_COLOR.put("WARNING_BACKGROUND", CColor.MST_WARNING_BACKGROUND);
		MST_COLOR.put("UNDEF_FOREGROUND", CColor.MST_UNDEF_FOREGROUND);
		MST_COLOR.put("UNDEF_BACKGROUND", CColor.MST_UNDEF_BACKGROUND);
		MST_COLOR.put("OFFLINE_FOREGROUND", CColor.MST_OFFLINE_FOREGROUND);
		MST_COLOR.put("OFFLINE_BACKGROUND", CColor.MST_OFFLINE_BACKGROUND);
		MST_COLOR.put("VALUE_FOREGROUND", CColor.MST_VALUE_FOREGROUND);
		// The stored value is null. HashMap allows this, so get returns null both for this key and
		// for an unknown key; use containsKey to tell them apart.
		MST_COLOR.put("VALUE_BACKGROUND", CColor.MST_VALUE_BACKGROUND);
		// Keys are the field names without the MST_ prefix. A lookup with the full field name
		// finds nothing.
		MST_COLOR.put("TABLEHEADER_FOREGROUND",
				CColor.MST_TABLEHEADER_FOREGROUND);
		MST_COLOR.put("TABLEHEADER_BACKGROUND",
				CColor.MST_TABLEHEADER_BACKGROUND);
	}
}
