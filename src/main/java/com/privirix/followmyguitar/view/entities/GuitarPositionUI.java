package com.privirix.followmyguitar.view.entities;

import com.privirix.followmyguitar.utils.graphic.Polygon;

/**
 * A Polygon tagged with the fret and string it was built for; the two values are plain fields with
 * no range check and are not tied to the polygon's vertices.
 */
public class GuitarPositionUI extends Polygon {
	
	
	/** --------- ATRIBUTOS ---------- **/
	/**
	 * La cuerda de la guitarra
	 */
	private int cuerda;
	/**
	 * El traste de la guitarra
	 */
	private int traste;
	
	/** --------- METODOS ---------- **/	
	/**
	 * Constructor de la clase
	 * @param _traste Traste que genera el poligono
	 * @param _cuerda Cuerda que genera el poligono
	 */
	public GuitarPositionUI(int _traste, int _cuerda) {
		// The implicit super() runs first, so the Polygon starts with whatever its no-argument
		// constructor sets up.
		setTraste(_traste);
		setCuerda(_cuerda);
	}

	/**
	 * Obtener la cuerda que crea el poligono
	 * @return Cuerda de la guitarra
	 */
	public int getCuerda() {
		return cuerda;
	}

	/**
	 * Asignar la cuerda que crea el poligono
	 * @param _cuerda Cuerda de la guitarra
	 */
	public void setCuerda(int _cuerda) {
		this.cuerda = _cuerda;
	}

	/**
	 * Obtener el traste que crea el poligono
	 * @return Traste de la guitarra
	 */
	public int getTraste() {
		return traste;
	}

	/**
	 * Asignar el traste que crea el poligono
	 * @param _traste Traste de la guitarra
	 */
	public void setTraste(int _traste) {
		this.traste = _traste;
	}
	
}
