/*
 * Choice screen that stores the tapped sound's index under soundfile.
 */
package com.sylatra.couple.zipper.passcode.lock;

public class Act_Sound extends Act_Choice {

	public Act_Sound() {
		super("soundfile", R.array.sound_names);
	}
}
