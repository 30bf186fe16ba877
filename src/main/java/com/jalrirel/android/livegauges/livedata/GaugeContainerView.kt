/*
 * Hosts three child views inflated from one layout: the animated gauge, the text gauge and the
 * streaming error view. Each bind call first hides all three, then shows and fills the one that
 * fits, so after any bind only one child is visible.
 */
package com.jalrirel.android.livegauges.livedata

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.two.R

class GaugeContainerView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Property initializers run before this constructor body, so layoutId is already set when
        // the layout is inflated into this container.
        View.inflate(context, layoutId, this)
    }

    private val layoutId = R.layout.view_gauge_container

    /**
     * Each access looks the child up again with findViewById rather than caching it.
     */
    private val text: TextGaugeView get() = findViewById(R.id.text_gauge_view)
    private val lottie: LottieGaugeView get() = findViewById(R.id.lottie_gauge_view)
    private val streamError: StreamingErrorView get() = findViewById(R.id.streaming_error_view)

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

    fun bindFailure(gauge: GaugesConfig.Gauge, rawFrames: List<Frame>) {
        setAllChildViewsGone()
        streamError.visibility = View.VISIBLE
        streamError.bind(gauge, rawFrames)
    }

    fun bindSuccess(gauge: GaugesConfig.Gauge, value: Double) {
        // GAUGE shows the animated view and TEXT the plain text view; either path also hides the
        // error view left by bindFailure.
        when (gauge.displayType) {
            GaugesConfig.Gauge.DisplayType.GAUGE -> setShowingAnimation(value, gauge)
            GaugesConfig.Gauge.DisplayType.TEXT -> setShowingText(value, gauge)
        }
    }
}
