/*
 * Plots a forecast's values against mileage as a filled line chart, with an optional vertical
 * marker at the current mileage. Axis styling is applied in onAttachedToWindow. drawOccurrence
 * turns the forecast into a single data set through toLineData and redraws. setMileage adds the
 * marker and scrolls the view toward it.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.github.mikephil.charting.charts.LineChart
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

internal class IssueForecastChartView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.view_issue_forecast_chart, this)
    }

    private val chart: LineChart
        get() = findViewById(R.id.chart)

    fun drawOccurrence(forecast: IssueForecast, colorIndex: Int) {
        chart.setData(forecast.toLineData(colorIndex))
        chart.invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        chart.apply {
            setExtraOffsets(6f, 1f, 0f, 0f)
            description.isEnabled = false

            // disable y axis zoom but enable x axis zoom
            setScaleYEnabled(false)
            setScaleXEnabled(true)

            legend.isEnabled = false
            setDrawBorders(true)

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                valueFormatter = object : ValueFormatter() {
                    // Shows mileage in whole thousands, truncated: 45000 gives "45K" and 1500
                    // gives "1K".
                    override fun getFormattedValue(value: Float): String = "${(value / 1000).toInt()}K"
                }
            }

            axisLeft.apply {
                // fixed range from 0 to 1.1
                axisMaximum = 1.1f

                axisMinimum = 0f

                // Forcing three evenly spaced labels across 0 to 1.1 puts them at 0, 0.55 and 1.1,
                // which the formatter below turns into Low, Med and High.
                setLabelCount(3, true)

                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return when {
                            value < 0.25 -> "Low"
                            value >= 0.25 && value < 0.75 -> "Med"
                            value >= 0.75 -> "High"
                            else -> ""
                        }
                    }
                }

                setDrawGridLines(false)
            }

            axisRight.isEnabled = false
        }
    }

    fun setMileage(mileage: Int?) {
        // Does nothing for null.
        mileage?.let { adjustChartForMileage(it) }
    }

    fun adjustChartForMileage(mileage: Int) {
        val chart = findViewById<LineChart>(R.id.chart)

        // Marks the mileage on the x axis with an unlabeled line.
        val ll = LimitLine(mileage.toFloat(), "")
        chart.xAxis.addLimitLine(ll)

        chart.run {
            // first, reset the current transformations
            fitScreen()

            setExtraOffsets(1f, 1f, 0f, 0f)

            // Asks the chart to put the left edge of the view 15000 before the mileage; for 60000
            // that is 45000.
            moveViewToX(mileage.toFloat() - 15000)
        }
    }

    /**
     * Pairs mileages[i] with values[i], so values needs at least as many entries as mileages.
     * colorIndex is used as a color resource id for both the line and its fill.
     */
    fun IssueForecast.toLineData(colorIndex: Int): LineData {
        val entries = ArrayList<Entry>()
        for (i in 0 until mileages.size) {
            entries.add(Entry(mileages[i].toFloat(), values[i]))
        }

        val dataSet = LineDataSet(entries, "Occurrence Data").apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            val color = ContextCompat.getColor(context, colorIndex)
            setColor(color)
            fillColor = ContextCompat.getColor(context, colorIndex)
            setDrawFilled(true)
            setDrawValues(false)
            setDrawCircles(false)
            isHighlightEnabled = false
        }

        return LineData(dataSet)
    }
}
