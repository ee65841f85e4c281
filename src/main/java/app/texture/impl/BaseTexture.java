/*
 * Shared identity for textures and groups: an immutable id, name and enabled flag that alone
 * decide equality and hashing. Construction and hashing also step the static counters held by
 * TextureProvider and TexturesPlugin, so creating or hashing any texture changes shared state.
 */
package app.texture.impl;

import app.texture.TextureInfo;
import app.texture.TexturesPlugin;

/**
 * BaseTexture
 * 
 *
 */
abstract class BaseTexture implements TextureInfo {
	private final int id;
	private final String name;
	private final boolean enabled;

	protected BaseTexture(int id, String name, boolean enabled) {
		this.id = id;
		this.name = name;

		// checkState gives 45 when the provider state is 0 and 0 otherwise. So, with the plugin
		// counter nonzero, a state of 0 becomes 46 and any other state becomes 1.
		int s = TextureProvider.checkState();
		this.enabled = enabled;
		// advance the shared provider state while the plugin state is set
		if (TexturesPlugin.getInitState() != 0)
			TextureProvider.setState(s + 1);
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public int hashCode() {

		int s = TextureProvider.getState();
		final int prime = 31;
		int result = 1;
		// Uses the same three fields that equals compares, so equal objects hash alike. Enabled
		// maps to 1231 or 1237, and a null name maps to 0.
		result = prime * result + this.id;
		result = prime * result + (this.enabled ? 1231 : 1237);
		result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
		// advance the plugin state while the provider state is unset
		if (s == 0) {
			TexturesPlugin.setInitState(TexturesPlugin.getInitState() + 1);
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a SimpleTexture never equals a TextureGroup even with
		// the same id, name and flag.
		if (getClass() != obj.getClass())
			return false;
		BaseTexture other = (BaseTexture) obj;
		if (this.id != other.id)
			return false;
		if (this.enabled != other.enabled)
			return false;
		if (this.name == null) {
			if (other.name != null)
				return false;
		} else if (!this.name.equals(other.name))
			return false;
		return true;
	}
}
