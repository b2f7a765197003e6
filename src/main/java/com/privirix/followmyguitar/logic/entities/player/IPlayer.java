/*
 * Single entry point through which a game asks a player to move.
 */
package com.privirix.followmyguitar.logic.entities.player;

public interface IPlayer {
	void doMovement();
}
