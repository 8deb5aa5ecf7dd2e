package com.solnerix.gaphpd.collision;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

// Draws a mesh at a given position and angle
public final class MeshRenderer {

	/**
	 * Translate, then rotate X, Y, Z; the body's 2D y maps to GL z. Push and pop leave the
	 * caller's matrix unchanged.
	 */
	public static void drawAt(GL10 gl, Mesh mesh, Texture tex, Vector2 position, Vector3 rot, float height) {
		tex.bind();
		gl.glPushMatrix();
			gl.glTranslatef(position.x, height, position.y);
			gl.glRotatef(rot.x, 1, 0, 0);
			gl.glRotatef(rot.y, 0, 1, 0);
			gl.glRotatef(rot.z, 0, 0, 1);
			mesh.render(GL10.GL_TRIANGLES);
		gl.glPopMatrix();
	}
	
	// Draws a mesh at cPosition, rotated by cRotation around the pivot point centre
	public static void drawPivoted(GL10 gl, Mesh mesh, Texture tex, Vector2 cPosition, Vector3 centre, Vector3 cRotation) {
		tex.bind();
		gl.glPushMatrix();
			// Moves to cPosition offset by the pivot, rotates Z, then returns the pivot before the
			// Y and X rotations.
			gl.glTranslatef(cPosition.x - centre.x, 0 - centre.y, cPosition.y - centre.z);
			gl.glRotatef(cRotation.z, 0, 0, 1);
			gl.glTranslatef(centre.x, centre.y, centre.z);
			gl.glRotatef(cRotation.y, 0, 1, 0);
			gl.glRotatef(cRotation.x, 1, 0, 0);
			mesh.render(GL10.GL_TRIANGLES);
		gl.glPopMatrix();
	}
	
	// Applies a translation to cPosition at the given height and a rotation
	// by cRotation around the pivot point centre to the current matrix
	public static void applyTransform(GL10 gl, Vector2 cPosition, Vector3 centre, Vector3 cRotation, float height) {
		// Unlike the draw methods this does not push or pop; the caller must save and restore the
		// matrix.
		gl.glTranslatef(cPosition.x - centre.x, height - centre.y, cPosition.y - centre.z);
		gl.glRotatef(cRotation.x, 1, 0, 0);
		gl.glRotatef(cRotation.y, 0, 1, 0);
		gl.glRotatef(cRotation.z, 0, 0, 1);
		gl.glTranslatef(centre.x, centre.y, centre.z);
	}
	
	/**
	 * Uses whatever matrix is current.
	 */
	public static void drawMesh(Mesh mesh, Texture tex) {
		tex.bind();
		mesh.render(GL10.GL_TRIANGLES);
	}
}
