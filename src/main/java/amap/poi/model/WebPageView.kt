/*
 * A WebView preset for in-app pages: JavaScript and DOM storage on, no cache, mixed-content
 * compatibility mode and an app-specific user-agent suffix. Its two clients pass page start,
 * progress, finish and title to listeners set after construction. Every link navigation is handled
 * here rather than by the WebView's own loading. As a LifecycleEventObserver, it pauses, resumes
 * and destroys itself when it is registered with a lifecycle owner.
 */
package amap.poi.model

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.config.SecureStrings
import app.binding.ApplicationHolder
import base.kit.util.AppInfo
import lib.base.util.Logger
import app.ui.tracking.web.LoadingListener
import java.text.MessageFormat

class WebPageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), LifecycleEventObserver {

    /**
     * The clients installed at the end of this block read the listener fields only when callbacks
     * fire, so a listener set at any later time is picked up.
     */
    init {
        // Configure WebView settings
        setVerticalScrollbarOverlay(false)
        isVerticalScrollBarEnabled = false
        
        val settings = getSettings()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.defaultTextEncodingName = SecureStrings.encrypt("")
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        // LOAD_NO_CACHE makes every load go to the network instead of using cached responses.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true
        val sdkInt = Build.VERSION.SDK_INT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Removes JavaScript bridge objects by name, so page scripts cannot reach them.
        removeJavascriptInterface(SecureStrings.encrypt(""))
        removeJavascriptInterface(SecureStrings.encrypt(""))
        removeJavascriptInterface(SecureStrings.encrypt(""))

        // Append the app's identification to the user agent unless it is already there
        val appVersion = "${AppInfo.getVersionName()}${SecureStrings.encrypt("")}${AppInfo.getVersionCode()}"
        // MessageFormat puts the app name, SDK level, the version string (name, separator, code)
        // and the screen density into the pattern's placeholders. It formats numbers with the
        // default locale, so a density of 2.625 may come out as "2,625" under some locales.
        val agentSuffix = MessageFormat.format(
            SecureStrings.encrypt(""),
            AppInfo.getAppName(),
            sdkInt,
            appVersion,
            ApplicationHolder.getResources().displayMetrics.density
        )
        val userAgent = getSettings().userAgentString
        // The contains check keeps the suffix from being appended a second time when the agent
        // string already holds it.
        if (userAgent == null || !userAgent.contains(agentSuffix)) {
            getSettings().userAgentString = "$userAgent $agentSuffix"
        }

        // Only 240 dpi (high) maps to FAR and only 160 dpi (medium) to MEDIUM. Every other
        // density, for example 480 dpi, falls through to CLOSE.
        when (resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_HIGH -> settings.defaultZoom = WebSettings.ZoomDensity.FAR
            DisplayMetrics.DENSITY_MEDIUM -> settings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
            else -> settings.defaultZoom = WebSettings.ZoomDensity.CLOSE
        }
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Set web client
        webViewClient = PageLoadClient()
        webChromeClient = ChromeClient()
    }

    private var scrollListener: OnScrollChangeListener? = null
    private var titleListener: ((String) -> Unit)? = null
    private var loadingListener: LoadingListener? = null

    /**
     * Passes page start and finish to the loading listener, with progress forced to 0 at start and
     * 100 at finish.
     */
    inner class PageLoadClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingListener?.onPageStarted(view, url, favicon)
            loadingListener?.onProgress(false, 0)
        }

        /**
         * Returns true in every case, so the WebView never loads the URL itself. URLs that URLUtil
         * accepts (http, https, file, content and similar) are reloaded in this view with one
         * extra header. Anything else, for example "tel:123", is handed to an activity as intent
         * data. If no activity handles it, or a null URL makes Uri.parse throw, the error is only
         * logged.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            Logger.debug(SecureStrings.encrypt(""), url)
            if (URLUtil.isValidUrl(url)) {
                val extraHeaders = mutableMapOf<String, String>().apply {
                    put(SecureStrings.encrypt(""), SecureStrings.encrypt(""))
                }
                view.loadUrl(url, extraHeaders)
            } else {
                try {
                    view.context.startActivity(Intent(SecureStrings.encrypt(""), Uri.parse(url)))
                } catch (e: Exception) {
                    Logger.error(SecureStrings.encrypt(""), e)
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // The title is sent again on finish, so the title listener can be called twice for one
            // page.
            titleListener?.invoke(view.title)
            loadingListener?.onProgress(true, 100)
            loadingListener?.onPageFinished(view, url)
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Logger.info(
                SecureStrings.encrypt(""),
                SecureStrings.encrypt("") + consoleMessage.messageLevel() + SecureStrings.encrypt("") + consoleMessage.message() +
                        SecureStrings.encrypt("") + consoleMessage.sourceId() + SecureStrings.encrypt("") + consoleMessage.lineNumber() +
                        SecureStrings.encrypt("")
            )
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // In-progress updates always carry false; only onPageFinished reports true with 100.
            loadingListener?.onProgress(false, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // A missing title is passed on as an empty string, so the listener always gets a
            // non-null value.
            titleListener?.invoke(title ?: "")
        }
    }

    /**
     * Does nothing until the owner adds this view with lifecycle.addObserver. pauseTimers and
     * resumeTimers act on every WebView in the process, not just this one. After ON_DESTROY the
     * view must not be used again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        event.apply {
            when (this) {
                Lifecycle.Event.ON_RESUME -> {
                    onResume()
                    resumeTimers()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    onPause()
                    pauseTimers()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    destroy()
                }
                else -> {}
            }
        }
    }

    /**
     * The script's result is discarded because no callback is given.
     */
    fun runJavascript(jsCode: String?) {
        evaluateJavascript(jsCode, null)
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        scrollListener?.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    // Interface definition
    interface OnScrollChangeListener {
        fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    // Property setters
    var mOnScrollChangeListener: OnScrollChangeListener?
        get() = scrollListener
        set(value) = setOnScrollChangeListener(value)

    /**
     * This takes the nested interface, so it is an overload separate from
     * View.setOnScrollChangeListener. Only a listener passed here gets the calls made from
     * onScrollChanged.
     */
    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollListener = listener
    }

    fun setOnWebPageTitleChangeListener(listener: (String) -> Unit) {
        titleListener = listener
    }

    /**
     * Passing null stops all page start, progress and finish callbacks.
     */
    fun setOnWebPageLoadingListener(listener: LoadingListener?) {
        loadingListener = listener
    }
}
