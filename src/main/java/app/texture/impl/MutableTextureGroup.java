/*
 * A texture set whose membership can change, where add and remove report whether it changed.
 */
package app.texture.impl;

import app.texture.Texture;
import app.texture.TextureSet;

/**
 * MutableTextureGroup
 * 
 *
 * @see TextureSet
 */
public interface MutableTextureGroup extends TextureSet {
	boolean addTexture(final Texture texture);

	boolean removeTexture(final Texture texture);
}
