/*
 * Hosts three alternative gauge renderings inflated from one layout and shows one at a time: a
 * text readout, an animated dial, or a raw-frame error panel. Each bind call first hides every
 * child, then makes one visible and forwards the gauge and its data to it, so the last call
 * decides what is on screen.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugeview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig.Gauge.DisplayType
import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.two.R

class GaugeContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseCustomView(context, attrs, defStyleAttr) {

    private val layoutId: Int = R.layout.view_gauge_container

    init {
        View.inflate(context, R.layout.view_gauge_container, this)
    }

    /**
     * Each access runs findViewById again rather than caching, so these getters return whatever
     * the inflated layout holds at call time.
     */
    private val text: TextGaugeView
        get() = findViewById(R.id.text_gauge_view)

    private val lottie: LottieGaugeView
        get() = findViewById(R.id.lottie_gauge_view)

    private val streamError: StreamingErrorView
        get() = findViewById(R.id.streaming_error_view)

    /**
     * Uses GONE rather than INVISIBLE so hidden children take no layout space and the visible one
     * can fill the container.
     */
    private fun setAllChildViewsGone() {
        text.visibility = View.GONE
        lottie.visibility = View.GONE
        streamError.visibility = View.GONE
    }

    private fun setShowingAnimation(value: Double, gauge: GaugesConfig.Gauge) {
        setAllChildViewsGone()
        lottie.visibility = View.VISIBLE
        lottie.setGaugeValue(value, gauge)
    }

    private fun setShowingText(value: Double, gauge: GaugesConfig.Gauge) {
        setAllChildViewsGone()
        text.visibility = View.VISIBLE
        text.setGaugeValue(value, gauge)
    }

    /**
     * Frames are passed through unparsed so the error panel can show what was actually received
     * for this gauge.
     */
    fun bindFailure(gauge: GaugesConfig.Gauge, rawFrames: List<Frame>) {
        setAllChildViewsGone()
        streamError.visibility = View.VISIBLE
        streamError.bind(gauge, rawFrames)
    }

    fun bindSuccess(gauge: GaugesConfig.Gauge, value: Double) {
        // Only TEXT and GAUGE are handled; any other display type changes nothing, so whichever
        // child was visible from an earlier bind stays on screen.
        when (gauge.displayType) {
            DisplayType.TEXT -> setShowingText(value, gauge)
            DisplayType.GAUGE -> setShowingAnimation(value, gauge)
            else -> {}
        }
    }
}
