package com.solnerix.gaphpd.collision;

import com.badlogic.gdx.math.Vector2;

// Test collision between two polygon shapes using SAT
public final class CollisionDetector {
	// Normal of the edge currently being tested
	private static Vector2 axis = new Vector2();
	// Vector2's for holding the projected intervals of each polygon
	private static Vector2 projA = new Vector2();
	/**
	 * Shared static scratch state: the detector is not thread safe, and the returned result is
	 * overwritten by the next call.
	 */
	private static Vector2 projB = new Vector2();
	// The result of the collision test
	private static CollisionResult result = new CollisionResult();
	private static Vector2 vTemp = new Vector2();

	private static float proj;
	private static float overlap;
	private static float sweptOverlap;
	private static Vector2 edge;
	private static int moverEdgeCount;
	private static int obstacleEdgeCount;

	/**
	 * Intervals are (min, max); a positive value is the gap between them, zero or less means they
	 * touch or overlap. Example: (0,2) and (3,5) gives 1.
	 */
	private static float getOverlap(Vector2 A, Vector2 B) {
		if (A.x < B.x)
			return B.x - A.y;
		else
			return A.x - B.y;
	}

	/**
	 * Separating axis test over the edge normals of both shapes, sweeping mover by translation.
	 */
	public static CollisionResult checkCollision(
			PhysicsBody mover, 
			PhysicsBody obstacle,
			Vector2 translation) {
		// reset result
		result.reset();

		// get the edges of mover and obstacle
		moverEdgeCount = mover.shape.edges.length;
		obstacleEdgeCount = obstacle.shape.edges.length;

		// loop to test the edges of the two polygons
		for (int i = 0; i < moverEdgeCount + obstacleEdgeCount; ++i) {

			// select one edge from one of the shapes
			if (i < moverEdgeCount)
				edge = mover.shape.edges[i];
			else
				edge = obstacle.shape.edges[i - moverEdgeCount];

			// get the axis that we will project onto
			// this method gets a normal for the current edge
			axis.set(-edge.y, edge.x);
			// Normalising keeps projections in world distance units, so overlap and time are
			// comparable across axes.
			axis.nor();

			// project both shapes onto the axis
			projA.set(0, 0);
			projB.set(0, 0);
			projectPolygon(axis, mover, projA);
			projectPolygon(axis, obstacle, projB);

			// get the overlap
			overlap = getOverlap(projA, projB);

			// no overlap
			if (overlap > 0)
				result.overlapping = false;

			// projecting the velocity of mover onto the
			// overlap axis
			float velocityProj = axis.dot(translation);

			// check if the pojection is affecting the polygons
			if (velocityProj == 0) {
				// no projection
				// no overlap force a no collision
				if (overlap > 0) {
					// Static separation with no motion along this axis means no hit is possible.
					result.willCollide = false;
					break;
				}
			} else {
				// take into account of the projection
				if (velocityProj < 0)
					projA.x += velocityProj;
				else
					projA.y += velocityProj;

				// check if the polygons intersect
				sweptOverlap = getOverlap(projA, projB);
				// Widening projA by the move covers every position during the sweep.
				if (sweptOverlap > 0)
					result.willCollide = false;

				// see if we should proceed with the collision detection
				if (!result.willCollide && !result.overlapping)
					break;

				// apart now but touching after the move: keep the latest time, as contact needs
				// every gap closed
				if (sweptOverlap <= 0 && overlap > 0) {
					// Fraction of the move needed to close the gap: gap 1 and projection 4 gives
					// 0.25.
					float scale = Math.abs(overlap / velocityProj);
					if (result.time == Float.MAX_VALUE || scale > result.time)
						result.time = scale;
				}
			}
		}

		// Already overlapping means contact at the start of the move.
		if (result.overlapping)
			result.time = 0;
		return result;
	}
	
	private static void projectPolygon(Vector2 axis, PhysicsBody body, Vector2 interval) {
		// Vertices are relative to position; the first seeds both interval ends.
		vTemp.set(body.position.x + body.shape.vertices[0].x, body.position.y + body.shape.vertices[0].y);
		proj = axis.dot(vTemp);
		interval.x = proj;
		interval.y = proj;
		for (int i = 1; i < body.shape.vertexCount; ++i) {
			vTemp.set(body.position.x + body.shape.vertices[i].x, body.position.y + body.shape.vertices[i].y);
			proj = vTemp.dot(axis);
			// The else is correct because the interval is seeded from the first vertex, so one
			// value cannot be both a new min and a new max.
			if (proj < interval.x)
				interval.x = proj;
			else if (proj > interval.y)
				interval.y = proj;
		}
	}
	
	/**
	 * Tests only the first shape's edges from index 2 on, and never sets time.
	 */
	public static CollisionResult checkCollisionFromFirst(
			PhysicsBody mover, 
			PhysicsBody obstacle,
			Vector2 translation) {
		// reset result
		result.reset();

		// get the edges of mover
		moverEdgeCount = mover.shape.edges.length;

		// loop to test the edges of the first polygon, from the third edge on
		for (int i = 2; i < moverEdgeCount; ++i) {

			// select one edge of the first shape
			edge = mover.shape.edges[i];

			// get the axis that we will project onto
			// this method gets a normal for the current edge
			axis = new Vector2(-edge.y, edge.x);
			// Unlike checkCollision, this replaces the shared scratch vectors with new ones.
			axis.nor();

			// project both shapes onto the axis
			projA = new Vector2(0, 0);
			projB = new Vector2(0, 0);
			projectPolygon(axis, mover, projA);
			projectPolygon(axis, obstacle, projB);

			// get the overlap
			overlap = getOverlap(projA, projB);

			// no overlap
			if (overlap > 0)
				result.overlapping = false;

			// projecting the velocity of mover onto the
			// overlap axis
			float velocityProj = axis.dot(translation);

			// check if the pojection is affecting the polygons
			if (velocityProj == 0) {
				// no projection
				// no overlap force a no collision
				if (overlap > 0) {
					result.willCollide = false;
					break;
				}
			} else {
				// take into account of the projection
				if (velocityProj < 0)
					projA.x += velocityProj;
				else
					projA.y += velocityProj;

				// check if the polygons intersect
				if (getOverlap(projA, projB) > 0)
					result.willCollide = false;

				// see if we should proceed with the collision detection
				if (!result.willCollide && !result.overlapping)
					break;
			}
		}

		return result;
	}
}
