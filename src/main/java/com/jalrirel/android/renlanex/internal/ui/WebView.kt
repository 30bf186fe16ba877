/*
 * Shows a web page inside Compose by hosting an Android WebView, with an optional banner and a
 * progress bar laid over its top edge. The WebView's clients write page-start and load-progress
 * events into saveable Compose state, and that state drives the animated bar. A trailing effect
 * hides the bar one second after loading reaches 100%. Each page start also reports its URL to the
 * caller through openedUrl.
 */
package com.jalrirel.android.renlanex.internal.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.renlanex.R
import kotlinx.coroutines.delay

/**
 * JavaScript is enabled for the loaded page in the settings below, hence the suppressed lint
 * warning.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
public fun RenlaNexWebView(
    uri: Uri,
    modifier: Modifier = Modifier,
    sampleReport: Boolean = false,
    openedUrl: (String) -> Unit,
) {
    // Starts true so the bar is visible during the first load, and is set back to true on every
    // page start.
    var progressShown by rememberSaveable { mutableStateOf(true) }
    // Fraction from 0f to 1f, derived from the WebView's 0 to 100 progress.
    var progress by rememberSaveable { mutableStateOf(0f) }

    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = "",
    )

    Box(modifier = Modifier.fillMaxSize()) {
        // AndroidView calls the factory only when it creates the view, so the initial uri is
        // loaded there and a later change to uri does not reload the page.
        AndroidView(
            factory = {
                WebView(it).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(
                            view: WebView,
                            url: String,
                            favicon: Bitmap?,
                        ) {
                            // This fires for every navigation, including links followed inside the
                            // page. Progress is not reset here, so the bar animates from its
                            // previous value.
                            progressShown = true
                            openedUrl(url)
                        }
                    }

                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            // For example, 45 becomes 0.45f, and 100 becomes exactly 1f, which is
                            // the value the effect below compares against.
                            progress = newProgress.toFloat() / 100
                        }
                    }

                    settings.apply {
                        // Desktop browser user agent
                        userAgentString = "Mozilla/5.0 (X11; U; Linux i686; en-US; " +
                                "rv:1.9.0.4) Gecko/20100101 Firefox/4.0"

                        javaScriptEnabled = true
                        // Together with the next line, this lays the page out at desktop width and
                        // zooms out to fit the screen. Pinch zoom stays enabled, but no on-screen
                        // zoom buttons are shown.
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        builtInZoomControls = true
                        displayZoomControls = false
                    }

                    loadUrl(uri.toString())
                }
            },
            modifier = modifier,
        )

        // The Column is declared after the AndroidView inside the Box, so the banner and bar are
        // drawn on top of the page rather than pushing it down.
        Column {
            if (sampleReport) {
                Text(
                    stringResource(R.string.sample_report),
                    modifier = Modifier
                        .background(Color(0xffff0033))
                        .padding(Dimensions.SMALL_PADDING)
                        .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }

            // Hiding animates the bar out instead of removing it at once.
            AnimatedVisibility(progressShown) {
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.STANDARD_PADDING),
                    color = Color(0xff0a84ff),
                )
            }
        }
    }

    // Keyed on progress and progressShown, so any change to either restarts this effect. If a new
    // load moves progress off 1f within the second, the pending hide is cancelled.
    LaunchedEffect(progress, progressShown) {
        if (progress == 1f && progressShown) {
            delay(1000L)
            progressShown = false
        }
    }
}
