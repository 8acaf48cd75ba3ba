/*
 * Returns half a dp converted to screen pixels, for use as a thin stroke width.
 */
package amap.poi.model

import display.metrics.util.DensityUtils

object DashWidthProvider : () -> Float {
    override fun invoke(): Float {
        return DensityUtils.dpToPx(0.5f)
    }
}
