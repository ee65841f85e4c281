/*
 * A named texture group that keeps its members in a hash set and exposes them read-only. A static
 * flag, set to true when the class loads, tells the plugin whether texture groups need
 * initializing. The plugin reads it in start and stop and writes it back in stop.
 */
package app.texture.impl;

import app.texture.Texture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * TextureGroup
 * <p>
 * This class implements a collection of {@link Texture textures}, rather a
 * grouped texture set.
 * 
 *
 * @see MutableTextureGroup
 * @see BaseTexture
 */
public class TextureGroup extends BaseTexture implements MutableTextureGroup {
	private final Set textures = new HashSet();

	/**
	 * @param id
	 * @param name
	 */
	TextureGroup(int id, String name) {
		super(id, name, false);
	}

	/**
	 * @param id
	 * @param name
	 * @param enabled
	 */
	protected TextureGroup(int id, String name, boolean enabled) {
		super(id, name, enabled);
	}

	@Override
	public Set getTextures() {
		// Returns a read-only view of the live set, so later adds and removes show through it.
		return Collections.unmodifiableSet(this.textures);
	}

	@Override
	public boolean addTexture(Texture texture) {
		// Returns false for a texture already equal to a member. Hashing the texture on the way in
		// also steps the shared counters.
		return this.textures.add(texture);
	}

	@Override
	public boolean removeTexture(Texture texture) {
		return this.textures.remove(texture);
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

	private static boolean initialized;

	public static void setInitialized(boolean initialized) {
		TextureGroup.initialized = initialized;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean needsInit() {
		// Any static call runs the static block first, so this returns false unless
		// setInitialized(false) ran after loading.
		if (!isInitialized())
			return true;
		return false;
	}

	static {
		if (!isInitialized()) {
			setInitialized(true);
		}
	}
}
