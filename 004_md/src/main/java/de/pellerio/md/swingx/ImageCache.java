/*
 * Singleton cache of images, keyed by URI and target size, so the same picture at two sizes is
 * loaded twice. getImage works under the instance lock: it loads the image, scales it when both
 * sizes are positive, and blocks on a MediaTracker until loading finishes. A load that fails is
 * not cached, so the next call tries again.
 */
package de.pellerio.md.swingx;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images once and keeps them, scaled to a size (0: as loaded).
 */
public final class ImageCache {
	private static final ImageCache instance = new ImageCache();

	private final Map<String, Image> images = new HashMap<String, Image>();

	private ImageCache() {
	}

	public static ImageCache getInstance() {
		return instance;
	}

	/** The image, loaded completely; null where it can't be read. */
	public synchronized Image getImage(Component observer, URI uri, int width, int height) {
		// For example "file:/a.png@16x16"; a width or height of 0 or less leaves the image
		// unscaled under its own key.
		final String key = uri + "@" + width + "x" + height;
		Image image = images.get(key);
		if (image == null) {
			try {
				image = Toolkit.getDefaultToolkit().getImage(uri.toURL());
			} catch (MalformedURLException e) {
				return null;
			}
			if (width > 0 && height > 0) {
				image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
			}
			// The observer only serves as the tracker's component; waitForID blocks the calling
			// thread until the image is complete or has failed.
			final MediaTracker tracker = new MediaTracker(observer);
			tracker.addImage(image, 0);
			try {
				tracker.waitForID(0);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (tracker.isErrorID(0)) {
				return null;
			}
			images.put(key, image);
		}
		return image;
	}
}
