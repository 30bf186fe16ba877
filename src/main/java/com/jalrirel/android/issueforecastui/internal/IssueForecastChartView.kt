package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R
import com.github.mikephil.charting.charts.LineChart

import com.github.mikephil.charting.formatter.ValueFormatter

import com.github.mikephil.charting.jobs.ViewPortJob

import com.github.mikephil.charting.utils.Transformer

/**
 * Each non-null setMileage call adds another entry to xAxis.t; earlier ones are kept, so repeated
 * calls stack up.
 */
class IssueForecastChartView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_issue_forecast_chart, this)
    }

    private val chart: LineChart
        get() = findViewById(R.id.chart)

    public fun setMileage(mileage: Int?) {
        // A null mileage leaves the chart's axis and viewport as they were.
        if (mileage != null) {
            adjustChartForMileage(mileage)
        }
    }

    private fun adjustChartForMileage(mileage: Int) {
        val chart = chart
        val xAxis = chart.xAxis

        val ll = LimitLine(mileage.toFloat())

        xAxis.t.add(ll)

        // This only logs; the new entry has already been added and stays.
        if (xAxis.t.size > 6) {
            Log.e(
                "MPAndroiChart",
                "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
            )
        }

        // Reset the zoom so the whole chart fits the screen
        val matrix = chart.z0
        val handler = chart.H
        handler.g = 1f
        handler.e = 1f
        matrix.set(handler.a)
        val vals = handler.n

        for (i in 0 until 9) {
            vals[i] = 0.0f
        }

        matrix.getValues(vals)

        // Only translation and scale are reset; the other entries read back from the matrix are
        // written back unchanged.
        vals[Matrix.MTRANS_X] = 0.0f
        vals[Matrix.MTRANS_Y] = 0.0f
        vals[Matrix.MSCALE_X] = 1.0f
        vals[Matrix.MSCALE_Y] = 1.0f

        matrix.setValues(vals)
        chart.H.n(matrix, chart, false)
        chart.b()
        chart.postInvalidate()

        chart.p(1f, 1f, 0f, 0f)

        // Move the viewport to a point a bit before the current mileage
        val viewPortHandler = chart.H
        val transformer: Transformer = chart.a(YAxis.a_2.LEFT)
        val job: ViewPortJob = com.github.mikephil.charting.jobs.MoveViewJob.t.b() as com.github.mikephil.charting.jobs.MoveViewJob
        job.f = viewPortHandler
        // Example: at 60000 the target x is 45000. Mileages under 15000 give a negative x.
        job.m = mileage.toFloat() - 15000
        job.n = 0.0f
        job.p = transformer
        job.s = chart

        val vh = chart.H

        // The job is posted only once vh.d and vh.c are both positive; otherwise it is added to
        // chart.S instead.
        if (vh.d > 0.0f && vh.c > 0.0f) chart.post(job)
        else chart.S.add(job)
    }

    private fun toLineData(
        occurrence: IssueForecast,
        colorRes: Int
    ): com.github.mikephil.charting.data.LineData {
        val entries = ArrayList<Entry>()
        val start = occurrence.mileages
        val end = occurrence.values

        // Mileages and values are paired by index. values must be at least as long as mileages or
        // this throws, and extra values are ignored.
        for (i in start.indices) {
            val dataPoint: Entry =
                Entry(start[i].toFloat(), end[i])
            entries.add(dataPoint)
        }

        val dataSet = LineDataSet(entries).apply {
            B = 3
            if (a == null) {
                a = ArrayList()
            }
            a.clear()
            a.add(f0.a_2.d_2.a(this@IssueForecastChartView.context, colorRes))
            x = f0.a_2.d_2.a(this@IssueForecastChartView.context, colorRes)
            A = true
            j = false
            I = false
            e = false
        }

        return com.github.mikephil.charting.data.LineData(dataSet)
    }


    public fun drawOccurrence(
        forecast: IssueForecast,
        color: Int
    ) {
        // This replaces any earlier data, so only one forecast is drawn at a time.
        val lineData = toLineData(forecast, color)
        this.chart.data = lineData
        this.chart.invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val chart = chart

        // Adjust initial zoom
        chart.p(6f, 1f, 0f, 0f)

        chart.description.a = false
        chart.setScaleYEnabled(false)
        chart.setScaleXEnabled(true)
        chart.legend.a = false

        chart.setDrawBorders(true)
        val xAxis = chart.xAxis
        xAxis.D = 2

        xAxis.f_3 = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Truncates toward zero: 45500 shows as "45K" and 999 as "0K".
                return (value / 1000).toInt().toString() + "K"
            }
        }

        val leftAxis = chart.axisLeft
        leftAxis.y = true
        leftAxis.z = 1.1F
        // This uses the old A. It is recomputed once A is 0, so the final B is 1.1.
        leftAxis.B = Math.abs(1.1F - leftAxis.A)

        leftAxis.x = true
        leftAxis.A = 0F
        leftAxis.B = Math.abs(leftAxis.z - 0F)

        leftAxis.n = 3
        leftAxis.p = true

        leftAxis.f_3 = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Bands: below 0.25 is Low, 0.25 up to 0.75 is Med, 0.75 and up is High. Only NaN
                // fails every test and gets an empty label.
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

        leftAxis.q = false

        chart.axisRight.a = false
    }
}
