/*
 * Shows a web page under a custom action bar. onCreate reads the URL from the intent extras before
 * calling loadUrl, because url is null until then. It also wires the title text, progress bar,
 * image long-press handler and script bridge to the WebPageView. Both the back button and the
 * hardware back key step back through web history and close the activity only when no history is
 * left.
 */
package amap.poi.model

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.webview.save.WebImageLongClickListener
import app.ui.tracking.page.PageTracker
import app.ui.tracking.page.ProgressLoadingListener
import core.security.strings.StringDecoder
import core.ui.common.UiUtils

class WebPageActivity : BaseActivity<ViewDataBinding>() {

  /**
   * Null when the activity is started without extras, or when the extras hold no string under that
   * key.
   */
  var url: String? = null

  fun idleStepA() {
    val temp1 = 39 + 46
    for (i in 0 until temp1) { }
    idleStepF()
  }

  fun idleStepB() {
    val temp1 = 17 + 46
    for (i in 0 until temp1) { }
    idleStepC()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.bcl_iaarw)
    UiUtils.adjustActionBar(findViewById<ConstraintLayout>(R.id.view_ActionBar))
    readIntentExtras()
    findViewById<ImageView>(R.id.view_Back).setOnClickListener { goBackOrFinish() }
    findViewById<TextView>(R.id.view_Finish).setOnClickListener { finish() }
    lifecycle.addObserver(findViewById<WebPageView>(R.id.view_XWebView))
    findViewById<WebPageView>(R.id.view_XWebView).setOnWebPageTitleChangeListener { title ->
      findViewById<TextView>(R.id.view_Title).text = title
    }
    findViewById<WebPageView>(R.id.view_XWebView).setOnWebPageLoadingListener(
        ProgressLoadingListener(
            findViewById<ProgressBar>(R.id.view_ProgressBar)
        ) {
          // The finish button is shown once there is history, because back then steps through
          // pages instead of closing; nothing here hides it again.
          if (findViewById<WebPageView>(R.id.view_XWebView).canGoBack()) {
            findViewById<TextView>(R.id.view_Finish).setVisibility(View.VISIBLE)
          }
        }
    )
    findViewById<WebPageView>(R.id.view_XWebView).setOnLongClickListener(
        WebImageLongClickListener(findViewById<WebPageView>(R.id.view_XWebView))
    )
    // Exposes JsBridge to the page's JavaScript under a name returned by StringDecoder.
    findViewById<WebPageView>(R.id.view_XWebView).addJavascriptInterface(JsBridge(), StringDecoder.decode(""))
    findViewById<WebPageView>(R.id.view_XWebView).loadUrl(url)
    PageTracker.track(this)
  }

  @SuppressLint("JavascriptInterface")
  class JsBridge {
    @JavascriptInterface
    fun callBackInput(keyword: String) {
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Returning true consumes the back key, so the default handling cannot close the activity
    // while web history remains.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBackOrFinish()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  private fun goBackOrFinish() {
    if (findViewById<WebPageView>(R.id.view_XWebView).canGoBack()) {
      findViewById<WebPageView>(R.id.view_XWebView).goBack()
    } else finish()
  }

  fun idleStepC() {
    val temp1 = 23 + 46
    for (i in 0 until temp1) { }
  }

  fun idleStepD() {
    val temp1 = 3 + 46
    for (i in 0 until temp1) { }

  }

  fun idleStepE() {
    val temp1 = 50 + 46
    for (i in 0 until temp1) { }
  }

  /**
   * When the intent carries no extras, url keeps whatever value it already had.
   */
  fun readIntentExtras() {
    val bundle = intent.extras
    if (bundle != null) url = bundle.getString(StringDecoder.decode(""))
  }

  fun idleStepF() {
    val temp1 = 17
    for (i in 0 until temp1) { }

  }
}
