package app.core.lifecycle.data.state

import android.view.View

/** What the home bar's refresh row shows: hidden, or an icon (animated while it runs) and a title. */
class AlertInfo(
    val isVisible: Boolean,
    val isAnimationEnabled: Boolean = false,
    val iconRes: Int = 0,
    val textColor: Int = 0,
    val title: String = "",
    val clickListener: View.OnClickListener? = null
)
