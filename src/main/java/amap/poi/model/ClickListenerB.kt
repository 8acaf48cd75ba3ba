package amap.poi.model

import android.view.View
import core.ui.common.action.ViewAction

class ClickListenerB(private val action: ViewAction?) : View.OnClickListener {
  override fun onClick(v: View) {
    action?.call(v)
  }
}
