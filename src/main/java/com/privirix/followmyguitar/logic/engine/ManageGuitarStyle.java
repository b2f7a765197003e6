package com.privirix.followmyguitar.logic.engine;

import android.content.Context;

import com.privirix.followmyguitar.logic.sound.SoundManagerFMGBase;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGClassic;
import com.privirix.followmyguitar.logic.sound.SoundManagerFMGElectric;
import com.privirix.followmyguitar.view.GuitarStyle.GuitarStyleClassic;
import com.privirix.followmyguitar.view.GuitarStyle.GuitarStyleElectric;
import com.privirix.followmyguitar.view.GuitarStyle.IGuitarStyle;

/**
 * Maps each guitar style to its matching view assets and sound manager.
 */
public class ManageGuitarStyle {

    /**
     * Método fábrica para crear una instancia ya configurada
     * de los assets de guitarra seleccionado
     * @param guitarStyleEnum Estilo de guitarra a configurar
     * @return Instancia a estilo de guitarra construida
     */
    public static IGuitarStyle buildGuitarStyle(GuitarStyle guitarStyleEnum) {
        // Returns null only for a style without a case here.
        switch (guitarStyleEnum) {
            case gsClassic:
                return new GuitarStyleClassic();
            case gsElectric:
                return new GuitarStyleElectric();
        }
        return null;
    }

    /**
     * The context is passed on to the sound manager to load its resources.
     */
    public static SoundManagerFMGBase buildGuitarSound(GuitarStyle guitarStyleEnum, Context context) {
        switch (guitarStyleEnum) {
            case gsClassic:
                return new SoundManagerFMGClassic(context);
            case gsElectric:
                return new SoundManagerFMGElectric(context);
        }
        return null;
    }

    public enum GuitarStyle {
        gsClassic,
        gsElectric
    }
}
