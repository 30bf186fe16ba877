/*
 * Plots one IssueForecast as a filled, smoothed line on a chart inflated from a layout, with
 * mileage on the x axis and a value on the y axis shown as Low, Med or High. onAttachedToWindow
 * styles the axes and sets the starting zoom. drawOccurrence replaces the chart data and redraws
 * it. setMileage marks a mileage with a limit line and scrolls the view close to it. The chart is
 * looked up by id on each access, so all three methods act on the same child view.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R
import com.github.mikephil.charting.charts.LineChart

import com.github.mikephil.charting.formatter.ValueFormatter


/**
 * Each non-null setMileage call adds another limit line to the x axis; earlier ones are kept, so repeated
 * calls stack up.
 */
class IssueForecastChartView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflating into this frame puts the child with R.id.chart in place before any later
        // lookup through the chart property.
        View.inflate(context, R.layout.view_issue_forecast_chart, this)
    }

    /**
     * Looked up with findViewById on every read instead of being held in a field.
     */
    private val chart: LineChart
        get() = findViewById(R.id.chart)

    /**
     * A null mileage leaves the chart, its limit lines and its viewport as they are.
     */
    public fun setMileage(mileage: Int?) {
        if (mileage != null) {
            adjustChartForMileage(mileage)
        }
    }

    private fun adjustChartForMileage(mileage: Int) {
        val chart = chart
        val xAxis = chart.xAxis

        val ll = LimitLine(mileage.toFloat())

        xAxis.addLimitLine(ll)

        // Reset the zoom so the whole chart fits the screen
        chart.fitScreen()

        chart.zoom(1f, 1f, 0f, 0f)

        // Move the viewport to a point a bit before the current mileage
        // Example: at 60000 the target x is 45000. Mileages under 15000 give a negative x.
        chart.moveViewToX(mileage.toFloat() - 15000)
    }

    /**
     * Pairs mileages[i] with values[i]. For example, mileages [10000, 20000] and values [0.1, 0.4]
     * give entries (10000, 0.1) and (20000, 0.4). The loop runs over the indices of mileages, so
     * values must be at least as long. colorRes is a color resource id, resolved here for both the
     * line and the fill.
     */
    private fun toLineData(
        occurrence: IssueForecast,
        colorRes: Int
    ): com.github.mikephil.charting.data.LineData {
        val entries = ArrayList<Entry>()
        val start = occurrence.mileages
        val end = occurrence.values

        for (i in start.indices) {
            val dataPoint: Entry =
                Entry(start[i].toFloat(), end[i])
            entries.add(dataPoint)
        }

        // The label is empty because onAttachedToWindow turns the legend off.
        val dataSet = LineDataSet(entries, "").apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            color = ContextCompat.getColor(this@IssueForecastChartView.context, colorRes)
            fillColor = ContextCompat.getColor(this@IssueForecastChartView.context, colorRes)
            setDrawFilled(true)
            setDrawValues(false)
            setDrawCircles(false)
            // With highlighting off, taps on the line draw no highlight marker.
            isHighlightEnabled = false
        }

        return com.github.mikephil.charting.data.LineData(dataSet)
    }


    /**
     * The new data replaces any earlier data set, so only the latest forecast is shown.
     */
    public fun drawOccurrence(
        forecast: IssueForecast,
        color: Int
    ) {
        val lineData = toLineData(forecast, color)
        this.chart.data = lineData
        // invalidate makes the chart redraw with the new data.
        this.chart.invalidate()
    }

    /**
     * Runs on every attach, so the styling and zoom are applied again each time the view returns
     * to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val chart = chart

        // Adjust initial zoom
        chart.zoom(6f, 1f, 0f, 0f)

        chart.description.isEnabled = false
        chart.setScaleYEnabled(false)
        chart.setScaleXEnabled(true)
        chart.legend.isEnabled = false

        chart.setDrawBorders(true)
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The value is divided by 1000 and cut to an integer, so 45000 shows as "45K" and
                // 1500 as "1K".
                return (value / 1000).toInt().toString() + "K"
            }
        }

        val leftAxis = chart.axisLeft
        // Setting the maximum computes the range from the old minimum. It is recomputed once the
        // minimum is 0, so the final range is 1.1.
        leftAxis.axisMaximum = 1.1F
        leftAxis.axisMinimum = 0F

        // Forcing 3 labels over the range 0 to 1.1 spaces them evenly at 0, 0.55 and 1.1, which
        // the formatter below shows as Low, Med and High.
        leftAxis.setLabelCount(3, true)

        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (value < 0.25F) {
                    "Low"
                } else if (value >= 0.25F && value < 0.75F) {
                    "Med"
                } else if (value >= 0.75F) {
                    "High"
                } else {
                    ""
                }
            }
        }

        leftAxis.setDrawGridLines(false)

        // Only the left axis is drawn.
        chart.axisRight.isEnabled = false
    }
}
