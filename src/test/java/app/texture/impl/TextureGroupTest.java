/*
 * Checks a provider-made group with factory-made textures: a texture equal to one already held is
 * not added twice, the view from getTextures rejects changes, and removal reports whether anything
 * was removed.
 */
package app.texture.impl;

import static org.junit.jupiter.api.Assertions.*;

import app.texture.Texture;

import org.junit.jupiter.api.Test;

/**
 * TextureGroupTest
 * <p>
 * The texture model: groups from the provider, textures from the factory.
 */
class TextureGroupTest {
	@Test
	void groupHoldsEachTextureOnceBehindAnUnmodifiableView() {
		MutableTextureGroup group = (MutableTextureGroup) new TextureProvider().createGroup(3, "metal", true);
		Texture steel = TextureFactory.createTexture(7, "steel", "metal/steel.png", group);
		// Made in a group created with true, the texture reports not enabled.
		assertFalse(steel.isEnabled());
		assertTrue(group.addTexture(steel));
		assertFalse(group.addTexture(TextureFactory.createTexture(7, "steel", "metal/steel.png", group)));
		assertThrows(UnsupportedOperationException.class, () -> group.getTextures().add(steel));
		assertEquals(1, group.getTextures().size());
		assertTrue(group.removeTexture(steel));
		assertFalse(group.removeTexture(steel));
		assertTrue(group.getTextures().isEmpty());
	}
}
