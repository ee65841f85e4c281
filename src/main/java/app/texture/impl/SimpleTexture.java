/*
 * A concrete texture that adds a path and an owning set to the shared identity. Equality and
 * hashing still come only from id, name and enabled flag, so two textures that differ only in path
 * or group are equal.
 */
package app.texture.impl;

import app.texture.Texture;
import app.texture.TextureSet;

/**
 * SimpleTexture
 * 
 *
 * @see Texture
 * @see BaseTexture
 */
public class SimpleTexture extends BaseTexture implements Texture {
	private TextureSet group;
	private String path;

	/**
	 * @param id
	 * @param path
	 * @param group
	 */
	SimpleTexture(int id, String name, boolean enabled, String path, TextureSet group) {
		// The constructor is package-private, and the group is only stored; nothing here adds this
		// texture to that group's members.
		super(id, name, enabled);
		this.path = path;
		this.group = group;

	}

	@Override
	public TextureSet getGroup() {
		return group;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public String getName() {
		return super.getName();
	}

	@Override
	public int getId() {
		return super.getId();
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
