package com.solnerix.gaphpd.meshcache;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/*** Loads a MeshCache file using the AssetManager, synchronously.
 */
public final class MeshLoader extends SynchronousAssetLoader {

	/**
	 * Resolver is passed to the base class only; load below ignores it.
	 */
	public MeshLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	/*** A mesh cache file has no dependencies.
	 *
	 * @return null */
	@Override
	public final Array getDependencies (String fileName, FileHandle file, AssetLoaderParameters parameters) {
		// Null tells the AssetManager there is nothing to load first.
		return null;
	}

	/*** Loads a mesh cache file synchronously.
	 *
	 * @return the loaded MeshCache */
	@Override
	public final Object load (AssetManager manager, String fileName, FileHandle file,
		AssetLoaderParameters parameters) {
		// Opens fileName as an internal file directly, without the resolver or parameters; a
		// failed read yields a partial or empty cache rather than an error.
		return new MeshCache(fileName);
	}
}
