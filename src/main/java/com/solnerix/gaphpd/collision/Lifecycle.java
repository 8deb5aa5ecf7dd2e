package com.solnerix.gaphpd.collision;

// The draw calls of one signal phase
public interface Lifecycle {
	/**
	 * A signal phase drawn highlighted or plain, in the opaque and in the lit pass.
	 */
	public abstract void drawHighlighted();

	public abstract void drawLitHighlighted();

	public abstract void drawPlain();

	public abstract void drawLitPlain();
}
