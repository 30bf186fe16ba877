/*
 * Custom view on the landing page that inflates its own layout and opens the sensor sales page
 * when its link is clicked. The browser launcher comes from the dependency provider.
 */
package com.jalrirel.android.usersetup.landing

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.usersetup.SensorSellPage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import org.kodein.di.instance

class LandingSellSensorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCustomView(context, attrs, defStyle) {

    private val link get() = findViewById<HyperlinkTextView>(R.id.buy_sensor_link)

    init {
        // Inflating in init means the link exists before onAttachedToWindow looks it up.
        FrameLayout.inflate(context, R.layout.view_landing_page_sell_sensor, this)
    }

    /**
     * Resolved through the delegate, and first read only inside a click, not during construction.
     */
    private val browserLauncher: BrowserLauncher by dependencyProvider.instance()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Bound on every attach, and a fresh SensorSellPage is created for each click.
        link.setOnLinkClickListener { _, _, _ ->
            SensorSellPage(browserLauncher).start(context)
        }
    }
}
