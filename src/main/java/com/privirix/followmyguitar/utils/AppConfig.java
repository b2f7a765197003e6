/*
 * Lazily created singleton for two saved settings: sound on or off, and guitar style. Each getter
 * and setter opens a new StorageConfig on the preferences file named by
 * CommonConsts.SHAREPREFERENCE_NAME, using the static context. setContext must therefore be called
 * before any of them. Sound defaults to enabled.
 */
package com.privirix.followmyguitar.utils;

import android.content.Context;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.logic.engine.ManageGuitarStyle;

public class AppConfig {
    //Constants
    private static final String VAR_CONFIG_SOUND_ENABLED = "VAR_CONFIG_SOUND_ENABLED";
    private static final String VAR_CONFIG_GUITAR_STYLE = "VAR_CONFIG_GUITAR_STYLE";

    //Properties
    private static Context thisContext;
    private static AppConfig thisInstance;

    //Methods
    private AppConfig()
    {
    }
    /**
     * synchronized, so two threads making the first getInstance call at once still create only one
     * instance.
     */
    private static synchronized void createInstance()
    {
        if (thisInstance == null)
        {
            thisInstance = new AppConfig();
        }
    }
    public static AppConfig getInstance() {
        createInstance();

        return thisInstance;
    }
    public static void setContext(Context context) {
        thisContext = context;
    }

    public boolean isSoundEnabled() {
        StorageConfig sC = new StorageConfig(thisContext, CommonConsts.SHAREPREFERENCE_NAME);
        return sC.loadValueBoolean(VAR_CONFIG_SOUND_ENABLED, true);
    }

    public void setSoundEnabled(boolean value) {
        StorageConfig sC = new StorageConfig(thisContext, CommonConsts.SHAREPREFERENCE_NAME);
        sC.writeValue(VAR_CONFIG_SOUND_ENABLED, value);
    }

    public void setGuitarStyle(ManageGuitarStyle.GuitarStyle style) {
        StorageConfig sC = new StorageConfig(thisContext, CommonConsts.SHAREPREFERENCE_NAME);
        // Only the ordinal is stored, so the saved value depends on the declaration order of
        // GuitarStyle.
        sC.writeValue(VAR_CONFIG_GUITAR_STYLE, style.ordinal());
    }

    public ManageGuitarStyle.GuitarStyle getGuitarStyle() {
        StorageConfig sC = new StorageConfig(thisContext, CommonConsts.SHAREPREFERENCE_NAME);
        // The default of 1 selects the second GuitarStyle constant. A stored ordinal outside
        // values() throws ArrayIndexOutOfBoundsException.
        int ordinal = sC.loadValueInteger(VAR_CONFIG_GUITAR_STYLE, 1);

        return ManageGuitarStyle.GuitarStyle.values()[ordinal];
    }

}
