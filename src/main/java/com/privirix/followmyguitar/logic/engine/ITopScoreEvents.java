package com.privirix.followmyguitar.logic.engine;

import java.util.ArrayList;

/**
 * Receives the updated score list after a score enters the top list.
 */
public interface ITopScoreEvents {

    /**
     * Evento disparado cuando es agregado un nuevo top score
     * @param topScores Lista de todos los topScore, incluyendo el nuevo score
     * @param position Indica la posición en que fue agregado el nuevo score
     */
    void onTopScoreAdded(ArrayList<Integer> topScores, int position);

}
