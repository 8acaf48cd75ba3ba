/*
 * Only onProgress must be implemented. Start and finish default to doing nothing, so a listener
 * overrides just the calls it uses.
 */
package app.ui.tracking.web

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Told of a web page's loading: its start, its progress (done, percent) and its end.
 */
interface LoadingListener {
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {}
    fun onProgress(done: Boolean, progress: Int)
    fun onPageFinished(view: WebView, url: String?) {}
}
