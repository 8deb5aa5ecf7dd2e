/*
 * Checks that constructing a jf task registers it in jh under its ws view, and that jh.b finds it
 * only for that view. It also checks that running the task removes the entry once the main looper
 * runs.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JhTest {

    private static ws webView() {
        // Minimal ws that returns the application context and a default VersionInfoParcel and
        // ignores events.
        return new ws() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public VersionInfoParcel p() {
                return new VersionInfoParcel();
            }

            @Override
            public void a(String event, Map params) {}
        };
    }

    @Test
    public void registeredTaskIsFoundByItsWebViewUntilItIsRemoved() {
        ws view = webView();
        // Precacher whose a(String) returns true and whose a() does nothing.
        ji precacher = new ji(view) {
            @Override
            public boolean a(String src) {
                return true;
            }

            @Override
            public void a() {}
        };
        jf task = new jf(view, precacher, "http://example.com/video.mp4");
        assertTrue(jh.b(view));
        // A second ws instance has no task, because the anonymous class keeps Object's identity
        // equality.
        assertFalse(jh.b(webView()));

        // Running the task posts its removal to the main thread.
        task.a();
        // The removal that running the task posted takes effect only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(jh.b(view));
    }
}
