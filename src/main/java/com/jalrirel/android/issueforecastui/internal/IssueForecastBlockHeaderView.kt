/*
 * Header row of a forecast block, made of a coloured dot, the forecast's display name and two
 * arrows that show whether the block is open. collapse and expand only swap which of the two
 * arrows is visible. drawOccurrence fills in the dot colour and the title.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R

internal class IssueForecastBlockHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout must be inflated before collapse() runs, because the arrow getters look their
     * views up in it. The header starts in the collapsed state.
     */
    init {
        View.inflate(context, R.layout.view_issue_forecast_chart_header, this)
        collapse()
    }

    private val dot: View
        get() = findViewById(R.id.dot)
    private val titleText: TextView
        get() = findViewById(R.id.title_text)
    private val arrowRight: AppCompatImageView
        get() = findViewById(R.id.arrow_right)
    private val arrowDown: AppCompatImageView
        get() = findViewById(R.id.arrow_down)

    fun collapse() {
        arrowRight.isVisible = true
        arrowDown.isVisible = false
    }

    fun expand() {
        arrowRight.isVisible = false
        arrowDown.isVisible = true
    }

    fun drawOccurrence(
        forecast: IssueForecast,
        @ColorRes colorRes: Int
    ) {
        // Each call builds a new oval drawable tinted with the resolved colour, so colorRes must
        // be a colour resource id and not a raw colour value.
        dot.background = ShapeDrawable(OvalShape()).apply {
            paint.color = ContextCompat.getColor(context, colorRes)
        }

        titleText.text = forecast.displayName
    }
}
