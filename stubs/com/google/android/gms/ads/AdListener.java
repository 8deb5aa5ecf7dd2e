// Stand-in for the Google Mobile Ads SDK's AdListener: every event does nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdOpened() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}
}
