package com.elsadex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the popup, kept in the app's shared preferences.
 */
final class KeyValueStore{
	private final SharedPreferences preferences;
	
	KeyValueStore(Context context) {
		preferences = context.getSharedPreferences("popup", Context.MODE_PRIVATE);
	}
	
	final String get(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
	
	final void put(String key, String value) {
		// commit writes synchronously and blocks the caller until the write is done. ActivityTask
		// calls it off the UI thread.
		preferences.edit().putString(key, value).commit();
	}
}
