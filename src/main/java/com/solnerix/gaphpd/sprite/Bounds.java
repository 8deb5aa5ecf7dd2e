/*
 * Four corner offsets, (x1,y1) to (x4,y4), of one sprite part's quad. Each offset is added to the
 * draw position.
 */
package com.solnerix.gaphpd.sprite;

public final class Bounds
{	
	/***********************************************************
	* Fields
	**********************************************************/

	public float x1 = 0.0F;
	
	public float x2 = 0.0F;
	
	public float x3 = 0.0F;
	
	public float x4 = 0.0F;
	
	public float y1 = 0.0F;
	
	public float y2 = 0.0F;
	
	public float y3 = 0.0F;
	
	public float y4 = 0.0F;
}
