/*
 * Receives a player's finished move as one or more string and fret pairs.
 */
package com.privirix.followmyguitar.logic.entities.player;

public interface IPlayerListenerResponse {

	void onMovementDone(MovementInfo[] movementParams,Player player);
	
}
