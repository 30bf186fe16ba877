/*
 * Expandable block for one issue forecast that stacks a header, chart, description, symptoms,
 * video and links view from one layout. draw passes the same forecast to every child and the
 * colour resource to the header and chart. collapse and expand switch the header arrows and show
 * or hide all five content views together. onHeaderClicked lets the caller decide what a tap on
 * the header does.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.view.isVisible

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R

internal class IssueForecastBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_issue_forecast_block, this)
        // The block fills the parent's width and wraps its height, and these params are set here
        // even when it is created in code.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // The block starts collapsed, so only the header shows until expand is called.
        collapse()
    }

    private val headerView: IssueForecastBlockHeaderView
        get() = findViewById(R.id.header_view)
    private val chartView: IssueForecastChartView
        get() = findViewById(R.id.chart_view)
    private val descriptionView: DescriptionView
        get() = findViewById(R.id.description_view)
    private val symptomsView: SymptomsView
        get() = findViewById(R.id.symptoms_view)
    private val youtubeView: IssueForecastYoutubeView
        get() = findViewById(R.id.youtube_view)
    private val helpfulLinksView: HelpfulLinksView
        get() = findViewById(R.id.helpful_links_view)

    fun collapse() {
        headerView.collapse()
        chartView.isVisible = false
        descriptionView.isVisible = false
        symptomsView.isVisible = false
        youtubeView.isVisible = false
        helpfulLinksView.isVisible = false
    }

    fun expand() {
        headerView.expand()
        chartView.isVisible = true
        descriptionView.isVisible = true
        symptomsView.isVisible = true
        youtubeView.isVisible = true
        helpfulLinksView.isVisible = true
    }

    fun draw(
        forecast: IssueForecast,
        @ColorRes color: Int,
        mileage: Int?
    ) {
        headerView.drawOccurrence(forecast, color)
        chartView.drawOccurrence(forecast, color)
        // When mileage is null, setMileage is skipped, so whatever mileage the chart already had
        // stays in place.
        if (mileage != null) {
            chartView.setMileage(mileage)
        }
        descriptionView.bindIssueOccurrence(forecast)
        symptomsView.bindIssueOccurrence(forecast)
        youtubeView.bindIssueOccurrence(forecast)
        helpfulLinksView.bindIssueOccurrence(forecast)
    }

    /**
     * This replaces any earlier header listener. The block does not toggle itself, so the block
     * passed in must call expand or collapse.
     */
    fun onHeaderClicked(block: () -> Unit) {
        headerView.setOnClickListener { block() }
    }
}
