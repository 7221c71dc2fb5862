/*
 * Shows the lock over the keyguard: clock and date in the chosen colours on the chosen background,
 * with a seek-bar zipper whose thumb is the chosen theme. Each choice is an index that the
 * Act_Choice screens store in MyPref, looked up in a parallel resource array, and it is index 0
 * when never set. Dragging the zipper fully open plays the chosen sound and vibrates when enabled.
 * It then closes the lock or, with a passcode enabled, shows the passcode field; onClick either
 * checks the entry or, in change mode, saves it.
 */
package com.sylatra.couple.zipper.passcode.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Act_Lock_Screen extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	private SharedPreferences pref;
	private View lay_passcode;
	private EditText edt_pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SHOW_WHEN_LOCKED lets this activity show above the keyguard; FLAG_FULLSCREEN hides
		// the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lockscreen);
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);

		Typeface clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		TypedArray colors = getResources().obtainTypedArray(R.array.colors);
		Date now = new Date();
		TextView txt_time = (TextView) findViewById(R.id.txt_time);
		txt_time.setTypeface(clock);
		txt_time.setTextColor(colors.getColor(pref.getInt("clockcolor", 0), 0));
		// hh is a 12-hour clock, so 14:05 shows as 02:05.
		txt_time.setText(new SimpleDateFormat("hh:mm").format(now));
		TextView txt_date = (TextView) findViewById(R.id.txt_date);
		txt_date.setTypeface(clock);
		txt_date.setTextColor(colors.getColor(pref.getInt("datecolor", 0), 0));
		txt_date.setText(new SimpleDateFormat("EEEE, dd MMMM").format(now));
		// Recycled only after both getColor calls, which still need the array.
		colors.recycle();

		findViewById(R.id.rel_lock).setBackgroundResource(choice(R.array.backgrounds, "background"));
		SeekBar seek_zipper = (SeekBar) findViewById(R.id.seek_zipper);
		seek_zipper.setThumb(getResources().getDrawable(choice(R.array.themes, "theme")));
		seek_zipper.setOnSeekBarChangeListener(this);
		lay_passcode = findViewById(R.id.lay_passcode);
		edt_pass = (EditText) findViewById(R.id.edt_pass);
		((Button) findViewById(R.id.btn_ok)).setOnClickListener(this);
	}

	/** The resource that the choice screen saved under key, the array's first before any choice. */
	private int choice(int array, String key) {
		TypedArray items = getResources().obtainTypedArray(array);
		int id = items.getResourceId(pref.getInt(key, 0), 0);
		items.recycle();
		return id;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Anything short of full travel snaps back: with a max of 100, releasing at 99 resets to 0
		// and the lock stays.
		if (seekBar.getProgress() < seekBar.getMax()) {
			seekBar.setProgress(0);
			return;
		}
		// Hiding the zipper keeps it from being dragged again once it has opened.
		seekBar.setVisibility(View.GONE);
		if (CommomPref.getSound(this)) {
			MediaPlayer player = MediaPlayer.create(this, choice(R.array.sounds, "soundfile"));
			// create returns null when the sound can't be prepared.
			if (player != null) {
				player.start();
			}
		}
		if (CommomPref.getvibrate(this)) {
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
		}
		if (!pref.getBoolean("setPasscode_Enable", false)) {
			finish();
			return;
		}
		// ChangePasscode means the entry will be saved as the new passcode rather than checked.
		edt_pass.setHint(pref.getBoolean("ChangePasscode", false) ? R.string.new_passcode : R.string.enter_passcode);
		lay_passcode.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		String entered = edt_pass.getText().toString();
		// Change mode: an empty entry is refused; otherwise the new passcode and the cleared flag
		// go out in one commit.
		if (pref.getBoolean("ChangePasscode", false)) {
			if (entered.length() == 0) {
				Toast.makeText(this, "Passcode can not be empty", Toast.LENGTH_SHORT).show();
				return;
			}
			pref.edit().putString("pass", entered).putBoolean("ChangePasscode", false).commit();
			finish();
		} else if (entered.equals(pref.getString("pass", "passcode"))) {
			finish();
		} else {
			Toast.makeText(this, "Wrong passcode", Toast.LENGTH_SHORT).show();
			edt_pass.setText("");
		}
	}

	@Override
	public void onBackPressed() {
		// The lock can't be left with the back key.
	}
}
