/*
 * Keeps the application instance in a static field at startup, so lock() can start the lock screen
 * from a broadcast receiver without a context.
 */
package com.sylatra.couple.zipper.passcode.lock;

import android.app.Application;
import android.content.Intent;

public class App extends Application {

	private static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** Opens the lock screen in a new task. */
	public static void lock() {
		Intent i = new Intent(instance, Act_Lock_Screen.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		instance.startActivity(i);
	}
}
