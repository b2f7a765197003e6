/*
 * Opens Settings, Help and About from the menu as real activities and checks their views, the
 * saved preferences and the shared sound manager. Style choices are read back from the
 * tatedrezconfig preferences, where the tests see 1 for electric and 0 for classic, and from the
 * sound manager class that GameConfigurator holds. Each screen is built from the intent the menu
 * started, so its background work has already run.
 */
package com.privirix.followmyguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGBase;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGClassic;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGElectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings, Help and About, each opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpAboutTest extends AppRun {

    @Test
    public void opensWithDefaultsAndOkWithTheSameStyleJustSavesAndCloses() {
        Activity settings = openFromMenu(R.id.btnConfig, ConfigurationActivity.class);
        SoundManagerFMGBase sounds = GameConfigurator.getSoundInstance();
        assertTrue(((CheckBox) settings.findViewById(R.id.cbEnableSound)).isChecked());
        assertFalse(((RadioButton) settings.findViewById(R.id.rbClassic)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbElectric)).isChecked());
        // The default style is electric, shown by its icon on the back image.
        assertEquals(R.drawable.ico_electrica, imageOf(settings, R.id.imgBackConfig));

        settings.findViewById(R.id.btnConfigOk).performClick();

        // With no style change, OK finishes at once, shows no dialog, keeps the same sound manager
        // and still saves both settings.
        assertTrue(settings.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertSame(sounds, GameConfigurator.getSoundInstance());
        assertTrue(prefs().getBoolean("VAR_CONFIG_SOUND_ENABLED", false));
        assertEquals(1, prefs().getInt("VAR_CONFIG_GUITAR_STYLE", -1));
    }

    @Test
    public void newStyleReloadsTheSoundsBehindAProgressDialog() {
        Activity settings = openFromMenu(R.id.btnConfig, ConfigurationActivity.class);
        SoundManagerFMGBase electric = GameConfigurator.getSoundInstance();
        RadioButton classic = settings.findViewById(R.id.rbClassic);
        classic.performClick();
        assertTrue(classic.isChecked());
        assertFalse(((RadioButton) settings.findViewById(R.id.rbElectric)).isChecked());

        // A new style shows a progress dialog while the sounds load. waitForFinish runs posted
        // background work until the screen finishes, after which the dialog is gone and the
        // manager is a new classic one.
        settings.findViewById(R.id.btnConfigOk).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        waitForFinish(settings);

        assertFalse(progress.isShowing());
        assertTrue(electric instanceof SoundManagerFMGElectric);
        assertTrue(GameConfigurator.getSoundInstance() instanceof SoundManagerFMGClassic);
        assertEquals(0, prefs().getInt("VAR_CONFIG_GUITAR_STYLE", -1));

        // Back on the menu the volume keys use the new sound instance.
        AudioManager audio = GameConfigurator.getSoundInstance().getAudioManager();
        // Set to 5 so that one volume-up through the menu gives 6, which shows the menu now uses
        // the new manager.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        menu.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Reopening Settings shows the saved classic choice and its icon, and the back image
        // closes the screen without OK.
        Activity again = openFromMenu(R.id.btnConfig, ConfigurationActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.rbClassic)).isChecked());
        assertEquals(R.drawable.ico_criolla, imageOf(again, R.id.imgBackConfig));
        again.findViewById(R.id.imgBackConfig).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void soundTurnedOffSilencesTheApp() {
        Activity settings = openFromMenu(R.id.btnConfig, ConfigurationActivity.class);
        // Clicking the checkbox turns sound off, and OK saves false.
        settings.findViewById(R.id.cbEnableSound).performClick();
        settings.findViewById(R.id.btnConfigOk).performClick();
        assertFalse(prefs().getBoolean("VAR_CONFIG_SOUND_ENABLED", true));

        sounds().clearPlayed();
        // With sound off, the next menu click plays no button sound.
        menu.get().findViewById(R.id.btnHelp).performClick();
        assertFalse(sounds().wasResourcePlayed(R.raw.pressbutton));
    }

    @Test
    public void helpShowsItsTextAndTheBackImageOfTheStyleCloses() {
        Activity help = openFromMenu(R.id.btnHelp, Help.class);
        android.view.ViewGroup scroll = help.findViewById(R.id.svHelpBase);
        android.widget.TextView text = (android.widget.TextView) scroll.getChildAt(0);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
        assertTrue(text.isShown());
        // A height above zero shows that the scroll view was given space in the layout.
        assertTrue("the scroll view has room beside the banner", scroll.getHeight() > 0);
        assertEquals(R.drawable.ico_electrica, imageOf(help, R.id.imgBackHelp));

        help.findViewById(R.id.imgBackHelp).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndATapCloses() {
        Activity about = openFromMenu(R.id.btnAbout, About.class);
        assertEquals(about.getString(R.string.app_name),
                ((android.widget.TextView) about.findViewById(R.id.txtAppName)).getText().toString());
        // The version text is expected to read exactly Version: 1.1.
        assertEquals("Version: 1.1", ((android.widget.TextView) about.findViewById(R.id.txtVersion)).getText().toString());

        about.findViewById(R.id.llContentAbout).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Clicks the menu button, then builds the screen from the intent it started once its
     * background work has run.
     */
    private <T extends Activity> T openFromMenu(int button, Class<T> screen) {
        menu.get().findViewById(button).performClick();
        return open(menu.get(), screen).get();
    }

    /**
     * The resource id that the ImageView's drawable was created from, used to tell the style icons
     * apart.
     */
    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tatedrezconfig", Context.MODE_PRIVATE);
    }
}
