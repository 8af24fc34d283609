/*
 * Reads the screen size, offset, offset step and run length from system properties and matches
 * Robolectric's qualifiers to that size. It then brings the service up in the order Android calls
 * its engine: surface created, surface changed, visible, offsets. Each loop pass advances the main
 * looper, which runs the scene's updates, and then prints one line read from fixed child indices.
 */
package ru.vallemex.canyon;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

/**
 * The start (see README): runs the wallpaper under Robolectric as Android would and prints what its
 * scene holds every 5 simulated seconds. Surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
	@Test
	public void run() {
		final int width = Integer.getInteger("width", 1280);
		final int height = Integer.getInteger("height", 720);
		final float offset = Float.parseFloat(System.getProperty("offset", "0.5"));
		final float step = Float.parseFloat(System.getProperty("step", "0.25"));
		final int seconds = Integer.getInteger("seconds", 60);
		// Example: width 720 and height 1280 give w720dp-h1280dp-port; equal sides also give
		// -port.
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp" + (width > height ? "-land" : "-port"));

		final CanyonWallpaperService service = Robolectric.setupService(CanyonWallpaperService.class);
		final WallpaperService.Engine engine = service.onCreateEngine();
		// The scene exists only after this call, and offsets sent before it would move the camera
		// alone, not the parallax layers.
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, width, height);
		// Visibility starts the update loop on the main looper; without it, idleFor would move
		// nothing in the scene.
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(offset, 0, step, 0, 0, 0);
		// With the default of 60 this prints 13 lines, from t=0 to t=60; a value under 5 prints
		// only t=0.
		for (int second = 0; second <= seconds; second += 5) {
			if (second > 0)
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			final Scene scene = service.getScene();
			final StringBuilder line = new StringBuilder(String.format("t=%3ds camera centre %.1f", second, service.getEngineOptions().getCamera().getCenterX()));
			final Entity plane = scene.getChildByIndex(1);
			line.append(String.format(" | plane (%.1f, %.1f) %.1f°", plane.getX(), plane.getY(), plane.getRotation()));
			line.append(" | birds");
			// Children 7 to 14 are the eight birds.
			for (int i = 7; i < 15; i++) {
				final Sprite bird = (Sprite) scene.getChildByIndex(i);
				line.append(String.format(" (%.0f, %.0f) x%.2f%s", bird.getX(), bird.getY(), bird.getScale(), bird.isFlippedHorizontal() ? " mirrored" : ""));
			}
			line.append(String.format(" | clouds x %.1f %.1f %.1f", scene.getChildByIndex(3).getX(), scene.getChildByIndex(4).getX(), scene.getChildByIndex(5).getX()));
			line.append(String.format(" | stone x %.1f | wood x %.1f | lens flare %.1f°", scene.getChildByIndex(16).getX(), scene.getChildByIndex(17).getX(), scene.getChildByIndex(18).getRotation()));
			System.out.println(line);
		}
	}
}
