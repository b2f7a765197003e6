/*
 * Base for every player: doMovement forwards a move request to the request listener, and
 * subclasses report moves through the response listener. Lives and score are plain counters with
 * no checks.
 */
package com.privirix.followmyguitar.logic.entities.player;

public abstract class Player implements IPlayer{
	
	/**
	 * Set to this in the constructor so anonymous callbacks in subclasses can pass the player,
	 * since this inside them means the callback object.
	 */
	protected Player thisInstance;
	
	protected int lives;
	protected int score;
	
	protected String playerDescription;
	
	protected IPlayerListenerRequest playerListenerRequest;
	protected IPlayerListenerResponse playerListenerResponse;
	
	public Player(){
		thisInstance = this;
	}
	
	@Override
	public void doMovement() {
		if (playerListenerRequest!=null){
			playerListenerRequest.onMovementRequired(this);
		}
	}
	
	
	public void setPlayerListenerRequest(IPlayerListenerRequest listenerRequest){
		this.playerListenerRequest = listenerRequest;
	}
	
	public IPlayerListenerRequest getPlayerListenerRequest(IPlayerListenerRequest listenerRequest){
		return playerListenerRequest;
	}
	
	/**
	 * After removal, later doMovement calls are ignored.
	 */
	public void removePlayerListenerRequest(){
		this.playerListenerRequest = null;
	}
	
	public void setPlayerListenerResponse(IPlayerListenerResponse listenerResponse){
		this.playerListenerResponse = listenerResponse;
	}
	
	public IPlayerListenerResponse getPlayerListenerResponse(IPlayerListenerResponse listenerResponse){
		return playerListenerResponse;
	}
	
	public void removePlayerListenerResponse(){
		this.playerListenerResponse = null;
	}
	
	public String getPlayerDescription() {
		return playerDescription;
	}

	public void setPlayerDescription(String playerDescription) {
		this.playerDescription = playerDescription;
	}

	public int getLives() {
		return lives;
	}
	
	public void setLives(int lives) {
		this.lives = lives;
	}
	
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}

}
