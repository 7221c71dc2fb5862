package com.sylatra.couple.zipper.passcode.lock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {

	// This app's own market link, and the fifth feed item that stands in for it (Act_Settings_Main).
	public static String appspackage, appslink, appsname, appsicon;
	public static String TicktostartURL = "https://banners.example/feed/ticktostart.xml";
	public static String moreapplink = "market://search?q=zipper+lock";
	// "1" while the in-house ad network serves the developer's page.
	public static String isaddnetwork = "1";
	public static Boolean Sound, vibrate;
	public static boolean passcode;

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
