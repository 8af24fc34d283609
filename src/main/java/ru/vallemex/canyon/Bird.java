/*
 * Flies a flock of animated birds along one of two fixed spline routes, again and again. Only a
 * master bird starts flying, and the four-argument constructor makes one. Each time a route is
 * registered on it, registerEntityModifier first hands the same route number and start delay to
 * every follower, and each follower builds its own copy from freshly jittered control points. When
 * the master's route ends, its listener builds and registers the next one, so the cycle needs no
 * outside calls. Each bird flips to face the way it moves.
 */
package ru.vallemex.canyon;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CardinalSplineMoveModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class Bird extends AnimatedSprite {
	public final static String TAG = "Canyon";
	/**
	 * Empty until setFollowers, so a bird without followers moves only itself.
	 */
	private Bird[] followers = new Bird[0];
	private boolean master = false;
	/**
	 * Route number and delay shared across the flock: the master redraws them in getModifier each
	 * cycle, and followers have them copied in before building.
	 */
	private int pathNumber = 0;
	private int birdsDelay = MathUtils.random(3, 10);

	/**
	 * Fires when the master's route ends, which also auto-unregisters it. Passing this listener
	 * back keeps the loop alive, and because it is not null, getModifier draws a new route and
	 * delay.
	 */
	IEntityModifier.IEntityModifierListener enModListener = new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			pItem.registerEntityModifier(getModifier(this));
		}
	};
	
	/**
	 * Field initializers run after the super constructor, so this starts at the x passed in.
	 */
	private float lastX = getX(); 
	private float textureWidth;
	private float textureHeight;

	public Bird(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, boolean master) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		textureWidth = pTiledTextureRegion.getWidth();
		textureHeight = pTiledTextureRegion.getHeight();
		// Frame time in milliseconds, picked per bird between 105 and 135, so birds flap out of
		// step.
		animate(MathUtils.random(105, 135));
		this.master = master;
	}
	
	public Bird(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, true);
	}
	
	public void setFollowers(Bird[] followers) {
		this.followers = followers;
	}
	
	/**
	 * Only the master starts. Call after setFollowers, or the first flight leaves the followers
	 * still.
	 */
	public void startBirds() {
		if (master)
			registerEntityModifier(getModifier(enModListener));
	}
	
	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		// Each follower drops its ending path, which would set its end point and scale again, and
		// builds the next with getModifier(null) on the pathNumber and delay chosen just before, so
		// its own scale and start are set. Followers have no followers, so the loop ends there.
		for (Bird bird:followers) {
			bird.clearEntityModifiers();
			bird.pathNumber = pathNumber;
			bird.birdsDelay = birdsDelay;
			bird.registerEntityModifier(bird.getModifier(null));
		}
		super.registerEntityModifier(pEntityModifier);
	}
	
	/**
	 * Copies each [x, y] row into the config as control point i, in order.
	 */
	private CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig getModConfig(float[][] points, float tension) {
		int pointsCount = points.length;
		CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig modConfig = new CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig(pointsCount, tension);

		for (int i=0; i < pointsCount; i++)
			modConfig.setControlPoint(i,  points[i][0], points[i][1]); 

		return modConfig;
	}
	
	/**
	 * Returns a new array and leaves the template as it is. Each point moves by up to 25 in x and
	 * 15 in y, so every bird gets its own offsets and the flock spreads out.
	 */
	private float[][] randomizePoints(float[][] points) {
		float[][] newPoints = new float[points.length][2];
		int pointsCount = points.length;
		for (int i = 0; i < pointsCount; i++) {
			newPoints[i][0] = points[i][0] + MathUtils.random(-25f, 25f);
			newPoints[i][1] = points[i][1] + MathUtils.random(-15f, 15f);
		}
		
		return newPoints;
	}
	
	/**
	 * Route 0 crosses from x 1338 to x -250, past the left edge, near y 300. After startDelay
	 * seconds the bird grows from 0.1 to 0.5 over 46 s while the move takes 50 s, so it holds 0.5
	 * for the last 4 s. Position is not set here, so during the delay the bird stays where it was
	 * left.
	 */
	private SequenceEntityModifier getPath0(IEntityModifier.IEntityModifierListener modListener, int startDelay) {
		float[][] points = { {1338, 314}, {1260, 314}, {1200, 314}, {1100, 317}, {1036, 317}, {930, 317}, {830, 320}, {695, 320},
				{540, 305}, {400, 290}, {200, 260}, {0, 245}, {-250, 230} };
		setScale(0.1f);
		CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig modConfig = getModConfig(randomizePoints(points), 0f);
		SequenceEntityModifier eMod = new SequenceEntityModifier(new DelayModifier(startDelay), new ParallelEntityModifier(new ScaleModifier(46, 0.1f, 0.5f), new CardinalSplineMoveModifier(50, modConfig)));
		if (modListener != null)
			eMod.addModifierListener(modListener);
		eMod.setAutoUnregisterWhenFinished(true);
		return eMod;
	}

	/**
	 * Route 1 climbs from the bottom at (423, 800) to about (808, 365), and the bird is placed at
	 * the start before the delay. Scale drops from 0.8 to 0.5 in 10 s, then to 0.1 in 7 s,
	 * matching the 17 s move.
	 */
	private SequenceEntityModifier getPath1(IEntityModifier.IEntityModifierListener modListener, int startDelay) {
		float[][] points = { {423,800}, {591,729}, {725,644}, {776,536}, {793,481}, {800,469}, {811,440}, {810,421}, {810,403}, {809,389},
				{809,376}, {809,370}, {808,365} };
		setScale(0.8f);
		setPosition(423f, 800f);
		CardinalSplineMoveModifier.CardinalSplineMoveModifierConfig modConfig = getModConfig(randomizePoints(points), 0f);
		SequenceEntityModifier eMod = new SequenceEntityModifier(new DelayModifier(startDelay), 
				new ParallelEntityModifier(
						new SequenceEntityModifier(
								new ScaleModifier(10, 0.8f, 0.5f),
								new ScaleModifier(7, 0.5f, 0.1f)
								),
						new CardinalSplineMoveModifier(17, modConfig)));
		if (modListener != null)
			eMod.addModifierListener(modListener);
		eMod.setAutoUnregisterWhenFinished(true);
		return eMod;
	}	
	
	/**
	 * A non-null listener marks the master's call: it draws route 0 or 1 and a delay of 10 to 20
	 * s. Followers pass null, so they keep the values copied from the master and get no listener;
	 * only the master restarts the cycle. Any pathNumber other than 1 falls back to route 0.
	 */
	private SequenceEntityModifier getModifier(IEntityModifier.IEntityModifierListener modListener) {
		if (modListener != null) {
			pathNumber = MathUtils.random(0, 1);
			birdsDelay = MathUtils.random(10, 20);
		}
		SequenceEntityModifier path;
		switch (pathNumber) {
		case 0: path = getPath0(modListener, birdsDelay); break;  //flying across the fields
		case 1: path = getPath1(modListener, birdsDelay); break;  //rising up to the top and fly away
		default: path = getPath0(modListener, birdsDelay); break;
		}
		return path;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Flips when x grew since the last frame, e.g. from 500 to 503. An equal or smaller x
		// gives the unflipped look.
		if (lastX < getX())
			setFlippedHorizontal(true);
		else
			setFlippedHorizontal(false);
		lastX = getX();
		super.onManagedUpdate(pSecondsElapsed);
	}
}
