/*
 * Starts and stops the plug-in through the host, checking that start builds the catalog and its
 * table, stop clears the instance, and a failed connection is only logged.
 */
package app.texture;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

import host.PluginHost;

/**
 * TexturesPluginTest
 * <p>
 * The host starts and stops the plug-in.
 */
class TexturesPluginTest {
	@Test
	void startInitialisesTheCatalogAndStopDropsTheInstance() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive, so the test's own connection sees
		// the plug-in's table.
		System.setProperty("app.texture.db.url", "jdbc:h2:mem:start;DB_CLOSE_DELAY=-1");
		PluginHost host = new PluginHost();
		host.start();
		assertNotNull(TexturesPlugin.getInstance().getTextureCatalog());
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:start")) {
			// COUNT(*) always yields one row, so this passes whenever the table exists and the
			// query throws if it does not.
			assertTrue(connection.createStatement().executeQuery("SELECT COUNT(*) FROM texture").next());
		}
		host.stop();
		assertNull(TexturesPlugin.getInstance());
	}

	@Test
	void initFailureIsLoggedAndThePluginStillStarts() throws Exception {
		System.setProperty("app.texture.db.url", "jdbc:nodriver:textures");
		PluginHost host = new PluginHost();
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The connection failure is expected on standard output, so it is captured here and
		// restored in finally.
		System.setOut(new PrintStream(log, true));
		try {
			host.start();
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("No suitable driver found for jdbc:nodriver:textures"), log.toString());
		assertNotNull(TexturesPlugin.getInstance().getTextureCatalog());
		host.stop();
	}
}
