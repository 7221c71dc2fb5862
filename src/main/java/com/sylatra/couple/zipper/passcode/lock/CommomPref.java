/*
 * Static getters and setters for the sound and vibrate switches in MyPref. Both read true until a
 * setter writes false, and setters commit synchronously, so the next read sees the new value.
 */
package com.sylatra.couple.zipper.passcode.lock;

import android.content.Context;
import android.content.SharedPreferences;

public class CommomPref {

	private static SharedPreferences pref(Context context) {
		return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}

	public static Boolean getSound(Context context) {
		return pref(context).getBoolean("Sound", true);
	}

	public static void setSound(Context context, boolean value) {
		pref(context).edit().putBoolean("Sound", value).commit();
	}

	public static Boolean getvibrate(Context context) {
		return pref(context).getBoolean("vibrate", true);
	}

	public static void setvibrate(Context context, boolean value) {
		pref(context).edit().putBoolean("vibrate", value).commit();
	}
}
