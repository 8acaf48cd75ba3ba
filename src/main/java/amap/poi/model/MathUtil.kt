/*
 * MathUtil.distance of (0,0) and (3,4) is 5.0, computed with Math.hypot on the x and y
 * differences.
 */
package amap.poi.model

import android.graphics.PointF

object MathUtil {
    /** The straight-line distance between two points. */
    fun distance(a: PointF, b: PointF): Double = Math.hypot((a.x - b.x).toDouble(), (a.y - b.y).toDouble())
}
