package app.texture;

/**
 * TextureEntry
 * 
 *
 * @see Texture
 * @see TextureGroupOperations
 */
public interface TextureEntry extends Texture, TextureGroupOperations {

}
