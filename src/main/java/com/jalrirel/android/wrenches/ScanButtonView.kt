/*
 * Shows a scan button as a Lottie animation whose state is picked by the public setters: a looping
 * spinner while scanning, and a single play for awaiting-scan, good, warning and danger results.
 * The layout is inflated in init, and the animation file names and optional overlay text come from
 * a ScanButtonConfig fetched lazily from the nearest Kodein DI container. isCurrentlyAnimating
 * lets setScanning ignore repeat calls, and every other setter clears it. setAwaitingScan shows
 * the overlay text and the other setters hide it.
 */
package com.jalrirel.android.wrenches

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jalrirel.two.R

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class ScanButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating here puts the child views in place before the lottieView and overlayTextView
        // getters run findViewById, which they repeat on every access.
        View.inflate(context, R.layout.view_wrenches_lottie, this)
    }

    // Resolves the DI container from the view's context
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(this@ScanButtonView.context)
    }

    /**
     * The by-delegate resolves this on first access, so the view's context must reach a DI
     * container by the time a setter or onAttachedToWindow runs.
     */
    private val config: ScanButtonConfig by diAware.instance()

    private var isCurrentlyAnimating: Boolean = false

    private val lottieView get() = findViewById<LottieAnimationView>(R.id.lottie_view)
    private val overlayTextView get() = findViewById<TextView>(R.id.overlay_text)

    private val spinningLottie get() = config.spinningLottieFileName
    private val awaitingScanLottie get() = config.awaitScanLottieFileName
    private val goodLottie get() = config.goodFileName
    private val warningLottie get() = config.warningFileName
    private val dangerLottie get() = config.dangerLottieFileName

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Spaces become line breaks, so "Tap to scan" shows on three lines; with no override and a
        // null config resource, a null text is set.
        overlayTextView.text = getOverlayText()?.replace(" ", "\n")
    }

    /**
     * Once set by overrideOverlayText, this takes precedence over the configured resource from
     * then on.
     */
    private var manuallySetOverlayText : String? = null
    private fun getConfigOverlayText() = config.awaitingOverlayTextRes?.let { resources.getString(it) }

    fun overrideOverlayText(@StringRes textRes: Int) {
        manuallySetOverlayText = resources.getString(textRes)
        overlayTextView.text = getOverlayText()?.replace(" ", "\n")
    }

    private fun getOverlayText() = manuallySetOverlayText ?: getConfigOverlayText()

    private fun hideOverlayText() {
        overlayTextView.isVisible = false
    }

    private fun showOverlayText() {
        overlayTextView.isVisible = true
    }

    fun setScanning() {
        // Returning early keeps repeated calls during a scan from restarting the spinner at its
        // first frame.
        if (isCurrentlyAnimating) { return }

        isCurrentlyAnimating = true
        hideOverlayText()
        animateWithFile(lottieView, spinningLottie)
    }

    fun setAwaitingScan() {
        isCurrentlyAnimating = false
        showOverlayText()
        endAnimationWithFile(lottieView, awaitingScanLottie)
    }

    fun setGoodResult() {
        isCurrentlyAnimating = false
        hideOverlayText()
        endAnimationWithFile(lottieView, goodLottie)
    }

    fun setWarningResult() {
        isCurrentlyAnimating = false
        hideOverlayText()
        endAnimationWithFile(lottieView, warningLottie)
    }

    fun setDangerResult() {
        isCurrentlyAnimating = false
        hideOverlayText()
        endAnimationWithFile(lottieView, dangerLottie)
    }

    private fun animateWithFile(lottieView: LottieAnimationView, lottieFileName: String) {
        // Stop the previous animation
        lottieView.cancelAnimation()

        // The view is disabled while the spinner runs and enabled again by endAnimationWithFile.
        lottieView.isEnabled = false
        lottieView.setAnimation(lottieFileName)
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
    }

    private fun endAnimationWithFile(lottieView: LottieAnimationView, lottieFileName: String) {
        lottieView.isEnabled = true
        lottieView.setAnimation(lottieFileName)
        // A repeat count of 0 plays the result or awaiting animation once and leaves it on its
        // last frame.
        lottieView.repeatCount = 0
        lottieView.playAnimation()
    }

    data class ScanButtonConfig(
            val spinningLottieFileName: String,
            val awaitScanLottieFileName: String,
            val goodFileName: String,
            val warningFileName: String,
            val dangerLottieFileName: String,
            @StringRes val awaitingOverlayTextRes: Int?
    )
}
