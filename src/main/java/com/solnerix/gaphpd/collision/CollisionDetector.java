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
	private static float overlaptemp;
	private static Vector2 e;
	private static int eactor_num;
	private static int ebstor_num;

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
	 * Separating axis test over the edge normals of both shapes, sweeping eactor by eactorT.
	 */
	public static CollisionResult checkCollision(
			PhysicsBody eactor, 
			PhysicsBody estable,
			Vector2 eactorT) {
		// reset result
		result.reset();

		// get the edges of E and S
		eactor_num = eactor.shape.edges.length;
		ebstor_num = estable.shape.edges.length;

		// loop to test the edges of the two polygons
		for (int i = 0; i < eactor_num + ebstor_num; ++i) {

			// select one edge from one of the shapes
			if (i < eactor_num)
				e = eactor.shape.edges[i];
			else
				e = estable.shape.edges[i - eactor_num];

			// get the axis that we will project onto
			// this method gets a normal for the current edge
			axis.set(-e.y, e.x);
			// Normalising keeps projections in world distance units, so overlap and time are
			// comparable across axes.
			axis.nor();

			// project both shapes onto the axis
			projA.set(0, 0);
			projB.set(0, 0);
			projectPolygon(axis, eactor, projA);
			projectPolygon(axis, estable, projB);

			// get the overlap
			overlap = getOverlap(projA, projB);

			// no overlap
			if (overlap > 0)
				result.overlapping = false;

			// projecting the velocity of eactor onto the
			// overlap axis
			float velocityProj = axis.dot(eactorT);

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
				overlaptemp = getOverlap(projA, projB);
				// Widening projA by the move covers every position during the sweep.
				if (overlaptemp > 0)
					result.willCollide = false;

				// see if we should proceed with the collision detection
				if (!result.willCollide && !result.overlapping)
					break;

				// apart now but touching after the move: keep the latest time, as contact needs
				// every gap closed
				if (overlaptemp <= 0 && overlap > 0) {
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
	
	private static void projectPolygon(Vector2 axis, PhysicsBody p, Vector2 poly) {
		// Vertices are relative to position; the first seeds both interval ends.
		vTemp.set(p.position.x + p.shape.vertices[0].x, p.position.y + p.shape.vertices[0].y);
		proj = axis.dot(vTemp);
		poly.x = proj;
		poly.y = proj;
		for (int i = 1; i < p.shape.vertexCount; ++i) {
			vTemp.set(p.position.x + p.shape.vertices[i].x, p.position.y + p.shape.vertices[i].y);
			proj = vTemp.dot(axis);
			// The else is correct because the interval is seeded from the first vertex, so one
			// value cannot be both a new min and a new max.
			if (proj < poly.x)
				poly.x = proj;
			else if (proj > poly.y)
				poly.y = proj;
		}
	}
	
	/**
	 * Tests only the first shape's edges from index 2 on, and never sets time.
	 */
	public static CollisionResult checkCollisionFromFirst(
			PhysicsBody E, 
			PhysicsBody S,
			Vector2 Et) {
		// reset result
		result.reset();

		// get the edges of E
		eactor_num = E.shape.edges.length;

		// loop to test the edges of the first polygon, from the third edge on
		for (int i = 2; i < eactor_num; ++i) {

			// select one edge of the first shape
			e = E.shape.edges[i];

			// get the axis that we will project onto
			// this method gets a normal for the current edge
			axis = new Vector2(-e.y, e.x);
			// Unlike checkCollision, this replaces the shared scratch vectors with new ones.
			axis.nor();

			// project both shapes onto the axis
			projA = new Vector2(0, 0);
			projB = new Vector2(0, 0);
			projectPolygon(axis, E, projA);
			projectPolygon(axis, S, projB);

			// get the overlap
			overlap = getOverlap(projA, projB);

			// no overlap
			if (overlap > 0)
				result.overlapping = false;

			// projecting the velocity of eactor onto the
			// overlap axis
			float velocityProj = axis.dot(Et);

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
