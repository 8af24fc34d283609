/*
 * Runs a live wallpaper showing a 1920×800 canyon scene through a camera 800 units tall whose
 * width follows the screen's aspect. Startup sets the engine options, then packs all images into
 * one atlas, then builds the scene, whose attach order sets the layers from background to lens
 * flare. Static sprites skip updates while clouds, the plane and a bird flock move. Home-screen
 * offset changes pan the camera across the scene, and setParallax shifts the stone and wood and
 * turns the lens flare. mXOffset and mIsPreview carry the last offset state into onSurfaceChanged.
 */
package ru.vallemex.canyon;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public class CanyonWallpaperService extends BaseLiveWallpaperService {
	public static final float SCENE_WIDTH = 1920;
	public static final float SCENE_HEIGHT = 800;
	public static final float SCENE_X = 0;
	public static final float SCENE_Y = 0;
	public final static String TAG = "Canyon";
	public static final float CAMERA_HEIGHT = 800;
	
	private Camera mCamera;
	private BitmapTextureAtlas mTextureAtlas;
	private ITextureRegion mBackgroundTexture;
	private ITextureRegion mLeftHillTexture;
	private ITextureRegion mMiddleHillTexture;
	private ITextureRegion mRightHillTexture;
	private ITextureRegion mDustTexture;
	private ITiledTextureRegion[] mCloudTextures;
	private ITextureRegion mPlaneTexture;
	private ITextureRegion mStoneTexture;
	private ITextureRegion mWoodTexture;
	private ITextureRegion mLensFlareTexture;
	private ITiledTextureRegion mBirdTexture;
	private Sprite background;
	private Sprite leftHill;
	private Sprite middleHill;
	private Sprite rightHill;
	private Sprite dust;
	private Plane plane;
	private Sprite stone;
	private Sprite wood;
	private Sprite lensflare;

	/**
	 * Last x offset from the launcher, 0 at the left page and 1 at the right.
	 */
	private float mXOffset = 0.0f;
	/**
	 * Stays true until a non-zero offset step arrives. While true, onSurfaceChanged centres the
	 * camera on the scene instead of following mXOffset.
	 */
	private boolean mIsPreview = true;
	
	private final Scene scene = new Scene();

	private float mSceneOffset = 0.0f;

	@Override
	public EngineOptions onCreateEngineOptions() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Width scales with aspect at a fixed height: a 1280×720 screen gives cw ≈ 1422, and a
        // 720×1280 one gives 450.
        float cw = ((float)screenWidth / (float)screenHeight) * CAMERA_HEIGHT;
		mCamera = new Camera(0, 0, cw, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(cw, CAMERA_HEIGHT), mCamera);
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Asset names below resolve under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Each region sits at a fixed pixel offset in this 2048×2048 atlas, so resizing an image
		// means checking that it doesn't overlap its neighbours.
		mTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2048, 2048, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA); 
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "blank_2048x2048.png", 0, 0);
		mBackgroundTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "background.jpg", 5, 5);
		mLeftHillTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "hill_left.png", 5, 810);
		mRightHillTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "hill_right.png", 496, 810);
		mMiddleHillTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "hill_middle.png", 401, 810);
		mStoneTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "stone.png", 5, 997);
		mWoodTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "wood.png", 5, 1410);
		mCloudTextures = new ITiledTextureRegion[] { BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas, this, "cloud1.png", 1025, 1362, 1, 1),
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas, this, "cloud2.png", 977, 1692, 1, 1),
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas, this, "cloud3.png", 1025, 997, 1, 1) };
		mLensFlareTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "lensflare.png", 1905, 977);
		// Nine columns by one row give the bird nine animation frames. The clouds use 1×1 tiles so
		// they can be animated sprites.
		mBirdTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas, this, "bird.png", 401, 972, 9, 1);
		mPlaneTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureAtlas, this, "plane.png", 645, 810);
		// Loads only after every region is defined, then reports completion.
		mTextureAtlas.load();
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
		background = new Sprite(SCENE_X, SCENE_Y, mBackgroundTexture, vertexBufferObjectManager);
		// Static layers skip per-frame updates. Only the stone and wood move, and setParallax sets
		// their positions directly.
		background.setIgnoreUpdate(true);
		background.setChildrenIgnoreUpdate(true);
		scene.attachChild(background);
		
		// Starts just off the left edge, a full width left of x 0.
		plane = new Plane(-mPlaneTexture.getWidth(), 250, mPlaneTexture, vertexBufferObjectManager);
		scene.attachChild(plane);
		
		middleHill = new Sprite(642, 286, mMiddleHillTexture, vertexBufferObjectManager);
		middleHill.setIgnoreUpdate(true);
		middleHill.setChildrenIgnoreUpdate(true);
		scene.attachChild(middleHill);
		
		Cloud clouds[] = { new Cloud(129, 0, mCloudTextures[0], vertexBufferObjectManager, 10f), 
				new Cloud(257, 0, mCloudTextures[1], vertexBufferObjectManager, 7f),
				new Cloud(51, 0, mCloudTextures[2], vertexBufferObjectManager, 6f)};
		for (Cloud cloud:clouds)
			scene.attachChild(cloud);

		leftHill = new Sprite(28, 200, mLeftHillTexture, vertexBufferObjectManager);
		leftHill.setIgnoreUpdate(true);
		leftHill.setChildrenIgnoreUpdate(true);
		scene.attachChild(leftHill);

		// The master and seven followers all start at the scene's bottom-right corner, tagged 0 to
		// 7.
		final Bird masterBird = new Bird(SCENE_WIDTH, SCENE_HEIGHT, mBirdTexture, vertexBufferObjectManager);
		masterBird.setTag(0);
		scene.attachChild(masterBird);
		Bird followers[] = new Bird[7];
		for (int i=0; i < followers.length; i++) {
			followers[i] = new Bird(SCENE_WIDTH, SCENE_HEIGHT, mBirdTexture, vertexBufferObjectManager, false);
			followers[i].setTag(i+1);
			scene.attachChild(followers[i]);
		}
		masterBird.setFollowers(followers);
		// Followers are set before starting, so the first route already includes them.
		masterBird.startBirds();

		rightHill = new Sprite(958, 253, mRightHillTexture, vertexBufferObjectManager);
		rightHill.setIgnoreUpdate(true);
		rightHill.setChildrenIgnoreUpdate(true);
		scene.attachChild(rightHill);
		
		stone = new Sprite(0, 457, mStoneTexture, vertexBufferObjectManager);
		stone.setIgnoreUpdate(true);
		stone.setChildrenIgnoreUpdate(true);
		scene.attachChild(stone);
		wood = new Sprite(350, 323, mWoodTexture, vertexBufferObjectManager);
		wood.setIgnoreUpdate(true);
		wood.setChildrenIgnoreUpdate(true);
		scene.attachChild(wood);

		// Centred at x 1340, pivoting on its top centre 5 units down. The 20° set here is replaced
		// by setParallax once an offset or surface change arrives.
		lensflare = new Sprite(1340 - mLensFlareTexture.getWidth()/2f, 335, mLensFlareTexture, vertexBufferObjectManager); 
		lensflare.setIgnoreUpdate(true);
		lensflare.setChildrenIgnoreUpdate(true);
		lensflare.setRotationCenter(mLensFlareTexture.getWidth()/2f, 5f);
		lensflare.setRotation(20f);
		scene.attachChild(lensflare);
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}
	
	@Override
	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
		pGLState.enableDither();
		// Rebuilds the camera for the new aspect, e.g. after rotation.
		float cw = ((float)pWidth / (float)pHeight) * CAMERA_HEIGHT;
		mCamera.set(0, 0, cw, CAMERA_HEIGHT);
		if (mIsPreview) {
			mCamera.setCenter(SCENE_WIDTH / 2, mCamera.getCenterY());
		} else {
			// Same pan as onOffsetsChanged, computed from the stored offset.
			mSceneOffset = SCENE_WIDTH * mXOffset - mCamera.getWidth() * mXOffset;
			mCamera.setCenter(mCamera.getWidth() / 2 + mSceneOffset, mCamera.getCenterY());
		}
		
		setParallax();
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}
	
	@Override
	protected void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	    // A zero step is taken as preview mode.
	    if (pXOffsetStep != 0) {
	            mIsPreview = false;
	    } else {
	            mIsPreview = true;
	    }

	    mXOffset = pXOffset;
	    // Pans so the camera's left edge runs from 0 to 1920 minus its width. With width 450 and
	    // offset 0.5 this gives 735 and a centre of 960, mid-scene; offset 1 gives centre 1695 and
	    // a right edge at 1920.
	    mSceneOffset = SCENE_WIDTH * pXOffset - mCamera.getWidth() * pXOffset;
	    mCamera.setCenter(mCamera.getWidth() / 2 + mSceneOffset, mCamera.getCenterY());
	    
	    setParallax();
	    super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
	}
	
	private void setParallax() {
		// Sprites stay null until onCreateScene, so an earlier surface or offset call skips them.
		if (scene != null) {
			if (lensflare != null) {
				// Offset 0 gives 85°, 0.5 gives 50° and 1 gives 15°.
				float degrees = (1f - mXOffset) * 70f + 15f;
				lensflare.setRotation(degrees);
			}
			if (stone != null) {
				// Equals (offset − 0.5) × 96, so the stone shifts from −48 to 48 as the camera
				// pans right. The wood shifts twice as far, from x 254 to 446.
				float stoneX = (0.5f - mXOffset) * SCENE_WIDTH * -0.05f;
				stone.setPosition(stoneX, 457);
			}
			if (wood != null) {
				float woodX = (0.5f - mXOffset) * SCENE_WIDTH * -0.1f;
				wood.setPosition(350 + woodX, 323);
			}
		}
	}
	
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Adds nothing, but the callback must still be called for startup to go on.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Drifts right at a fixed speed in units per second, moved by the physics handler on each
	 * update.
	 */
	private class Cloud extends AnimatedSprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		public Cloud(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, float pVelocityX) {
			super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
			super.registerUpdateHandler(mPhysicsHandler);
			mPhysicsHandler.setVelocity(pVelocityX, 0);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// Past the scene's right edge it jumps to just off the left edge, so clouds loop
			// without end.
			if(this.mX > SCENE_WIDTH)
				this.mX = -this.getWidth();

			super.onManagedUpdate(pSecondsElapsed);
		}		
	};
}
