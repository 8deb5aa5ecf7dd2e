/*
 * Registers a browser activity for VIEW intents on http URLs in Robolectric's package manager. It
 * then checks what jb's a method returns for a params map whose "u" entry holds a URL.
 */
package com.google.android.gms.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JbTest {

    @Test
    public void httpUrlGetsAnExplicitIntentForTheActivityThatHandlesIt() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Activity resolution matches only filters that include CATEGORY_DEFAULT, so without it
        // the browser would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        packageManager.addIntentFilterForActivity(browser, filter);

        Map params = new HashMap();
        params.put("u", "http://example.com/page");
        Intent intent = new jb(null).a(context, params);

        // The result names the resolved component explicitly and keeps the URL as its data.
        assertEquals(browser, intent.getComponent());
        assertEquals(Uri.parse("http://example.com/page"), intent.getData());
    }

    @Test
    public void missingOrEmptyUrlGivesNoIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Map params = new HashMap();
        // A missing "u" key and an empty string both give null.
        assertNull(new jb(null).a(context, params));
        params.put("u", "");
        assertNull(new jb(null).a(context, params));
    }
}
