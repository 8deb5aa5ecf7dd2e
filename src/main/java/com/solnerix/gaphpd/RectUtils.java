/*
 * Tests whether a point lies in a rectangle, counting points on its edges as inside.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.math.Rectangle;

public final class RectUtils
{
   public static boolean containsPoint(Rectangle r, float x, float y)
   {
      return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
   }
}
