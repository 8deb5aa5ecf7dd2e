package com.solnerix.gaphpd.sprite;

/**
 * Pairs one atlas region name with the four corners it is drawn at.
 */
public final class SpritePart
{	
	/***********************************************************
	* Fields
	**********************************************************/
	
	/// Information about the bounds of this sprite part.
	public Bounds bounds;
	
	/// Name of the sub-region in the texture atlas.
	public String regionName = null;
	
	/***********************************************************
	* Constructor
	**********************************************************/
	
	public SpritePart(String p_regionName, Bounds p_bounds)
	{
		this.regionName = p_regionName;
		
		this.bounds = p_bounds;
	}
}
