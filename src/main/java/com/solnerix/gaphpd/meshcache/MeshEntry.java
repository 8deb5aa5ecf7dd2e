/*
 * Pairs a name with a mesh, one lookup entry for MeshCache.
 */
package com.solnerix.gaphpd.meshcache;

import com.badlogic.gdx.graphics.Mesh;

public final class MeshEntry {
	public String name;
	public Mesh mesh;
}
