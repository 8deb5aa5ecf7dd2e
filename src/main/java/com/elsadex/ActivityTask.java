package com.elsadex;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Counts the app's launches under "<app>_count" and marks the app active under "<app>_active",
 * off the UI thread.
 */
final class ActivityTask extends AsyncTask<String, Void, Void>{
	/**
	 * Kept only for the store; the activity argument is not stored.
	 */
	private final KeyValueStore store;
	
	ActivityTask(Activity activity, KeyValueStore store) {
		this.store = store;
	}
	
	@Override
	protected final Void doInBackground(String... params) {
		String app = AppInfo.appName.toLowerCase();
		// A missing key starts the count at 0. A stored value that is not a whole number makes
		// parseInt throw.
		int count = Integer.parseInt(store.get(app + "_count", "0"));
		store.put(app + "_count", String.valueOf(count + 1));
		store.put(app + "_active", "1");
		return null;
	}
}
