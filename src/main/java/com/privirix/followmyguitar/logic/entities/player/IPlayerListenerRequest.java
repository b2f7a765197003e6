/*
 * Hook run when a player is asked to move.
 */
package com.privirix.followmyguitar.logic.entities.player;

public interface IPlayerListenerRequest {

	void onMovementRequired(Player player);
	
}
