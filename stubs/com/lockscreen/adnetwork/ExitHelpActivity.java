// Stand-in for the in-house ad network's screen: a plain blank page, as the network's server can't be had.
package com.lockscreen.adnetwork;

import android.app.Activity;

public class ExitHelpActivity extends Activity {
}
