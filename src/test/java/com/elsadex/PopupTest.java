/*
 * Robolectric tests that start RacingMotoActivity and drive Popup through its static entry points.
 * They then check the dialogs shown, the intents started, the interstitial object Popup holds and
 * the strings in the "popup" preferences. Async tasks run inline and idle() drains the main
 * looper, so each assertion sees finished work. The turns alternate: key2 is stored after the
 * interstitial shows, and key1 after the dialog's turn.
 */
package com.elsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.solnerix.gaphpd.RacingMotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The exit popup, rate and more-apps links and the permission check, as RacingMotoActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest
{
	static {
		// Set in the static initializer, before any test builds the activity and its libGDX view.
		GdxNativesLoader.disableNativesLoading = true;
	}

	private static final String PACKAGE = "com.renazzk.motoracing.playmoto.motocross.playmoto3D";
	private RacingMotoActivity activity;
	private Popup popup;

	@Before
	public void setUp() {
		// AsyncTasks run at once on the caller, so ActivityTask has stored the launch count by the
		// time setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void start(boolean phoneStateGranted) {
		ActivityController<RacingMotoActivity> controller = Robolectric.buildActivity(RacingMotoActivity.class);
		// Emptying the requested permissions makes READ_PHONE_STATE read as denied for this
		// package, which the last test asserts.
		if (!phoneStateGranted)
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.getInternalMutablePackageInfo(PACKAGE).requestedPermissions = new String[0];
		activity = controller.setup().get();
		// Popup keeps its latest instance in a static field, which is read after setup has created
		// it.
		popup = Popup.instance;
	}

	private String stored(String key) {
		return activity.getSharedPreferences("popup", Context.MODE_PRIVATE).getString(key, null);
	}

	private static int dialogs() {
		return ShadowDialog.getShownDialogs().size();
	}

	private static AlertDialog lastDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String startedUrl() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void backPressesTakeTurnsBetweenTheInterstitialAndTheExitDialog() {
		start(true);
		// With phone state granted, the first interstitial is already loaded by the end of setup.
		InterstitialAd first = popup.interstitialAd;
		assertTrue(first.isLoaded());

		// The ad's turn: it shows, and once it closes after the back press the exit dialog shows.
		Popup.startPromptTask();
		idle();
		// A different InterstitialAd object shows that the loaded one was used and then replaced.
		assertNotSame(first, popup.interstitialAd);
		assertEquals("key2", stored("key_showpopup"));
		assertEquals(1, dialogs());

		// The dialog's turn: the loaded ad waits for the next press.
		InterstitialAd second = popup.interstitialAd;
		Popup.startPromptTask();
		idle();
		assertSame(second, popup.interstitialAd);
		assertEquals("key1", stored("key_showpopup"));
		assertEquals(2, dialogs());
		// Reads the positive button's message from AlertDialog's internal controller by
		// reflection, to check that its listener is an ExitClickListener.
		Message exit = ReflectionHelpers.getField(ReflectionHelpers.getField(lastDialog(), "mAlert"), "mButtonPositiveMessage");
		assertTrue(exit.obj instanceof ExitClickListener);
	}

	@Test
	public void cancelRequestsAnInterstitialOnlyWhenNoneExistsAndMoreOpensTheMoreAppsPage() {
		start(true);
		Popup.startPromptTask();
		idle();
		InterstitialAd loaded = popup.interstitialAd;
		lastDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		// While an ad exists, the neutral button keeps the same object.
		assertSame(loaded, popup.interstitialAd);

		Popup.startPromptTask();
		idle();
		// Clearing the field makes the next neutral click create a new ad.
		popup.interstitialAd = null;
		lastDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertNotNull(popup.interstitialAd);

		Popup.startPromptTask();
		idle();
		lastDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button opens the default more-apps page, because no address is stored yet.
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", startedUrl());
	}

	@Test
	public void checkPopupShowsALoadedInterstitialOnItsTurnAndOtherwiseResetsTheTurn() {
		start(true);
		InterstitialAd first = popup.interstitialAd;
		Popup.startPopupTask();
		idle();
		assertNotSame(first, popup.interstitialAd);
		assertEquals("key2", stored("key_showpopup"));
		// startPopupTask shows no dialog, but it does advance the same turn state that
		// startPromptTask uses.
		assertEquals(0, dialogs());

		InterstitialAd second = popup.interstitialAd;
		Popup.startPopupTask();
		idle();
		assertSame(second, popup.interstitialAd);
		// On the key2 turn, the loaded ad is kept and the turn goes back to key1.
		assertEquals("key1", stored("key_showpopup"));
	}

	@Test
	public void rateOpensTheStoreAppElseTheWebPage() {
		start(true);
		activity.openRate();
		// Without activity checks, the market URI is started directly.
		assertEquals("market://details?id=" + PACKAGE, startedUrl());

		String web = "https://play.google.com/store/apps/details?id=" + PACKAGE;
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// Now a start with no matching handler fails, so the market URI falls back to the web URL
		// that the browser entry resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.openRate();
		assertEquals(web, startedUrl());
	}

	@Test
	public void moreAppsOpensTheStoredAddressElseTheDefaultPage() {
		start(true);
		activity.openMoreApps();
		idle();
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", startedUrl());

		// Writes more_key through BasePopup's shared store, and the next openMoreApps opens that
		// address instead of the default.
		BasePopup.prefs.put("more_key", "https://example.com/more");
		activity.openMoreApps();
		idle();
		assertEquals("https://example.com/more", startedUrl());
	}

	@Test
	public void withPhoneStateTheFirstInterstitialLoadsAndTheTaskRunsWhenOnline() {
		start(true);
		assertTrue(popup.interstitialAd.isLoaded());
		assertEquals("1", stored("racingmoto_count"));
		assertEquals("1", stored("racingmoto_active"));

		// With no active network, the second start still loads the ad but leaves the count at 1,
		// so the counting task runs only when online.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		start(true);
		assertTrue(popup.interstitialAd.isLoaded());
		assertEquals("1", stored("racingmoto_count"));
	}

	@Test
	public void withoutPhoneStateNeitherTheInterstitialNorTheTask() {
		start(false);
		assertEquals(PackageManager.PERMISSION_DENIED,
				activity.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", PACKAGE));
		// Without the permission, init loads no ad and stores no launch count.
		assertNull(popup.interstitialAd);
		assertNull(stored("racingmoto_count"));
	}
}
