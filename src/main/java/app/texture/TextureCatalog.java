/*
 * A catalog contract for listing textures and their names, and for adding a texture from a path,
 * slot, image and limit or removing one. Storage failures surface as SQLException.
 */
package app.texture;

import app.common.TextureSlot;

import java.sql.SQLException;
import java.util.Collection;

import org.eclipse.swt.graphics.Image;

/**
 * TextureCatalog
 * 
 *
 */
public interface TextureCatalog {
	public static final int DEFAULT_SIZE = 0x60;
	public static final int DEFAULT_DEPTH = 0xa7;

	Collection getTextures();

	String[] getTextureNames();

	void registerTexture(String path, TextureSlot slot, Image image, int limit) throws SQLException;

	void unregisterTexture(Texture texture) throws SQLException;
}
