/*
 * Runs the settings screen of a lock-screen app: switches for the lock service, sound and
 * vibration, a banner and interstitial ad, and a promoted-app panel built from an XML feed.
 * onCreate starts DownloadXML when online, and its onPostExecute fills the static arr_tick on the
 * UI thread and calls Setdata, which binds four image slots and a TicktostartAdapter grid. The
 * "enable" string in the "MyPref" preferences is the shared lock state: onClick,
 * checkDrawOverlayPermission, onActivityResult and onRequestPermissionsResult write it and start
 * or stop LockerService, and onDestroy starts the service whenever it reads "enable". On Android M
 * and later, turning the lock on needs overlay permission first and then READ_PHONE_STATE.
 */
package com.sylatra.couple.zipper.passcode.lock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;
import com.lockscreen.adnetwork.ExitHelpActivity;
import com.lockscreen.adnetwork.ticktostart;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * One onClick serves every row and switch registered in FindIDS and tells them apart by view id.
 */
public class Act_Settings_Main extends Activity implements OnClickListener {

	private ImageButton imgbtnfav, imgbtnback;
	private Button btn_enable, btn_setsound, btn_setvibrate;
	private TextView txtsetting, textenable, textsetsound, texsetvibrate, txt_title, txtmoreapps;
	private RelativeLayout rel_enable, rel_setsound, rel_setvibrate, rel_setting, rel_more;
	private SharedPreferences pref;
	private Editor editor;
	/**
	 * enable holds the last "enable" value read; each user re-reads it from preferences before
	 * acting, so it is never trusted across calls. pass falls back to "passcode" when no passcode
	 * is stored.
	 */
	private String enable, pass;
	ProgressDialog pDialog;
	GridView gridView;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread;
	 * it stays null if the download or parse fails, and then no items are built.
	 */
	NodeList nodelist;
	/**
	 * Replaced by a new list in every onPostExecute; Setdata and the adapter's click handlers read
	 * it by index, so it must hold at least four items before Setdata binds slots 0 to 3.
	 */
	public static ArrayList<ticktostart> arr_tick = new ArrayList<ticktostart>();
	public static final int REQUEST_CODE = -1010101;
	/**
	 * Set in FindIDS and also used by TicktostartAdapter.getView, so FindIDS must run before the
	 * grid is bound.
	 */
	public static Typeface clock;

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	@SuppressLint({ "NewApi", "InflateParams" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the hold and fade_out transition in onPause, so the screen fades in on entry
		// and out on leaving.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.setting_layout);

		// Entries whose Applink matches this string, ignoring case, count as self-links. They are
		// swapped for the fifth feed item in Setdata and TicktostartAdapter.
		Global.appspackage = "market://details?id=" + getPackageName().toString();

		// The feed is fetched only when online; offline, the ad container's layout height is set
		// to zero so it takes no space.
		if (Global.isNetworkConnected(this)) {
			// Calling Async Task
			new DownloadXML().execute(Global.TicktostartURL);
		} else {
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adView);
			ViewGroup.LayoutParams params = adLayout.getLayoutParams();
			params.height = 0;
		}
		// The interstitial must exist before loadInterstitial runs, since loadInterstitial
		// dereferences it unconditionally.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				// Reloading on close means the next showInterstitial call can find a loaded ad.
				loadInterstitial();
			}
		});
		loadInterstitial();
		// The banner is requested only when online, with the emulator registered as a test device;
		// offline the view is hidden with GONE.
		if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			mAdView.setVisibility(View.GONE);
		}
		// FindIDS must come before checkDrawOverlayPermission below, because that method may set
		// btn_enable's background.
		FindIDS();

		// editor must exist before checkDrawOverlayPermission runs, since it and both permission
		// callbacks write "enable" through it.
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();

		pass = pref.getString("pass", "passcode");

		// A lock the user turned off stays off; otherwise the permissions are checked, and the lock
		// is turned on once they are held.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !"disable".equals(pref.getString("enable", null))) {
			// Example: on first launch on M or later no "enable" key exists, getString returns
			// null, the test passes and the permission check starts.
			checkDrawOverlayPermission();
		}
	}

	private void FindIDS() {
		// The switch images are set from stored state after the views are bound. When no "enable"
		// key exists, M and later read it as "disable", so the switch shows off until the
		// permissions are granted; older versions read it as "enable".
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		btn_enable = (Button) findViewById(R.id.btn_enable);
		btn_setsound = (Button) findViewById(R.id.btn_setsound);
		btn_setvibrate = (Button) findViewById(R.id.btn_setvibrate);
		txt_title = (TextView) findViewById(R.id.txt_title);
		textenable = (TextView) findViewById(R.id.textenable);
		textsetsound = (TextView) findViewById(R.id.textsetsound);
		texsetvibrate = (TextView) findViewById(R.id.texsetvibrate);
		txtsetting = (TextView) findViewById(R.id.txtsetting);
		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);
		txt_title.setTypeface(clock);
		textenable.setTypeface(clock);
		texsetvibrate.setTypeface(clock);
		textsetsound.setTypeface(clock);
		txtsetting.setTypeface(clock);
		txtmoreapps.setTypeface(clock);
		rel_enable = (RelativeLayout) findViewById(R.id.rel_enable);
		rel_setsound = (RelativeLayout) findViewById(R.id.rel_setsound);
		rel_setvibrate = (RelativeLayout) findViewById(R.id.rel_setvibrate);
		rel_setting = (RelativeLayout) findViewById(R.id.rel_setting);
		rel_more = (RelativeLayout) findViewById(R.id.rel_more);
		gridView = (GridView) findViewById(R.id.gridView);

		rel_setting.setOnClickListener(this);
		imgbtnfav.setOnClickListener(this);
		imgbtnback.setOnClickListener(this);
		btn_enable.setOnClickListener(this);
		btn_setvibrate.setOnClickListener(this);
		btn_setsound.setOnClickListener(this);
		rel_enable.setOnClickListener(this);
		rel_setvibrate.setOnClickListener(this);
		rel_setsound.setOnClickListener(this);
		rel_more.setOnClickListener(this);

		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			enable = pref.getString("enable", "disable");
		} else {
			enable = pref.getString("enable", "enable");
		}
		// Copies the stored flags into Global so other code can read them without a Context.
		Global.vibrate = CommomPref.getvibrate(getApplicationContext());
		Global.Sound = CommomPref.getSound(getApplicationContext());

		if (enable.equalsIgnoreCase("enable")) {
			btn_enable.setBackgroundResource(R.drawable.switch_on);
		} else {
			btn_enable.setBackgroundResource(R.drawable.switch_off);
		}
		if (Global.Sound) {
			btn_setsound.setBackgroundResource(R.drawable.switch_on);
		} else {
			btn_setsound.setBackgroundResource(R.drawable.switch_off);
		}
		if (Global.vibrate) {
			btn_setvibrate.setBackgroundResource(R.drawable.switch_on);
		} else {
			btn_setvibrate.setBackgroundResource(R.drawable.switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		// Each toggle branch re-reads the stored value before flipping it, so the switch follows
		// storage even if another screen changed it.
		if (v.getId() == R.id.rel_setting || v.getId() == R.id.txtsetting) {
			Intent i = new Intent(Act_Settings_Main.this, Act_SUB_Settings.class);
			startActivity(i);
			// If no interstitial is loaded yet, a load is started instead, so the first tap
			// usually shows no ad.
			showInterstitial();
		} else if (v.getId() == R.id.rel_enable || v.getId() == R.id.btn_enable) {

			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			editor = pref.edit();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				enable = pref.getString("enable", "disable");
			} else {
				enable = pref.getString("enable", "enable");
			}
			if (enable != null) {
				// Turning off takes effect at once. Turning on from M upward is handed to
				// checkDrawOverlayPermission, which writes "enable" only when both permissions are
				// held; otherwise the switch stays off until a permission callback sets it.
				if (enable.equalsIgnoreCase("enable")) {
					editor.putString("enable", "disable");
					editor.commit();
					btn_enable.setBackgroundResource(R.drawable.switch_off);

					stopService();
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						checkDrawOverlayPermission();
					} else {
						editor.putString("enable", "enable");
						editor.commit();
						startService();
						btn_enable.setBackgroundResource(R.drawable.switch_on);
					}
				}
			}

		} else if (v.getId() == R.id.rel_setsound || v.getId() == R.id.btn_setsound) {
			Global.Sound = CommomPref.getSound(Act_Settings_Main.this);
			// A null value read from CommomPref makes the tap do nothing.
			if (Global.Sound != null) {
				if (Global.Sound) {
					CommomPref.setSound(Act_Settings_Main.this, false);
					btn_setsound.setBackgroundResource(R.drawable.switch_off);
				} else {
					CommomPref.setSound(Act_Settings_Main.this, true);
					btn_setsound.setBackgroundResource(R.drawable.switch_on);
				}
			}
		} else if (v.getId() == R.id.rel_setvibrate || v.getId() == R.id.btn_setvibrate) {
			Global.vibrate = CommomPref.getvibrate(getApplicationContext());
			if (Global.vibrate != null) {
				if (Global.vibrate) {
					CommomPref.setvibrate(getApplicationContext(), false);
					btn_setvibrate.setBackgroundResource(R.drawable.switch_off);
				} else {
					CommomPref.setvibrate(getApplicationContext(), true);
					btn_setvibrate.setBackgroundResource(R.drawable.switch_on);
				}
			}
		} else if (v.getId() == R.id.imgbtnfav) {
			// The helper screen is opened only online; offline a toast is shown.
			if (Global.isNetworkConnected(Act_Settings_Main.this)) {
				Intent i = new Intent(Act_Settings_Main.this, DeveloperHelpActivity.class);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == R.id.imgbtnback) {
			finish();
		} else if (v.getId() == R.id.rel_more) {
			if (Global.isNetworkConnected(Act_Settings_Main.this)) {
				try {
					// Any failure to start the viewer, such as no app handling the link, is caught
					// and reported by toast.
					final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Global.moreapplink));
					startActivity(goToMarket);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private void showInterstitial() {
		// The null check lets this run at any time; an ad is shown only once loadInterstitial has
		// finished loading one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}

	}

	private void loadInterstitial() {
		// Skipping when loaded keeps the repeated calls from onCreate, onAdClosed and
		// showInterstitial from replacing an ad that is ready to show.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		// The exit transition is set here rather than on finish so it applies whenever the screen
		// is left.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		// Whenever the stored state reads "enable", leaving this screen starts LockerService
		// again. Below M a missing key defaults to "enable", so the service starts there even if
		// the switch was never touched.
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			enable = pref.getString("enable", "disable");
		} else {
			enable = pref.getString("enable", "enable");
		}
		if (enable.equalsIgnoreCase("enable")) {
			startService();
		}

		super.onDestroy();
	}

	private void startService() {
		startService(new Intent(this, LockerService.class));
	}

	private void stopService() {
		stopService(new Intent(this, LockerService.class));
	}

	/**
	 * Returns the text of the first child of the first sTag element, or null for a missing tag or
	 * an element with no child. Items without an Applink are left out of arr_tick.
	 */
	private static String getNode(String sTag, Element eElement) {
		// Example: <name>Foo</name> gives "Foo", and <name/> gives null. If the first child is
		// itself an element, its getNodeValue is null too.
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		if (nTag == null || !nTag.hasChildNodes()) {
			return null;
		}
		NodeList nlList = nTag.getChildNodes();
		Node nValue = nlList.item(0);
		return nValue.getNodeValue();
	}

	/**
	 * Reads arr_tick positions 0 to 3, so it shows nothing for a feed with fewer than four items.
	 * The caller must run it on the UI thread after DownloadXML has filled the list.
	 */
	private void Setdata() {
		// The network is checked again here because the callback runs after the download, and by
		// then the device may be offline.
		if (Global.isNetworkConnected(this) && arr_tick.size() >= 4) {
			ImageView img_ads1 = (ImageView) findViewById(R.id.img_ads1);
			ImageView img_ads2 = (ImageView) findViewById(R.id.img_ads2);
			ImageView img_ads3 = (ImageView) findViewById(R.id.img_ads3);
			ImageView img_ads4 = (ImageView) findViewById(R.id.img_ads4);

			//// set image

			if (arr_tick.get(0).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
				Picasso.with(getApplicationContext()).load(Global.appsicon).into(img_ads1);
			} else {
				// The callbacks are empty, so a failed image load leaves the slot as it was.
				Picasso.with(getApplicationContext()).load(arr_tick.get(0).iconlink).resize(100, 100).into(img_ads1,
						new Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			}

			if (arr_tick.get(1).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
				Picasso.with(getApplicationContext()).load(Global.appsicon).resize(100, 100).into(img_ads2,
						new Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			} else {
				Picasso.with(getApplicationContext()).load(arr_tick.get(1).iconlink).resize(100, 100).into(img_ads2,
						new Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			}

			if (arr_tick.get(2).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
				Picasso.with(getApplicationContext()).load(Global.appsicon).resize(100, 100).into(img_ads3,
						new Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			} else {
				Picasso.with(getApplicationContext()).load(arr_tick.get(2).iconlink).resize(100, 100).into(img_ads3,
						new Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			}

			if (arr_tick.get(3).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
				Picasso.with(getApplicationContext()).load(Global.appsicon).resize(100, 100).into(img_ads4,
						new Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			} else {
				Picasso.with(getApplicationContext()).load(arr_tick.get(3).iconlink).resize(100, 100).into(img_ads4,
						new Callback() {

							@Override
							public void onSuccess() {
							}

							@Override
							public void onError() {
							}
						});
			}
			/// set click//////////////////////////////////////////
			img_ads1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Slot 1 opens the fifth item's link when its own link points back to this
					// app; if the market link can't be opened, it retries the web store address.
					if (arr_tick.get(0).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(Global.appslink));
							startActivity(goToMarket);
						} catch (Exception e) {
							try {
								String link = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");
								final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
										Uri.parse(link));
								startActivity(goToMarket);
							} catch (Exception e1) {
								Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG).show();
							}
						}
					} else {
						// Non-self links get no web fallback here, and a failure is silently
						// dropped, unlike the TicktostartAdapter click handler.
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(arr_tick.get(0).Applink.toString()));
							startActivity(goToMarket);
						} catch (Exception e) {
						}
					}

				}
			});
			img_ads2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Slots 2 to 4 repeat slot 1's handling for indexes 1, 2 and 3.
					if (arr_tick.get(1).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(Global.appslink));
							startActivity(goToMarket);
						} catch (Exception e) {
							try {
								String link = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");
								final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
										Uri.parse(link));
								startActivity(goToMarket);
							} catch (Exception e1) {
								Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG).show();
							}
						}
					} else {
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(arr_tick.get(1).Applink.toString()));
							startActivity(goToMarket);
						} catch (Exception e) {
						}
					}
				}
			});
			img_ads3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (arr_tick.get(2).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(Global.appslink));
							startActivity(goToMarket);
						} catch (Exception e) {
							try {
								String link = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");
								final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
										Uri.parse(link));
								startActivity(goToMarket);
							} catch (Exception e1) {
								Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG).show();
							}
						}
					} else {
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(arr_tick.get(2).Applink.toString()));
							startActivity(goToMarket);
						} catch (Exception e) {
						}
					}

				}
			});
			img_ads4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (arr_tick.get(3).Applink.toString().equalsIgnoreCase(Global.appspackage)) {
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(Global.appslink));
							startActivity(goToMarket);
						} catch (Exception e) {
							try {
								String link = Global.appslink.replace(
										"market://details?id=",
										"https://play.google.com/store/apps/details?id=");
								final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
										Uri.parse(link));
								startActivity(goToMarket);
							} catch (Exception e1) {
								Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG).show();
							}
						}
					} else {
						try {
							final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(arr_tick.get(3).Applink.toString()));
							startActivity(goToMarket);
						} catch (Exception e) {
						}
					}

				}
			});
			// The grid lists every item in arr_tick, including the four already shown in the image
			// slots.
			gridView.setAdapter(new TicktostartAdapter(arr_tick, this));
			// The "more" row becomes visible only once a feed with at least four items has been
			// bound.
			rel_more.setVisibility(View.VISIBLE);

		}
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		if (Global.isNetworkConnected(getApplicationContext())) {
			final Intent ExitHelp = new Intent(getApplicationContext(), ExitHelpActivity.class);
			// Online, the exit screen opens in a new task that clears this one, and this activity
			// finishes; offline it just finishes.
			ExitHelp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(ExitHelp);
			finish();
		} else {
			finish();
		}
	}

	@SuppressLint("NewApi")
	public void checkDrawOverlayPermission() {
		// Example: with no overlay permission, the system settings page opens and the answer comes
		// back to onActivityResult. With overlay but no phone permission,
		// isTelephonePermissionGranted asks for it and returns false, and the answer comes to
		// onRequestPermissionsResult. With both held, the lock is turned on here.
		if (!Settings.canDrawOverlays(this)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" +
					getPackageName()));

			// Request code 123 must match the check in onActivityResult.
			startActivityForResult(intent, 123);
		} else if (isTelephonePermissionGranted()) {
			editor.putString("enable", "enable");
			editor.commit();
			startService();
			btn_enable.setBackgroundResource(R.drawable.switch_on);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not used; overlay permission is checked again directly, and if it was not
		// granted the switch stays off.
		if (requestCode == 123) {
			if (Settings.canDrawOverlays(this)) {
				if (isTelephonePermissionGranted()) {
					editor.putString("enable", "enable");
					editor.commit();
					startService();
					btn_enable.setBackgroundResource(R.drawable.switch_on);
				}
			}
		}
	}

	private void permission_Dialog() {
		// Shown after the phone permission is refused; it offers to open the app's system settings
		// page so the user can grant it there.
		final Dialog permission_Dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permission_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permission_Dialog.setContentView(R.layout.permission_dialog);
		permission_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		permission_Dialog.setCanceledOnTouchOutside(false);

		Button btn_later = (Button) permission_Dialog.findViewById(R.id.btn_later);
		Button btn_letdothis = (Button) permission_Dialog.findViewById(R.id.btn_letdothis);

		btn_later.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();
			}
		});

		btn_letdothis.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();

				final Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				final Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);

				Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT)
						.show();
			}
		});

		permission_Dialog.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// requestCode is not checked; the only request made in this class is READ_PHONE_STATE with
		// code 1.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an empty result means the request was cancelled
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			editor.putString("enable", "enable");
			editor.commit();
			startService();
			btn_enable.setBackgroundResource(R.drawable.switch_on);
		} else {
			// A refusal, or a cancelled request with an empty result, shows the dialog instead of
			// turning the lock on.
			permission_Dialog();
		}
	}

	@SuppressLint("NewApi")
	public boolean isTelephonePermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				// Returning false at once means the caller does not enable the lock yet; the grant
				// arrives later in onRequestPermissionsResult.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

				return false;
			} else {
				return true;
			}
		} else { // permission is automatically granted on sdk<23 upon installation
			return true;
		}
	}

	private class DownloadXML extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is dismissed in onPostExecute after Setdata has run.
			pDialog = new ProgressDialog(Act_Settings_Main.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {

			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// Entity references are left unexpanded when the feed is parsed.
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();

				// Download the XML file
				Document doc;
				// try-with-resources closes the stream even when parsing throws.
				try (InputStream stream = url.openStream()) {
					doc = db.parse(new InputSource(stream));
				}
				// Normalizing merges adjacent text nodes, so getNode's first child holds an
				// element's full text.
				doc.getDocumentElement().normalize();
				// Locate the Tag Name
				nodelist = doc.getElementsByTagName("item");
			} catch (Exception e) {
				// On any failure nodelist is left unset and onPostExecute builds an empty list.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// A fresh list is created here, so items from an earlier download do not pile up.
			arr_tick = new ArrayList<ticktostart>();

			for (int temp = 0; nodelist != null && temp < nodelist.getLength(); temp++) {
				if (nodelist != null) {
					Node nNode = nodelist.item(temp);
					ticktostart tickss = new ticktostart();
					Element eElement = (Element) nNode;

					tickss.id = getNode("id", eElement);
					tickss.name = getNode("name", eElement);
					tickss.Applink = getNode("Applink", eElement);
					tickss.iconlink = getNode("iconlink", eElement);
					// temp counts feed nodes, not added items: if node 2 has no Applink, node 4
					// still fills Global but lands at arr_tick index 3. With fewer than five
					// nodes, the Global app fields keep whatever they held before.
					if (temp == 4) {
						Global.appslink = tickss.Applink;
						Global.appsname = tickss.name;
						Global.appsicon = tickss.iconlink;
					}
					// Every item kept has a non-null Applink, which lets Setdata and the adapter
					// call toString and equalsIgnoreCase on it without a check.
					if (tickss.Applink != null) {
						arr_tick.add(tickss);
					}
				}
			}
			// Setdata runs before the dialog is dismissed, so the panels are bound while the
			// loading dialog is still up.
			Setdata();
			pDialog.dismiss();
		}
	}

	public class TicktostartAdapter extends ArrayAdapter<ticktostart> {

		private Context context;
		private List<ticktostart> itemList;
		private List<ticktostart> orgItemList;
		private LayoutInflater.Filter itemFilter;

		public TicktostartAdapter(List<ticktostart> list, Context ctx) {
			super(ctx, R.layout.adview_listitem, list);
			// itemList and orgItemList refer to the same list that the superclass holds.
			this.itemList = list;
			this.context = ctx;
			this.orgItemList = list;
		}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public ticktostart getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids come from each item's hashCode.
			return itemList.get(position).hashCode();
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Get current position item

			View view = convertView;
			try {
				final ticktostart c = itemList.get(position);
				String name = c.name;
				final String iconlink = c.iconlink;
				final String Applink = c.Applink;
				LayoutInflater inflater = (LayoutInflater) Act_Settings_Main.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row is inflated on every call and convertView is not reused.
				view = inflater.inflate(R.layout.adview_listitem, null);
				TextView title = (TextView) view.findViewById(R.id.appname);
				ImageView thumb_image = (ImageView) view.findViewById(R.id.appicon);

				// A row linking back to this app shows the fifth feed item's name and icon instead
				// of its own.
				if (Applink.equalsIgnoreCase(Global.appspackage)) {
					title.setText(Global.appsname);
					title.setTypeface(clock);
					Picasso.with(context).load(Global.appsicon).into(thumb_image);
				} else {
					title.setText(name);
					title.setTypeface(clock);
					Picasso.with(context).load(iconlink).into(thumb_image);
				}

				// The item is stored as the tag so the click handler reads it from the clicked
				// view, not from position.
				view.setTag(c);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ticktostart temp1 = (ticktostart) v.getTag();
						if (temp1.Applink.equalsIgnoreCase(Global.appspackage)) {

							try {
								final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
										Uri.parse(Global.appslink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									String link = Global.appslink.replace(
											"market://details?id=",
											"https://play.google.com/store/apps/details?id=");
									final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
											Uri.parse(link));
									startActivity(goToMarket);
								} catch (Exception e1) {
									Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						} else {
							try {
								// Unlike the image slots, other links here also retry with the web
								// store address when the market link can't be opened.
								final Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(temp1.Applink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									String link = temp1.Applink.replace(
											"market://details?id=",
											"https://play.google.com/store/apps/details?id=");
									final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
											Uri.parse(link));
									startActivity(goToMarket);
								} catch (Exception e1) {
									Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						}
					}
				});

			} catch (Exception e) {
				// Any binding error is printed, and the method returns whatever view had been
				// assigned up to that point.
				System.out.println(e.toString());
			}

			return view;
		}
	}

}
