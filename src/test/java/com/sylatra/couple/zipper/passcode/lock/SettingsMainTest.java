/*
 * Tests Act_Settings_Main through Robolectric. It covers the lock switch and the permissions it
 * needs, the sound and vibrate switches, the promotional feed strip and grid when online, failing
 * or offline, the ads, and the exit paths. start() builds the screen through setup and keeps its
 * controller, so a test can later destroy it.
 */
package com.sylatra.couple.zipper.passcode.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;
import com.lockscreen.adnetwork.ExitHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class SettingsMainTest extends AppTest {

	private ActivityController<Act_Settings_Main> controller;

	private Act_Settings_Main start() {
		controller = Robolectric.buildActivity(Act_Settings_Main.class).setup();
		return controller.get();
	}

	private int switchShown(Activity screen, int id) {
		// A switch's state is read from the drawable resource its background was created from.
		return resId(screen.findViewById(id).getBackground());
	}

	@Test
	public void lockSwitchOffStopsTheServiceOnAsksForOverlayThenStartsIt() {
		Act_Settings_Main screen = start();
		// Without the overlay permission, opening the screen requests it for a result with code
		// 123 and shows the lock switch off.
		IntentForResult overlay = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
		assertEquals(123, overlay.requestCode);
		assertEquals(R.drawable.switch_off, switchShown(screen, R.id.btn_enable));

		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Even with RESULT_CANCELED, the test expects the lock to turn on now that both
		// permissions are held: enable is stored and LockerService is started.
		shadowOf(screen).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
		assertEquals("enable", pref.getString("enable", null));
		assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.switch_on, switchShown(screen, R.id.btn_enable));

		// Clicking the row turns the lock off, stores disable and stops the service.
		screen.findViewById(R.id.rel_enable).performClick();
		assertEquals("disable", pref.getString("enable", null));
		assertEquals(LockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.switch_off, switchShown(screen, R.id.btn_enable));

		// Reopened with the permissions held, the settings leave the lock off.
		screen = start();
		assertEquals("disable", pref.getString("enable", null));
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(R.drawable.switch_off, switchShown(screen, R.id.btn_enable));
	}

	@Test
	public void refusedPhoneStateOpensThePermissionDialog() {
		ShadowSettings.setCanDrawOverlays(true);
		Act_Settings_Main screen = start();
		// Request code 1 with a denial is expected to keep the lock off and show the explaining
		// dialog.
		screen.onRequestPermissionsResult(1, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("disable", pref.getString("enable", "disable"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_later).performClick();
		// btn_later only dismisses the dialog.
		assertFalse(dialog.isShowing());

		// Empty arrays are also treated as a refusal and bring the dialog back; btn_letdothis then
		// opens this app's system details page.
		screen.onRequestPermissionsResult(1, new String[0], new int[0]);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_letdothis).performClick();
		Intent details = nextStarted();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:" + app.getPackageName(), details.getDataString());
	}

	@Test
	public void soundSwitchFollowsTheStoredValue() {
		// Sound is stored off before start, so the switch must show the stored value rather than
		// the default.
		CommomPref.setSound(app, false);
		Act_Settings_Main screen = start();
		assertEquals(R.drawable.switch_off, switchShown(screen, R.id.btn_setsound));
		screen.findViewById(R.id.btn_setsound).performClick();
		assertTrue(CommomPref.getSound(app));
		assertEquals(R.drawable.switch_on, switchShown(screen, R.id.btn_setsound));
		screen.findViewById(R.id.rel_setsound).performClick();
		assertFalse(CommomPref.getSound(app));
	}

	@Test
	public void vibrateSwitchFollowsTheStoredValue() {
		Act_Settings_Main screen = start();
		// Vibrate was never written, so it reads true and shows on.
		assertEquals(R.drawable.switch_on, switchShown(screen, R.id.btn_setvibrate));
		screen.findViewById(R.id.rel_setvibrate).performClick();
		assertFalse(CommomPref.getvibrate(app));
		assertEquals(R.drawable.switch_off, switchShown(screen, R.id.btn_setvibrate));
	}

	@Test
	public void onlineTheFeedShowsItsIconsAndOpensTheirLinks() throws Exception {
		Act_Settings_Main screen = start();
		int[] icons = { R.id.img_ads1, R.id.img_ads2, R.id.img_ads3, R.id.img_ads4 };
		for (int id : icons) {
			// Each icon loads in the background, so each one is polled separately.
			waitFor(() -> ((ImageView) screen.findViewById(id)).getDrawable() != null);
		}
		screen.findViewById(R.id.img_ads1).performClick();
		assertEquals("market://details?id=example.red.clock", nextStarted().getDataString());
		// The second item is this app's own link: the fifth item stands in for it.
		screen.findViewById(R.id.img_ads2).performClick();
		assertEquals("market://details?id=example.purple.photos", nextStarted().getDataString());

		GridView grid = screen.findViewById(R.id.gridView);
		// The grid lists all five feed items, and its second cell is expected to open the same
		// substitute link as img_ads2.
		assertEquals(5, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals("market://details?id=example.purple.photos", nextStarted().getDataString());

		// With the feed loaded, the More row shows and opens Global.moreapplink.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_more).getVisibility());
		screen.findViewById(R.id.rel_more).performClick();
		assertEquals(Global.moreapplink, nextStarted().getDataString());
	}

	@Test
	public void aFeedThatFailsOrHoldsFewerThanFourCompleteItemsIsNotShown() {
		// TicktostartURL is a static shared by every test, so the original is saved here and
		// restored in finally.
		String feed = Global.TicktostartURL;
		try {
			// The first URL does not exist; the second is a local feed resource with too few
			// complete items.
			for (String url : new String[] { feed + ".missing", getClass().getResource("/short_feed.xml").toString() }) {
				Global.TicktostartURL = url;
				Act_Settings_Main screen = start();
				assertEquals(View.GONE, screen.findViewById(R.id.rel_more).getVisibility());
				// A failed or short feed leaves More hidden and the grid without an adapter.
				assertNull(((GridView) screen.findViewById(R.id.gridView)).getAdapter());
			}
			// Of the short feed's three items, the one without an Applink is left out.
			assertEquals(2, Act_Settings_Main.arr_tick.size());
		} finally {
			Global.TicktostartURL = feed;
		}
	}

	@Test
	public void offlineTheFeedStripIsCollapsedAndTheBannerHidden() {
		offline();
		Act_Settings_Main screen = start();
		// Offline, the banner view is collapsed to zero height, and More and mainLayout1 are gone.
		assertEquals(0, screen.findViewById(R.id.adView).getLayoutParams().height);
		assertEquals(View.GONE, screen.findViewById(R.id.rel_more).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.mainLayout1).getVisibility());
		screen.findViewById(R.id.imgbtnfav).performClick();
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adsLoadOnlineAndSettingsRowOpensSubSettings() throws Exception {
		Act_Settings_Main screen = start();
		assertNotNull(screen.findViewById(R.id.mainLayout1).getBackground());
		// mInterstitialAd is private, so reflection reads it to check that the ad has loaded.
		java.lang.reflect.Field interstitial = Act_Settings_Main.class.getDeclaredField("mInterstitialAd");
		interstitial.setAccessible(true);
		assertTrue(((InterstitialAd) interstitial.get(screen)).isLoaded());

		// The settings row is expected to open Act_SUB_Settings.
		screen.findViewById(R.id.rel_setting).performClick();
		openStarted(Act_SUB_Settings.class);
	}

	@Test
	public void favouriteOpensTheDeveloperPageOnline() {
		start().findViewById(R.id.imgbtnfav).performClick();
		openStarted(DeveloperHelpActivity.class);
	}

	@Test
	public void leavingOpensTheExitPageAndKeepsAnEnabledLockRunning() {
		Act_Settings_Main screen = start();
		// Back finishes the screen and starts the exit page.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		openStarted(ExitHelpActivity.class);

		// With the lock stored as enabled, destroying the screen is expected to start
		// LockerService again.
		pref.edit().putString("enable", "enable").commit();
		screen = start();
		screen.findViewById(R.id.imgbtnback).performClick();
		assertTrue(screen.isFinishing());
		// Services started while the screen opened are cleared, so the next check sees only the
		// start made on destroy.
		shadowOf(app).clearStartedServices();
		controller.destroy();
		assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
