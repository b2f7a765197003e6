/*
 * Names the sounds the game can ask to play: three standalone interface sounds first, then two
 * families, electric and classic, each laid out as six blocks of eight constants. That makes 99
 * constants in all. The constants are what Utils passes to the sound instance's playSound.
 */
package com.privirix.followmyguitar.logic.sound;

public enum SoundTypeFMG {

    /**
     * The three standalone sounds come first. Only smButtonPress is picked by name in the code
     * shown here, by Utils.playSoundButtons.
     */
    smButtonPress,
    smDigitError,
    smKnock,

    /**
     * The electric family has six blocks, c1 to c6, and each block holds t0 to t7, so it has 48
     * constants.
     */
    smt_electric_c1t0,
    smt_electric_c1t1,
    smt_electric_c1t2,
    smt_electric_c1t3,
    smt_electric_c1t4,
    smt_electric_c1t5,
    smt_electric_c1t6,
    smt_electric_c1t7,

    smt_electric_c2t0,
    smt_electric_c2t1,
    smt_electric_c2t2,
    smt_electric_c2t3,
    smt_electric_c2t4,
    smt_electric_c2t5,
    smt_electric_c2t6,
    smt_electric_c2t7,

    smt_electric_c3t0,
    smt_electric_c3t1,
    smt_electric_c3t2,
    smt_electric_c3t3,
    smt_electric_c3t4,
    smt_electric_c3t5,
    smt_electric_c3t6,
    smt_electric_c3t7,

    smt_electric_c4t0,
    smt_electric_c4t1,
    smt_electric_c4t2,
    smt_electric_c4t3,
    smt_electric_c4t4,
    smt_electric_c4t5,
    smt_electric_c4t6,
    smt_electric_c4t7,

    smt_electric_c5t0,
    smt_electric_c5t1,
    smt_electric_c5t2,
    smt_electric_c5t3,
    smt_electric_c5t4,
    smt_electric_c5t5,
    smt_electric_c5t6,
    smt_electric_c5t7,

    smt_electric_c6t0,
    smt_electric_c6t1,
    smt_electric_c6t2,
    smt_electric_c6t3,
    smt_electric_c6t4,
    smt_electric_c6t5,
    smt_electric_c6t6,
    smt_electric_c6t7,

    /**
     * The classic family copies the electric layout block for block, so a matching name differs
     * only in its prefix.
     */
    smt_classic_c1t0,
    smt_classic_c1t1,
    smt_classic_c1t2,
    smt_classic_c1t3,
    smt_classic_c1t4,
    smt_classic_c1t5,
    smt_classic_c1t6,
    smt_classic_c1t7,

    smt_classic_c2t0,
    smt_classic_c2t1,
    smt_classic_c2t2,
    smt_classic_c2t3,
    smt_classic_c2t4,
    smt_classic_c2t5,
    smt_classic_c2t6,
    smt_classic_c2t7,

    smt_classic_c3t0,
    smt_classic_c3t1,
    smt_classic_c3t2,
    smt_classic_c3t3,
    smt_classic_c3t4,
    smt_classic_c3t5,
    smt_classic_c3t6,
    smt_classic_c3t7,

    smt_classic_c4t0,
    smt_classic_c4t1,
    smt_classic_c4t2,
    smt_classic_c4t3,
    smt_classic_c4t4,
    smt_classic_c4t5,
    smt_classic_c4t6,
    smt_classic_c4t7,

    smt_classic_c5t0,
    smt_classic_c5t1,
    smt_classic_c5t2,
    smt_classic_c5t3,
    smt_classic_c5t4,
    smt_classic_c5t5,
    smt_classic_c5t6,
    smt_classic_c5t7,

    smt_classic_c6t0,
    smt_classic_c6t1,
    smt_classic_c6t2,
    smt_classic_c6t3,
    smt_classic_c6t4,
    smt_classic_c6t5,
    smt_classic_c6t6,
    smt_classic_c6t7,
    /**
     * The semicolon alone on its line ends the constant list, so fields or methods could follow
     * without touching the list.
     */
    ;
}
