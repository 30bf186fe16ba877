/*
 * Hosts a bundled HTML gauge page and drives it by evaluating JavaScript calls that carry progress
 * values. The init block installs a client whose onPageFinished sets isDoneLoading, and every
 * setter checks that flag first. Updates made before the page finishes loading are therefore
 * dropped, not queued.
 */
package com.jalrirel.android.livegauges.ui.fighterpilot

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient

import io.embrace.android.embracesdk.WebViewClientSwazzledHooks

class FighterPilotWebView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : WebView(
  context,
  attrs,
  defStyle
) {

  init {
    webViewClient = FighterPilotWebViewClient()
    settings.javaScriptEnabled = true // The gauges are driven through JavaScript calls
    loadUrl("file:///android_asset/fighterpilot/index.html")
  }

  /**
   * The result callback is null, so any value the script returns is ignored.
   */
  private fun sendJavaScript(s: String) {
    this.evaluateJavascript(s, null)
  }

  /**
   * The WebView still processes the touch, but returning false lets parent views be offered the
   * event.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    super.onTouchEvent(event)
    return false // Never report the touch event as consumed
  }

  fun setCompassProgress(progress: Float) {
    if (!isDoneLoading) {
      return
    }
    // The Float is interpolated as text, so 0.5f produces the call setCompassProgress(0.5).
    sendJavaScript("setCompassProgress($progress)")
  }

  fun setForwardAccelProgress(progress: Float) {
    if (!isDoneLoading) {
      return
    }
    sendJavaScript("setForwardProgress($progress)")
  }

  fun setLatAccelProgress(progress: Float) {
    if (!isDoneLoading) {
      return
    }
    sendJavaScript("setHorizProgress($progress)")
  }

  fun setSpeedProgress(progress: Float) {
    if (!isDoneLoading) {
      return
    }
    sendJavaScript("setSpeedProgress($progress)")
  }

  private var isDoneLoading = false

  inner class FighterPilotWebViewClient : WebViewClient() {
    /**
     * Initialised from CLASS_ID, so the comparison in onPageStarted always takes the branch that
     * calls the Embrace hook before the superclass method.
     */
    private val classId: Long = CLASS_ID

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
      if (classId != CLASS_ID) {
        super.onPageStarted(webView, url, favicon)
      } else {
        WebViewClientSwazzledHooks._preOnPageStarted(webView, url, favicon)
        super.onPageStarted(webView, url, favicon)
      }
    }

    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      isDoneLoading = true
    }
  }

  companion object {
    private val CLASS_ID = 1492012526L
  }
}
