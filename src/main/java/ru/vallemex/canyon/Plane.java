/*
 * Makes a sprite fly the same straight path over and over. The constructor registers a delayed
 * move sequence. When that sequence finishes, the shared listener registers a fresh one, so each
 * pass waits a new random delay before moving again.
 */
package ru.vallemex.canyon;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class Plane extends Sprite{

	private float textureHeight;
	private float textureWidth;
	
	IEntityModifierListener enModListener = new IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Each finished pass chains the next one. The old sequence removes itself because
			// auto-unregister is set, so passes never pile up on the sprite.
			pItem.registerEntityModifier(getModifier(this));			
		}
	};
	
	
	public Plane(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		textureHeight = pTextureRegion.getHeight();
		textureWidth = pTextureRegion.getWidth();
		// Starts the first pass; every later pass comes from enModListener.
		registerEntityModifier(getModifier(enModListener));
	}
	
	
	private SequenceEntityModifier getModifier(IEntityModifierListener modListener){
		
		return getFirstPath(modListener);	
	}
	
	
	/**
	 * Путь №1
	 */
	private SequenceEntityModifier getFirstPath(IEntityModifierListener modListener){
		
		SequenceEntityModifier eMod;
		double planePath;
		double planeAngle;
		
		planePath = Math.sqrt(4457300);
		
		// The ratio 476 / about 2111.2 is about 0.2255, which toDegrees turns into about 12.9, so
		// the sprite is tilted by roughly -12.9 degrees.
		planeAngle = Math.toDegrees((Math.abs(-138) + Math.abs(338))/planePath);
				
		setRotation(-(float) planeAngle);
		
		// Waits a random whole number of seconds from 10 to 20, then moves for 360 seconds.
		eMod = new SequenceEntityModifier(new DelayModifier(MathUtils.random(10, 20)),
				new MoveModifier(360f, -872f, 2084f, 338f, -138f));
		
		eMod.setAutoUnregisterWhenFinished(true);
		eMod.addModifierListener(enModListener);
		return eMod;		
	}
	
	/**
	 * Путь №2
	 */
	private SequenceEntityModifier getSecondPath(IEntityModifierListener modListener){
		
		SequenceEntityModifier eMod;
		double planePath;
		double planeAngle;		
	    	    
	    planePath = Math.sqrt(2365444);  // = 1538
		
		// 1260 / 1538 is about 0.819, giving roughly 46.9 degrees of rotation.
		planeAngle = Math.toDegrees(1260/planePath);
		 		         		
		setRotation((float) planeAngle);
		
		// A shorter cycle: a 1 to 2 second delay, then a 180 second move.
		eMod = new SequenceEntityModifier(new DelayModifier(MathUtils.random(1, 2)),
				new MoveModifier(180f, 900f, 1538f, 0f, 1260f));
		
		eMod.setAutoUnregisterWhenFinished(true);
		eMod.addModifierListener(enModListener);
		
		return eMod;
	}
	
}
