/*
 * Shows the vehicle's maintenance timeline as a vertical list of rows, each colored as past,
 * present or future relative to the last measured mileage. From onStart until onStop it subscribes
 * to the view model's state stream. Each ShowingTimeline state refreshes the mileage header,
 * rebuilds the rows, pushes them into an adapter that is created once, and scrolls to the current
 * row. onResume schedules another delayed scroll, and the update button prompts for mileage and
 * sends any answer back to the view model. The inner view holder uses the fragment's injected
 * formatter, Moshi, browser launcher and fallback blog content to fill each row's tasks, perform
 * link, cost estimate and blog links.
 */
package com.jalrirel.android.main.timeline.internal

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.extensions.turnTextIntoLinksUsingBrackets
import com.jalrirel.android.main.timeline.TimelineItem
import com.jalrirel.android.main.timeline.internal.TimelineRow.TemporalState
import com.jalrirel.android.main.timeline.internal.TimelineViewModel.State
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateUI
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BaseViewHolder
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import org.kodein.di.instance

/**
 * Displays a vertical interconnected node design that represents past/current
 * and future expectations for maintenance, including other details such as
 * blogs on the items and costs.
 *
 * Display scrolls to the current mileage when it becomes visible. The user may
 * then scroll up/down to get an overview of the plan.
 */
internal class TimelineListFragment : Fragment() {
    private val diAware = bindDiAware()
    /**
     * The view model is resolved with empty primitive arguments, so it is not keyed by anything
     * passed to this fragment.
     */
    internal val viewModel: TimelineViewModel by diAware.instance(arg = { emptyPrimitiveArgs() })
    private val fallbackBlogContent: FallbackBlogContent by diAware.instance()
    internal val browserLauncher: BrowserLauncher by diAware.instance()
    private val mileageFormatter: MileageFormatter by diAware.instance()
    internal val mileageUpdateUI: MileageUpdateUI by diAware.instance()
    internal val moshi: Moshi by diAware.instance()

    /**
     * These getters call findViewById on every access and go through requireView(), so they throw
     * if used before onCreateView or after the view is destroyed.
     */
    private val timelineList: RecyclerView get() = requireView().findViewById(R.id.timeline_list)
    private val timelineMileage: TextView get() = requireView().findViewById(R.id.timeline_mileage)
    private val timelineUpdateMileage: Button get() = requireView().findViewById(R.id.timeline_update_mileage)

    private fun attemptUpdateMileage() {
        // Returns without prompting if the host is not an AppCompatActivity, because the prompt
        // needs that activity and its lifecycleScope.
        val activity = activity as? AppCompatActivity ?: return

        // The coroutine is tied to the activity's lifecycle rather than the fragment's.
        activity.lifecycleScope.launch {
            // The state is read when the coroutine runs; if no timeline is showing, no prompt
            // appears.
            val state = viewModel.currentState as? State.ShowingTimeline ?: return@launch

            // Prompt for mileage → whatever answer is given
            // (if it is given, if at all) → update model
            val mileage = mileageUpdateUI.launch(activity, state.toMileageUpdateRequest())
            // A null result means the prompt gave no mileage, so the model is left unchanged.
            if (mileage != null) viewModel.onUserUpdatedMileage(mileage)
        }
    }

    /**
     * Every request uses the FREEMIUM_SETUP prompt type; gauges are passed only when a measured
     * mileage exists, otherwise null.
     */
    private fun State.ShowingTimeline.toMileageUpdateRequest() = MileageUpdateDialogFragment.MileageUpdateRequest(
        vin = vehicle.vin,
        promptType = MileageEngagementService.MileageUpdatePromptType.FREEMIUM_SETUP,
        predictedMileage = vehicle.predictedCurrentMileage,
        measuredGauges = lastMeasuredMileage?.gauges
    )

