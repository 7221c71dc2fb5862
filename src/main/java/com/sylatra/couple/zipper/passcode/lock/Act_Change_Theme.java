/*
 * Choice screen that stores the tapped theme's index under theme.
 */
package com.sylatra.couple.zipper.passcode.lock;

public class Act_Change_Theme extends Act_Choice {

	public Act_Change_Theme() {
		super("theme", R.array.theme_names);
	}
}
