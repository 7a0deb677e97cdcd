/*
 * Checks that a started button shows a busy image and is disabled, and that both end once the
 * delay given to its constructor has passed. All button access goes through onFx, which runs it on
 * the JavaFX application thread and hands the result back to the test thread.
 */
package de.pellerio.mst.libs.framework.mstapp.util.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.image.ImageView;

import org.junit.jupiter.api.Test;

class IndicatorButtonFxTest {

    /**
     * Hands back the result through a future, or the exception wrapped in an ExecutionException.
     * It waits at most 10 s, so a blocked FX thread fails the test with a TimeoutException instead
     * of hanging.
     */
    private static <T> T onFx(java.util.concurrent.Callable<T> call) throws Exception {
        final CompletableFuture<T> result = new CompletableFuture<T>();
        Platform.runLater(() -> {
            try {
                result.complete(call.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void showsTheBusyAnimationUntilTheDelayIsOver() throws Exception {
        // The JavaFX runtime must be started before runLater can be used; a second startup in the
        // same JVM throws IllegalStateException.
        Platform.startup(() -> { });
        final IndicatorButtonFx button = onFx(() -> new IndicatorButtonFx("Start", 0.3));
        onFx(() -> {
            button.start();
            return null;
        });
        assertTrue(onFx(button::isOnAction));
        assertTrue(onFx(button::isDisabled));
        final ImageView busy = onFx(() -> (ImageView) button.getGraphic());
        assertNotNull(busy);
        assertSame(IndicatorButtonFx.IMAGE_BLACK, busy.getImage());
        // 800 ms leaves clear room past the 0.3 delay before the button is expected to be idle
        // again.
        Thread.sleep(800);
        assertFalse(onFx(button::isOnAction));
        assertFalse(onFx(button::isDisabled));
    }
}
