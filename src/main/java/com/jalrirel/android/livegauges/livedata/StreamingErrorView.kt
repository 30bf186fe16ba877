/*
 * Shows a gauge's PID name and the raw frames it received, as hex text separated by spaces. The
 * init block inflates the layout into the view itself, and bind fills the two text views found
 * there.
 */
package com.jalrirel.android.livegauges.livedata

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.two.R

class StreamingErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on each access instead of being cached, so it finds the view only after init has
     * inflated the layout.
     */
    private val framesTextView: TextView
        get() = findViewById<TextView>(R.id.raw_frames_text)


    private val titleText: TextView
        get() = findViewById<TextView>(R.id.gauge_title_text)

    init {
        View.inflate(context, R.layout.view_streaming_error, this)
    }

    fun bind(gauge: GaugesConfig.Gauge, frames: List<Frame>) {
        titleText.text = gauge.pid.name
        framesTextView.text = frames.getRepresentativeString()
    }

    /**
     * Each frame's value goes through hex() and the results are joined with single spaces; an
     * empty list gives an empty string.
     */
    private fun List<Frame>.getRepresentativeString(): String = joinToString(separator = " ") { it.value.hex() }
}
