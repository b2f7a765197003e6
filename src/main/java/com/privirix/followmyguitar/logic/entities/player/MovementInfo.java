/*
 * Mutable string and fret pair passed between players and listeners; equality compares both
 * numbers.
 */
package com.privirix.followmyguitar.logic.entities.player;

public class MovementInfo {

	private int cuerda;
	private int traste;
	
	public MovementInfo(int cuerda,int traste){
		this.cuerda = cuerda;
		this.traste = traste;
	}
	
	/**
	 * GeneratorPlayer uses (0,0) as a start value, since no draw can produce string 0.
	 */
	public MovementInfo(){
		this.cuerda=0;
		this.traste=0;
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
	
	public void setParams(int cuerda,int traste){
		this.cuerda=cuerda;
		this.traste=traste;
	}
	
	/**
	 * Expects a MovementInfo; the argument is cast without a type check.
	 */
	@Override
	public boolean equals(Object obj){
		MovementInfo dato = (MovementInfo)obj;
		if ((dato.getCuerda()==this.getCuerda())&&(dato.getTraste()==this.getTraste())){
			return true;
		}
		else{
			return false;
		}
	}
	
}
