/*
 * Adapts a nullable Callback to a click listener; with a null callback, clicks do nothing.
 */
package amap.poi.model

import android.view.View
import lib.base.util.function.Callback

class ViewCallbackClickListener(private val action: Callback<View>?) : View.OnClickListener {
  override fun onClick(v: View) {
    action?.call(v)
  }
}
