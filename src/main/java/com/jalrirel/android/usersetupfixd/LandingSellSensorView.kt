/*
 * A custom view that inflates the sell-sensor layout into itself. Once it is attached to a window,
 * the whole text of its buy link becomes a link that opens the sensor sell page. The browser
 * launcher is a delegated property resolved from the DI container nearest the view's context, and
 * it is first read inside the click handler.
 */
package com.jalrirel.android.usersetupfixd

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.usersetup.internal.SensorSellPage
import com.jalrirel.android.usersetupfixd.databinding.ViewLandingPageSellSensorBinding
import com.jalrirel.android.utils.BrowserLauncher

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class LandingSellSensorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding: ViewLandingPageSellSensorBinding =
        ViewLandingPageSellSensorBinding.inflate(LayoutInflater.from(context), this, true)

    // Resolves dependencies from the DI container closest to this view's context.
    private val diAware: DIAware = object : DIAware {
        override val di: DI by context.closestDI()
    }

    private val browserLauncher: BrowserLauncher by diAware.instance()

    /**
     * The link is set on every attach, so a view that is detached and attached again is wired
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.buySensorLink.turnAllTextIntoALink {
            browserLauncher.goToSensorSellPage(context)
        }
    }

    /**
     * Wraps this launcher in a SensorSellPage and starts it with the given context.
     */
    private fun BrowserLauncher.goToSensorSellPage(context: Context) {
        SensorSellPage(this).start(context)
    }
}
