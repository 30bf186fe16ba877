/*
 * Shows a vehicle's maintenance timeline as a scrolling list, under a header with the current
 * mileage and a button to update it. From onStart to onStop the fragment follows the view model's
 * state stream. Each ShowingTimeline state refreshes the header, turns the state into rows, hands
 * them to one reused adapter and scrolls toward the row for the last measured mileage. The inner
 * view holder binds each row: its mileage label, background and connector colours chosen by
 * whether the row is past, present or future, its task list, and optional perform, cost and
 * buy-parts links. Each resume repeats the scroll after a short delay.
 */
package com.jalrirel.android.main.timeline.controllers

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.buyparts.BuyPartsLauncher
import com.jalrirel.android.buyparts.models.PartsBuyingFlow
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.main.timeline.models.TimelineItem
import com.jalrirel.android.main.timeline.models.TimelineRow
import com.jalrirel.android.main.timeline.models.TimelineRow.TemporalState
import com.jalrirel.android.main.timeline.models.indexOfMileage
import com.jalrirel.android.main.timeline.models.toTimelineRows
import com.jalrirel.android.main.timeline.utils.formatTimelineInterval
import com.jalrirel.android.main.timeline.utils.smoothScrollToPositionToStartWithOffset
import com.jalrirel.android.main.timeline.viewmodels.TimelineViewModel
import com.jalrirel.android.main.timeline.viewmodels.TimelineViewModel.State
import com.jalrirel.android.models.Money
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BaseViewHolder
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import kotlin.math.roundToInt

class TimelineListFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_with_timeline
    val viewModel by bindViewModel<Arguments, TimelineViewModel>()
    val mileageFormatter by bindPresenter<MileageFormatter>()
    val buyPartsLauncher by bindPresenter<BuyPartsLauncher>()

    /**
     * These views are looked up on every access through requireView(), so reading them before
     * onViewCreated or after the view is destroyed throws IllegalStateException.
     */
    val timelineList: RecyclerView
        get() = requireView().findViewById(R.id.timelineList)

    val timelineMileage: TextView
        get() = requireView().findViewById(R.id.timelineMileage)

    val timelineUpdateMileage: Button
        get() = requireView().findViewById(R.id.timelineUpdateMileage)

    /**
     * Finds the row matching the last measured mileage and scrolls it toward the top with an
     * offset of 64f. When indexOfMileage returns null, nothing happens.
     */
    fun jumpToCurrent(timeline: State.ShowingTimeline) {
        val mileageIndex = timeline.timelineItems
                .indexOfMileage(timeline.lastMeasuredMileage)
                ?: return
        // The list is only scrolled while the fragment is visible, so hidden fragments keep their
        // scroll position.
        if (isVisible) {
            timelineList.smoothScrollToPositionToStartWithOffset(mileageIndex, 64f)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume schedules the delayed jump, so coming back to the screen scrolls to the
        // current mileage again.
        onVisible()
    }

    override fun onStart() {
        super.onStart()
        // The subscription is handed to disposeOnStop. onStart runs after onViewCreated, so the
        // view getters used in onStateChanged can reach the view.
        disposeOnStop(
            viewModel.stateStream
                    .subscribe(this::onStateChanged)
        )
    }

    /**
     * Only ShowingTimeline is handled; any other state leaves the current screen content as it is.
     */
    fun onStateChanged(state: State) {
        if (state is State.ShowingTimeline) {
            // The header uses the measured mileage first, then the vehicle's predicted mileage,
            // then a placeholder string. Both mileages are formatted as miles in the formal
            // format.
            if (state.lastMeasuredMileage != null) {
                timelineMileage.text = mileageFormatter
                        .format(state.lastMeasuredMileage.value, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
            } else if (state.vehicle.predictedCurrentMileage != null) {
                // The predicted mileage is read again after the null check, which is why it needs
                // the !! here.
                timelineMileage.text = mileageFormatter
                        .format(state.vehicle.predictedCurrentMileage!!, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
            } else {
                timelineMileage.text = getString(R.string.timeline_mileage_no_data)
            }

            // The listener is set again on every state, and each new one replaces the previous
            // one, so a single click triggers only one call.
            timelineUpdateMileage.setOnClickListener {
                viewModel.onUpdateMileageSelected()
            }
            val rows = state.toTimelineRows(state.lastMeasuredMileage)
            val recyclerView = timelineList

            (recyclerView.adapter as? TimelineAdapter ?: run {
                TimelineAdapter(rows).also {
                    recyclerView.adapter = it
                }
            }).items = rows
            // The list scrolls after every timeline update, not only the first one.
            jumpToCurrent(state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set here, before any state can arrive in onStart.
        timelineList.layoutManager = LinearLayoutManager(context)
    }

    fun onVisible() {
        if (timelineList == null) {
            return
        }
        // After 500 ms, visibility is checked again because the fragment may have been hidden in
        // the meantime. The code reads currentState instead of waiting for the stream to emit.
        timelineList.postDelayed({
            if (isVisible) {
                (viewModel.currentState as? State.ShowingTimeline)?.let { jumpToCurrent(it) }
            }
        }, 500)
    }

    inner class TimelineAdapter(
            initialItems: List<TimelineRow>
    ) : BaseListAdapter<TimelineRow, TimelineRowViewHolder>(initialItems) {
        /**
         * Rows count as the same entry when their TimelineItem values are equal; the temporal
         * state and the link flags are ignored.
         */
        override fun isSameItem(a: TimelineRow, b: TimelineRow): Boolean =
                a.item == b.item

        @Suppress("ViewConstructor")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                TimelineRowViewHolder(parent)
    }

    @Suppress("ViewConstructor")
    inner class TimelineRowViewHolder(parent: ViewGroup) :
            BaseViewHolder<TimelineRow>(R.layout.item_timeline_row, parent) {
        /**
         * The colours are resolved from resources on every access.
         */
        val appPrimaryColor: Int
            get() = ContextCompat.getColor(context, R.color.app_primary_color)

        val colorGrayDark: Int
            get() = ContextCompat.getColor(context, R.color.gray_dark)

        val contentContainer: LinearLayout
            get() = itemView.findViewById(R.id.content_container)

        /**
         * A new drawable is built on every access, so each present row gets its own instance. It
         * fades from the primary colour at the top to dark gray at the bottom, joining the past
         * line to the future line.
         */
        val gradientDrawable: GradientDrawable
            get() = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(appPrimaryColor, colorGrayDark))

        val listTimelineHorizontal: View
            get() = itemView.findViewById(R.id.list_timeline_horizontal)

        val listTimelineItems: LinearLayout
            get() = itemView.findViewById(R.id.list_timeline_items)

        val listTimelineMileage: TextView
            get() = itemView.findViewById(R.id.list_timeline_mileage)

        val listTimelineVertical: View
            get() = itemView.findViewById(R.id.list_timeline_vertical)

        val performItemLink: HyperlinkTextView
            get() = itemView.findViewById(R.id.perform_item_link)

        val costLink: HyperlinkTextView
            get() = itemView.findViewById(R.id.cost_link)

        val buyPartsLink: HyperlinkTextView
            get() = itemView.findViewById(R.id.buy_parts_link)

        fun populateBasicTasks(basicTasks: List<TimelineItem.BasicTask>, temporalState: TemporalState) {
            // The task views are inflated again only when the count differs. Example: a recycled
            // holder with 3 tasks bound to a row with 2 removes all 3 and inflates 2; a row with 3
            // tasks reuses the existing children.
            if (listTimelineItems.childCount != basicTasks.size) {
                listTimelineItems.removeAllViews()
                basicTasks.forEach {
                    LayoutInflater.from(context).inflate(R.layout.item_timeline_row_task, listTimelineItems, true)
                }
            }

            // Each child is expected to contain a subTask TextView; every recycled child gets its
            // text and colour overwritten.
            basicTasks.forEachIndexed { index, basicTask ->
                (listTimelineItems.getChildAt(index)
                        .findViewById<View>(R.id.subTask) as TextView)
                        .run {
                            text = basicTask.name
                            setTextColor(toTextColor(temporalState))
                        }
            }
        }

        fun populatePerformTask(interval: TimelineItem, temporalState: TemporalState) {
            // The listener is cleared along with hiding the link, so a recycled holder cannot open
            // the previous row's item.
            if (interval.performTask == null) {
                performItemLink.visibility = View.GONE
                performItemLink.onLinkClickListener = null
            } else {
                performItemLink.visibility = View.VISIBLE
                performItemLink.setSingleLink(interval.performTask.name) { _, _, _ ->
                    MaintenanceInspectionActivity.launch(context, serializationService, interval)
                }
                performItemLink.setTextColor(toTextColor(temporalState))
            }
        }

        /**
         * costHigh and costLow add the parts and labor costs using Money's plus operator.
         */
        val TimelineItem.costHigh
            get(): Money {
                return this.partsCostHigh + this.laborCostHigh
            }

        val TimelineItem.costLow
            get(): Money {
                return this.partsCostLow + this.laborCostLow
            }

        val TimelineItem.hasPrices
            get(): Boolean {
                // The value is false only when both totals are below 1. Example: low 0.5 and high
                // 0.8 give false; low 0 and high 120 give true.
                return !(this.costLow.amount < 1 && this.costHigh.amount < 1)
            }

        fun populateCostEstimates(item: TimelineItem, hasCostBreakdowns: Boolean, temporalState: TemporalState) {
            // The cost link needs both real prices and the row's showTimelinePrices flag.
            if (item.hasPrices && hasCostBreakdowns) {
                costLink.visibility = View.VISIBLE
                // Both bounds are rounded and inserted into the timeline_cost_title string as low
                // and high.
                val lowString = item.costLow.format(round = true)
                val highString = item.costHigh.format(round = true)
                costLink.text = context.getString(R.string.timeline_cost_title, lowString, highString)
                costLink.onLinkClickListener = { _, _, _ ->
                    MaintenanceCostActivity.launch(context, serializationService, item)
                }
                costLink.setTextColor(toTextColor(temporalState))
            } else {
                costLink.visibility = View.GONE
                costLink.onLinkClickListener = null
            }
        }

        fun populatePartsLink(item: TimelineItem, hasPartsLink: Boolean, temporalState: TemporalState) {
            // The parts link is also gated on hasPrices, not only on showBuyPartsLink.
            if (item.hasPrices && hasPartsLink) {
                buyPartsLink.visibility = View.VISIBLE
                // The item's interval is converted to miles and rounded to an Int before being
                // passed with the MAINTENANCE flow. Example: 29999.6 becomes 30000.
                buyPartsLink.onLinkClickListener = { _, _, _ ->
                    buyPartsLauncher.start(PartsBuyingFlow.MAINTENANCE,
                            mileageFormatter.convert(item.interval, MileageFormatter.Unit.MILES).roundToInt(), null)
                }
                buyPartsLink.setTextColor(toTextColor(temporalState))
            } else {
                buyPartsLink.visibility = View.GONE
                buyPartsLink.onLinkClickListener = null
            }
        }

        /**
         * Past and present rows share the highlight text colour; future rows use the normal app
         * text colour.
         */
        fun toTextColor(temporalState: TemporalState) =
                when (temporalState) {
                    TemporalState.PAST, TemporalState.PRESENT ->
                        ContextCompat.getColor(context, R.color.timeline_block_highlight_text_color)

                    TemporalState.FUTURE ->
                        ContextCompat.getColor(context, R.color.app_text)
                }

        override fun bind(value: TimelineRow) {
            // The row is destructured into its first two components: the item and its temporal
            // state.
            val (item, temporalState) = value
            listTimelineMileage.text = mileageFormatter.formatTimelineInterval(item, MileageFormatter.Format.MAGNITUDE)
            colorBackgrounds(temporalState = temporalState)
            populateBasicTasks(item.basicTasks, temporalState = temporalState)
            populatePerformTask(item, temporalState = temporalState)
            populateCostEstimates(item, value.showTimelinePrices, temporalState = temporalState)
            populatePartsLink(item, value.showBuyPartsLink, temporalState = temporalState)
        }

        fun colorBackgrounds(temporalState: TemporalState) {
            bindContentBackground(temporalState, contentContainer)
            // The horizontal connector is always dark gray, whatever the state.
            listTimelineHorizontal.setBackgroundColor(colorGrayDark)
            bindVerticalLineBackground(temporalState, listTimelineVertical)
        }

        fun bindContentBackground(temporalState: TemporalState, view: View) {
            when (temporalState) {
                TemporalState.PAST, TemporalState.PRESENT ->
                    view.setBackgroundResource(R.drawable.timeline_background_present_or_past)

                TemporalState.FUTURE ->
                    view.setBackgroundResource(R.drawable.timeline_background_future)
            }
        }

        /**
         * The vertical line is solid primary colour for past rows, the gradient for the present
         * row and dark gray for future rows, so it changes colour at the current position.
         */
        fun bindVerticalLineBackground(temporalState: TemporalState, view: View) {
            when (temporalState) {
                TemporalState.PAST -> view.setBackgroundColor(appPrimaryColor)
                TemporalState.PRESENT -> view.background = gradientDrawable
                TemporalState.FUTURE -> view.setBackgroundColor(colorGrayDark)
            }
        }
    }

    companion object
}
