/*
 * Supplies the electric guitar style as fixed, fully opaque ARGB colors through the same getters
 * as the classic style, with no state of its own. Six of the ten getters return opaque black; only
 * the background, its shadow, the fret-zero shadow and the strings differ.
 */
package com.privirix.followmyguitar.view.GuitarStyle;

public class GuitarStyleElectric implements IGuitarStyle
{
    @Override
    public int getBkg()
    {
        return 0xffffffff;
    }

    @Override
    public int getBkgShadow()
    {
        return 0xff707c89;
    }

    @Override
    public int getTraste0()
    {
        return 0xff000000;
    }

    @Override
    public int getTraste0Shadow()
    {
        // Same value as the classic style's fret-zero shadow.
        return 0xffc7c0b3;
    }

    @Override
    public int getTrastes()
    {
        return 0xff000000;
    }

    @Override
    public int getTrastesShadow()
    {
        return 0xff000000;
    }

    @Override
    public int getCirculoTraste()
    {
        return 0xff000000;
    }

    @Override
    public int getCirculoTrasteShadow()
    {
        return 0xff000000;
    }

    @Override
    public int getCuerdas()
    {
        return 0xffa8b0b8;
    }

    @Override
    public int getCuerdasShadow()
    {
        return 0xff000000;
    }

}
