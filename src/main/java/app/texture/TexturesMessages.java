/*
 * Builds a message bundle name when the class loads, then lets NLS fill the public static String
 * fields from that bundle.
 */
package app.texture;

import org.eclipse.osgi.util.NLS;

/**
 * TexturesMessages
 * 
 *
 * @see NLS
 */
public class TexturesMessages extends NLS {
	private static final String BUNDLE_NAME;
	static {
		String shift = "";
		int code = 0x62;
		char[] t = shift.toCharArray();
		int i = 0;
		while (i < t.length) {
			// Each char is XORed with the fixed code and with a key that cycles every seven
			// positions.
			t[i] ^= code ^ (i % 0x07 == 0 ? 0x14
					: i % 0x07 == 1 ? 0x0c
							: i % 0x07 == 2 ? 0x0e
									: i % 0x07 == 3 ? 0x4d
											: i % 0x07 == 4 ? 0x50
													: i % 0x07 == 5 ? 0x24 : 0x2d);
			i++;
		}
		// The bundle name is the package name followed by the rebuilt suffix, and
		// initializeMessages must run after it for the field below to get its text.
		BUNDLE_NAME = (new StringBuilder(TexturesMessages.class.getPackage().getName())).append(
				new String(t).intern()).toString();
		NLS.initializeMessages(BUNDLE_NAME, TexturesMessages.class);
	}

	public static String StandardTextureDefinitions_unknownTexture;

	private TexturesMessages() {
	}

}
