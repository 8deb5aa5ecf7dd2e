// Stand-in for the ad SDK's interstitial ad: loaded once a request was given; showing tells the
// listener opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
	private a_2 listener;
	private boolean loaded;

	public j(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(d_2 request) {
		loaded = true;
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		if (listener != null) {
			listener.a();
			listener.c();
		}
	}
}
