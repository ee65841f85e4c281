package app.texture;

import java.util.Set;

/**
 * TextureSet
 * <p>
 * This is a set of {@link Texture textures}.
 * 
 *
 * @see Texture
 * @see TextureInfo
 */
public interface TextureSet extends TextureInfo {
	public Set getTextures();
}
