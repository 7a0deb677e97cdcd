package de.pellerio.mst.libs.accelerator.view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * This class draws the arc or closed ellipse to a given <code>Graphics</code>
 * object.
 */
@Deprecated
public class ArcSegment {

	/**
	 * Definition of the center of the arc at the x position.
	 */
	private int _x;

	/**
	 * Definition of the center of the arc at the y position.
	 */
	private int _y;

	/**
	 * Definition of the first radius of the geometrical definition.
	 */
	private int _r1;

	/**
	 * Definition of the second radius of the geometrical definition.
	 */
	private int _r2;

	/**
	 * Definition of the angle where the arc should be drawn at.
	 */
	private int _rho;

	/**
	 * Definition of the steps to draw
	 */
	private int _steps;

	/**
	 * The stroke describes the width, shape and style of the arc.
	 */
	private Stroke _stroke = null;

	/**
	 * Instantiation of a trigonometric function class
	 */
	@Deprecated
	private static final TrigonometricalFunction _trigonomical = TrigonometricalFunction.getInstance();

	/**
	 * The construction of the segment is done by a common set of values these
	 * are x, y and radius. The radius is the same in x and y direction and the
	 * arc starts at angle zero. No stroke is set and the steps to be drawn
	 * are 20.
	 * 
	 * @param x_
	 *            Definition of the center of the arc at the x position.
	 * @param y_
	 *            Definition of the center of the arc at the y position.
	 * @param r_
	 *            Definition of the radius of the geometrical definition.
	 * @throws IllegalArgumentException
	 *             if one of the values is negative
	 */
	@Deprecated
	public ArcSegment(int x_, int y_, int r_) {
		// Zero is accepted for all three values. A zero radius puts every point of the arc on the
		// centre.
		if (x_ < 0 || y_ < 0 || r_ < 0)
			throw new IllegalArgumentException("One of the primitive variables is not valid.");
		_x = x_;
		_y = y_;
		_r1 = r_;
		_r2 = r_;
		// The start angle is 0 and there are 20 steps. No stroke is set, so the Graphics keeps its
		// current stroke while drawing.
		_rho = 0;
		_steps = 20;
		_stroke = null;
	}

	/**
	 * The angle constructor, this takes the angle as a start position to
	 * generate the "pie" segment. This is done on drawing in angle direction.
	 * The following sketch shows, how the angle should be used depending on
	 * the arc you want. The position is the center of the pie-segment. The
	 * arc is calculated through a trigonometrical function and will be drawn
	 * by <code>line</code> segments.
	 * 
	 * <pre>
	 *                                |
	 *                                |
	 *                                X
	 *                                |
	 *                                |
	 *                   <---- X -----+ -- r -- ->
	 *                                |
	 *                                *
	 * </pre>
	 * 
	 * <br>
	 * 
	 * Legend: <dl>
	 * <dt>x, y</dt>
	 * <dd>is the position that is taken as the origin for the segment
	 * computation </dd>
	 * <dt>r</dt>
	 * <dd>is the radius for the <code>x</code> and <code>y</code> direction
	 * </dd>
	 * <dt>angle</dt>
	 * <dd>defines the angle from horizontal zero to the direction of first
	 * segment</dd>
	 * <dt>steps</dt>
	 * <dd>defines the number of steps to be taken from the origin to the end
	 * position</dd>
	 * <dt>stroke</dt>
	 * <dd><code>Stoke</code> that will be used to draw the arc segment only if
	 * the <code>Graphics</code> object to be used is a Graphics2D.</dd>
	 * </dl>
	 * 
	 * @param x_
	 *            the center position of the arc on the <code>x</code> axis
	 * @param y_
	 *            the center position of the arc on the <code>y</code> axis
	 * @param r1_
	 *            the radius in the <code>x</code> direction
	 * @param r2_
	 *            the radius in the <code>y</code> direction
	 * @param phi_
	 *            the start angle in radians, converted by <code>180 * phi / PI</code>
	 * @param steps_
	 *            the number of steps taken from the origin to the angle
	 * @param stroke_
	 *            the stroke to use while drawing the arc segment
	 */
	@Deprecated
	public ArcSegment(int x_, int y_, int r1_, int r2_, float phi_, int steps_,
			Stroke stroke_) {
		if (x_ < 0 || y_ < 0 || phi_ < 0 || phi_ > 2 * Math.PI || r1_ < 0
				|| r2_ < 0)
			throw new IllegalArgumentException("One of the primitive variables is not valid.");
		// The lower bound of 1 keeps the divisions by _steps from dividing by zero.
		if (steps_ < 1 || steps_ > 360)
			throw new IllegalArgumentException("The steps of the arc is not valid (should be in the range from 1 to 360).");
		_x = x_;
		_y = y_;
		_r1 = r1_;
		_r2 = r2_;
		_rho = (int) Math.round(180 * phi_ / Math.PI);
		_steps = steps_;
		_stroke = stroke_;
	}

