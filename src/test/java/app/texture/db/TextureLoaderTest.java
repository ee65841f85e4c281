/*
 * Drives the catalog through a host-started plug-in: each test gets a fresh in-memory database,
 * registers and unregisters textures, and checks the name list, each texture's group, the image
 * registry and what a restarted plug-in reads back.
 */
package app.texture.db;

import static org.junit.jupiter.api.Assertions.*;

import app.common.TextureSlot;
import app.texture.Texture;
import app.texture.TextureCatalog;
import app.texture.TexturesPlugin;
import app.texture.impl.TextureFactory;
import app.texture.impl.TextureProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.PluginHost;

/**
 * TextureLoaderTest
 * <p>
 * The texture catalog, reached through the plug-in as the host starts it.
 */
class TextureLoaderTest {
	/**
	 * Gives every test its own database name: catalog1, catalog2 and so on.
	 */
	private static int run;
	private static final TextureSlot WOOD = new TextureSlot(1, "wood");
	private static final TextureSlot STONE = new TextureSlot(2, "stone");
	private PluginHost host;

	@BeforeEach
	void start() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named database alive across connections, so a restart within
		// one test reloads the same rows.
		System.setProperty("app.texture.db.url", "jdbc:h2:mem:catalog" + (++run) + ";DB_CLOSE_DELAY=-1");
		this.host = new PluginHost();
		this.host.start();
	}

	@AfterEach
	void stop() throws Exception {
		this.host.stop();
	}

	private static TextureCatalog catalog() {
		return TexturesPlugin.getInstance().getTextureCatalog();
	}

	/**
	 * Linear search for the first texture with that name, or null.
	 */
	private static Texture texture(String name) {
		for (Object texture : catalog().getTextures())
			if (((Texture) texture).getName().equals(name))
				return (Texture) texture;
		return null;
	}

	private static List names(Texture texture) {
		List names = new ArrayList();
		for (Object other : texture.getGroup().getTextures())
			names.add(((Texture) other).getName());
		// Natural-order sorting makes the check independent of the group's order.
		names.sort(null);
		return names;
	}

	@Test
	void registerUnregisterAndLoadBack() throws Exception {
		Image oak = new Image(Display.getDefault(), 2, 2);
		catalog().registerTexture("wood/oak.png", WOOD, oak, TextureCatalog.DEFAULT_SIZE);
		catalog().registerTexture("stone/slate.png", STONE, new Image(Display.getDefault(), 2, 2), 2);
		// Wood holds only oak here, so 1 < 2 lets pine in.
		catalog().registerTexture("wood/pine.jpeg", WOOD, new Image(Display.getDefault(), 2, 2), 2);
		// Names follow registration order across slots.
		assertArrayEquals(new String[] { "oak", "slate", "pine" }, catalog().getTextureNames());
		assertEquals("wood", texture("pine").getGroup().getName());
		assertEquals(List.of("oak", "pine"), names(texture("oak")));
		assertEquals(List.of("slate"), names(texture("slate")));
		assertSame(oak, TexturesPlugin.getInstance().getImage("wood/oak.png"));

		catalog().unregisterTexture(texture("oak"));
		assertArrayEquals(new String[] { "slate", "pine" }, catalog().getTextureNames());
		assertEquals(List.of("pine"), names(texture("pine")));
		// Unregistering removes the image stored under the path, so the plug-in no longer returns
		// the same object.
		assertNotSame(oak, TexturesPlugin.getInstance().getImage("wood/oak.png"));

		int pine = texture("pine").getId();
		// Restarting on the same URL rebuilds everything from the table, so ids, paths, order and
		// group names must survive.
		this.host.stop();
		this.host = new PluginHost();
		this.host.start();
		assertArrayEquals(new String[] { "slate", "pine" }, catalog().getTextureNames());
		assertEquals(pine, texture("pine").getId());
		assertEquals("wood/pine.jpeg", texture("pine").getPath());
		assertEquals("wood", texture("pine").getGroup().getName());
		assertEquals(List.of("slate"), names(texture("slate")));
	}

	@Test
	void refusesUnknownTexturesFullSlotsAndDuplicatePaths() throws Exception {
		// Id 99 is in no row, so the delete matches nothing.
		Texture ghost = TextureFactory.createTexture(99, "ghost", "ghost.png", new TextureProvider().createGroup(1, "wood", false));
		assertEquals("Unknown texture: ghost", assertThrows(SQLException.class, () -> catalog().unregisterTexture(ghost)).getMessage());

		catalog().registerTexture("wood/oak.png", WOOD, new Image(Display.getDefault(), 2, 2), 1);
		// Wood already holds one texture at limit 1.
		assertThrows(SQLException.class, () -> catalog().registerTexture("wood/pine.png", WOOD, new Image(Display.getDefault(), 2, 2), 1));
		// Stone has room, so only the UNIQUE path column refuses this.
		assertThrows(SQLException.class, () -> catalog().registerTexture("wood/oak.png", STONE, new Image(Display.getDefault(), 2, 2), 2));
		// Neither refused call left a texture in the list or a group.
		assertArrayEquals(new String[] { "oak" }, catalog().getTextureNames());
		assertEquals(List.of("oak"), names(texture("oak")));
	}
}
