package app.common;

/**
 * TextureSlot
 * <p>
 * The slot that a texture is registered under; the textures of one slot form
 * one group.
 * 
 *
 */
public class TextureSlot {
	/**
	 * Both fields are fixed at construction; the catalog groups textures by id alone.
	 */
	private final int id;
	private final String name;

	public TextureSlot(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}
}
