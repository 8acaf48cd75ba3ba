/*
 * Sets a drawable's bounds to its minimum size, anchored at the origin.
 */
package amap.poi.model

import android.graphics.drawable.Drawable

object DrawableBoundsAction : (Drawable) -> Unit {
  override fun invoke(drawable: Drawable) {
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
  }
}