    private fun onStateChanged(state: State) {
        // Any other state leaves the current header and list untouched.
        if (state !is State.ShowingTimeline) return

        // Header precedence is measured mileage, then predicted mileage, then a no-data string;
        // both numeric cases are formatted formally in miles.
        timelineMileage.text = if (state.lastMeasuredMileage != null) {
            // from measured mileage
            mileageFormatter.format(state.lastMeasuredMileage.value, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
        } else if (state.vehicle.predictedCurrentMileage != null) {
            // from predicted
            mileageFormatter.format(state.vehicle.predictedCurrentMileage!!, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
        } else {
            // no idea at all
            this.getString(R.string.timeline_mileage_no_data)
        }
        // The listener is reassigned on each state, replacing the previous one rather than adding
        // another.
        timelineUpdateMileage.setOnClickListener { attemptUpdateMileage() }

        val rows = state.toTimelineRows(state.lastMeasuredMileage)

        // The adapter is created on the first timeline state and reused afterwards, so only
        // setItems pushes later rows.
        val adapter = (timelineList.adapter as? TimelineAdapter) ?: run {
            val adapter = TimelineAdapter(rows)
            timelineList.adapter = adapter
            adapter
        }
        adapter.setItems(rows)

        // jump to current one
        state.jumpToCurrent()
    }

    private fun TimelineItem.toTemporalState(
        allItems: List<TimelineItem>,
        lastMeasuredMileage: Mileage?
    ): TemporalState {
        // With no item matching the mileage, every row becomes FUTURE. Otherwise rows are ordered
        // against that item with TimelineItem's comparison, and an equal item is PRESENT. The
        // lookup repeats once per row.
        val current = allItems.getItemAt(lastMeasuredMileage) ?: return TemporalState.FUTURE

        return when {
            this < current -> TemporalState.PAST
            this > current -> TemporalState.FUTURE
            else -> TemporalState.PRESENT
        }
    }

    private fun State.ShowingTimeline.toTimelineRows(
        lastMeasuredMileage: Mileage?
    ): List<TimelineRow> {
        // Every row gets the same showTimelinePrices flag from the state.
        return timelineItems.map { item ->
            TimelineRow(
                item,
                item.toTemporalState(timelineItems, lastMeasuredMileage),
                showTimelinePrices
            )
        }
    }

    private fun State.ShowingTimeline.jumpToCurrent() {
        // No matching index means no scroll. The scroll also runs only while the fragment is
        // visible, leaving a 64dp gap above the current row.
        val item = timelineItems.indexOfMileage(lastMeasuredMileage)?.toInt() ?: return
        if (isVisible) timelineList.smoothScrollToPositionToStartWithOffset(item, 64f)
    }

    /**
     * The cast relies on the LinearLayoutManager installed in onViewCreated; any other layout
     * manager would throw here. targetPosition must be set before startSmoothScroll.
     */
    private fun RecyclerView.smoothScrollToPositionToStartWithOffset(position: Int, additionalOffsetDp: Float) {
        (layoutManager as LinearLayoutManager).startSmoothScroll(
            TopItemSmoothScroller(context, additionalOffsetDp).apply { targetPosition = position }
        )
    }

    override fun onResume() {
        super.onResume()
        // Adds a delayed scroll on resume, because the scroll in onStateChanged is skipped while
        // the fragment is not yet visible.
        onVisible()
    }

    override fun onStart() {
        super.onStart()
        // disposeOnStop ends the subscription when the fragment stops, so states emitted while
        // stopped are not rendered.
        viewModel.stateStream.subscribe(::onStateChanged).disposeOnStop(this)
    }

    /**
     * Declared inner so binding can reach the fragment's injected formatter, Moshi, browser
     * launcher and fallback content.
     */
    inner class TimelineRowViewHolder(parent: ViewGroup) :
        BaseViewHolder<TimelineRow>(R.layout.item_timeline_row, parent) {
        private val appPrimaryColor: Int get() = ContextCompat.getColor(context, R.color.app_primary_color)
        private val colorGrayDark: Int get() = ContextCompat.getColor(context, R.color.gray_dark)

        /**
         * A new drawable is built on each access, so every PRESENT bind gets its own gradient from
         * the primary color at the top to dark gray at the bottom.
         */
        private val gradientDrawable: GradientDrawable
            get() = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(appPrimaryColor, colorGrayDark)
            )

        private val blogLink1: AppCompatTextView get() = itemView.findViewById(R.id.blog_link1)
        private val blogLink2: AppCompatTextView get() = itemView.findViewById(R.id.blog_link2)
        private val blogLinksBox: LinearLayoutCompat get() = itemView.findViewById(R.id.blog_links_box)
        private val costLink: AppCompatTextView get() = itemView.findViewById(R.id.cost_link)
        private val listTimelineHorizontal: View get() = itemView.findViewById(R.id.list_timeline_horizontal)
        private val listTimelineItems: LinearLayoutCompat get() = itemView.findViewById(R.id.list_timeline_items)
        private val listTimelineMileage: TextView get() = itemView.findViewById(R.id.list_timeline_mileage)
        private val listTimelineVertical: View get() = itemView.findViewById(R.id.list_timeline_vertical)
        private val mainContentBox: LinearLayoutCompat get() = itemView.findViewById(R.id.main_content_box)
        private val performItemLink: AppCompatTextView get() = itemView.findViewById(R.id.perform_item_link)

        /**
         * The order of these steps has no dependencies; each populate call sets both visibility
         * and content for its own views.
         */
        override fun bind(value: TimelineRow) {
            val timelineItem = value.item
            val temporalState = value.temporalState
            val basicTasks = timelineItem.basicTasks

            listTimelineMileage.text =
                mileageFormatter.formatTimelineInterval(timelineItem, MileageFormatter.Format.MAGNITUDE)

            // « Colors »
            colorBackgrounds(temporalState)
            populateBasicTasks(basicTasks, temporalState)
            populatePerformTask(timelineItem, temporalState)
            populateCostEstimates(timelineItem, value.showTimelinePrices)
            populateBlogLinks(value)
        }

        private fun colorBackgrounds(temporalState: TimelineRow.TemporalState) {
            bindContentBackground(temporalState, mainContentBox)
            bindContentBackground(temporalState, blogLinksBox)
            // The horizontal connector is dark gray in every temporal state.
            listTimelineHorizontal.setBackgroundColor(colorGrayDark)
            bindVerticalLineBackground(temporalState, listTimelineVertical)
        }

        private fun bindContentBackground(temporalState: TimelineRow.TemporalState, contentView: View) {
            when (temporalState) {
                // Past and present rows share one highlighted background; only future rows differ.
                TemporalState.PAST,
                TemporalState.PRESENT -> contentView.setBackgroundResource(R.drawable.timeline_background_present_or_past)

                TemporalState.FUTURE ->
                    contentView.setBackgroundResource(R.drawable.timeline_background_future)
            }
        }

        private fun populateBlogLinks(timelineRow: TimelineRow) {
            val blogContents = this.blogContentsOrDefault(timelineRow.item)
            // Past rows never show blog links. Because fallbacks are appended, the list is empty
            // only when the item has no blog content and both fallbacks return null.
            if (timelineRow.temporalState != TemporalState.PAST && blogContents.isNotEmpty()) {
                blogLinksBox.visibility = View.VISIBLE

                blogContents.getOrNull(0)?.let {
                    blogLink1.bindBlogContent(it)
                }
                blogContents.getOrNull(1)?.let {
                    blogLink2.bindBlogContent(it)
                }
            } else {
                blogLinksBox.visibility = View.GONE
            }
        }

        /**
         * Item entries come first, fallbacks fill the gaps, and nulls are dropped before taking
         * two. With one item blog A the result is [A, fallback1]; with none it is [fallback1,
         * fallback2].
         */
        private fun blogContentsOrDefault(item: TimelineItem) =
            arrayOf(
                item.blogContentList?.getOrNull(0),
                item.blogContentList?.getOrNull(1),
                fallbackBlogContent.getBlogItem1(context),
                fallbackBlogContent.getBlogItem2(context),
            ).filterNotNull().take(2)

        private fun populateBasicTasks(tasks: List<TimelineItem.BasicTask>, temporalState: TemporalState) {
            // Task views are re-inflated only when the child count differs from the task count. A
            // recycled holder with three children bound to a row with three tasks keeps its views
            // and only rebinds their text and color.
            if (listTimelineItems.childCount != tasks.size) {
                listTimelineItems.removeAllViews()
                // re-inflate when the number of tasks changed
                for (task in tasks) {
                    // attachToRoot is true, so each inflated task view is added to
                    // listTimelineItems in order; the index loop below depends on that.
                    LayoutInflater.from(context).inflate(R.layout.item_timeline_row_task, listTimelineItems, true)
                }
            }

            for ((i, task) in tasks.withIndex()) {
                val view = listTimelineItems.getChildAt(i)

                val taskName = view.findViewById<View>(R.id.maint_item_name) as TextView
                taskName.text = task.name
                taskName.setTextColor(temporalState.toTextColor())
            }
        }

        private fun bindVerticalLineBackground(
            temporalState: TemporalState,
            lineView: View
        ) {
            // Past rows show a solid primary line and future rows a dark gray one. The present
            // row's gradient blends the two, marking where the vehicle now is.
            when (temporalState) {
                TemporalState.PAST -> {
                    lineView.setBackgroundColor(appPrimaryColor)
                }

                TemporalState.PRESENT -> {
                    lineView.background = gradientDrawable
                }

                TemporalState.FUTURE -> {
                    lineView.setBackgroundColor(colorGrayDark)
                }
            }
        }

        private fun populateCostEstimates(timelineItem: TimelineItem, showTimelinePrices: Boolean) {
            // Costs appear only when the state allows prices and at least one total reaches 1.0.
            if (getHasPrices(timelineItem) && showTimelinePrices) {
                costLink.visibility = View.VISIBLE

                val costLow = getCostLow(timelineItem).format(showDecimals = true)
                val costHigh = getCostHigh(timelineItem).format(showDecimals = true)
                costLink.text = context.getString(R.string.timeline_cost_title, costLow, costHigh)

                // Clicking the link launches MaintenanceCostActivity with this row's item,
                // serialized with Moshi.
                costLink.turnTextIntoLinksUsingBrackets {
                    MaintenanceCostActivity.launch(context, moshi, timelineItem)
                }
            } else {
                costLink.visibility = View.GONE
            }
        }

        private fun populatePerformTask(
            timelineItem: TimelineItem,
            temporalState: TemporalState
        ) {
            // A null performTask hides the link, so a recycled view never shows the previous row's
            // task.
            if (timelineItem.performTask == null) {
                performItemLink.visibility = View.GONE
            } else {
                performItemLink.visibility = View.VISIBLE
                performItemLink.text = timelineItem.performTask.name
                performItemLink.turnAllTextIntoALink {
                    MaintenanceInspectionActivity.launch(context, moshi, timelineItem)
                }
                performItemLink.setTextColor(temporalState.toTextColor())
            }
        }

        private fun AppCompatTextView.bindBlogContent(content: TimelineItem.BlogContent) {
            text = content.title
            // The URL is converted to a string and parsed as an android Uri before the browser
            // launcher opens it.
            turnAllTextIntoALink { browserLauncher.launch(context, Uri.parse(content.url.toString())) }
        }

        /**
         * Past and present text uses the highlight color against the highlighted background;
         * future text is black.
         */
        private fun TemporalState.toTextColor() = when (this) {
            TemporalState.PAST,
            TemporalState.PRESENT -> ContextCompat.getColor(context, R.color.timeline_block_highlight_text_color)

            TemporalState.FUTURE -> ContextCompat.getColor(context, R.color.black)
        }

        /**
         * Example: low 0.2 + 0.3 = 0.5 and high 0.6 + 0.3 = 0.9 hide costs, while a high of 0.7 +
         * 0.5 = 1.2 shows them.
         */
        private fun getHasPrices(timelineItem: TimelineItem) =
            getCostLow(timelineItem).amount >= 1.0 || getCostHigh(timelineItem).amount >= 1.0

        /**
         * Totals come from the cost type's plus operator on parts and labor amounts.
         */
        private fun getCostLow(timelineItem: TimelineItem) =
            timelineItem.partsCostLow + timelineItem.laborCostLow

        private fun getCostHigh(timelineItem: TimelineItem) =
            timelineItem.partsCostHigh + timelineItem.laborCostHigh
    }

    inner class TimelineAdapter(initialItems: List<TimelineRow>) :
        BaseListAdapter<TimelineRow, TimelineRowViewHolder>(initialItems) {
        /** Override to check if the two items are considered the same */
        override fun isSameItem(a: TimelineRow, b: TimelineRow) = a.item == b.item

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TimelineRowViewHolder(parent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any smooth scroll, because the scroll helper casts to
        // LinearLayoutManager.
        timelineList.layoutManager = LinearLayoutManager(context)
    }

    private fun onVisible() {
        // The 500 ms delay lets the list lay out first. Visibility is checked again when the
        // runnable runs, and the state it reads is the one current at that moment.
        timelineList.postDelayed({
            if (!isVisible) return@postDelayed

            (viewModel.currentState as? State.ShowingTimeline)?.jumpToCurrent()
        }, 500)
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_with_timeline, parent, false)

    /**
     * Smooth scroller that brings the target item to the top of the list,
     * shifted down by the given offset.
     */
    class TopItemSmoothScroller(context: Context, additionalOffsetDp: Float) : LinearSmoothScroller(context) {
        // Converted once per scroller using the display density; for example, 64dp at density 2.0
        // becomes 128px.
        private val additionalOffsetPx: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, additionalOffsetDp, context.resources.displayMetrics)
                .roundToInt()

        // The snap preference is ignored. The result aligns the item's start with the list's start
        // plus the offset. Example: box start 0, item at 300px, offset 128px gives -172, so the
        // list scrolls 172px and the item settles 128px below the top.
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ) = boxStart - viewStart + additionalOffsetPx
    }

    companion object
}
