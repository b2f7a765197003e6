/*
 * Supplies the classic guitar style as fixed ARGB colors, each with a 0xff alpha byte, so every
 * element is drawn fully opaque. Each getter returns a constant and the class holds no state, so
 * one instance can be shared. The background shadow and fret-zero shadow return the same value.
 */
package com.privirix.followmyguitar.view.GuitarStyle;

public class GuitarStyleClassic  implements IGuitarStyle
{
    @Override
    public int getBkg()
    {
        return 0xff68460c;
    }

    @Override
    public int getBkgShadow()
    {
        return 0xffc7c0b3;
    }

    @Override
    public int getTraste0()
    {
        return 0xff302314;
    }

    @Override
    public int getTraste0Shadow()
    {
        return 0xffc7c0b3;
    }

    @Override
    public int getTrastes()
    {
        return 0xffa5a989;
    }

    @Override
    public int getTrastesShadow()
    {
        return 0xffcbd489;
    }

    @Override
    public int getCirculoTraste()
    {
        return 0xffccc691;
    }

    @Override
    public int getCirculoTrasteShadow()
    {
        // The only pure opaque black in this style.
        return 0xff000000;
    }

    @Override
    public int getCuerdas()
    {
        return 0xffe8eff0;
    }

    @Override
    public int getCuerdasShadow()
    {
        return 0xffd3dcdd;
    }


}
