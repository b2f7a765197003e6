/*
 * Player whose moves come from outside: setMovement wraps one pair in an array and forwards it to
 * the response listener.
 */
package com.privirix.followmyguitar.logic.entities.player;

public class HumanPlayer extends Player{
	
	private int orderDigit;
	
	public HumanPlayer(){
		super();
		playerDescription = "Human";
	}
	
	/**
	 * The move is dropped silently when no response listener is set.
	 */
	public void setMovement(MovementInfo info){
		MovementInfo[] array = new MovementInfo[1];
		array[0] = info;
		if (playerListenerResponse!=null){
			playerListenerResponse.onMovementDone(array, thisInstance);
		}
	}
	
	public synchronized int getOrderDigit(){
		return orderDigit;
	}
	
	public synchronized void setOrderDigit(int orderDigit) {
		this.orderDigit = orderDigit;
		System.out.println("Digito orden: "+orderDigit);
	}
	
	
}
