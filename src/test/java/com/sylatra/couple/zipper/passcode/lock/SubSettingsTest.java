/*
 * Tests the Act_SUB_Settings rows. Each appearance row opens its Act_Choice screen, and
 * chooseSecond taps the second entry, then opens a fresh lock screen to check that the stored
 * index took effect. The other rows are checked for the activity or intent they start.
 */
package com.sylatra.couple.zipper.passcode.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lockscreen.adnetwork.DeveloperHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubSettingsTest extends AppTest {

	private Act_SUB_Settings start() {
		return Robolectric.buildActivity(Act_SUB_Settings.class).setup().get();
	}

	/** Opens a choice screen from its row, takes the second choice and shows the next lock screen. */
	private Act_Lock_Screen chooseSecond(int row, Class<? extends Act_Choice> screen) {
		start().findViewById(row).performClick();
		Act_Choice choice = openStarted(screen);
		ListView list = choice.findViewById(R.id.list);
		// Item 1 is stored as index 1, which is the second entry of each array.
		shadowOf(list).performItemClick(1);
		assertTrue(choice.isFinishing());
		// A new lock screen is needed because the lock reads the choices only in onCreate.
		App.lock();
		return openStarted(Act_Lock_Screen.class);
	}

	@Test
	public void lockThemeShowsOnTheLockScreen() {
		Act_Lock_Screen lock = chooseSecond(R.id.rel_changelocktheme, Act_Change_Theme.class);
		// Index 1 of the themes array is expected to be zipper_silver.
		assertEquals(R.drawable.zipper_silver, resId(((SeekBar) lock.findViewById(R.id.seek_zipper)).getThumb()));
	}

	@Test
	public void backgroundShowsOnTheLockScreen() {
		Act_Lock_Screen lock = chooseSecond(R.id.rel_chnagebackground, Act_List_Background.class);
		assertEquals(R.drawable.bg_rose, resId(lock.findViewById(R.id.rel_lock).getBackground()));
	}

	@Test
	public void clockColourShowsOnTheLockScreen() {
		Act_Lock_Screen lock = chooseSecond(R.id.rel_changecockcolor, Act_Change_Clock_Color.class);
		assertEquals(0xFFFFEB3B, ((TextView) lock.findViewById(R.id.txt_time)).getCurrentTextColor());
		// Only the clock colour changed; the date keeps index 0, which is 0xFFFFFFFF.
		assertEquals(0xFFFFFFFF, ((TextView) lock.findViewById(R.id.txt_date)).getCurrentTextColor());
	}

	@Test
	public void dateColourShowsOnTheLockScreen() {
		Act_Lock_Screen lock = chooseSecond(R.id.rel_changedatecolor, Act_Change_Date_Color.class);
		assertEquals(0xFFFFEB3B, ((TextView) lock.findViewById(R.id.txt_date)).getCurrentTextColor());
		// This is the reverse case: only the date colour moves to index 1.
		assertEquals(0xFFFFFFFF, ((TextView) lock.findViewById(R.id.txt_time)).getCurrentTextColor());
	}

	@Test
	public void soundPlaysWhenTheZipperOpens() {
		Act_Lock_Screen lock = chooseSecond(R.id.rel_sound, Act_Sound.class);
		openZipper(lock);
		// Sound index 1 is expected to play tone_high.
		assertEquals(R.raw.tone_high, playingSound());
	}

	@Test
	public void passcodeRowOpensThePasscodeScreen() {
		start().findViewById(R.id.rel_setpasscode).performClick();
		openStarted(Act_SetPassscode.class);
	}

	@Test
	public void helpTheDeveloperFollowsTheAdNetworkAndTheConnection() {
		Act_SUB_Settings screen = start();
		screen.findViewById(R.id.rel_helpdev).performClick();
		openStarted(DeveloperHelpActivity.class);

		// With isaddnetwork "0", the row opens a market link instead of DeveloperHelpActivity. The
		// static is restored before the assertion, so a failure cannot leak into other tests.
		Global.isaddnetwork = "0";
		screen.findViewById(R.id.rel_helpdev).performClick();
		Global.isaddnetwork = "1";
		assertEquals("market://details?id=com.prank.call.photo.mixer.editor", nextStarted().getDataString());

		// Offline, the row only shows a toast and starts nothing.
		offline();
		screen.findViewById(R.id.rel_helpdev).performClick();
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void disableSystemLockOpensTheSetNewPasswordScreen() {
		start().findViewById(R.id.rel_disablesystemlock).performClick();
		// The system lock row is expected to start the platform's set-new-password action.
		assertEquals("android.app.action.SET_NEW_PASSWORD", nextStarted().getAction());
	}
}
