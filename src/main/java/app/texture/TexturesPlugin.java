/*
 * Plugin activator that holds the running instance, creates the texture loader that serves as the
 * texture catalog, and hands out images and descriptors from the bundle. Start records the
 * instance and initializes the loader, but only logs a failure so the plugin still starts. Stop
 * drops the loader and the instance before the superclass shuts down. Both methods consult
 * TextureGroup.needsInit and the static init counter: start increments the counter, and stop reads
 * it to decide whether to reset TextureGroup's flag.
 */
package app.texture;

import app.texture.impl.TextureGroup;

import app.texture.db.TextureLoader;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * TexturesPlugin
 * 
 *
 * @see AbstractUIPlugin
 */
public class TexturesPlugin extends AbstractUIPlugin {
	private static TexturesPlugin instance;
	private TextureLoader textureLoader;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;

		boolean needsInit = TextureGroup.needsInit();
		this.textureLoader = new TextureLoader();
		try {
			this.textureLoader.initialize();
		} catch (Exception e) {
			// The message argument is the static pluginId text built in the static block below.
			getLog().log(new Status(IStatus.ERROR, getPluginId(), pluginId, e));
		}

		if (needsInit) {
			setInitState(getInitState() + 1);
		}
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		boolean needsInit = TextureGroup.needsInit();
		try {
			if (this.textureLoader != null)
				this.textureLoader = null;
		} catch (Exception e) {
			throw wrap(e);
		}
		try {
			instance = null;
			super.stop(context);
			// When the counter is zero, stop returns here and leaves TextureGroup's flag as it
			// was.
			if (getInitState() == 0)
				return;
		} catch (Exception e) {
			throw wrap(e);
		}
		// Otherwise the flag becomes the negation of what needsInit reported at the top of stop.
		TextureGroup.setInitialized(!needsInit);
	}

	public static TexturesPlugin getInstance() {
		return instance;
	}

	/**
	 * Checks the registry first. On a miss it registers the descriptor for the key, treated as a
	 * bundle path, and reads it back so that the registry creates and owns the image.
	 */
	public Image getImage(String key) {
		Image image = getImageRegistry().get(key);
		if (image == null) {
			getImageRegistry().put(key, getImageDescriptor(key));
			image = getImageRegistry().get(key);
		}
		return image;
	}

	private static final String pluginId;
	/**
	 * Reads through the singleton, so this works only between start and stop.
	 */
	public static String getPluginId() {
		return getInstance().getBundle().getSymbolicName();
	}

	public TextureCatalog getTextureCatalog() {
		return textureLoader;
	}

	public ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(getPluginId(), path);
	}

	private static int initState;

	public static void setInitState(int init) {
		TexturesPlugin.initState = init;
	}

	public static int getInitState() {
		return TexturesPlugin.initState;
	}

	/**
	 * Returns 101 while the counter is zero and 0 otherwise.
	 */
	public static int probeInitState() {
		int r = 0;
		if (getInitState() == 0)
			r = 101;
		return r;
	}

	/**
	 * Hands the exception back unchanged, so stop rethrows the original.
	 */
	private static Exception wrap(Exception e) {
		return e;
	}

	static {
		// The counter starts at zero before any start call, and the loop below rebuilds pluginId
		// the same way the messages class rebuilds its bundle name.
		setInitState(0);
		String shift = "";
		int code = 0x7e;
		char[] t = shift.toCharArray();
		int i = 0;
		while (i < t.length) {
			t[i] ^= code ^ (i % 0x07 == 0 ? 0x4d
					: i % 0x07 == 1 ? 0x7b
							: i % 0x07 == 2 ? 0x40
									: i % 0x07 == 3 ? 0x49
											: i % 0x07 == 4 ? 0x52
													: i % 0x07 == 5 ? 0x5d : 0x6c);
			i++;
		}
		pluginId = new String(t).intern();
	}
}
