/*
 * Shows a fullscreen screen with no title bar, filling in the app name from the string resources
 * and the version name from BuildConfig. A tap on the content layout closes it. showAbout starts
 * this activity from any Context and adds an app-name extra to the Intent.
 */
package com.privirix.followmyguitar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class About extends Activity {
    public static String INTENT_APP_NAME = "INTENT_APP_NAME";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.about_layout);

        LinearLayout llContentAbout = findViewById(R.id.llContentAbout);
        TextView txtVersion = findViewById(R.id.txtVersion);

        TextView txtAppName = findViewById(R.id.txtAppName);
        txtAppName.setText(getString(R.string.app_name));

        txtVersion.setText("Version: " + BuildConfig.VERSION_NAME);

        // The whole content layout acts as the close button.
        llContentAbout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                About.this.finish();
            }
        });

    }

    public static void showAbout(Context context, String appName) {
        Intent i = new Intent(context, About.class);
        i.putExtra(INTENT_APP_NAME, appName);
        context.startActivity(i);
    }
}
