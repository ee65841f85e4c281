/*
 * Creates texture groups and holds a static state that is set to 0x7C on class load and rewritten
 * by texture construction.
 */
package app.texture.impl;

import app.texture.TextureSet;

public class TextureProvider {

	public TextureSet createGroup(int id, String name, boolean enabled) {
		return new TextureGroup(id, name, enabled);
	}

	private static int state;

	public static void setState(int s) {
		state = s;
	}

	public static int getState() {
		return state;
	}

	static {
		if (getState() == 0)
			setState(0x7C);
	}

	/**
	 * Returns 45 only while the state is 0.
	 */
	public static int checkState() {
		int r = 0;
		if (getState() == 0)
			r = 45;
		return r;
	}
}
