/*
 * Turns a JavaFX button into a busy indicator. start() disables it and swaps its graphic for an
 * animated image. A one-keyframe Timeline then calls stop(), which restores the saved graphic and
 * enables it again. A mouse click starts this cycle unless automatic start is switched off. The
 * onAction flag and the saved graphic are the state shared by start, stop and setOnAction.
 */
package de.pellerio.mst.libs.framework.mstapp.util.gui;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

public class IndicatorButtonFx extends Button {
	private Timeline tline = null;
	private double seconds;
	private ImageView oldImageView = null;
	private boolean onAction;
	public static Image IMAGE_BLUE;
	public static Image IMAGE_BLACK;
	private Image image = null;
	private boolean startStopAutomatic = true;

	public IndicatorButtonFx() {
		initialize();
	}

	public IndicatorButtonFx(String text) {
		setText(text);
		initialize();
	}

	public IndicatorButtonFx(double seconds) {
		this.seconds = seconds;
		initialize();
	}

	public IndicatorButtonFx(String text, double seconds) {
		setText(text);
		this.seconds = seconds;
		initialize();
	}

	private void initialize() {
		IMAGE_BLUE = new Image(getClass().getResource("/resources/indicatorbutton/progress_16x16_blue.gif").toExternalForm());
		IMAGE_BLACK = new Image(getClass().getResource("/resources/indicatorbutton/progress_16x16_black.gif").toExternalForm());
		image = IMAGE_BLACK;

		// The keyframe time is read from seconds once, here. It is 0 for the constructors without
		// seconds, so stop follows at once. With new IndicatorButtonFx("Save", 2.0), a click keeps
		// the button disabled for about two seconds.
		tline = new Timeline(new KeyFrame(Duration.seconds(seconds), new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				stop();
			}
		}, new KeyValue[0]));

		this.setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				// A click while already active does nothing, so the running timeline is not
				// restarted.
				if (startStopAutomatic && !onAction) {
					start();
				}

			}
		});

	}

	public Timeline getTline() {
		return tline;
	}

	public void setTline(Timeline tline) {
		this.tline = tline;
	}

	public double getDelay() {
		return tline.getDelay().toSeconds();
	}

	/**
	 * This changes only the timeline's start delay, which runs before the keyframe time fixed in
	 * initialize.
	 */
	public void setDelay(double seconds) {
		this.seconds = seconds;
		tline.setDelay(Duration.seconds(seconds));
	}

	public void start() {
		setOnAction(true);
		tline.play();
	}

	public void stop() {
		tline.stop();
		setOnAction(false);
	}

	public void setOnAction(boolean b) {
		boolean wasOnAction = onAction;
		onAction = b;
		setDisabled(b);
		if (b) {
			if (!wasOnAction) {
				// The graphic is saved only on the change from inactive to active, so a second
				// start does not save the progress image as the graphic to restore. The current
				// graphic must be an ImageView or null for this cast.
				oldImageView = (ImageView) getGraphic();
			}
			this.setGraphic(new ImageView(image));
		} else {
			this.setGraphic(oldImageView);
		}

	}

	public boolean isOnAction() {
		return onAction;
	}

	public Image getAnimatedImage() {
		return image;
	}

	public void setAnimatedIcon(Image image) {
		this.image = image;
	}

	public boolean isStartStopAutomatic() {
		return startStopAutomatic;
	}

	public void setStartStopAutomatic(boolean startStopAutomatic) {
		this.startStopAutomatic = startStopAutomatic;
	}

}
