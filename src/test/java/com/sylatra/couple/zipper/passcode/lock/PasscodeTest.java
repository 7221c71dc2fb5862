/*
 * Tests Act_SetPassscode by clicking its rows, then checks the MyPref flags it writes, the switch
 * drawable it shows and the lock screen it starts. assertLockAsksForNewPasscode opens that lock,
 * drags the zipper open and expects the passcode field in new-passcode mode.
 */
package com.sylatra.couple.zipper.passcode.lock;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PasscodeTest extends AppTest {

	private Act_SetPassscode start() {
		return Robolectric.buildActivity(Act_SetPassscode.class).setup().get();
	}

	private void assertLockAsksForNewPasscode() {
		Act_Lock_Screen lock = openStarted(Act_Lock_Screen.class);
		openZipper(lock);
		assertEquals(View.VISIBLE, lock.findViewById(R.id.lay_passcode).getVisibility());
		assertEquals(lock.getString(R.string.new_passcode), ((EditText) lock.findViewById(R.id.edt_pass)).getHint());
	}

	@Test
	public void passcodeSwitchOnAsksForANewOneAndOffClearsIt() {
		Act_SetPassscode screen = start();
		// Enabling sets both setPasscode_Enable and ChangePasscode, so the next unlock asks for a
		// new passcode rather than checking one.
		screen.findViewById(R.id.btn_enable).performClick();
		assertTrue(pref.getBoolean("setPasscode_Enable", false));
		assertTrue(pref.getBoolean("ChangePasscode", false));
		assertEquals(R.drawable.switch_on, resId(screen.findViewById(R.id.btn_enable).getBackground()));
		assertLockAsksForNewPasscode();

		// Clicking the row around the switch is expected to toggle it as well, turning the
		// passcode off.
		screen.findViewById(R.id.rel_enablepasscode).performClick();
		assertFalse(pref.getBoolean("setPasscode_Enable", true));
		assertEquals(R.drawable.switch_off, resId(screen.findViewById(R.id.btn_enable).getBackground()));
	}

	@Test
	public void changePasscodeNeedsThePasscodeOn() {
		Act_SetPassscode screen = start();
		screen.findViewById(R.id.rel_chnagepasscode).performClick();
		// While the passcode is off, change is refused with a toast and starts no activity.
		assertEquals("Enable Passcode First.!!", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		pref.edit().putBoolean("setPasscode_Enable", true).commit();
		screen.findViewById(R.id.rel_chnagepasscode).performClick();
		assertLockAsksForNewPasscode();
	}

	@Test
	public void bannerShowsAndOpensItsStoreLink() throws Exception {
		Act_SetPassscode screen = start();
		ImageView banner = screen.findViewById(R.id.img_ads);
		// The banner image arrives asynchronously, so the test polls until a drawable is set.
		waitFor(() -> banner.getDrawable() != null);
		banner.performClick();
		assertEquals("market://details?id=example.teal.banner", nextStarted().getDataString());
		screen.findViewById(R.id.rel_more).performClick();
		assertEquals(Global.moreapplink, nextStarted().getDataString());
	}
}
