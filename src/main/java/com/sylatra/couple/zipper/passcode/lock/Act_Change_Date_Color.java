/*
 * Choice screen that stores the tapped colour's index under datecolor.
 */
package com.sylatra.couple.zipper.passcode.lock;

public class Act_Change_Date_Color extends Act_Choice {

	public Act_Change_Date_Color() {
		super("datecolor", R.array.color_names);
	}
}
