/*
 * Assembles one expandable forecast section: a header followed by chart, description, symptoms,
 * video and helpful-links views. draw feeds the same forecast to every child, while expand and
 * collapse switch the header arrows together with the visibility of all five content views.
 * onHeaderClicked only forwards header taps to the owner; the block never toggles itself, so the
 * caller decides whether to expand or collapse.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast

internal class IssueForecastBlockView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.view_issue_forecast_block, this)
        // Fills the parent's width and wraps its height, so the block has layout params even when
        // created from code.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Content starts hidden; only the header shows until expand is called.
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

    fun onHeaderClicked(block: () -> Unit) {
        headerView.setOnClickListener { block() }
    }

    fun draw(forecast: IssueForecast, colorIndex: Int, mileage: Int?) {
        headerView.drawOccurrence(forecast, colorIndex)
        chartView.drawOccurrence(forecast, colorIndex)
        // A null mileage leaves the chart without a mileage marker or scroll.
        mileage?.let { chartView.setMileage(mileage) }
        descriptionView.bindIssueOccurrence(forecast)
        symptomsView.bindIssueOccurrence(forecast)
        youtubeView.bindIssueOccurrence(forecast)
        helpfulLinksView.bindIssueOccurrence(forecast)
    }

    fun expand() {
        headerView.expand()
        chartView.visibility = VISIBLE
        descriptionView.visibility = VISIBLE
        symptomsView.visibility = VISIBLE
        youtubeView.visibility = VISIBLE
        helpfulLinksView.visibility = VISIBLE
    }

    fun collapse() {
        headerView.collapse()
        chartView.visibility = GONE
        descriptionView.visibility = GONE
        symptomsView.visibility = GONE
        youtubeView.visibility = GONE
        helpfulLinksView.visibility = GONE
    }
}
