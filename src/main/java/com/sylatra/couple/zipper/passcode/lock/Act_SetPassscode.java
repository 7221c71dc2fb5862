/*
 * Manages the passcode settings screen, storing its state in the "MyPref" SharedPreferences. The
 * key setPasscode_Enable drives the enable switch, and ChangePasscode is set before App.lock() is
 * called. While online at creation, DownloadXML fetches an XML feed in the background, reads
 * Appbanner and AppstoreLink from its item elements, and onPostExecute passes them to Setdata to
 * show a clickable banner image. Passcode actions are followed by the same load-or-show
 * interstitial handling as the settings submenu. TicktostartAdapter builds list rows of apps that
 * open their store links when tapped.
 */
package com.sylatra.couple.zipper.passcode.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;
import com.lockscreen.adnetwork.ticktostart_2;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Act_SetPassscode extends Activity implements View.OnClickListener {

	RelativeLayout rel_enablepasscode, rel_chnagepasscode, rel_more;
	private ImageButton imgbtnfav, imgbtnback;
	private Button btn_enable;
	private TextView textenablepasscode, txtchnagepasscode, txtmoreapps,
			txt_title;
	Typeface clock;
	private InterstitialAd mInterstitialAd;
	/**
	 * Written on the background thread in doInBackground and read on the main thread in
	 * onPostExecute; it stays null when downloading or parsing fails.
	 */
	NodeList nodelist;
	/**
	 * Together with AppstoreLink, holds the values taken from the last item element of the feed.
	 */
	private String Appbanner;
	private String AppstoreLink;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword);
		
		
		
		

		// The feed is fetched only when a connection exists at creation; offline, the banner image
		// is never set.
		if (Global.isNetworkConnected(Act_SetPassscode.this)) {
			new DownloadXML()
					.execute("https://banners.example/feed/banner.xml");
		}
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});
		loadInterstitial();

		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);

		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		rel_enablepasscode = (RelativeLayout) findViewById(R.id.rel_enablepasscode);

		rel_chnagepasscode = (RelativeLayout) findViewById(R.id.rel_chnagepasscode);

		rel_more = (RelativeLayout) findViewById(R.id.rel_more);

		txt_title = (TextView) findViewById(R.id.txt_title);

		textenablepasscode = (TextView) findViewById(R.id.textenablepasscode);

		txtchnagepasscode = (TextView) findViewById(R.id.txtchnagepasscode);

		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);
		btn_enable = (Button) findViewById(R.id.btn_enable);

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		textenablepasscode.setTypeface(clock);

		txtchnagepasscode.setTypeface(clock);
		
		txtmoreapps.setTypeface(clock);
        txt_title.setTypeface(clock);
		

		imgbtnback.setOnClickListener(this);

		imgbtnfav.setOnClickListener(this);
		btn_enable.setOnClickListener(this);
		rel_more.setOnClickListener(this);
		rel_chnagepasscode.setOnClickListener(this);
		rel_enablepasscode.setOnClickListener(this);

		SharedPreferences prefLockstatus =getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// A missing key reads as false, so on first launch the switch shows off.
		Global.passcode=prefLockstatus.getBoolean("setPasscode_Enable", false);
		
		if (Global.passcode) 
		{
			btn_enable.setBackgroundResource(R.drawable.switch_on);
			
		}
	       else {
			btn_enable.setBackgroundResource(R.drawable.switch_off);
		}

	}

	@Override
	public void onClick(View v) 
	{
		if(v.getId()==R.id.imgbtnfav)
		{
			
			if(Global.isNetworkConnected(Act_SetPassscode.this))
			{
				Intent i=new Intent(Act_SetPassscode.this,DeveloperHelpActivity.class);
				startActivity(i);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
			}
			
		}
		else if(v.getId()==R.id.imgbtnback)
		{
			finish();
		}
		else if(v.getId()==R.id.rel_more)
		{
			if(Global.isNetworkConnected(Act_SetPassscode.this))
			{
			
			
			try {
				Intent goToMarket = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(Global.moreapplink));
				startActivity(goToMarket);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG)
						.show();
			}
			
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
			}
		}
		else if((v.getId()==R.id.rel_enablepasscode) || (v.getId()==R.id.btn_enable))
		{
			// The flag is read again from preferences on each tap, so the toggle flips the stored
			// value rather than a copy that may be stale.
			SharedPreferences prefLockstatus = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

			Global.passcode = prefLockstatus.getBoolean("setPasscode_Enable", false);

			
			// Stored true leads to writing false and switching off. Stored false leads to writing
			// true for both setPasscode_Enable and ChangePasscode, switching on, and calling
			// App.lock().
			if (Global.passcode) 
			{
				SharedPreferences.Editor editor = prefLockstatus.edit();
				editor.putBoolean("setPasscode_Enable", false);
				editor.commit();
				btn_enable.setBackgroundResource(R.drawable.switch_off);
				
				showInterstitial();

			} else {
				SharedPreferences.Editor editor = prefLockstatus.edit();
				editor.putBoolean("ChangePasscode", true);
				editor.putBoolean("setPasscode_Enable", true);
				// commit writes synchronously, so both flags are stored before App.lock() runs.
				editor.commit();
				btn_enable.setBackgroundResource(R.drawable.switch_on);
				App.lock();
				showInterstitial();
			}
		}
		else if(v.getId()==R.id.rel_chnagepasscode)
		{
			SharedPreferences prefLockstatus = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefLockstatus.edit();
			
			// Changing the passcode is allowed only while it is enabled; otherwise the user gets a
			// toast and nothing is written.
			if(prefLockstatus.getBoolean("setPasscode_Enable", false))
			{
			
				editor.putBoolean("ChangePasscode", true);
				editor.commit();
				
				App.lock();
				showInterstitial();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Enable Passcode First.!!", Toast.LENGTH_SHORT).show();
			}
			
			
		}
	
	}

	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	private void loadInterstitial() {
		if (mInterstitialAd.isLoaded() == false) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Returns the value of the first child of the first sTag element under eElement. For example,
	 * <Appbanner>x</Appbanner> gives "x", while a missing or empty <Appbanner/> gives null.
	 */
	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		if (nTag == null || !nTag.hasChildNodes()) {
			return null;
		}
		NodeList nlList = nTag.getChildNodes();

		Node nValue = nlList.item(0);

		return nValue.getNodeValue();
	}

	public void Setdata() {
		ImageView img_ads = (ImageView) findViewById(R.id.img_ads);
		Picasso.with(getApplicationContext()).load(Appbanner)
				.resize(1024, 512).into(img_ads, new Callback() {

					@Override
					public void onError() {

					}

					@Override
					public void onSuccess() {

					}
				});

		img_ads.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(AppstoreLink)));
				} catch (Exception e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ AppstoreLink.replace(
											"market://details?id=", ""))));
				}

			}
		});

	}

	/**
	 * doInBackground runs off the main thread, and onPostExecute runs back on the main thread,
	 * where views may be touched.
	 */
	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				try {
					// Reject DOCTYPE declarations so no external entities get resolved
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
					// feature not supported by this parser
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc;
				// try-with-resources closes the connection's stream after parsing, even when parse
				// throws.
				try (InputStream stream = url.openStream()) {
					doc = db.parse(new InputSource(stream));
				}
				// normalize merges adjacent text nodes, so getNode's first child holds the whole
				// text of a tag.
				doc.getDocumentElement().normalize();
				nodelist = doc.getElementsByTagName("item");
			} catch (Exception e) {
				// Any failure is only logged; nodelist then stays null and onPostExecute does
				// nothing.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {

			// Each pass overwrites both fields, so with three items only the values from index 2
			// remain. Tags missing from that item leave the corresponding field null.
			for (int temp = 0; nodelist != null && temp < nodelist.getLength(); temp++) {
				Node nNode = nodelist.item(temp);

				if (nodelist != null) {
					Element eElement = (Element) nNode;
					Appbanner = getNode("Appbanner", eElement);
					AppstoreLink = getNode("AppstoreLink", eElement);

				}
			}

			// Only a complete last item is shown: without one the banner stays empty.
			if (Appbanner != null && AppstoreLink != null) {
				Setdata();
			}

		}

	}

	/**
	 * Adapter over ticktostart_2 items that shows each item's name and icon and opens its Applink
	 * on tap. itemList and orgItemList both refer to the list passed in, and the count and item
	 * overrides read from itemList.
	 */
	public class TicktostartAdapter extends ArrayAdapter<ticktostart_2> {

		private Context context;
		private List<ticktostart_2> itemList;
		private List<ticktostart_2> orgItemList;
		private LayoutInflater.Filter itemFilter;

		public TicktostartAdapter(List<ticktostart_2> list, Context ctx) {
			super(ctx, R.layout.adview_listitem, list);
			this.itemList = list;
			this.context = ctx;
			this.orgItemList = list;
		}

		public int getCount() {
			return itemList.size();
		}

		public ticktostart_2 getItem(int position) {
			return itemList.get(position);
		}

		public long getItemId(int position) {
			return itemList.get(position).hashCode();
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(int position, View convertView, ViewGroup parent) {

			try {
				final ticktostart_2 c = itemList.get(position);

				final String name = c.name;
				final String iconlink = c.iconlink;

				final String Applink = c.Applink;

				// A new row is inflated on every call and any recycled convertView is discarded,
				// which is why the ViewHolder lint warning is suppressed.
				convertView = ((LayoutInflater) Act_SetPassscode.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.adview_listitem, null);

				final TextView title = (TextView) convertView
						.findViewById(R.id.appname);
				ImageView thumb_image = (ImageView) convertView.findViewById(R.id.appicon);

				
				// An item whose Applink equals Global.appspackage (case ignored) is shown with
				// Global's name and icon instead of its own fields.
				if (Applink.equalsIgnoreCase(Global.appspackage)) {
					
					title.setText(Global.appsname);
					title.setTypeface(Act_Settings_Main.clock);
					Picasso.with(context).load(Global.appsicon)
							.into(thumb_image);
				} else {
					
					title.setText(name);
					title.setTypeface(Act_Settings_Main.clock);
					Picasso.with(context).load(iconlink).into(thumb_image);
				}

				// The item is stored as the row's tag so the click handler reads it from the
				// tapped view rather than from a captured position.
				convertView.setTag(c);

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						ticktostart_2 temp = (ticktostart_2) v.getTag();

						// Both branches try the link as given, then retry with the market: prefix
						// replaced by the web store URL, and show a toast only if both attempts
						// throw. The special item uses Global.appslink; any other item uses its
						// own Applink.
						if (temp.Applink
								.equalsIgnoreCase(Global.appspackage)) 
						{
							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Global.appslink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									String link = Global.appslink.replace(
											"market://details?id=",
											"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri.parse(link));
									startActivity(goToMarket);
								} catch (Exception e1) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						} else {

							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(temp.Applink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									String link = temp.Applink.replace(
											"market://details?id=",
											"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri.parse(link));
									startActivity(goToMarket);
								} catch (Exception e1) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}

						}

					}
				});
			} catch (Exception e) {
				// After an exception, the method returns whatever convertView holds at that point:
				// the view passed in if inflation was not reached, otherwise the partly built row.
				System.out.println(e.toString());
			}
			return convertView;
		}

	}
}
