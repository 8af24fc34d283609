package ru.vallemex.canyon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

/** Each job of the wallpaper, driven through the service as Android drives it, on a 1280x720 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class CanyonWallpaperServiceTest {
	private CanyonWallpaperService mService;
	private WallpaperService.Engine mEngine;

	@Before
	public void setUp() {
		mService = Robolectric.setupService(CanyonWallpaperService.class);
		mEngine = mService.onCreateEngine();
	}

	private Camera camera() {
		return mService.getEngineOptions().getCamera();
	}

	private Sprite child(final int pIndex) {
		return (Sprite) mService.getScene().getChildByIndex(pIndex);
	}

	private void start() {
		mEngine.onSurfaceCreated(null);
		mEngine.onVisibilityChanged(true);
	}

	private void advance(final long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	private void assertParallax(final float pCameraCenterX, final float pStoneX, final float pWoodX, final float pLensFlareRotation) {
		assertEquals(pCameraCenterX, camera().getCenterX(), 0.1f);
		assertEquals(pStoneX, child(16).getX(), 0.01f);
		assertEquals(pWoodX, child(17).getX(), 0.01f);
		assertEquals(pLensFlareRotation, child(18).getRotation(), 0.01f);
	}

	@Test
	public void isListedAsLiveWallpaper() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final PackageManager packageManager = context.getPackageManager();
		final List<ResolveInfo> services = packageManager.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		assertEquals(CanyonWallpaperService.class.getName(), services.get(0).serviceInfo.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, services.get(0).serviceInfo.permission);
		assertEquals(context.getString(R.string.service_description), new WallpaperInfo(context, services.get(0)).loadDescription(packageManager));
	}

	@Test
	public void showsScene() {
		assertEquals(1422.2f, camera().getWidth(), 0.1f);
		mEngine.onSurfaceCreated(null);
		// Draw order, told apart by the placeholders' sizes: background, plane, middle hill, 3
		// clouds, left hill, 8 birds (one frame of 9), right hill, stone, wood, lens flare.
		final int[][] sizes = { { 1920, 800 }, { 872, 150 }, { 90, 155 }, { 870, 320 }, { 1000, 350 }, { 870, 360 }, { 390, 180 },
				{ 68, 60 }, { 68, 60 }, { 68, 60 }, { 68, 60 }, { 68, 60 }, { 68, 60 }, { 68, 60 }, { 68, 60 },
				{ 144, 155 }, { 390, 400 }, { 960, 600 }, { 140, 700 } };
		assertEquals(sizes.length, mService.getScene().getChildCount());
		for (int i = 0; i < sizes.length; i++) {
			assertEquals(sizes[i][0], child(i).getWidth(), 0);
			assertEquals(sizes[i][1], child(i).getHeight(), 0);
		}
		for (int i = 0; i < 8; i++)
			assertEquals(i, ((Bird) child(7 + i)).getTag());
		assertEquals(1340, child(18).getX() + child(18).getWidth() / 2, 0);
		assertEquals(20, child(18).getRotation(), 0);
	}

	@Test
	public void followsResize() {
		mEngine.onSurfaceCreated(null);
		// Preview, then a zero step, which means preview too: the middle of the scene.
		mEngine.onSurfaceChanged(null, 0, 720, 1280);
		assertEquals(450, camera().getWidth(), 0.1f);
		assertParallax(960, -48, 254, 85);
		mEngine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
		mEngine.onSurfaceChanged(null, 0, 720, 1280);
		assertParallax(960, 48, 446, 15);
		// Scrolled home screen: the last offset's slice.
		mEngine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		mEngine.onSurfaceChanged(null, 0, 1280, 720);
		assertEquals(1422.2f, camera().getWidth(), 0.1f);
		assertParallax(1208.9f, 48, 446, 15);
	}

	@Test
	public void followsScrolling() {
		// Before the scene exists only the camera moves.
		mEngine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(960, camera().getCenterX(), 0.1f);
		mEngine.onSurfaceCreated(null);
		mEngine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		assertParallax(711.1f, -48, 254, 85);
		mEngine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		assertParallax(1208.9f, 48, 446, 15);
	}

	@Test
	public void birdFlockFlies() {
		start();
		final Sprite[] birds = new Sprite[8];
		// x as each bird's own update begins, in the frame before and in this one
		final float[][] x = new float[8][2];
		final boolean[] mirrorFits = new boolean[8];
		final float[][] at = new float[8][2];
		final int[] flights = new int[8];
		final boolean[] moving = new boolean[8];
		for (int i = 0; i < 8; i++) {
			final int bird = i;
			birds[i] = child(7 + i);
			at[i][0] = birds[i].getX();
			at[i][1] = birds[i].getY();
			// Runs in the bird's update after its mirror is set and before its path moves it.
			birds[i].registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					x[bird][0] = x[bird][1];
					x[bird][1] = birds[bird].getX();
					mirrorFits[bird] = (x[bird][1] > x[bird][0]) == birds[bird].isFlippedHorizontal();
				}
			});
		}
		for (int frame = 1; frame <= 150 * 1000 / 16; frame++) {
			advance(16);
			for (int i = 0; i < 8; i++) {
				final Sprite bird = birds[i];
				if (frame > 1)
					assertTrue(mirrorFits[i]);
				final boolean moved = bird.getX() != at[i][0] || bird.getY() != at[i][1];
				at[i][0] = bird.getX();
				at[i][1] = bird.getY();
				if (moved && !moving[i])
					flights[i]++;
				// The master stops at the last point of path 0 or path 1, jittered, and waits there at
				// path 0's first scale, or at path 1's start.
				if (!moved && moving[i] && i == 0)
					assertTrue((endsPath(bird, -250, 230) || endsPath(bird, 808, 365)) && bird.getScale() == 0.1f
							|| bird.getX() == 423 && bird.getY() == 800 && bird.getScale() == 0.8f);
				moving[i] = moved;
				// Each follower keeps the master's scale and place, but for the jitter of the points
				// (up to 25 x, 15 y on each bird), which the spline weighs by at most 1.25.
				if (i > 0) {
					assertEquals(birds[0].getScale(), bird.getScale(), 0);
					assertEquals(birds[0].getX(), bird.getX(), 63);
					assertEquals(birds[0].getY(), bird.getY(), 38);
				}
			}
		}
		// A path of at most 20 + 50 s, then the next one, for every bird.
		for (int i = 0; i < 8; i++)
			assertTrue("bird " + i + " flew " + flights[i] + " times", flights[i] >= 2);
	}

	private boolean endsPath(final Sprite pBird, final float pX, final float pY) {
		return Math.abs(pBird.getX() - pX) <= 25 && Math.abs(pBird.getY() - pY) <= 15;
	}

	@Test
	public void planeFliesOver() {
		start();
		final Sprite plane = child(1);
		assertEquals(-12.9f, plane.getRotation(), 0.05f);
		// After its 10-20 s delay: 1-11 s into the 360 s pass.
		advance(21000);
		assertOnPlanePath(plane, -780);
		// The first pass ends by 380 s, the second starts 10-20 s later.
		advance(380000);
		assertOnPlanePath(plane, -600);
	}

	private void assertOnPlanePath(final Sprite pPlane, final float pMaxX) {
		assertTrue(pPlane.getX() > -872 && pPlane.getX() < pMaxX);
		assertEquals(338 + (pPlane.getX() + 872) * (-138 - 338) / (2084 + 872), pPlane.getY(), 0.01f);
	}

	@Test
	public void cloudsDrift() {
		start();
		advance(10000);
		assertEquals(229, child(3).getX(), 0.5f);
		assertEquals(327, child(4).getX(), 0.5f);
		assertEquals(111, child(5).getX(), 0.5f);
		// The first cloud passes x 1920 at about 179 s and comes back from -870.
		advance(170000);
		assertEquals(-861, child(3).getX(), 0.5f);
	}
}
