package com.privirix.followmyguitar.view.GuitarStyle;

/**
 * Each getter returns an ARGB colour int for one part of the guitar drawing, together with its
 * shadow colour.
 */
public interface IGuitarStyle
{

    //fondo completo guitarra
    int getBkg();
    int getBkgShadow(); //sombra del fondo completo guitarra



    //traste 0
    int getTraste0();

    int getTraste0Shadow();





    //color trastes
    int getTrastes();

    int getTrastesShadow();




    //circulo trastes
    int getCirculoTraste();

    int getCirculoTrasteShadow();







    //cuerdas
    int getCuerdas();

    int getCuerdasShadow();


}
