/*
 * Choice screen that stores the tapped colour's index under clockcolor.
 */
package com.sylatra.couple.zipper.passcode.lock;

public class Act_Change_Clock_Color extends Act_Choice {

	public Act_Change_Clock_Color() {
		super("clockcolor", R.array.color_names);
	}
}
