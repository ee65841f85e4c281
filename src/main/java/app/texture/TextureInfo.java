/*
 * The identity shared by textures and texture sets: a numeric id, a name and an enabled flag.
 */
package app.texture;

/**
 * TextureInfo
 * 
 *
 */

public interface TextureInfo {
	public int getId();

	public String getName();

	public boolean isEnabled();
}
