/*
 * Posted to the UI thread by PermissionCheckTask; it starts an ActivityTask with the given
 * activity, the shared store and an empty argument array.
 */
package com.elsadex;

import android.app.Activity;

final class ShowAsyncTask implements Runnable{
	private final BasePopup popup;
	private final Activity activity;
	
	ShowAsyncTask(BasePopup popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}
	
	@Override
	public final void run() {							
		new ActivityTask(activity, BasePopup.prefs).execute(new String[0]);
	}
}
