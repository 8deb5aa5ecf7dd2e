package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;

/**
 * Pooled cloud node of CloudPool. Position z is the road axis; clouds float below the flying
 * rider, across and beside the road.
 */
final class Cloud
{
    Cloud prev = null;
    Cloud next = null;
    final Vector3 position = new Vector3();
    private int image = 0;

    final void spawn(float spawnY)
    {
        // Math.random stays below 1, so x is in -5 up to 5 across the road, y is in 0 up to 3, and
        // z is the given spawn position.
        position.set(10F * (float) (Math.random() - 0.5), 3F * (float) Math.random(), spawnY);
        // Always below the texture count, so it is a valid index.
        image = (int) (Math.random() * CloudPool.cloudTextures.length);
    }

    final void draw(GL10 gl)
    {
        CloudPool.cloudTextures[image].bind();
        // Push and pop keep this translation out of later draws.
        gl.glPushMatrix();
        gl.glTranslatef(position.x, position.y, position.z);
        CloudPool.cloudMesh.render(GL10.GL_TRIANGLES);
        gl.glPopMatrix();
    }
}
