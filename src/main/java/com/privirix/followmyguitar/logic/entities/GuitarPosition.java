/*
 * Mutable holder tying a string and fret to a sound number and note text; it only stores the four
 * values and checks no ranges.
 */
package com.privirix.followmyguitar.logic.entities;

public class GuitarPosition {

	private int cuerda;
	private int traste;
	private int soundToPlay;
	private String note;
	
	/**
	 * Takes the fret before the string, the reverse of MovementInfo's constructor order, so
	 * swapping the first two arguments silently exchanges string and fret.
	 */
	public GuitarPosition(int traste,int cuerda,int soundToPlay,String note){
		setTraste(traste);
		setCuerda(cuerda);
		setSoundToPlay(soundToPlay);
		setNote(note);
	}

	public int getCuerda() {
		return cuerda;
	}

	public void setCuerda(int cuerda) {
		this.cuerda = cuerda;
	}

	public int getTraste() {
		return traste;
	}

	public void setTraste(int traste) {
		this.traste = traste;
	}

	public int getSoundToPlay() {
		return soundToPlay;
	}

	public void setSoundToPlay(int soundToPlay) {
		this.soundToPlay = soundToPlay;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
	
	
	
}
