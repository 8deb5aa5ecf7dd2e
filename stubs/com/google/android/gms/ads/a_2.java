// Stand-in for the ad SDK's ad listener: every event does nothing unless overridden.
package com.google.android.gms.ads;

public class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
