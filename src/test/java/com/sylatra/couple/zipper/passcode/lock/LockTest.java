/*
 * Drives Act_Lock_Screen through Robolectric using the AppTest helpers; lock() starts it the way
 * LockerService does and opens the started activity. The tests cover when the screen-off broadcast
 * raises the lock, the default look, sound and vibration on opening, a partial drag snapping back,
 * and both checking a stored passcode and saving a new one.
 */
package com.sylatra.couple.zipper.passcode.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class LockTest extends AppTest {

	private Act_Lock_Screen lock() {
		// App.lock only starts the activity; openStarted checks the intent's class and builds the
		// screen through its lifecycle.
		App.lock();
		return openStarted(Act_Lock_Screen.class);
	}

	private void enter(Act_Lock_Screen lock, String passcode) {
		((EditText) lock.findViewById(R.id.edt_pass)).setText(passcode);
		lock.findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void theEnabledLockOpensWhenTheScreenTurnsOffButNotInACall() {
		// With both permissions already held, opening the settings screen is expected to start
		// LockerService straight away.
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Robolectric.buildActivity(Act_Settings_Main.class).setup();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockerService.class.getName(), service.getComponent().getClassName());
		// The service is built from the started intent; create registers its screen-off receiver.
		Robolectric.buildService(LockerService.class, service).create().startCommand(0, 1);
		// Drops any activity the settings screen started, so the later checks see only what the
		// broadcast starts.
		nextStarted();

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing is not idle, so the screen-off broadcast must start nothing.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		assertNull(nextStarted());

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		openStarted(Act_Lock_Screen.class);
	}

	@Test
	public void openingTheZipperUnlocksWithSoundAndVibration() {
		Act_Lock_Screen lock = lock();
		TextView time = lock.findViewById(R.id.txt_time);
		// Nothing has been chosen yet, so index 0 of each array applies: the test expects
		// 0xFFFFFFFF for the clock and bg_ocean for the background.
		assertEquals(0xFFFFFFFF, time.getCurrentTextColor());
		assertTrue(time.getText().length() > 0);
		assertEquals(R.drawable.bg_ocean, resId(lock.findViewById(R.id.rel_lock).getBackground()));
		// Back is overridden to do nothing, so the lock must not finish.
		lock.onBackPressed();
		assertFalse(lock.isFinishing());

		openZipper(lock);
		assertTrue(lock.isFinishing());
		// Sound and vibrate default to true; sound index 0 is expected to be tone_low, and the
		// vibration lasts the 200 ms the lock screen asks for.
		assertEquals(R.raw.tone_low, playingSound());
		assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void aHalfOpenedZipperStaysLockedAndSilentWhenSoundAndVibrateAreOff() {
		CommomPref.setSound(app, false);
		CommomPref.setvibrate(app, false);
		Act_Lock_Screen lock = lock();
		SeekBar zipper = lock.findViewById(R.id.seek_zipper);
		// 50 is short of the max, so releasing snaps the zipper back to 0 and keeps the lock.
		zipper.setProgress(50);
		shadowOf(zipper).getOnSeekBarChangeListener().onStopTrackingTouch(zipper);
		assertEquals(0, zipper.getProgress());
		assertFalse(lock.isFinishing());

		openZipper(lock);
		assertTrue(lock.isFinishing());
		assertEquals(0, playingSound());
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void onlyTheStoredPasscodeUnlocks() {
		pref.edit().putBoolean("setPasscode_Enable", true).putString("pass", "1234").commit();
		Act_Lock_Screen lock = lock();
		openZipper(lock);
		assertFalse(lock.isFinishing());
		assertEquals(lock.getString(R.string.enter_passcode), ((EditText) lock.findViewById(R.id.edt_pass)).getHint());
		enter(lock, "9999");
		assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) lock.findViewById(R.id.edt_pass)).getText().toString());
		assertFalse(lock.isFinishing());
		enter(lock, "1234");
		assertTrue(lock.isFinishing());
	}

	@Test
	public void aNewPasscodeIsSavedUnlessEmpty() {
		pref.edit().putBoolean("setPasscode_Enable", true).putBoolean("ChangePasscode", true).commit();
		Act_Lock_Screen lock = lock();
		openZipper(lock);
		enter(lock, "");
		assertEquals("Passcode can not be empty", ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		// The empty entry is refused without saving, so pass still reads its default.
		assertEquals("passcode", pref.getString("pass", "passcode"));
		enter(lock, "4321");
		assertTrue(lock.isFinishing());
		assertEquals("4321", pref.getString("pass", null));
		assertFalse(pref.getBoolean("ChangePasscode", true));
		// The zipper was hidden when the passcode field appeared, and it stays gone.
		assertEquals(View.GONE, lock.findViewById(R.id.seek_zipper).getVisibility());
	}
}
