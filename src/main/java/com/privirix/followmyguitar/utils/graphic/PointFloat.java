package com.privirix.followmyguitar.utils.graphic;

/**
 * A point with float coordinates, changed in place through its public fields.
 */
public class PointFloat
{
	public float x;
	public float y;

	/**
	 * Both coordinates start at 0, Java's default for float fields.
	 */
	public PointFloat()
	{
	}

	public PointFloat(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
