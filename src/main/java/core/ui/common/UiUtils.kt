/*
 * Pads an action bar's top by the status-bar inset on top of the bar's own padding, and keeps its
 * other paddings.
 */
package core.ui.common

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object UiUtils {
    /**
     * Keeps an action bar below the status bar.
     */
    @JvmStatic
    fun adjustActionBar(actionBar: View) {
        // The top padding is read once, so each new inset dispatch sets the starting padding plus
        // the inset: 8px with a 24px bar stays 32px and never becomes 56px. The insets are
        // returned unchanged, so children still receive them.
        val top = actionBar.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(actionBar) { view, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(view.paddingLeft, top + statusBar, view.paddingRight, view.paddingBottom)
            insets
        }
    }
}
