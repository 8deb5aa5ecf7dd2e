package com.solnerix.gaphpd.collision;

import com.badlogic.gdx.math.Vector2;

public final class Polygon {
	public float	halfWidth;
		
	public float	halfHeight;

	// Number of vertices the polygon has
	public int vertexCount;

	// Array to hold all the vertices of the polygon
	public Vector2[] vertices;
	
	// Array to hold all the edges of the polygon
	public Vector2[] edges;

	/**
	 * The array is kept, not copied; later changes to it alter the shape but not edges or extents.
	 */
	public Polygon(Vector2[] vertices) {		
		// Set the vertex count and vertex array to local variables passed in
		vertexCount = vertices.length;
		this.vertices = vertices;
		
		float maxY = -Float.MAX_VALUE;
		float minY = Float.MAX_VALUE;
		float minX = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;

		// Get edges of the polygon
		edges = new Vector2[vertexCount];
	
		// Build the list of edges between the vertices of the polygon
		int nextIndex = 0;
		
		// Edge i runs from vertex i to the next, wrapping to vertex 0 so the outline closes.
		for (int i = 0; i < vertexCount; i++) {			
			nextIndex = i + 1;			
			if ( nextIndex == vertexCount)
				nextIndex = 0;		
			
			edges[i] = new Vector2(vertices[nextIndex].x - vertices[i].x, vertices[nextIndex].y - vertices[i].y);
				
			// Check dimensions of the shape			
			if (this.vertices[i].x < minX)
				minX = this.vertices[i].x;			
				
			if (this.vertices[i].x > maxX)
				maxX = this.vertices[i].x;		
			
			if (this.vertices[i].y < minY)
				minY = this.vertices[i].y;
				
			if (this.vertices[i].y > maxY)
				maxY = this.vertices[i].y;
		}
			
		// Half of the bounding box extent: y from -1 to 3 gives 2. An empty array throws on
		// vertices[0] in projection and leaves the extents at -Infinity.
		halfHeight = (maxY - minY) / 2;
		halfWidth = (maxX - minX) / 2;
	}

}
