// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory, which no registry serves here: a region's size is read from its asset.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

import android.content.Context;
import android.graphics.BitmapFactory;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) throws IOException {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY, 1, 1);
	}

	/** The region is one tile of the asset's columns and rows. */
	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) throws IOException {
		// Only the asset's bounds are decoded, and the atlas and texture position are ignored,
		// unlike AndEngine, which adds the bitmap to the atlas at that position.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		return new TextureRegion((float) options.outWidth / pTileColumns, (float) options.outHeight / pTileRows);
	}
}
