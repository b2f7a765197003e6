package com.privirix.followmyguitar.logic.engine;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.logic.entities.player.MovementInfo;
import com.privirix.followmyguitar.logic.entities.player.Player;

public interface IGameEvents {

    /**
     * Tells the listener what the game waits for next.
     */
    enum WaitingActions {
        waNothing,
        /**
         * Waiting for the current player to enter the next digit of the phrase.
         */
        waNewDigit,
        /**
         * Waiting for the phrase to be played back.
         */
        waReproduceSentence
    }

    /**
     * Evento disparado cuando se necesita información adicional
     * o se está esperando algun nuevo evento o acción
     * @param whatIsWaiting Indica la acción que se está esperando hacer
     */
    void onActionRequired(WaitingActions whatIsWaiting);

    /**
     * Evento disparado cuando se ha terminado de reproducir una secuencia
     */
    void onSentenceCompleted();

    /**
     * Evento disparado por un error al contestar una frase
     * @param isEndOfTest Indica si además, es el fin de test actual
     */
    void onDigitWrong(boolean isEndOfTest);

    /**
     * Evento disparado por un movimiento en el juego (demo)
     * @param player Jugador que realizó el movimiento
     * @param movInfo Información sobre el movimiento
     */
    void onGameMovementDone(Player player, MovementInfo movInfo);

    /**
     * Evento disparado cuando algún jugador debe contestar una frase.<br>
     * Generalmente este evento precede al evento {@link #onActionRequired}
     * cuando está esperando un nuevo digito
     * @param player Jugador que debe realizar la acción
     */
    void onGameShiftChanged(Player player);

    /**
     * Evento disparado cuando el estado del juego ha cambiado
     * @param newGameStatus Nuevo estado del juego
     */
    void onGameChangeStatus(CommonConsts.GameStatus newGameStatus);

}
