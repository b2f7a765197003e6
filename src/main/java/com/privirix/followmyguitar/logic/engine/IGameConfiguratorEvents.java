package com.privirix.followmyguitar.logic.engine;

/**
 * Listeners are removed after each notification and must re-register.
 */
public interface IGameConfiguratorEvents {

    /**
     * Evento que informa cuando se cambió la lista de jugadores
     */
    void onPlayersReconfigured();

}