	/**
	 * The angle constructor, this takes the angle as a start position to
	 * generate the "pie" segment. This is done on drawing in angle direction.
	 * The following sketch shows, how the angle should be used depending on
	 * the arc you want. <br>
	 * The position is the center of the pie-segment. The arc is calculated
	 * through a trigonometrical function and will be drawn by
	 * <code>line</code> segments.
	 * 
	 * <pre>
	 *                                |
	 *                                |
	 *                                X
	 *                                |
	 *                                |
	 *                   <---- X -----+ -- r -- ->
	 *                                |
	 *                                *
	 * </pre>
	 * 
	 * <br>
	 * 
	 * Legend: <dl>
	 * <dt>x, y</dt>
	 * <dd>is the position that is taken as the origin for the segment
	 * computation </dd>
	 * <dt>r</dt>
	 * <dd>is the radius for the <code>x</code> and <code>y</code> direction
	 * </dd>
	 * <dt>angle</dt>
	 * <dd>defines the angle from horizontal zero to the direction of first
	 * segment in degrees</dd>
	 * <dt>steps</dt>
	 * <dd>defines the number of steps to be taken from the origin to the end
	 * position</dd>
	 * <dt>stroke</dt>
	 * <dd><code>Stoke</code> that will be used to draw the arc segment only if
	 * the <code>Graphics</code> object to be used is a Graphics2D.</dd>
	 * </dl>
	 * 
	 * @param x_
	 *            the center position of the arc on the <code>x</code> axis
	 * @param y_
	 *            the center position of the arc on the <code>y</code> axis
	 * @param r1_
	 *            the radius in the <code>x</code> direction
	 * @param r2_
	 *            the radius in the <code>y</code> direction
	 * @param rho_
	 *            the start angle in degrees
	 * @param steps_
	 *            the number of steps taken from the origin to the angle
	 * @param stroke_
	 *            the stroke to use while drawing the arc segment
	 */
	@Deprecated
	public ArcSegment(int x_, int y_, int r1_, int r2_, int rho_, int steps_,
			Stroke stroke_) {
		if (x_ < 0 || y_ < 0 || rho_ < 0 || rho_ > 360 || r1_ < 0 || r2_ < 0)
			throw new IllegalArgumentException("One of the primitive variables is not valid.");
		if (steps_ < 1 || steps_ > 360)
			throw new IllegalArgumentException("The steps of the arc is not valid (should be in the range from 1 to 360).");
		_x = x_;
		_y = y_;
		_r1 = r1_;
		_r2 = r2_;
		_rho = rho_;
		_steps = steps_;
		_stroke = stroke_;
	}

	/**
	 * Draws the arc segment from the start position to the defined end
	 * position. The starting angle has already been set by the constructor.
	 * The angles are converted by <code>180 * angle / PI</code> and passed to
	 * {@link #drawArc(int, int, Graphics)}.
	 * 
	 * @param startPhi_
	 *            the angle from the origin angle to where the stroke starts
	 * @param endPhi_
	 *            the angle where the stroke should end from the origin angle
	 *            position
	 * @param graphic_
	 *            the <code>Graphics</code> object to be used for drawing
	 * @throws IllegalArgumentException
	 *             if one of the angles is not valid
	 */
	@Deprecated
	public void drawArc(float startPhi_, float endPhi_, Graphics graphic_) {
		if (startPhi_ < 0 || startPhi_ >= 2 * Math.PI || endPhi_ < 0
				|| endPhi_ >= 2 * Math.PI)
			throw new IllegalArgumentException("The angle is not valid.");
		int startRho = (int) ((180 * startPhi_) / Math.PI);
		int endRho = (int) ((180 * endPhi_) / Math.PI);
		drawArc(startRho, endRho, graphic_);
	}

