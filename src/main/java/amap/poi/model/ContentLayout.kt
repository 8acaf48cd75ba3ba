/*
 * Used by HostActivity as the tab container.
 */
package amap.poi.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Holds the host's tabs and shows one of them at a time.
 */
class ContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Only the child at index stays visible. An index outside 0 until childCount hides every
     * child.
     */
    fun select(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }
}
