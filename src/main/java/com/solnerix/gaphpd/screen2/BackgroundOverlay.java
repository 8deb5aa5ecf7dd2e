/*
 * Draws a translucent black 480 by 800 rectangle by rendering a static colored mesh directly,
 * outside the sprite batch, after flushing what the batch has queued.
 */
package com.solnerix.gaphpd.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class BackgroundOverlay {

	private Mesh mesh;

	public BackgroundOverlay() {
		VertexAttribute[] attributes = new VertexAttribute[] {
				new VertexAttribute(Usage.Position, 2, "a_position"),	// position usage
				new VertexAttribute(Usage.ColorPacked, 4, "a_color")		// packed color usage
		};
	
		// Static mesh with room for exactly 4 vertices and 4 indices, which is what the arrays
		// below fill.
		mesh = new Mesh(true, 4, 4, attributes);

		// Each vertex is x, y, then one packed color float, matching the two attributes; all four
		// corners are black at 0.65 alpha.
		mesh.setVertices(new float[] {
				0, 0, Color.toFloatBits(0.0f, 0.0f, 0.0f, 0.65f),
				0, 800, Color.toFloatBits(0.0f, 0.0f, 0.0f, 0.65f),
				480, 800, Color.toFloatBits(0.0f, 0.0f, 0.0f, 0.65f),
				480, 0, Color.toFloatBits(0.0f, 0.0f, 0.0f, 0.65f)
		});
		// As a triangle strip this order visits (0,0), (0,800), (480,0), (480,800), giving two
		// triangles that share the diagonal and cover the rectangle.
		mesh.setIndices(new short[] { 0, 1, 3, 2 });
	}

	public void draw(SpriteBatch batch) {
		// Flushing first draws the sprites already queued, so they end up beneath the overlay.
		batch.flush();
		// Texturing is turned off only while the untextured mesh renders and is turned back on for
		// the batch.
		Gdx.gl.glDisable(GL20.GL_TEXTURE_2D);
		mesh.render(GL20.GL_TRIANGLE_STRIP, 0, 4);
		Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
	}
}
