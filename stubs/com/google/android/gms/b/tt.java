// Stand-in for the ad SDK's background task base: run with a(), cancelled with b().
package com.google.android.gms.b;

abstract class tt {
    public abstract void a();

    public abstract void b();
}
