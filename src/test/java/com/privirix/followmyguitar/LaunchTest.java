/*
 * Checks a cold start with a saved classic style: the preference is written before launch, the
 * splash loads the matching sound manager, and the menu appears. The class does not extend AppRun,
 * so the preference can be set before the launch, and it closes the menu itself.
 */
package com.privirix.followmyguitar;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.logic.engine.ManageGuitarStyle.GuitarStyle;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGClassic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: launcher intent, splash with the sound loading, then the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLoadsSoundsOfSavedStyleThenOpensMenu() {
        // Stores the classic ordinal in the preferences the launch then reads, and commit writes
        // it before launch runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("tatedrezconfig", Context.MODE_PRIVATE)
                .edit().putInt("VAR_CONFIG_GUITAR_STYLE", GuitarStyle.gsClassic.ordinal()).commit();

        ActivityController<SelectGameMode> menu = AppRun.launch();

        assertTrue(GameConfigurator.getSoundInstance() instanceof SoundManagerFMGClassic);
        assertTrue(menu.get().findViewById(R.id.btnOnePlayer).isShown());
        System.out.println("Menu up: " + menu.get().getClass().getSimpleName());
        AppRun.close(menu);
    }
}
