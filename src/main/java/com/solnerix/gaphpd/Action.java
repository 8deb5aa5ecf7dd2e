/*
 * One no-argument operation, run by calling perform, with no result.
 */
package com.solnerix.gaphpd;

public interface Action
{
   public abstract void perform();
}
