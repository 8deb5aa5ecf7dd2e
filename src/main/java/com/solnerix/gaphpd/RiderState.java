/*
 * One frame of rider control, given the rider and the elapsed seconds.
 */
package com.solnerix.gaphpd;

public interface RiderState
{
   public void update(Rider rider, float delta);
}
