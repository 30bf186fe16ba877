package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.github.mikephil.charting.charts.LineChart
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.abs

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

    /**
     * Chart styling is reapplied on every attach, after init has inflated the layout.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        chart.apply {
            o(6f, 1f, 0f, 0f)
            description.a = false

            // disable y axis zoom but enable x axis zoom
            setScaleYEnabled(false)
            setScaleXEnabled(true)

            legend.a = false
            setDrawBorders(true)

            xAxis.apply {
                D = 2
                f = object : ValueFormatter() {
                    // Labels show whole thousands, truncated: 45500 shows as "45K" and 999 as
                    // "0K".
                    override fun getFormattedValue(value: Float): String = "${(value / 1000).toInt()}K"
                }
            }

            axisLeft.apply {
                // fixed range from 0 to 1.1
                y = true
                z = 1.1f
                B = abs(z - A)

                x = true
                A = 0f
                B = abs(z - A)

                n = 3
                p = false
                p = true

                f = object : ValueFormatter() {
                    // Below 0.25 is Low, from 0.25 up to 0.75 is Med, and 0.75 and above is High.
                    // Only NaN reaches the empty label.
                    override fun getFormattedValue(value: Float): String {
                        return when {
                            value < 0.25 -> "Low"
                            value >= 0.25 && value < 0.75 -> "Med"
                            value >= 0.75 -> "High"
                            else -> ""
                        }
                    }
                }

                q = false
            }

            axisRight.a = false
        }
    }

    fun setMileage(mileage: Int?) {
        mileage?.let { adjustChartForMileage(it) }
    }

    fun adjustChartForMileage(mileage: Int) {
        val chart = findViewById<LineChart>(R.id.chart)

        // Each call appends one more entry at the mileage and none are removed here. Repeated
        // calls grow the list and log the warning once it passes six.
        val ll = LimitLine(mileage.toFloat(), "")
        chart.xAxis.t.add(ll)
        if (chart.xAxis.t.size > 6)
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?")

        chart.run {
            // first, reset the current transformations
            val matrix = s0
            with (A) {
                g = 1f
                e = 1f
                // set the matrix
                matrix.set(a)

                // clear translation and scale of the copied matrix
                val values = n
                (0..8).forEach { values[it] = 0f }
                matrix.getValues(values)
                values[2] = 0f
                values[5] = 0f
                values[0] = 1f
                values[4] = 1f
                matrix.setValues(values)

                // and then apply the reset matrix to the chart
                n(matrix, this@run, false)
            }

            b()
            postInvalidate()

            o(1f, 1f, 0f, 0f)

            val valsTrans = YAxis.a_2.LEFT
            val trans = a(valsTrans)
            val viewPortHandler = A
            val job = com.github.mikephil.charting.jobs.MoveViewJob.o.b() as com.github.mikephil.charting.jobs.MoveViewJob
            job.f = viewPortHandler
            // For a mileage of 60000 the x position is 45000.
            job.k = mileage.toFloat() - 15000 //xPos
            job.l = 0f //yPos
            job.m = trans
            job.n = this

            // run the job now if the chart already has its size, else queue it
            if (viewPortHandler.d > 0.0f && viewPortHandler.c > 0.0f) {
                post(job)
            } else {
                L.add(job)
            }
        }
    }

    /**
     * Pairs mileages[i] with values[i]. values needs at least as many entries as mileages or this
     * throws, and any extra values are ignored. Empty mileages give an empty data set.
     */
    fun IssueForecast.toLineData(colorIndex: Int): n6.g_2 {
        val entries = ArrayList<n6.f_2>()
        for (i in 0 until mileages.size) {
            entries.add(n6.f_2(mileages[i].toFloat(), values[i]))
        }

        val dataSet = n6.h_2(entries, "Occurrence Data").apply {
            B = 3
            // Uses the same colorIndex as the header dot, so the line and the dot share a color.
            val color = ContextCompat.b(context, colorIndex)
            if (a == null) {
                a = ArrayList()
            }
            a.clear()
            a.add(color)
            x = ContextCompat.b(context, colorIndex)
            A = true
            j = false
            I = false
            e = false
        }

        return n6.g_2(dataSet)
    }
}
