/*
 * Computer player that answers each move request with a batch of random string and fret pairs. The
 * request listener set in the constructor only enables the timer. The timer callback disables it
 * again, builds the batch and passes it to the response listener, so one request gives one batch.
 */
package com.privirix.followmyguitar.logic.entities.player;

import com.privirix.followmyguitar.gameconstants.CommonConsts;
import com.privirix.followmyguitar.utils.timer.NineTimer;
import com.privirix.followmyguitar.utils.timer.interfaces.INineTimerEvent;

import java.util.ArrayList;
import java.util.Random;

public class GeneratorPlayer extends Player{

	/**
	 * Batch size for each timed reply; zero sends an empty array.
	 */
	private int digitsToGenerate = 2;
	private NineTimer timer;
	
	private IPlayerListenerRequest listenerRequest = new IPlayerListenerRequest(){

		@Override
		public void onMovementRequired(Player player) {
			timer.Enabled(true);
		}
		
	};
	
	public void setQttyDigitsToGenerate(int qtty){
		digitsToGenerate = qtty;
	}
	
	public GeneratorPlayer(){
		super();
		playerDescription = "Note generator";
		setPlayerListenerRequest(listenerRequest);
		timer = new NineTimer(2000L);
		timer.Enabled(false);
		timer.setOnTime(new INineTimerEvent(){

			@Override
			public void onTime() {
				timer.Enabled(false);
				MovementInfo[] array = new MovementInfo[digitsToGenerate];
				// Both start at (0,0), which no random pair can equal because strings start at 1,
				// so the first pass of the while loop always draws.
				MovementInfo newDato = new MovementInfo();
				MovementInfo oldDato = new MovementInfo();
				for(int i=0;i<digitsToGenerate;i++){
					// never repeat the previous position consecutively
					while (newDato.equals(oldDato)){
						newDato.setParams(getRandomCuerda(), getRandomTraste());		
					}
					// Copied because newDato is reused; storing it directly would make every slot
					// the same object.
					array[i] = new MovementInfo(newDato.getCuerda(),newDato.getTraste());
					oldDato.setParams(newDato.getCuerda(), newDato.getTraste());
				}
				if (playerListenerResponse!=null){
					playerListenerResponse.onMovementDone(array,GeneratorPlayer.this.thisInstance);
				}
			}
			
		});
	}
	
	private int getRandomCuerda(){
		Random rd = new Random();
		return rd.nextInt(CommonConsts.NUM_CUERDAS)+1;
	}
	
	private int getRandomTraste(){
		Random rd = new Random();
		return rd.nextInt(8);
	}
	
	/**
	 * Unlike the timed batch, this list may repeat a pair back to back, for example (2,4) twice.
	 */
	public ArrayList<MovementInfo> generateSentence(int qttyDigits){
		ArrayList<MovementInfo> lstInfo = new ArrayList<MovementInfo>();
		for (int i=0;i<qttyDigits;i++){
			lstInfo.add(new MovementInfo(getRandomCuerda(),getRandomTraste()));
		}
		return lstInfo;
	}
	
	
}
