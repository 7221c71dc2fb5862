package com.sylatra.couple.zipper.passcode.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the app's tests share: the app, its preferences, the feed's waits and the started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected final Application app = RuntimeEnvironment.getApplication();
	protected final SharedPreferences pref = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUpHost() {
		// Feed downloads run in order on the calling thread; Picasso still loads in the background.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	protected void offline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	protected static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	protected Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Opens the screen that was started last, as Android would, after checking that it is of the given class. */
	protected <T extends Activity> T openStarted(Class<T> screen) {
		Intent intent = nextStarted();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Drags the lock screen's zipper to its end. */
	protected static void openZipper(Act_Lock_Screen lock) {
		SeekBar zipper = lock.findViewById(R.id.seek_zipper);
		zipper.setProgress(zipper.getMax());
		shadowOf(zipper).getOnSeekBarChangeListener().onStopTrackingTouch(zipper);
	}

	/** The raw resource of the sound that is playing, or 0. */
	protected int playingSound() {
		for (MediaPlayer player : players) {
			if (player.isPlaying()) {
				return shadowOf(player).getSourceResId();
			}
		}
		return 0;
	}
}
