package de.pellerio.mst.libs.accelerator.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.AbstractButton;
import javax.swing.JToolTip;

/**
 * The abstract class creates the required polygon for user interaction and does
 * not implement any function. The needed polygon has to be passed to the
 * constructor. The component paints itself inactive and only fills the defined
 * polygon. The function of the component is implemented in sub classes by
 * catching <code>SwingActions</code> or other software actions. This component
 * has no border, but once set, the foreground border and fill color are used.
 * 
 * @see AbstractButton
 */
@Deprecated
public abstract class APolygonButton extends AbstractButton {

	/**
	 * UID
	 */
	private static final long serialVersionUID = -8593511220760852459L;

	/**
	 * Definition of the state of the button. If the machine configuration is
	 * for normal conducting cavities the cavities can be in a active state for
	 * active functionality. In the other case the header can be active to
	 * switch the cryogenics valves.
	 */
	protected Color _colorActive = null;

	/**
	 * Definition of the border color of the active filled area in the polygon
	 * button.
	 */
	protected Color _colorActiveBorder = null;

	/**
	 * Definition of the inactive state of the cavities or header in the
	 * accelerator picture.
	 */
	protected Color _colorInactive = null;

	/**
	 * Definition of the inactive border color of the inactive filled area in
	 * the polygon button.
	 */
	protected Color _colorInactiveBorder = null;

	/**
	 * A tool tip to be attached to the button.
	 */
	protected static JToolTip _toolTip;

	/**
	 * The parent object to this button.
	 */
	protected Component _parent = null;

	/**
	 * The polygon that the button has to create.
	 */
	protected Polygon _polygon = null;

	/**
	 * This is a internal state flag if the polygon is active or not.
	 */
	protected boolean _isActive = false;

	/**
	 * Method to set the state of the button.
	 * 
	 * @param state_
	 *            <code>true</code> for <code>active</code> state
	 *            <code>false</code> for <code>inactive</code> state
	 */
	@Deprecated
	abstract public void setState(boolean state_);

	/**
	 * This constructor is used by the other constructors to set the default
	 * values this abstract class needs. They may then overwrite the values or
	 * keep the default settings.
	 * 
	 * @param parent_
	 *            this is a parent component that is responsible for the button
	 * @throws IllegalArgumentException
	 *             if the parent is <code>null</code>
	 */
	@Deprecated
	protected APolygonButton(Component parent_) {
		// Every constructor chains to this one, so a null parent is always rejected before any
		// other argument is checked or any field is set.
		if (parent_ == null)
			throw new IllegalArgumentException(
					"The parent component cannot be null!");
		_parent = parent_;
		// Until a polygon is given, either by a polygon constructor or by putPolygon, paint draws
		// nothing.
		_polygon = null;
		_isActive = false;
		// These defaults are set here and may be overwritten by the calling constructor after this
		// one returns.
		_colorActive = ViewConstant.COL_ACTIVE;
		_colorActiveBorder = ViewConstant.COL_ACTIVE_BORDER;
		_colorInactive = ViewConstant.COL_INACTIVE;
		_colorInactiveBorder = ViewConstant.COL_INACTIVE_BORDER;
		// Not opaque, so Swing does not fill the rectangular bounds with a background; outside the
		// polygon the parent stays visible.
		this.setOpaque(false);
	}

	/**
	 * The constructor to take only the polygon and no special colors.
	 * 
	 * @param parent_
	 *            this is a parent component that is responsible for the button
	 * @param polygon_
	 *            the polygon to fill and to set up as the clickable area
	 * @throws IllegalArgumentException
	 *             if the polygon is <code>null</code>
	 */
	@Deprecated
	protected APolygonButton(Component parent_, Polygon polygon_) {
		// The parent is checked before the polygon, so if both are null the exception names the
		// parent.
		this(parent_);
		if (polygon_ == null)
			throw new IllegalArgumentException(
					"The polygon cannot be null!");
		_polygon = polygon_;
	}

