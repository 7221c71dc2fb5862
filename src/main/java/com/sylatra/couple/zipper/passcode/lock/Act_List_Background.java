/*
 * Choice screen that stores the tapped background's index under background.
 */
package com.sylatra.couple.zipper.passcode.lock;

public class Act_List_Background extends Act_Choice {

	public Act_List_Background() {
		super("background", R.array.background_names);
	}
}
