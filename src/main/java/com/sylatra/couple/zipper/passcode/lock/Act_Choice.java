/*
 * Base for the single-choice screens. Each subclass passes a MyPref key and a string-array
 * resource, and onCreate fills the list from that array. Act_Lock_Screen later reads the same keys
 * as indexes into its own parallel arrays, so the two arrays must list entries in the same order.
 */
package com.sylatra.couple.zipper.passcode.lock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** A choice screen: lists the names and keeps the tapped one's index under key for the lock screen. */
public abstract class Act_Choice extends Activity implements AdapterView.OnItemClickListener {

	private final String key;
	private final int names;

	protected Act_Choice(String key, int names) {
		this.key = key;
		this.names = names;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_choice);
		((TextView) findViewById(R.id.txt_title)).setText(getTitle());
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(ArrayAdapter.createFromResource(this, names, android.R.layout.simple_list_item_1));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// commit writes synchronously, so the new index is stored before finish and the next lock
		// screen reads it.
		getSharedPreferences("MyPref", MODE_PRIVATE).edit().putInt(key, position).commit();
		finish();
	}
}
