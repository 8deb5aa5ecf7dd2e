package com.solnerix.gaphpd.meshcache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;

// A collection of Meshes
public class MeshCache implements Disposable {
	/**
	 * Holds MeshEntry objects in file order; lookups scan it linearly.
	 */
	private final Array meshes = new Array();

	public MeshCache() {
	}

	private MeshCache(FileHandle file) {
		this(file, (byte) 0);
	}

	/**
	 * The byte parameter only separates this overload from the one taking a file; it is not read.
	 */
	private MeshCache(FileHandle file, byte dummy) {
		loadMeshes(file);
	}

	public MeshCache(String filename) {
		this(Gdx.files.internal(filename));
	}

	/**
	 * File format: a name line, then a mesh block read by MeshReader, repeated until end of input.
	 * Any exception ends loading silently, keeping the entries read so far.
	 */
	private void loadMeshes(FileHandle file) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(file
					.read()))) {
			String line = reader.readLine();
			while (line != null) {
				MeshEntry entry = new MeshEntry();
				entry.name = line;
				entry.mesh = MeshReader.readMesh(reader);
				meshes.add(entry);

				line = reader.readLine();
			}
		} catch (Exception e) {
		}
	}

	// Returns a mesh from the collection
	public final Mesh getMesh(String name) {
		for (int i = 0; i < meshes.size; i++) {
			MeshEntry entry = (MeshEntry) meshes.get(i);
			// With duplicate names the first entry wins; a null name entry would throw here.
			if (entry.name.equals(name))
				return entry.mesh;
		}
		return null;
	}

	// Returns a batch of meshes from the collection
	public final Mesh[] getMeshes(String[] names) {
		// Result slots stay aligned with names; names not found give null.
		Mesh[] result = new Mesh[names.length];
		for (int i = 0; i < names.length; i++)
			result[i] = getMesh(names[i]);
		return result;
	}

	// Removes all the meshes from the collection
	// Note: this does not dispose the meshes themselves
	@Override
	public void dispose() {
		meshes.clear();
	}
}
