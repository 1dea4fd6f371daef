/*
 * Picks the first real screen from one stored boolean. It opens WelcomeActivity while "isfrist" in
 * the "first" preferences is missing or true, and MainActivity once the flag is false. Nothing in
 * this class writes the flag.
 */
package com.raltelio.lqg.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.raltelio.lqg.R;

/**
 * Launcher entry: shows the splash, then opens the welcome pages on the first launch and the main
 * screen after that. The "first"/"isfrist" flag is cleared by MainActivity, not here.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lq_activity_start);
		SharedPreferences sp = getSharedPreferences("first", MODE_PRIVATE);
		Intent intent;
		// The default of true sends a fresh install, which has no preferences yet, to the welcome
		// pages.
		if (sp.getBoolean("isfrist", true)) {
			intent = new Intent(StartActivity.this, WelcomeActivity.class);
		} else {
			intent = new Intent(StartActivity.this, MainActivity.class);
		}
		startActivity(intent);
		// Back from the next screen does not return to the splash.
		finish();
	}
}
