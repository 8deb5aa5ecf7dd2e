package com.solnerix.gaphpd.collision;

// Lifecycle callbacks
public interface Lifecycle {
	/**
	 * Start, stop, pause and resume callbacks for implementers.
	 */
	public abstract void start();

	public abstract void stop();

	public abstract void pause();

	public abstract void resume();
}
