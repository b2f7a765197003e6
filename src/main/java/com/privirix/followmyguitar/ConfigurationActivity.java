/*
 * Settings screen for switching sound on or off and choosing the classic or electric guitar style.
 * It is locked to portrait, shown fullscreen and carries a banner ad. onCreate applies the font,
 * wires up the controls and then copies the current AppConfig values into them. The OK button
 * writes the choices back to AppConfig and finishes right away unless the guitar style changed. In
 * that case BackGroundTask shows a progress dialog, rebuilds the shared sound manager off the UI
 * thread and finishes once it is done. The back image closes the screen without saving anything.
 */
package com.privirix.followmyguitar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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

public class ConfigurationActivity extends Activity {

    /**
     * Id of the layout view that the banner ad is built into.
     */
    private final int AD_ZONE = R.id.adZoneConfig;
    /**
     * Kept so the background task can pass this activity to GameConfigurator from its worker
     * thread.
     */
    private Context thisContext;
    // ----- Sounds
    private SoundManagerFMGBase soundManage;
    private ImageView imgBackConfig;
    private CheckBox cbSound;
    private RadioButton rbClassic;
    private RadioButton rbElectric;
    /**
     * Created and shown by onCreateDialog when showDialog(0) is called.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_configuration);
        AdMobUtils.BuildBannerLarge(this, AD_ZONE, ConstAdMob.ADMOB_BANNER);
        this.thisContext = this;
        soundManage = GameConfigurator.getSoundInstance();

        // iniControls has to run before loadValues, since loadValues uses cbSound, rbClassic and
        // rbElectric, which would still be null before they are looked up.
        iniFonts();
        iniControls();
        loadValues();
    }

    /**
     * Inicializa los controles de la vista.
     */
    private void iniControls() {
        this.imgBackConfig = findViewById(R.id.imgBackConfig);
        cbSound = findViewById(R.id.cbEnableSound);
        cbSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rbClassic = findViewById(R.id.rbClassic);
        rbElectric = findViewById(R.id.rbElectric);

        // Both radio buttons share one listener, which unchecks both and rechecks the tapped one,
        // so exactly one stays checked.
        rbClassic.setOnClickListener(this.rbClick);
        rbElectric.setOnClickListener(this.rbClick);

        Button btnConfigOk = findViewById(R.id.btnConfigOk);
        btnConfigOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playSoundButtons();
                // The sound setting is saved on every OK tap, whatever happens to the style.
                AppConfig.getInstance().setSoundEnabled(cbSound.isChecked());
                // The old style is read before it is overwritten so that a change can be detected
                // below.
                GuitarStyle oldGuitarStyle = AppConfig.getInstance().getGuitarStyle();

                if (rbClassic.isChecked()) {
                    AppConfig.getInstance().setGuitarStyle(GuitarStyle.gsClassic);

                    // Only a real change reloads sounds. For example, stored gsClassic with
                    // Electric chosen makes old != gsElectric and starts the task, while choosing
                    // Classic again just closes the screen.
                    if (oldGuitarStyle != GuitarStyle.gsClassic) {
                        new BackGroundTask().execute("");
                    } else {
                        ConfigurationActivity.this.finish();
                    }
                } else if (rbElectric.isChecked()) {
                    AppConfig.getInstance().setGuitarStyle(GuitarStyle.gsElectric);

                    if (oldGuitarStyle != GuitarStyle.gsElectric) {
                        new BackGroundTask().execute("");
                    } else {
                        finish();
                    }
                }

                // ---------- Actualizar imagen de fondo del configurador
                if (AppConfig.getInstance().getGuitarStyle() == GuitarStyle.gsElectric) {
                    imgBackConfig.setImageResource(R.drawable.ico_electrica);
                } else {
                    imgBackConfig.setImageResource(R.drawable.ico_criolla);
                }
                // ---------- Actualizar imagen de fondo del configurador
            }
        });

        // ---------- Imagen de fondo según el estilo de guitarra actual
        if (AppConfig.getInstance().getGuitarStyle() == GuitarStyle.gsElectric) {
            imgBackConfig.setImageResource(R.drawable.ico_electrica);
        } else {
            imgBackConfig.setImageResource(R.drawable.ico_criolla);
        }

        // Back leaves without writing cbSound or the radio choice to AppConfig.
        imgBackConfig.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Utils.playSound(SoundTypeFMG.smButtonPress);
                ConfigurationActivity.this.finish();
            }
        });
    }

    /**
     * Carga los valores por defecto de los controles.
     */
    private void loadValues() {
        // Each radio button is checked only if it matches the stored style, so no more than one
        // starts checked.
        cbSound.setChecked(AppConfig.getInstance().isSoundEnabled());
        rbClassic.setChecked(AppConfig.getInstance().getGuitarStyle() == GuitarStyle.gsClassic);
        rbElectric.setChecked(AppConfig.getInstance().getGuitarStyle() == GuitarStyle.gsElectric);
    }

    /**
     * Inicializa las fuentes de la vista
     */
    private void iniFonts() {
        LinearLayout llConfigBase = findViewById(R.id.llConfigBase);
        // Enlazamos la fuente
        Typeface type = Typeface.createFromAsset(getAssets(),
                CommonConsts.FONT_TYPE_VINERITC);
        Util.setFont(llConfigBase, type);

    }

    /**
     * Listener de los radio buttons: deja marcado solo el pulsado
     */
    private OnClickListener rbClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            rbClassic.setChecked(false);
            rbElectric.setChecked(false);

            // The tapped view is looked up again by its id to get it as a RadioButton and check
            // it.
            RadioButton rb = findViewById(v.getId());
            rb.setChecked(true);
        }
    };

    /**
     * Rebuilds sounds for the new guitar style behind a modal spinner and then closes the
     * activity.
     */
    private class BackGroundTask extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The first showDialog(0) call runs onCreateDialog with id 0, which builds the
            // spinner.
            ConfigurationActivity.this.showDialog(0);
        }


        protected void onPostExecute(String result) {
            // The spinner is dismissed before finish so it is not left attached to a closing
            // activity.
            ConfigurationActivity.this.dismissDialog(0);
            ConfigurationActivity.this.finish();
        }

        @Override
        protected String doInBackground(String... params) {
            // The shared sound manager is reset and then requested again with this activity's
            // context, on the worker thread so the UI keeps responding.
            GameConfigurator.resetSoundManager();
            GameConfigurator.getSoundInstance(ConfigurationActivity.this.thisContext);

            return null;
        }

        @Override
        protected void onCancelled(String result) {
            // A cancelled reload ends the whole process rather than leaving the sound state half
            // rebuilt.
            System.exit(0);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 0 is known here; any other id gets null. Making the dialog non-cancelable means
        // the back key cannot close it during the reload.
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.cfg_txt_changing_cfg));
                progressDialog.setIndeterminate(true);

                progressDialog
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }
}
