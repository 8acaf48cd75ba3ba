package amap.poi.model

import android.view.View
import core.ui.common.action.ViewAction

class ClickListenerC(private val action: ViewAction?) : View.OnClickListener {
  override fun onClick(v: View) {
    action?.call(v)
  }
}
