/*
 * A texture extended with its file path and its owning texture set.
 */
package app.texture;

/**
 * Texture
 * 
 *
 */
public interface Texture extends TextureInfo {
	public TextureSet getGroup();

	public String getPath();
}
