package com.solnerix.gaphpd;

import com.solnerix.gaphpd.effects.PowerUpAnimation;

/**
 * Picks the active car nearest the rider in y that could touch it within one frame, or null.
 */
public final class RivalLocator
{
	/**
	 * Slack for shapes whose vertices are not centred on the body position.
	 */
	private static final float margin = 1F;

	public static Enemy findNearest(Rider rider, float dt)
	{
		// A rider lifted by the wings (above the height where the fade-in counts as active) flies
		// over the traffic.
		if (PowerUpAnimation.flightHeight > 1F) return null;
		Enemy nearest = null;
		float best = Float.MAX_VALUE;
		// Starts after the head sentinel and stops at the node whose next is null, so that node is
		// never tested.
		for (Enemy car = TrafficSpawner.activeSentinel.next; car.next != null; car = car.next)
		{
			float dy = Math.abs(car.position.y - rider.position.y);
			float dx = Math.abs(car.position.x - rider.position.x);
			// The gap on each axis, after both half sizes, must be within what the relative speed
			// closes in dt, plus margin. Example: dy 5, half heights 1 and 1 give a gap of 3.
			// Speed 10 and dt 0.016 allow 1.16, so the car is skipped.
			if (dy - car.shape.halfHeight - rider.shape.halfHeight <= Math.abs(car.velocity.y - rider.velocity.y) * dt + margin
					&& dx - car.shape.halfWidth - rider.shape.halfWidth <= Math.abs(car.velocity.x - rider.velocity.x) * dt + margin
					&& dy < best)
			{
				// On equal dy the first car found is kept.
				best = dy;
				nearest = car;
			}
		}
		return nearest;
	}
}
