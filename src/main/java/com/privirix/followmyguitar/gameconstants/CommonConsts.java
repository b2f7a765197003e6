/*
 * Shared constants: board geometry values, font asset paths, the preference and score file names,
 * and the enums for game mode, game status and painter types. FONT_TYPE and FONT_TYPE_VINERITC
 * point to the same font file. Game treats gsRestarted as its running state; both gsStopped and
 * gsPaused stop it from handling moves.
 */
package com.privirix.followmyguitar.gameconstants;

public class CommonConsts {
    public final static int NUM_CUERDAS = 6;
    public final static int NUM_TRASTES = 7;
    public final static float WIDTH_TRASTE0 = 50;
    public final static float OFFSET_X = 30;
    public final static float OFFSET_Y = 100;
    public final static String FONT_TYPE = "fonts/VINERITC.TTF";
    public final static String FONT_TYPE_MAGNETOB = "fonts/MAGNETOB.TTF";
    public final static String FONT_TYPE_ITCKRIST = "fonts/ITCKRIST.TTF";
    public final static String FONT_TYPE_VINERITC = "fonts/VINERITC.TTF";

    public final static String FONT_TYPE_MSG = "SANS_SERIF";

    public final static String SHAREPREFERENCE_NAME = "tatedrezconfig";
    public final static String TOPSCORE_FILENAME = "FolloMyGuitarScores";

    public final static int DIFF_INCLINACION = 10;

    public enum GameMode {gmOnePlayer, gmTwoPlayers, gmAgainstMachine, gmPlayGuitarFree}
    public enum GameStatus {gsStopped, gsRestarted, gsPaused}

    public enum PainterTypeMessages {ptmBkg, ptmText}
    public enum PainterTypeBackGround{ptCuerdas, ptTrastes, ptTrasteCirculo, ptBkg, ptTraste0}
}
