/*
 * Draws the header row of a forecast block: a colored dot, the forecast's display name and two
 * arrows of which only one is visible at a time. expand and collapse just swap the arrows, and the
 * parent block decides when to call them.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast
import androidx.core.content.ContextCompat

internal class IssueForecastBlockHeaderView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.view_issue_forecast_chart_header, this)
        // Starts collapsed, so the right-pointing arrow shows until expand is called.
        collapse()
    }

    private val arrowDown: AppCompatImageView
        get() = findViewById(R.id.arrow_down)

    private val arrowRight: AppCompatImageView
        get() = findViewById(R.id.arrow_right)

    private val dot: View
        get() = findViewById(R.id.dot)

    private val titleText: TextView
        get() = findViewById(R.id.title_text)

    fun drawOccurrence(forecast: IssueForecast, colorIndex: Int) {
        // colorIndex goes to ContextCompat.getColor, so it must be a color resource id; a new oval
        // drawable is made on each call.
        dot.background = ShapeDrawable(OvalShape()).apply { paint.color = ContextCompat.getColor(context, colorIndex) }
        titleText.text = forecast.displayName
    }

    fun expand() {
        arrowRight.visibility = GONE
        arrowDown.visibility = VISIBLE
    }

    fun collapse() {
        arrowRight.visibility = VISIBLE
        arrowDown.visibility = GONE
    }
}
