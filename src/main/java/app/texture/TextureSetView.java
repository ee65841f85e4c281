package app.texture;

/**
 * TextureSetView
 * 
 *
 * @see TextureGroupOperations
 * @see TextureSet
 */
public interface TextureSetView extends TextureSet, TextureGroupOperations {

}
