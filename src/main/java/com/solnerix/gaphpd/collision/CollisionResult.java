package com.solnerix.gaphpd.collision;

import com.badlogic.gdx.math.Vector2;

// Contains the result of testing for a collision
public final class CollisionResult {
	// Time is defined as how far along the translation
	// vector a collision will occur, 1.0 = at end
	public boolean 		willCollide;
	/**
	 * Defaults assume a hit; the detector clears each flag when an axis separates the shapes.
	 */
	public boolean 		overlapping;
	public Vector2 	normal;
	public float 		time;

	public CollisionResult() {
		willCollide = true;
		overlapping = true;
		normal = new Vector2(0, 0);
		// MAX_VALUE means no contact time found; it becomes 0 when already overlapping.
		time = Float.MAX_VALUE;
	}

	// Reset result to default values
	public final void reset() {
		willCollide = true;
		overlapping = true;
		normal = new Vector2(0, 0);
		time = Float.MAX_VALUE;
	}
}
