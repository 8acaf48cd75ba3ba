/*
 * Shows messages in three ways: an inline tip layout inflated into a given container, a Snackbar
 * on an activity's content view, or a system Toast. The inline tip is created once per container
 * and then found again by id, and hideToast uses the same id. Snackbar and Toast calls are posted
 * to the main thread. The inline tip methods touch views directly, so callers must already be on
 * the main thread.
 */
package app.ui.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.config.SecureStrings
import com.google.android.material.snackbar.Snackbar
import core.app.shared.common.model.R
import app.binding.ApplicationHolder
import framework.ThreadUtils
import lib.base.util.Logger

/**
 * 浮空Toast工具
 */
object ToastHelper {
    fun showTipInView(view: ViewGroup, msg: String) {
        Logger.log(SecureStrings.encrypt("") + msg)
        // An empty message hides the tip instead of showing a blank one.
        if (msg.isEmpty()) {
            hideToast(view)
            return
        }
        var resView = view.findViewById<View>(R.id.layout_contentview_toast)
        // Inflating only when the id is missing keeps a single tip layout per container across
        // repeated calls.
        if (null == resView) {
            val inflater = LayoutInflater.from(view.context)
            inflater.inflate(R.layout.bcl_iaatb, view, true)
            resView = view.findViewById<View>(R.id.layout_contentview_toast)
        }
        resView.visibility = View.VISIBLE
        val tvTips = resView.findViewById<TextView>(R.id.view_ActivityToastTips)
        tvTips.text = msg
    }

    /**
     * 隐藏浮空提示
     *
     * @param view View
     */
    fun hideToast(view: View) {
        val resToastView = view.findViewById<View>(R.id.layout_contentview_toast)
        // The safe call makes hiding do nothing when the tip was never inflated.
        resToastView?.visibility = View.GONE
    }

    /**
     * Snackbar 显示
     * @param activity Activity
     * @param msg String?
     */
    fun showSnackbar(activity: Activity, msg: String?) {
        Logger.log(SecureStrings.encrypt("") + msg)
        ThreadUtils.runOnMainThread(Runnable {
            // A null message is shown as empty text.
            Snackbar.make(activity.findViewById(android.R.id.content), msg.orEmpty(), Snackbar.LENGTH_SHORT)
                .show()
        })
    }

    /**
     * 系统Toast 显示
     * @param msg String?
     */
    fun showToast(msg: String?) {
        Logger.log(SecureStrings.encrypt(""), msg ?: SecureStrings.encrypt(""))
        ThreadUtils.runOnMainThread(Runnable {
            // Using the application context lets this run without an activity.
            Toast.makeText(ApplicationHolder.getApplication(), msg, Toast.LENGTH_SHORT).show()
        })
    }
}
