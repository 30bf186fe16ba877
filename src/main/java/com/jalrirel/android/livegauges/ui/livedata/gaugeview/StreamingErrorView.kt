/*
 * Shows why a gauge could not be read: the PID's name as a title and the raw frames received, each
 * rendered as hex and joined by single spaces. The container calls bind once per failure, and the
 * text is fully replaced each time.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig
import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.two.R

class StreamingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseCustomView(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.view_streaming_error, this)
    }

    private val titleText: TextView
        get() = findViewById(R.id.gauge_title_text)

    private val framesTextView: TextView
        get() = findViewById(R.id.raw_frames_text)

    private fun getRepresentativeString(frames: List<Frame>): String {
        // An empty frame list yields an empty string, leaving the frames text blank.
        return frames.joinToString(separator = " ") {
            it.value.hex()
        }
    }

    fun bind(gauge: GaugesConfig.Gauge, frames: List<Frame>) {
        // Uses pid.name here, whereas the other gauge views title themselves with pid.pidName.
        titleText.text = gauge.pid.name
        framesTextView.text = getRepresentativeString(frames)
    }
}
