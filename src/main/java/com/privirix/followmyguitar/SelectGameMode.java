/*
 * The root menu screen, shown in portrait and fullscreen with no title bar. It starts the Mobile
 * Ads SDK, then places a large banner and prepares a full-screen rewards ad. It creates the shared
 * Game singleton and gives the shared GameConfigurator its localized player descriptors. Each
 * game-mode button stores its mode in GameConfigurator before it opens GameActivity. Releasing
 * Back ends the process, volume keys drive the music stream, and onDestroy frees the shared sound,
 * configurator and game objects for the session.
 */
package com.privirix.followmyguitar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.gameconstants.ConstAdMob;
import com.privirix.followmyguitar.logic.engine.Game;
import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.logic.sound.Utils;
import com.privirix.followmyguitar.utils.AdMobUtils;
import com.privirix.followmyguitar.utils.Util;

public class SelectGameMode extends Activity {

    /**
     * Holds the activity so that the anonymous click and ad listeners below can build intents and
     * dialogs; inside those classes `this` is the listener, not the activity.
     */
    private Context thisContext;

    /**
     * Layout id of the container the large banner is built into.
     */
    private final int AD_ZONE = R.id.adZoneSelectGameMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_gamemode_activity);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Runs only once the SDK reports it has initialized, so the banner is built after
                // the SDK is ready rather than straight after initialize returns.
                AdMobUtils.BuildBannerLarge((Activity) thisContext, AD_ZONE, ConstAdMob.ADMOB_BANNER);
            }

        });
        // Prepares the full-screen rewards ad with the second ad unit id, apart from the banner.
        AdMobUtils.BuildIntersticialRewards(this, ConstAdMob.ADMOB_BANNER_FULL_SCREEN);
        thisContext = this;
        // Called for its side effect. The first call builds the Game singleton, whose constructor
        // registers with GameConfigurator, so the game is wired up before any mode is chosen.
        Game.getInstance();

        iniFonts();
        iniControls();
        initialize();
    }

    private void iniFonts() {
        LinearLayout llGameModeRoot = findViewById(R.id.llGameModeRoot);
        // Loads the shared font from the assets and passes it with the root layout to
        // Util.setFont, so the whole menu uses one typeface.
        Util.setFont(llGameModeRoot, Typeface.createFromAsset(getAssets(), CommonConsts.FONT_TYPE));
    }

    private void initialize() {
        // Descriptors come from string resources so they follow the device language; all three are
        // set on the shared configurator.
        GameConfigurator.getInstance().setDescriptorForGeneratorPlayer(getResources().getString(R.string.playerdescriptor_generator));
        GameConfigurator.getInstance().setDescriptorForHumanPlayer(getResources().getString(R.string.playerdescriptor_human));
        GameConfigurator.getInstance().setDescriptorForMachinePlayer(getResources().getString(R.string.playerdescriptor_machine));
    }

    private void iniControls() {
        Button btnOnePlayer = findViewById(R.id.btnOnePlayer);
        btnOnePlayer.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Each button plays the click sound before it navigates.
                Utils.playSoundButtons();
                startActivity(getIntentByGameMode(CommonConsts.GameMode.gmOnePlayer));
            }
        });

        Button btnTwoPlayers = findViewById(R.id.btnTwoPlayers);
        btnTwoPlayers.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Utils.playSoundButtons();
                startActivity(getIntentByGameMode(CommonConsts.GameMode.gmTwoPlayers));
            }
        });

        Button btnAgainstMachine = findViewById(R.id.btnAgainstMachine);
        btnAgainstMachine.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Utils.playSoundButtons();
                startActivity(getIntentByGameMode(CommonConsts.GameMode.gmAgainstMachine));
            }
        });

        Button btnPLayGuitarFree = findViewById(R.id.btnPLayGuitarFree);
        btnPLayGuitarFree.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Utils.playSoundButtons();
                startActivity(getIntentByGameMode(CommonConsts.GameMode.gmPlayGuitarFree));
            }
        });

        Button btnConfig = findViewById(R.id.btnConfig);
        btnConfig.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Utils.playSoundButtons();
                startActivity(new Intent(thisContext, ConfigurationActivity.class));
            }
        });

        Button btnHelp = findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Utils.playSoundButtons();
                startActivity(new Intent(thisContext, Help.class));
            }
        });

        Button btnAbout = findViewById(R.id.btnAbout);
        btnAbout.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Utils.playSoundButtons();
                // About is shown through a static helper with this activity's context, not started
                // as a separate activity.
                About.showAbout(thisContext, getString(R.string.app_name));
            }
        });
    }

    /**
     * The mode goes into the shared configurator, not into the intent; only the restart flag
     * travels as an extra. Calling this therefore also changes the configured mode as a side
     * effect.
     */
    public Intent getIntentByGameMode(CommonConsts.GameMode gm) {
        GameConfigurator.getInstance().setGameMode(gm);
        Intent i = new Intent(thisContext, GameActivity.class);
        i.putExtra(GameActivity.EXTRA_RESTART_GAME, true);
        return i;
    }

    @Override
    public void onDestroy() {
        // Frees sound, configurator and game here because this menu is the root screen; leaving it
        // ends the session. The sound instance is the current one (Settings may have replaced the
        // one loaded at start), and it is cleared, so the next start loads a new one.
        GameConfigurator.resetSoundManager();

        // Game.free calls stop first, so a registered game listener still gets the stopped status
        // before the singleton reference is cleared.
        GameConfigurator.getInstance().free();
        Game.getInstance().free();
        // The base call comes last, after the shared objects are freed.
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Ends the whole process rather than finishing the activity, so Back on the menu
            // closes the app.
            System.exit(0);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Volume keys always adjust the music stream, whatever stream the system would
            // otherwise choose on this screen. The current sound instance is read here, since
            // Settings replaces it when the guitar style changes.
            case KeyEvent.KEYCODE_VOLUME_UP:
                GameConfigurator.getSoundInstance().getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                // Returning true consumes the key so the default volume handling does not also
                // run.
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                GameConfigurator.getSoundInstance().getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                // Any other key goes to the default handling.
                return super.onKeyDown(keyCode, event);
        }
    }


}
