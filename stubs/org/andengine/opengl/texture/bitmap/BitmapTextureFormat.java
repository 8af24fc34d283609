// Stand-in for AndEngine's BitmapTextureFormat, which no registry serves here.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
