/*
 * Shows a vertical list of issue forecast blocks, one per forecast, each tinted with a color and
 * able to expand or collapse. The view inflates its layout on construction, and bindForecasts
 * replaces the list's adapter with a new BlockViewAdapter holding the forecasts and the optional
 * mileage. On attach, it asks the disclaimer helper to show its dialog if needed and gives the
 * list a fresh linear layout manager. The adapter keeps expansion state per display name, and a
 * header click flips that state and rebinds the row.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.jalrirel.android.issueforecast.internal.ui.DisclaimerDialogHelper

internal class IssueForecastMainContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        // Inflating here attaches the layout's views as children of this view, which the
        // findViewById getters below depend on.
        inflate(context, R.layout.fragment_issue_forecast, this)
    }

    private val disclaimerHelper by bindPresenter<DisclaimerDialogHelper>()
    /**
     * Looked up again on every access rather than cached.
     */
    private val blocksRecycler: RecyclerView
        get() = findViewById(R.id.blocks_recycler)

    fun bindForecasts(issueForecasts: List<IssueForecast>, mileage: Int?) {
        // A new adapter is built on every call, so every row starts collapsed again.
        blocksRecycler.adapter = BlockViewAdapter(issueForecasts, mileage)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disclaimerHelper.showDisclaimerIfNecessary(context)
        with(blocksRecycler) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
        }
    }

    class BlockViewAdapter(
        val forecasts: List<IssueForecast>, val mileage: Int?
    ) : RecyclerView.Adapter<BlockViewAdapter.BlockViewHolder>() {

        /**
         * Every forecast starts collapsed; forecasts sharing a display name share one entry, so
         * they expand and collapse together.
         */
        val expandedMap = forecasts.associate { it.displayName to false }.toMutableMap()
        val colorsList = listOf(
            R.color.exhaust_gas_recirculation,
            R.color.misfire,
            R.color.comprehensive_component,
            R.color.catalyst,
            R.color.fuel_system,
            R.color.oxygen_sensor,
            R.color.oxygen_sensor_heater
        )

        /**
         * Cycles through the seven colors in order, so position 9 gives 9 % 7 = 2, the
         * comprehensive component color.
         */
        fun indexToColorRes(position: Int): Int =
            colorsList[position % colorsList.size]

        fun toggleExpanded(forecast: IssueForecast) {
            // Flips the stored flag; the lookup throws only for a forecast whose display name was
            // not in the list this adapter was built with.
            expandedMap[forecast.displayName] = !requireNotNull(expandedMap[forecast.displayName]) { "No value found for key ${forecast.displayName}" }
        }


        override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
            val forecast = forecasts[position]
            val colorRes = indexToColorRes(position)
            with(holder.blockView) {
                // The block is drawn first so that expand or collapse then acts on content for the
                // current forecast.
                draw(forecast, colorRes, mileage)
                if (requireNotNull(expandedMap[forecast.displayName]) { "No value found for key ${forecast.displayName}" }) {
                    expand()
                } else {
                    collapse()
                }

                // The handler is replaced on every bind, so a recycled view toggles only the
                // forecast it now shows; notifying the change makes onBindViewHolder run again and
                // apply the new state.
                onHeaderClicked {
                    toggleExpanded(forecast)
                    notifyItemChanged(position)
                }
            }
        }

        override fun getItemCount(): Int {
            return forecasts.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
            return BlockViewHolder(IssueForecastBlockView(parent.context))
        }

        inner class BlockViewHolder(itemView: IssueForecastBlockView) :
            RecyclerView.ViewHolder(itemView) {
            val blockView: IssueForecastBlockView
                get() = itemView as IssueForecastBlockView
        }
    }
}
