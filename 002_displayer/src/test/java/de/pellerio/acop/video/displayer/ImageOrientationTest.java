/*
 * Checks that ImageOrientation lists its four descriptions as shown, that getValue turns each
 * constant's description back into that constant, and that an unknown text such as "90" throws
 * IllegalArgumentException.
 */
package de.pellerio.acop.video.displayer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ImageOrientationTest {
    @Test
    void descriptionsMapBackToTheirRotation() {
        assertArrayEquals(new String[] {"NONE", "CW 90°", "180°", "CCW 90°"}, ImageOrientation.descriptions());
        for (ImageOrientation e : ImageOrientation.values()) {
            assertEquals(e, ImageOrientation.getValue(e.getDescription()));
        }
        assertThrows(IllegalArgumentException.class, () -> ImageOrientation.getValue("90"));
    }
}
