/*
 * Copies a web page's load percentage onto the bar, and runs onFinished each time a page finishes.
 */
package app.ui.tracking.page

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import app.ui.tracking.web.LoadingListener

/**
 * Shows a page's loading on a progress bar, hides the bar when it is done, then calls onFinished.
 */
class ProgressLoadingListener(
    private val progressBar: ProgressBar,
    private val onFinished: () -> Unit
) : LoadingListener {

    override fun onProgress(done: Boolean, progress: Int) {
        progressBar.progress = progress
        // The bar stays visible while loading and is removed from layout once done. A later load
        // that reports progress makes it visible again.
        progressBar.visibility = if (done) View.GONE else View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        onFinished()
    }
}