	/**
	 * The constructor to create a polygon with given fill colors. The border
	 * colors are taken from the constants.
	 * 
	 * @param parent_
	 *            this is a parent component that is responsible for the button
	 * @param colorActive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>active</code>
	 * @param colorInactive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>inactive</code>
	 */
	@Deprecated
	protected APolygonButton(Component parent_, Color colorActive_,
			Color colorInactive_) {
		this(parent_);
		// A null fill colour falls back to the default. In this constructor the border colours are
		// always the constants.
		_colorActive = colorActive_ == null ? ViewConstant.COL_ACTIVE
				: colorActive_;
		_colorActiveBorder = ViewConstant.COL_ACTIVE_BORDER;
		_colorInactive = colorInactive_ == null ? ViewConstant.COL_INACTIVE
				: colorInactive_;
		_colorInactiveBorder = ViewConstant.COL_INACTIVE_BORDER;
	}

	/**
	 * The constructor to create a polygon with given fill colors. The border
	 * colors are taken from the constants.
	 * 
	 * @param parent_
	 *            this is a parent component that is responsible for the button
	 * @param polygon_
	 *            the polygon to fill and to set up as the clickable area
	 * @param colorActive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>active</code>
	 * @param colorInactive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>inactive</code>
	 * @throws IllegalArgumentException
	 *             if the polygon is <code>null</code>
	 */
	@Deprecated
	protected APolygonButton(Component parent_, Polygon polygon_,
			Color colorActive_, Color colorInactive_) {
		this(parent_, polygon_);
		_colorActive = colorActive_ == null ? ViewConstant.COL_ACTIVE
				: colorActive_;
		_colorActiveBorder = ViewConstant.COL_ACTIVE_BORDER;
		_colorInactive = colorInactive_ == null ? ViewConstant.COL_INACTIVE
				: colorInactive_;
		_colorInactiveBorder = ViewConstant.COL_INACTIVE_BORDER;
	}

	/**
	 * The constructor sets all colors; a <code>null</code> color falls back
	 * to the default from the constants.
	 * 
	 * @param parent_
	 *            this is a parent component that is responsible for the button
	 * @param colorActive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>active</code>
	 * @param colorActiveBorder_
	 *            The color to set the border color in activated state.
	 * @param colorInactive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>inactive</code>
	 * @param colorInactiveBorder_
	 *            The color to set the border color in inactivated state.
	 */
	@Deprecated
	protected APolygonButton(Component parent_, Color colorActive_,
			Color colorActiveBorder_, Color colorInactive_,
			Color colorInactiveBorder_) {
		this(parent_);
		_colorActive = colorActive_ == null ? ViewConstant.COL_ACTIVE
				: colorActive_;
		// A null border colour falls back to its constant, just as a null fill colour does.
		_colorActiveBorder = colorActiveBorder_ == null ? ViewConstant.COL_ACTIVE_BORDER
				: colorActiveBorder_;
		_colorInactive = colorInactive_ == null ? ViewConstant.COL_INACTIVE
				: colorInactive_;
		_colorInactiveBorder = colorInactiveBorder_ == null ? ViewConstant.COL_INACTIVE_BORDER
				: colorInactiveBorder_;
	}

	/**
	 * The constructor to set up all values of the polygon button.
	 * 
	 * @param parent_
	 *            this is a parent component that is responsible for the button
	 * @param polygon_
	 *            the polygon to fill and to set up as the clickable area
	 * @param colorActive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>active</code>
	 * @param colorActiveBorder_
	 *            The color to set the border color in activated state.
	 * @param colorInactive_
	 *            the color to fill the polygon if the button has the state
	 *            <code>inactive</code>
	 * @param colorInactiveBorder_
	 *            The color to set the border color in inactivated state.
	 * @throws IllegalArgumentException
	 *             if the polygon is <code>null</code>
	 */
	@Deprecated
	protected APolygonButton(Component parent_, Polygon polygon_,
			Color colorActive_, Color colorActiveBorder_, Color colorInactive_,
			Color colorInactiveBorder_) {
		this(parent_, polygon_);
		_colorActive = colorActive_ == null ? ViewConstant.COL_ACTIVE
				: colorActive_;
		_colorActiveBorder = colorActiveBorder_ == null ? ViewConstant.COL_ACTIVE_BORDER
				: colorActiveBorder_;
		_colorInactive = colorInactive_ == null ? ViewConstant.COL_INACTIVE
				: colorInactive_;
		_colorInactiveBorder = colorInactiveBorder_ == null ? ViewConstant.COL_INACTIVE_BORDER
				: colorInactiveBorder_;
	}

