/*
 * A splash screen in portrait and fullscreen. It registers the context with AppConfig and sets the
 * title font. It then creates the sound instance on an AsyncTask's background thread. On
 * completion it opens the game-mode menu and finishes itself. A cancelled load or releasing Back
 * ends the process.
 */
package com.privirix.followmyguitar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.utils.AppConfig;
import com.privirix.followmyguitar.utils.Util;

public class StartScreenActivity extends Activity {

	private Context thisContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.mainscreen_activity);

		// Set before the background load starts, so code reached from the sound loading can use
		// the context.
		AppConfig.setContext(this);

		thisContext = this;
		iniFonts();

		// Loads the sounds in background, then opens the game mode menu
		new BackGroundTask().execute(new String[]{""});
	}

	private void iniFonts(){		
		LinearLayout llTitleMain = findViewById(R.id.llTitleMain);
		Util.setFont(llTitleMain, Typeface.createFromAsset(getAssets(), CommonConsts.FONT_TYPE));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			System.exit(0);
		} 

		return super.onKeyUp(keyCode, event);
	}

	private class BackGroundTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// The returned instance is ignored; the call is made for its loading work, which runs
			// here off the UI thread.
			GameConfigurator.getSoundInstance(thisContext);
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the UI thread, so starting the next activity here is allowed.
			Intent i = new Intent(thisContext, SelectGameMode.class);
			startActivity(i);
			// Finishing the splash removes it from the back stack, so Back on the menu does not
			// return to it.
			finish();
		}

		@Override
		protected void onCancelled(String result) {
			// A cancelled load never reaches the menu, so the process is ended instead.
			System.exit(0);
		}
	}
}
