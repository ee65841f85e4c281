/*
 * A plain stand-in for the part of the Eclipse workbench that hosts this
 * plug-in: the workbench cannot be assembled from Maven Central. It is not the
 * workbench and no defect of the plug-in.
 */
package host;

import app.common.TextureSlot;
import app.texture.Texture;
import app.texture.TextureCatalog;
import app.texture.TexturesPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Iterator;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * PluginHost
 * <p>
 * Loads the plug-in that META-INF/MANIFEST.MF names, starts and stops it with
 * an SWT display open on this thread.
 * 
 *
 */
public class PluginHost {
	private final BundleActivator activator;
	private final BundleContext context;

	public PluginHost() throws Exception {
		Attributes manifest;
		try (InputStream in = new FileInputStream("META-INF/MANIFEST.MF")) {
			manifest = new Manifest(in).getMainAttributes();
		}
		String name = manifest.getValue("Bundle-SymbolicName").split(";")[0].trim();
		this.activator = (BundleActivator) Class.forName(manifest.getValue("Bundle-Activator")).getDeclaredConstructor()
				.newInstance();
		Object[] bundle = new Object[1];
		InvocationHandler handler = (proxy, method, args) -> switch (method.getName()) {
		case "getBundle" -> bundle[0];
		case "getSymbolicName", "toString" -> name;
		// getState always gives ACTIVE in this stub, whereas an OSGi framework reports STARTING
		// while the activator's start runs.
		case "getState" -> Bundle.ACTIVE;
		case "hashCode" -> System.identityHashCode(proxy);
		case "equals" -> proxy == args[0];
		// Every other bundle or context method gives null here, unlike OSGi.
		default -> null;
		};
		bundle[0] = Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class }, handler);
		this.context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class[] { BundleContext.class }, handler);
	}

	public void start() throws Exception {
		Display.getDefault();
		this.activator.start(this.context);
	}

	public void stop() throws Exception {
		this.activator.stop(this.context);
	}

	/**
	 * Starts the plug-in, registers each image file named in a slot named after
	 * its folder, unregisters the first again, then stops the plug-in.
	 */
	public static void main(String[] args) throws Exception {
		PluginHost host = new PluginHost();
		host.start();
		TextureCatalog catalog = TexturesPlugin.getInstance().getTextureCatalog();
		String first = null;
		for (int i = 0; i < args.length; i++) {
			try {
				String folder = new File(args[i]).getAbsoluteFile().getParentFile().getName();
				catalog.registerTexture(args[i], new TextureSlot(folder.hashCode(), folder),
						new Image(Display.getDefault(), args[i]), TextureCatalog.DEFAULT_SIZE);
				if (first == null)
					first = args[i];
			} catch (Exception e) {
				System.err.println(args[i] + ": " + e.getMessage());
			}
		}
		print(catalog);
		for (Iterator it = catalog.getTextures().iterator(); it.hasNext();) {
			Texture texture = (Texture) it.next();
			if (texture.getPath().equals(first)) {
				catalog.unregisterTexture(texture);
				System.out.println("unregistered " + texture.getName());
				print(catalog);
				break;
			}
		}
		host.stop();
		Display.getDefault().dispose();
	}

	private static void print(TextureCatalog catalog) {
		System.out.println("names: " + Arrays.toString(catalog.getTextureNames()));
		for (Iterator it = catalog.getTextures().iterator(); it.hasNext();) {
			Texture texture = (Texture) it.next();
			System.out.println("  " + texture.getName() + " (" + texture.getPath() + ") in group " + texture.getGroup().getName());
		}
	}
}
