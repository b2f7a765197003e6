/*
 * Computer player that answers each move request with one random string and fret pair after its
 * timer fires. The request only enables the timer and the callback disables it, so one request
 * gives one reply.
 */
package com.privirix.followmyguitar.logic.entities.player;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.utils.timer.NineTimer;
import com.privirix.followmyguitar.utils.timer.interfaces.INineTimerEvent;

import java.util.Random;

public class MachinePlayer extends Player{

	private NineTimer timer;
	
	/**
	 * Installed in the constructor, so doMovement starts the timer rather than moving at once.
	 */
	private IPlayerListenerRequest listenerRequest = new IPlayerListenerRequest(){

		@Override
		public void onMovementRequired(Player player) {
			timer.Enabled(true);
		}
		
	};
	
	
	public MachinePlayer(){
		super();
		playerDescription = "Android";
		setPlayerListenerRequest(listenerRequest);
		timer = new NineTimer(1000L);
		timer.Enabled(false);
		timer.setOnTime(new INineTimerEvent(){

			@Override
			public void onTime() {
				timer.Enabled(false);
				MovementInfo[] array = new MovementInfo[1];
				array[0] = new MovementInfo(getRandomCuerda(),getRandomTraste());
				if (playerListenerResponse!=null){
					playerListenerResponse.onMovementDone(array,MachinePlayer.this.thisInstance);
				}
			}
			
		});
	}
	
	private int getRandomCuerda(){
		Random rd = new Random();
		return rd.nextInt(CommonConsts.NUM_CUERDAS)+1;
	}
	
	/**
	 * Frets 0 to 7, matching the eight per string that the sound managers register.
	 */
	private int getRandomTraste(){
		Random rd = new Random();
		return rd.nextInt(8);
	}
	
	
}
