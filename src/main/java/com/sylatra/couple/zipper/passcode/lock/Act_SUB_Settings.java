/*
 * Shows a settings submenu whose rows open other screens of the lock app, with labels drawn in a
 * custom typeface loaded from assets. onCreate binds views and click listeners through FindIDS,
 * then prepares one interstitial ad and a banner ad; the banner is requested only when a network
 * connection exists at creation, otherwise it is hidden. Six of the rows start their screen and
 * then call showInterstitial, which either shows a ready ad or starts loading one for a later tap.
 * The pause, resume and destroy callbacks pass the same steps on to the banner.
 */
package com.sylatra.couple.zipper.passcode.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;

public class Act_SUB_Settings extends Activity implements View.OnClickListener
{
	private ImageButton imgbtnfav, imgbtnback;
	Typeface clock;
	private RelativeLayout rel_changelocktheme, rel_setpasscode,
			rel_chnagebackground, rel_changecockcolor, rel_changedatecolor,
			rel_sound, rel_disablesystemlock, rel_helpdev;
	private TextView txt_title, txtchangelocktheme, txtchnagebackground,
	txtchangecockcolor, txtchangedatecolor, txtsound,
	txtdisablesystemlock, txthelpdev,txtsetpasscode;
	/**
	 * Found in onCreate on both the online and offline branches, so the lifecycle callbacks below
	 * act on it whether it loaded an ad or was hidden.
	 */
	private AdView mAdView;
	/**
	 * Created once per activity instance; its listener reloads it after every close so one ad can
	 * be kept ready.
	 */
	private InterstitialAd mInterstitialAd;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Fade in over a held outgoing screen; onPause applies the reverse pair when leaving.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.subsettings);
		// Binds every view and click listener before the activity can receive any tap.
		FindIDS();


		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// Requesting a new ad as soon as one is closed means the next showInterstitial call can
		// usually find a loaded ad.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});
		// The first load starts here so an ad may already be ready by the user's first tap.
		loadInterstitial();

		// Connectivity is checked only once at creation, so a banner hidden while offline stays
		// hidden for the life of this activity.
		if (Global.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			// Emulators are registered as test devices for the banner request.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);
		} else {

			mAdView = (AdView) findViewById(R.id.mainLayout1);
			mAdView.setVisibility(View.GONE);
		}

	}

	private void FindIDS() 
	{
		// One typeface instance is shared by all nine labels below.
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		
		imgbtnfav     = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback    = (ImageButton) findViewById(R.id.imgbtnback);
		txt_title     = (TextView) findViewById(R.id.txt_title);
		
		txtchangelocktheme        = (TextView) findViewById(R.id.txtchangelocktheme);
		txtchnagebackground       = (TextView) findViewById(R.id.txtchnagebackground);
		txtchangecockcolor        = (TextView) findViewById(R.id.txtchangecockcolor);
		txtchangedatecolor        = (TextView) findViewById(R.id.txtchangedatecolor);
		txtsetpasscode             =(TextView) findViewById(R.id.txtsetpasscode);
		txtsound                  = (TextView) findViewById(R.id.txtsound);
		txtdisablesystemlock      = (TextView) findViewById(R.id.txtdisablesystemlock);
		txthelpdev                = (TextView) findViewById(R.id.txthelpdev);
		
		
		txt_title.setTypeface(clock);
		txtchangelocktheme.setTypeface(clock);
		txtchnagebackground.setTypeface(clock);
		txtchangecockcolor.setTypeface(clock);
		txtchangedatecolor.setTypeface(clock);
		txtsound.setTypeface(clock);
		txtdisablesystemlock.setTypeface(clock);
		txthelpdev.setTypeface(clock);
		txtsetpasscode.setTypeface(clock);
		
		
        rel_changelocktheme   = (RelativeLayout) findViewById(R.id.rel_changelocktheme);
        rel_setpasscode   = (RelativeLayout) findViewById(R.id.rel_setpasscode);
        rel_chnagebackground  = (RelativeLayout) findViewById(R.id.rel_chnagebackground);
		 rel_changecockcolor    = (RelativeLayout) findViewById(R.id.rel_changecockcolor);
		 rel_changedatecolor    = (RelativeLayout) findViewById(R.id.rel_changedatecolor);
		 rel_sound              = (RelativeLayout) findViewById(R.id.rel_sound);
		 rel_disablesystemlock  = (RelativeLayout) findViewById(R.id.rel_disablesystemlock);
		 rel_helpdev            = (RelativeLayout) findViewById(R.id.rel_helpdev);

		
		 rel_setpasscode.setOnClickListener(this);
		 rel_changelocktheme.setOnClickListener(this);
		 rel_chnagebackground.setOnClickListener(this);
		 rel_changecockcolor.setOnClickListener(this);
		 rel_changedatecolor.setOnClickListener(this);
		 rel_sound.setOnClickListener(this);
		 rel_disablesystemlock.setOnClickListener(this);
		 rel_helpdev.setOnClickListener(this);
		 imgbtnback.setOnClickListener(this);
		 imgbtnfav.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) 
	{
		// Dispatch is by view id; the six navigation rows all follow the same pattern: start the
		// target activity, then try to show an interstitial.
		if(v.getId() == R.id.rel_changelocktheme)
		{
			Intent i=new Intent(Act_SUB_Settings.this,Act_Change_Theme.class);
			startActivity(i);
			showInterstitial();
		}
		else if(v.getId() == R.id.rel_setpasscode)
		{
			Intent i=new Intent(Act_SUB_Settings.this,Act_SetPassscode.class);
			startActivity(i);
			showInterstitial();
			
		}
		else if(v.getId() == R.id.rel_chnagebackground)
		{
			Intent i=new Intent(Act_SUB_Settings.this,Act_List_Background.class);
			startActivity(i);
			showInterstitial();
		}
		else if(v.getId() == R.id.rel_changecockcolor)
		{
			Intent i=new Intent(Act_SUB_Settings.this,Act_Change_Clock_Color.class);
			startActivity(i);
			showInterstitial();
		}
		else if(v.getId() == R.id.rel_changedatecolor)
		{
			Intent i=new Intent(Act_SUB_Settings.this,Act_Change_Date_Color.class);
			startActivity(i);
			showInterstitial();
		}
		else if(v.getId() == R.id.rel_sound)
		{
			Intent i=new Intent(Act_SUB_Settings.this,Act_Sound.class);
			startActivity(i);
			showInterstitial();
		}
		else if(v.getId() == R.id.rel_helpdev)
		{
			// The help row needs a connection; once online, Global.isaddnetwork equal to "1" (case
			// ignored) opens DeveloperHelpActivity, and any other value opens a store page
			// instead.
			if(Global.isNetworkConnected(Act_SUB_Settings.this))
			{
				if(Global.isaddnetwork.equalsIgnoreCase("1"))
				{
					Intent i=new Intent(Act_SUB_Settings.this,DeveloperHelpActivity.class);
					startActivity(i);
				}
				else
				{
					Uri uri = Uri
							.parse("market://details?id=com.prank.call.photo.mixer.editor");
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// A market: URI needs an installed app that handles it; without one
					// startActivity throws ActivityNotFoundException, which is turned into a
					// toast.
					try {
						startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
					}
					
				}
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();
			}
			
		}
		else if(v.getId() == R.id.imgbtnfav)
		{
			// Unlike the help row, this button ignores Global.isaddnetwork and always opens
			// DeveloperHelpActivity when online.
			if(Global.isNetworkConnected(Act_SUB_Settings.this))
			{
			Intent i=new Intent(Act_SUB_Settings.this,DeveloperHelpActivity.class);
			startActivity(i);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();
			}
			
		}
		else if(v.getId() == R.id.imgbtnback)
		{
			finish();
		}
		else if(v.getId() == R.id.rel_disablesystemlock)
		{
			// Opens the system screen for setting a new device password, via
			// DevicePolicyManager.ACTION_SET_NEW_PASSWORD; no interstitial follows this row.
			Intent intent = new Intent();
			intent.setAction(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
			startActivity(intent);
		}
	}
	
	
	/**
	 * If no ad is loaded yet, nothing is shown this time; a load is started instead so a later
	 * call may succeed.
	 */
	private void showInterstitial() 
	{
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Requests an ad only when none is loaded, so a ready ad is never replaced. mInterstitialAd
	 * must already be assigned, which onCreate does before the first call.
	 */
	private void loadInterstitial() 
	{
		if (mInterstitialAd.isLoaded() == false) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	@Override
	public void onPause()
	{
		if (mAdView != null) 
		{
			mAdView.pause();
		}
		// Exit transition, paired with the one set in onCreate.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		if (mAdView != null)
		{
			mAdView.resume();
		}

	}

	@Override
	public void onDestroy()
	{
		if (mAdView != null)
		{
			mAdView.destroy();
		}
		super.onDestroy();
	}
	
	
}
