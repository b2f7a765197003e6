/*
 * Help screen locked to portrait, shown fullscreen with a banner ad and no title bar.
 * iniComponents picks the back icon to match the stored guitar style, and tapping that icon plays
 * the button sound and closes the screen. It then applies the Viner font asset to the root layout
 * and passes the scroll view to Util.removeFont.
 */
package com.privirix.followmyguitar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.gameconstants.ConstAdMob;
import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.logic.engine.ManageGuitarStyle.GuitarStyle;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGBase;
import com.privirix.followmyguitar.logic.sound.SoundTypeFMG;
import com.privirix.followmyguitar.logic.sound.Utils;
import com.privirix.followmyguitar.utils.AdMobUtils;
import com.privirix.followmyguitar.utils.AppConfig;
import com.privirix.followmyguitar.utils.Util;

public class Help extends Activity {

    private SoundManagerFMGBase soundManage;
    private final int AD_ZONE = R.id.adZoneHelp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.help_layout);
        // The banner is placed in the view whose id is AD_ZONE.
        AdMobUtils.BuildBannerLarge(this, AD_ZONE, ConstAdMob.ADMOB_BANNER);
        iniComponents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void iniComponents() {
        soundManage = GameConfigurator.getSoundInstance();
        ImageView imgBackHelp = findViewById(R.id.imgBackHelp);

        // Any style other than gsElectric gets the classic icon.
        if (AppConfig.getInstance().getGuitarStyle() == GuitarStyle.gsElectric) {
            imgBackHelp.setImageResource(R.drawable.ico_electrica);
        } else {
            imgBackHelp.setImageResource(R.drawable.ico_criolla);
        }

        imgBackHelp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Utils.playSound(SoundTypeFMG.smButtonPress);
                Help.this.finish();
            }
        });

        LinearLayout llBase = findViewById(R.id.llRootHelp);
        // Enlazamos la fuente
        Typeface type = Typeface.createFromAsset(getAssets(),
                CommonConsts.FONT_TYPE_VINERITC);
        // setFont covers the whole root layout first and removeFont is applied to svHelpBase
        // afterwards; in the reverse order setFont would act last on the scroll view's content.
        Util.setFont(llBase, type);
        ScrollView sv = findViewById(R.id.svHelpBase);
        Util.removeFont(sv);
    }
}
