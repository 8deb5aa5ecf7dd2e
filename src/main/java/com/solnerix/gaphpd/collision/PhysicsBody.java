/*
 * Holds a moving body's 2D position and velocity, a polygon shape for collision tests, a rotation
 * and a layer number. Position and velocity are copied in the constructors, but the shape is kept
 * by reference. advance moves the position by velocity times dt, and draw passes position and
 * rotation to MeshRenderer at height zero.
 */
package com.solnerix.gaphpd.collision;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class PhysicsBody {

	public static int MODE_ZERO = 0;
	public static int MODE_ONE	= 0x1;
	public static int MODE_TWO	= 0x2;
	public static int MODE_THREE = 0x3;
	
	public Vector2 position;
	public Vector2 velocity;
	
	public Polygon shape;
	
	public Vector3 rotation;
	
	public int layer;
	
	/**
	 * Leaves every field null, so the vectors must be assigned before any setter, advance or draw
	 * is called.
	 */
	public PhysicsBody() {		
	}

	public PhysicsBody(Vector2 position, Vector2 velocity) {
		this.position = new Vector2(position);
		this.velocity = new Vector2(velocity);
		rotation = new Vector3(0, 0, 0);
		this.layer = 0;
	}
	
	public PhysicsBody(Vector2 position, Vector2 velocity, Polygon shape, int layer) {
		this.position = new Vector2(position);
		this.velocity = new Vector2(velocity);
		this.shape = shape;
		rotation = new Vector3(0, 0, 0);
		this.layer = layer;
	}
	
	public final void setPosition(float X, float Z) {
		position.set(X, Z);
	}
	
	public final void setRotation(float rotX, float rotY, float rotZ) {
		rotation.set(rotX, rotY, rotZ);
	}
	
	public final void draw(GL10 gl, Mesh mesh, Texture tex) {
		MeshRenderer.drawAt(gl, mesh, tex, position, rotation, 0.0f);
	}

	public final void setPosition(Vector2 pos) {
		position.set(pos);
	}

	public final void setVelocity(float vx, float vy) {
		velocity.set(vx, vy);
	}

	/**
	 * Explicit Euler step: velocity (2, -1) with dt 0.5 moves position by (1, -0.5).
	 */
	public final void advance(float dt) {
		position.add(velocity.x * dt, velocity.y * dt);
	}

	/**
	 * After this, any setter, advance or draw dereferences null.
	 */
	public final void release() {
		// Drop the references to the vectors and the polygon shape
		if (position != null)
			position = null;
		if (velocity != null)
			velocity = null;
		if (shape != null)
			shape = null;
		if (rotation != null)
			rotation = null;
	}
}
