/*
 * Mirrors a database table of textures in memory: initialize opens the connection, creates the
 * table if needed and replays its rows in id order, and registerTexture and unregisterTexture
 * change the table first and memory after. All methods share the connection, the flat texture list
 * and the slot-id-to-group map, so initialize must run first.
 */
package app.texture.db;

import app.common.TextureSlot;
import app.texture.Texture;
import app.texture.TextureCatalog;
import app.texture.TexturesMessages;
import app.texture.TexturesPlugin;
import app.texture.impl.MutableTextureGroup;
import app.texture.impl.TextureFactory;
import app.texture.impl.TextureProvider;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * TextureLoader
 * <p>
 * Keeps the {@link TextureCatalog texture catalog} in a database, one group a
 * slot.
 * 
 *
 * @see TextureCatalog
 */
public class TextureLoader implements TextureCatalog {
	private final List textures = new ArrayList();
	private final Map groups = new HashMap();
	private Connection connection;

	public void initialize() throws SQLException {
		// The URL comes from the app.texture.db.url system property, else a file database, and the
		// connection stays open for later inserts and deletes.
		this.connection = DriverManager.getConnection(System.getProperty("app.texture.db.url", "jdbc:h2:./textures"));
		try (Statement statement = this.connection.createStatement()) {
			statement.execute("CREATE TABLE IF NOT EXISTS texture (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), "
					+ "path VARCHAR(1024) UNIQUE, slot_id INT, slot_name VARCHAR(255))");
			// Ordering by id rebuilds the list in registration order, so getTextureNames keeps its
			// order after a reload.
			ResultSet rows = statement.executeQuery("SELECT id, name, path, slot_id, slot_name FROM texture ORDER BY id");
			while (rows.next())
				add(rows.getInt(1), rows.getString(2), rows.getString(3), group(rows.getInt(4), rows.getString(5)));
		}
	}

	@Override
	public Collection getTextures() {
		// Returns the backing list itself, so callers see later changes.
		return this.textures;
	}

	@Override
	public String[] getTextureNames() {
		String[] names = new String[this.textures.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((Texture) this.textures.get(i)).getName();
		return names;
	}

	@Override
	public void registerTexture(String path, TextureSlot slot, Image image, int limit) throws SQLException {
		MutableTextureGroup group = group(slot.getId(), slot.getName());
		// Counts what the slot's group already holds: with limit 1 and one texture present, 1 >= 1
		// refuses the second before anything is written.
		if (group.getTextures().size() >= limit)
			throw new SQLException("Slot " + slot.getName() + " holds " + limit + " textures already");
		// The name is the file name without its last extension: wood/pine.jpeg gives pine, while
		// .hidden has its dot at index 0 and stays whole.
		String name = new File(path).getName();
		if (name.lastIndexOf('.') > 0)
			name = name.substring(0, name.lastIndexOf('.'));
		try (PreparedStatement statement = this.connection.prepareStatement(
				"INSERT INTO texture (name, path, slot_id, slot_name) VALUES (?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
			statement.setString(1, name);
			statement.setString(2, path);
			statement.setInt(3, slot.getId());
			statement.setString(4, slot.getName());
			// A path already stored fails here on the UNIQUE column, before add runs, so memory
			// stays unchanged.
			statement.executeUpdate();
			ResultSet keys = statement.getGeneratedKeys();
			keys.next();
			// The generated AUTO_INCREMENT key becomes the texture id, which unregisterTexture
			// deletes by.
			add(keys.getInt(1), name, path, group);
		}
		TexturesPlugin.getInstance().getImageRegistry().put(path, image);
	}

	@Override
	public void unregisterTexture(Texture texture) throws SQLException {
		try (PreparedStatement statement = this.connection.prepareStatement("DELETE FROM texture WHERE id = ?")) {
			statement.setInt(1, texture.getId());
			// Zero deleted rows means the id was never stored, and the method throws before
			// touching memory.
			if (statement.executeUpdate() == 0)
				throw new SQLException(NLS.bind(TexturesMessages.StandardTextureDefinitions_unknownTexture, texture.getName()));
		}
		((MutableTextureGroup) texture.getGroup()).removeTexture(texture);
		this.textures.remove(texture);
		TexturesPlugin.getInstance().getImageRegistry().remove(texture.getPath());
	}

	/**
	 * Makes one group per slot id on first use, so a later name for the same id does not rename
	 * the group.
	 */
	private MutableTextureGroup group(int id, String name) {
		MutableTextureGroup group = (MutableTextureGroup) this.groups.get(Integer.valueOf(id));
		if (group == null) {
			group = (MutableTextureGroup) new TextureProvider().createGroup(id, name, false);
			this.groups.put(Integer.valueOf(id), group);
		}
		return group;
	}

	private void add(int id, String name, String path, MutableTextureGroup group) {
		Texture texture = TextureFactory.createTexture(id, name, path, group);
		group.addTexture(texture);
		this.textures.add(texture);
	}
}
