/*
 * Shows the cost breakdown of one maintenance timeline item. launch serializes the item into the
 * intent under "EXTRA_TIMELINE_ITEM", and the lazy timelineItem reads it back on first use in
 * onCreate. onCreate fills the title, the combined total, the three labor rows and the parts
 * section. getParts picks the tasks that carry part units, and createSectionView turns each one
 * into a row. Every onResume logs a page view.
 */
package com.jalrirel.android.main.timeline.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.main.timeline.models.TimelineItem
import com.jalrirel.android.main.timeline.utils.formatTimelineInterval
import com.jalrirel.android.models.Money
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R
import java.text.DecimalFormat

class MaintenanceCostActivity: BaseActivity(), TracksEvents {

    /**
     * One row of the parts list: the task name, how many part units it needs, and the low and high
     * ends of its parts cost.
     */
    data class Part(
        val item: String,
        val units: Double,
        val costLow: Money,
        val costHigh: Money
    )

    val mileageFormatter by bindPresenter<MileageFormatter>()
    override val endpoint by instance<TrackingEndpoint>()
    /**
     * Throws IllegalStateException when deserializeExtra yields null, so the activity must be
     * started through launch, which writes this same extra key.
     */
    val timelineItem: TimelineItem by lazy {
        serializationService.deserializeExtra(intent, "EXTRA_TIMELINE_ITEM", TimelineItem::class.java)
            ?: throw IllegalStateException()
    }

    fun createSectionView(part: Part): SectionItemView {
        return SectionItemView(this).apply {
            itemText.text = part.item
            // Shows the range as both ends through one string resource, the same one used for the
            // overall, labor and parts totals.
            valueText.text = getString(
                R.string.maintenance_cost_combined_cost,
                part.costLow.format(zeroInterpretation = true),
                part.costHigh.format(zeroInterpretation = true)
            )
        }
    }

    // Only tasks that need at least one part unit are listed as parts
    fun getParts(tasks: List<TimelineItem.BasicTask>): List<Part> {
        return tasks
            .mapNotNull { task ->
                val units = task.partUnits?.takeIf { it.toDouble() > 0.0 }?.toDouble()
                if (units != null) {
                    Part(task.item, units, task.partsCostLow, task.partsCostHigh)

                } else {
                    null
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_cost)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        giveToolbarBackButton(toolbar)

        // Prints at most one decimal, so 3.0 hours shows as "3" and 1.5 stays "1.5".
        val decimalFormat = DecimalFormat("0.#")

        title = getString(R.string.maintenance_cost_title, mileageFormatter.formatTimelineInterval(timelineItem, MileageFormatter.Format.FORMAL_SINGULAR))

        // Each end of the range adds labor and parts at that end, so labor 100 to 150 with parts
        // 40 to 60 gives a total of 140 to 210.
        val totalLow = timelineItem.laborCostLow + timelineItem.partsCostLow
        val totalHigh = timelineItem.laborCostHigh + timelineItem.partsCostHigh
        findViewById<TextView>(R.id.total_cost_text).text = getString(
            R.string.maintenance_cost_combined_cost,
            totalLow.format(zeroInterpretation = true),
            totalHigh.format(zeroInterpretation = true)
        )

        findViewById<SectionItemView>(R.id.labor_time_item).valueText.text = getString(
            R.string.maintenance_cost_labor_time_value,
            decimalFormat.format(timelineItem.totalLaborHours)
        )
        findViewById<SectionItemView>(R.id.labor_rate_item).valueText.text = getString(
            R.string.maintenance_cost_labor_rate_value,
            timelineItem.laborRate.format(zeroInterpretation = true)
        )
        findViewById<SectionItemView>(R.id.labor_total_item).valueText.text = getString(
            R.string.maintenance_cost_combined_cost,
            timelineItem.laborCostLow.format(zeroInterpretation = true),
            timelineItem.laborCostHigh.format(zeroInterpretation = true)
        )

        // Tasks come from basicTasks plus the subTasks of performTask when it is present; a null
        // performTask adds nothing.
        val parts = getParts(timelineItem.basicTasks + (timelineItem.performTask?.subTasks ?: emptyList()) )
        if (parts.isEmpty()) {
            findViewById<TextView>(R.id.no_parts_placeholder).visibility = View.VISIBLE
            // With no listed parts, the parts total shows a single zero amount in the currency of
            // partsCostLow instead of the item's parts cost range.
            findViewById<SectionItemView>(R.id.parts_total_item).valueText.text = Money(0.0, timelineItem.partsCostLow.currency).format(zeroInterpretation = true)

        } else {
            findViewById<TextView>(R.id.no_parts_placeholder).visibility = View.GONE
            // Rows are appended in task order, basic tasks first and then subtasks.
            parts.forEach { part -> findViewById<LinearLayout>(R.id.parts_container).addView(createSectionView(part)) }
            findViewById<SectionItemView>(R.id.parts_total_item).valueText.text = getString(
                R.string.maintenance_cost_combined_cost,
                timelineItem.partsCostLow.format(zeroInterpretation = true),
                timelineItem.partsCostHigh.format(zeroInterpretation = true)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another page view.
        trackEngagementEvent("viewed page") { put("page name", "Maintenance Cost") }
    }

    companion object {
        fun launch(context: Context, serializationService: SerializationService, timelineItem: TimelineItem) {
            val intent = Intent(context, MaintenanceCostActivity::class.java)
            // Writes under the key that timelineItem reads, so the two strings must stay equal.
            serializationService.serializeExtra(intent, "EXTRA_TIMELINE_ITEM", timelineItem, TimelineItem::class.java)

            context.startActivity(intent)
        }
    }
}
