// Stand-in for the in-house ad network's screen: a plain page, as the network's server can't be had.
package com.lockscreen.adnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DeveloperHelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More apps from the developer");
		setContentView(text);
	}
}
