/*
 * Supplies a dash pattern of 1dp marks followed by 4dp gaps, converted to pixels on each call.
 */
package amap.poi.model

import android.graphics.DashPathEffect
import display.metrics.util.DensityUtils

object DashEffectProvider : () -> DashPathEffect {
    override fun invoke(): DashPathEffect {
        val dashSize = DensityUtils.dpToPx(1f)
        return DashPathEffect(floatArrayOf(dashSize, dashSize * 4), 0f)
    }
}
