/*
 * Static helpers that check the stored sound setting before passing each play request to the
 * shared sound instance from GameConfigurator.
 */
package com.privirix.followmyguitar.logic.sound;

import com.privirix.followmyguitar.logic.engine.GameConfigurator;
import com.privirix.followmyguitar.utils.AppConfig;

public class Utils {

    public static void playSoundDigit(int stringNumber, int digitPosition) {
        // isSoundEnabled reads SharedPreferences on every call, so AppConfig.setContext must have
        // run before any sound plays.
        if (AppConfig.getInstance().isSoundEnabled()) {
            GameConfigurator.getSoundInstance().playSound(stringNumber, digitPosition);
        }
    }
    public static void playSound(SoundTypeFMG sound) {
        if (AppConfig.getInstance().isSoundEnabled()) {
            GameConfigurator.getSoundInstance().playSound(sound);
        }
    }
    public static void playSound(SoundTypeFMG sound, int id) {
        if (AppConfig.getInstance().isSoundEnabled()) {
            GameConfigurator.getSoundInstance().playSound(sound, id);
        }
    }

    public static void playSoundButtons() {
        if (AppConfig.getInstance().isSoundEnabled()) {
            GameConfigurator.getSoundInstance().playSound(SoundTypeFMG.smButtonPress);
        }
    }

    public static void stopSounds() {
        // Unlike the play helpers, stopping does not check the setting, so a sound already playing
        // can still be cut off after sound is turned off.
        GameConfigurator.getSoundInstance().stop();
    }
}