	/**
	 * A paint method is automatically called by Swing if the button needs to be
	 * updated. There is no need to explicitly call this method. Nothing is
	 * painted while no polygon is set.
	 * 
	 * @param g
	 *            a <code>Graphics</code> object that is used to perform the
	 *            drawing
	 * @see Graphics
	 */
	@Override
	public void paint(Graphics g) {
		// Returning here also skips super.paint, so with no polygon neither the border nor any
		// child is painted.
		if (_polygon == null)
			return;

		// The outline is drawn before the fill. Where the two overlap, the fill colour wins, and
		// the border colour stays only on pixels the fill does not cover.
		if (_isActive) {
			g.setColor(_colorActiveBorder);
			g.drawPolygon(_polygon);
			g.setColor(_colorActive);
			g.fillPolygon(_polygon);
		} else {
			g.setColor(_colorInactiveBorder);
			g.drawPolygon(_polygon);
			g.setColor(_colorInactive);
			g.fillPolygon(_polygon);
		}
		// Called after the polygon, so the inherited border and any children are drawn on top of
		// the fill.
		super.paint(g);
	}

	/**
	 * Get the polygon
	 * 
	 * @return the polygon of the button
	 */
	@Deprecated
	public Polygon fetchPolygon() {
		// Returns the stored instance, not a copy. Changing its points changes the painted shape
		// at the next repaint.
		return _polygon;
	}

	/**
	 * Method that puts a polygon to the internal polygon.
	 * 
	 * @param polygon_
	 *            a polygon to draw in the button
	 * @throws IllegalArgumentException
	 *             if the polygon is <code>null</code>
	 */
	@Deprecated
	public void putPolygon(Polygon polygon_) {
		if (polygon_ == null)
			throw new IllegalArgumentException("The argument of the polygon is null");
		// This only replaces the reference. Nothing here triggers a repaint.
		_polygon = polygon_;
	}

	/**
	 * The parent of the button
	 * 
	 * @return The parent component of the button
	 */
	@Deprecated
	public Object fetchParent() {
		// This is the Component passed to the constructor, typed as Object. It is never null.
		return _parent;
	}

	/**
	 * This method returns a boolean that shows the state of the button. It
	 * shows the <code>active</code> or <code>inactive</code> state of the
	 * button.
	 * 
	 * @return <code>true</code> means the button is <code>active</code>
	 *         <code>false</code> means the button is <code>inactive</code>
	 */
	@Deprecated
	public boolean isActive() {
		// This class never sets the flag to true itself. Only the initial false is set here.
		return _isActive;
	}

	/**
	 * The dimension of the accelerator view. This is an overwrite of the
	 * inherited method.
	 * 
	 * @return a <code>Dimension</code> with the size of the accelerator view
	 * @see Dimension
	 */
	@Override
	public Dimension getPreferredSize() {
		// Minimum, preferred and maximum sizes are all this same value, so a layout manager cannot
		// size the button to anything else. The returned Dimension is the constant itself; a
		// caller that changes it changes the size reported by every button.
		return ViewConstant.DIMENSION_ACCELERATOR;
	}

	/**
	 * The dimension of the accelerator view. This is an overwrite of the
	 * inherited method.
	 * 
	 * @return a <code>Dimension</code> with the size of the accelerator view
	 * @see Dimension
	 */
	@Override
	public Dimension getMaximumSize() {
		return ViewConstant.DIMENSION_ACCELERATOR;
	}

	/**
	 * The dimension of the accelerator view. This is an overwrite of the
	 * inherited method.
	 * 
	 * @return a <code>Dimension</code> with the size of the accelerator view
	 * @see Dimension
	 */
	@Override
	public Dimension getMinimumSize() {
		return ViewConstant.DIMENSION_ACCELERATOR;
	}
}
