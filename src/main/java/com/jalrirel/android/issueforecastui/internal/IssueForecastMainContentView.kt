/*
 * Shows a vertical list of forecast blocks, one IssueForecastBlockView for each IssueForecast, and
 * each block can be expanded or collapsed. onAttachedToWindow gives the recycler its layout
 * manager. bindForecasts installs a new adapter, which passes the same mileage to every block. The
 * adapter keeps the expanded state by displayName and colors blocks by cycling through a fixed
 * list of color resources. A click on a block's header flips its state and rebinds only that row.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R

class IssueForecastMainContentView : FrameLayout {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.fragment_issue_forecast, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val blocksRecycler: RecyclerView
        get() = findViewById(R.id.blocks_recycler)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        blocksRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
        }
    }

    fun bindForecasts(
        issueForecasts: List<IssueForecast>,
        mileage: Int?
    ) {
        // A new adapter starts with a fresh map, so every block returns to collapsed on each call.
        blocksRecycler.adapter = BlockViewAdapter(issueForecasts, mileage)
    }

    class BlockViewAdapter(
        private val forecasts: List<IssueForecast>,
        private val mileage: Int?
    ) : RecyclerView.Adapter<BlockViewAdapter.BlockViewHolder>() {
        /**
         * Every forecast starts collapsed. Forecasts that share a displayName share one entry.
         */
        private val expandedMap: MutableMap<String, Boolean> = forecasts.associate {
            it.displayName to false
        }.toMutableMap()
        /**
         * Seven color resources, reused in order through indexToColorRes.
         */
        private val colorsList = listOf<Int>(
            R.color.forecast_color2,
            R.color.forecast_color3,
            R.color.forecast_color5,
            R.color.forecast_color6,
            R.color.forecast_color7,
            R.color.forecast_color8,
            R.color.forecast_color9,
        )

        inner class BlockViewHolder(itemView: IssueForecastBlockView) : RecyclerView.ViewHolder(itemView) {
            // This cast never fails, as onCreateViewHolder only creates IssueForecastBlockView items.
            val blockView get() = itemView as IssueForecastBlockView
        }

        /**
         * requireNotNull throws IllegalArgumentException if the name is missing. The map is built
         * from the same list, so that does not happen for listed forecasts.
         */
        private fun toggleExpanded(forecast: IssueForecast) {
            expandedMap[forecast.displayName] = !requireNotNull(expandedMap[forecast.displayName]) {
                "No value found for key ${forecast.displayName}"
            }
        }

        override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
            val forecast = forecasts[position]
            val colorRes = indexToColorRes(position)

            holder.blockView.draw(
                forecast,
                colorRes,
                mileage
            )

            // Expand or collapse is set on every bind because a recycled holder may still show the
            // state of the row it held before.
            if (requireNotNull(expandedMap[forecast.displayName]) { "No value found for key ${forecast.displayName}" }) {
                holder.blockView.expand()
            } else {
                holder.blockView.collapse()
            }

            // The listener is set again on each bind so that it captures this row's forecast and
            // position. notifyItemChanged reruns onBindViewHolder, which applies the flipped
            // state.
            holder.blockView.onHeaderClicked {
                toggleExpanded(forecast)
                notifyItemChanged(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
            val view =
                IssueForecastBlockView(
                    parent.context
                )
            return BlockViewHolder(
                view
            )
        }

        private fun indexToColorRes(position: Int): Int {
            // Position 9 gives 9 % 7 = 2, which is forecast_color5.
            val index = position % colorsList.size

            return colorsList[index]
        }

        override fun getItemCount(): Int {
            return forecasts.count()
        }
    }
}
