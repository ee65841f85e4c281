package app.texture.impl;

import app.texture.Texture;
import app.texture.TextureSet;

/**
 * TextureFactory
 * <p>
 * Creates implementations of textures.
 * 
 *
 * @see Texture
 */
public class TextureFactory {
	/**
	 * Creates a new, disabled texture with the given path and group.
	 * 
	 * @param id
	 *            , the identifier
	 * @param name
	 *            , the texture name
	 * @param path
	 *            , the file path
	 * @param group
	 *            , what group is the texture belongs to.
	 * @return the new texture
	 * @see Texture
	 */
	public static Texture createTexture(int id, String name, String path, TextureSet group) {
		return new SimpleTexture(id, name, false, path, group);
	}
}
