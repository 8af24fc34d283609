// Stand-in for AndEngine's BaseLiveWallpaperService, which no registry serves here: it runs the game's lifecycle and updates the scene while visible; it draws nothing.
package org.andengine.extension.ui.livewallpaper;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	/** About 60 updates a second. */
	private static final long UPDATE_INTERVAL_MILLIS = 16;

	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private EngineOptions mEngineOptions;
	private Scene mScene;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngineOptions = onCreateEngineOptions();
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Scene getScene() {
		return mScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	protected void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	@Override
	public Engine onCreateEngine() {
		// In this stub, updates are posted on the main looper every 16 ms, so Robolectric's looper
		// idling drives them; AndEngine's engine instead runs its updates on a thread of its own.
		final Handler handler = new Handler(Looper.getMainLooper());
		final GLState glState = new GLState();
		return new Engine() {
			private long mLastUpdateMillis;

			private final Runnable mUpdate = new Runnable() {
				@Override
				public void run() {
					final long now = SystemClock.uptimeMillis();
					if (mScene != null)
						mScene.onUpdate((now - mLastUpdateMillis) / 1000f);
					mLastUpdateMillis = now;
					handler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
				}
			};

			@Override
			public void onSurfaceCreated(final SurfaceHolder pHolder) {
				super.onSurfaceCreated(pHolder);
				try {
					onCreateResources(new OnCreateResourcesCallback() {
						@Override
						public void onCreateResourcesFinished() throws Exception {
							onCreateScene(new OnCreateSceneCallback() {
								@Override
								public void onCreateSceneFinished(final Scene pScene) throws Exception {
									mScene = pScene;
									onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
										}
									});
								}
							});
						}
					});
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
				super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
				BaseLiveWallpaperService.this.onSurfaceChanged(glState, pWidth, pHeight);
			}

			@Override
			public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
				super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
				BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
			}

			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				super.onVisibilityChanged(pVisible);
				handler.removeCallbacks(mUpdate);
				if (pVisible) {
					mLastUpdateMillis = SystemClock.uptimeMillis();
					handler.post(mUpdate);
				}
			}
		};
	}
}