	/**
	 * Draws the arc segment from the start position to the defined end
	 * position. The starting angle has already been set by the constructor. The
	 * method has to be called more than one time to get a wider arc.
	 * 
	 * @param startRho_
	 *            the angle in degrees where the drawing starts
	 * @param endRho_
	 *            the angle in degrees to which the drawing has to be done
	 * @param graphic_
	 *            the graphic on which the arc should be drawn on
	 * @throws IllegalArgumentException
	 *             if one of the angles is not valid
	 */
	@Deprecated
	public void drawArc(int startRho_, int endRho_, Graphics graphic_) {
		if (startRho_ < 0 || startRho_ >= 360 || endRho_ < 0 || endRho_ >= 360)
			throw new IllegalArgumentException("The angle is not valid.");
		// This is integer division before the float conversion. For example, 0 to 90 with 20 steps
		// gives 90 / 20 = 4 degrees per line.
		float rhoSteps = (endRho_ - startRho_) / _steps;
		if (rhoSteps == 0 && endRho_ > startRho_)
			rhoSteps = 1;
		// The constructor's start angle is added to both ends, so the loop compares angles in the
		// same shifted frame. The % 360 in the lookups wraps angles that pass 359 after the shift.
		int currentRho = startRho_ + _rho;
		endRho_ = endRho_ + _rho;

		// The first point is computed before the loop. Each pass then draws from the previous
		// point to the next one, so the segments join into one polyline without gaps.
		int x1 = _x + Math.round(_r1 * _trigonomical.cos(currentRho % 360));
		int y1 = _y + Math.round(_r2 * _trigonomical.sin(currentRho % 360));
		Stroke stroke = null;
		// The stroke is swapped only when both a Graphics2D and a stroke are present. The old
		// stroke is kept so it can be restored afterwards.
		if (graphic_ instanceof Graphics2D && _stroke != null) {
			stroke = ((Graphics2D) graphic_).getStroke();
			((Graphics2D) graphic_).setStroke(_stroke);
		}

		// A do-while draws at least one line. When start equals end, that line has zero length.
		do {
			currentRho = (int) (currentRho + rhoSteps);
			int x2 = _x + Math.round(_r1 * _trigonomical.cos(currentRho % 360));
			int y2 = _y + Math.round(_r2 * _trigonomical.sin(currentRho % 360));
			graphic_.drawLine(x1, y1, x2, y2);
			x1 = x2;
			y1 = y2;
		} while (currentRho < endRho_);
		// Restoring the stroke leaves the caller's Graphics as it was handed in.
		if (graphic_ instanceof Graphics2D && stroke != null)
			((Graphics2D) graphic_).setStroke(stroke);
	}

	/**
	 * Draws the closed arc around the center starting at the angle set by the
	 * constructor. This is done in 2D rendering.
	 * 
	 * @param graphic_
	 *            the graphic to draw on
	 */
	@Deprecated
	public void drawArc(Graphics2D graphic_) {
		// This overload converts _rho to radians for Math.cos and Math.sin. With 20 steps
		// each line spans 2π / 20 ≈ 0.314 rad.
		float rhoSteps = (float) (2 * Math.PI / _steps);
		float currentRho = (float) Math.toRadians(_rho);
		int x1 = (int) Math.round(_r1 * Math.cos(currentRho) + _x);
		int y1 = (int) Math.round(_r2 * Math.sin(currentRho) + _y);
		Stroke stroke = null;
		if (_stroke != null) {
			stroke = graphic_.getStroke();
			graphic_.setStroke(_stroke);
		}

		// The angle is advanced only after drawing, so the first pass draws a zero-length line
		// from the start point to itself.
		do {
			int x2 = (int) Math.round(_r1 * Math.cos(currentRho) + _x);
			int y2 = (int) Math.round(_r2 * Math.sin(currentRho) + _y);
			graphic_.drawLine(x1, y1, x2, y2);
			x1 = x2;
			y1 = y2;
			currentRho = currentRho + rhoSteps;
		} while (currentRho <= Math.toRadians(_rho) + 2 * Math.PI);
		if (stroke != null)
			graphic_.setStroke(stroke);
	}
}
