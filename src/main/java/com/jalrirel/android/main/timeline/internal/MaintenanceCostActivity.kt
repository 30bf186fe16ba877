/*
 * Shows a cost breakdown for one timeline item that arrives as Moshi JSON inside the launching
 * intent. The companion launch writes the item under an extra key, and the lazy timelineItem reads
 * it back on first use. onCreate fills the title, the combined total, the labor rows and a parts
 * list. The parts list is built from the item's basic tasks followed by its perform task's
 * sub-tasks. onResume records a page view each time the screen comes to the foreground.
 */
package com.jalrirel.android.main.timeline.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.main.timeline.TimelineItem
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

import java.text.DecimalFormat
import java.text.NumberFormat
import org.kodein.di.instance

class MaintenanceCostActivity : AppCompatActivity() {

    /**
     * The injected fields below are delegated to this binding and resolved when first read, not
     * when the activity is constructed.
     */
    private val diAware = bindDiAware()

    private val mileageFormatter: MileageFormatter by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    private val moshi: Moshi by diAware.instance()

    /**
     * First read happens in onCreate; a missing extra or a null result throws
     * IllegalStateException, for example if the activity is started without launch.
     */
    private val timelineItem by lazy {
        moshi.deserializeFromIntent(intent, "EXTRA_TIMELINE_ITEM", TimelineItem::class.java)
            ?: throw IllegalStateException()
    }

    /**
     * These getters call findViewById on every access, so they only work after setContentView in
     * onCreate.
     */
    private val laborRateItem: SectionItemView get() = findViewById(R.id.labor_rate_item)
    private val laborTimeItem: SectionItemView get() = findViewById(R.id.labor_time_item)
    private val laborTotalItem: SectionItemView get() = findViewById(R.id.labor_total_item)
    private val noPartsPlaceholder: TextView get() = findViewById(R.id.no_parts_placeholder)
    private val partsContainer: LinearLayout get() = findViewById(R.id.parts_container)
    private val partsTotalItem: SectionItemView get() = findViewById(R.id.parts_total_item)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val totalCostText: TextView get() = findViewById(R.id.total_cost_text)

    /**
     * Builds one row per part: the task name as label, and its low and high part costs, rounded,
     * as the value.
     */
    private fun createSectionView(part: Part): SectionItemView{
       return SectionItemView(this)
            .apply {
                itemText.text = part.item
                valueText.text = getString(
                    R.string.maintenance_cost_combined_cost,
                    part.costLow.format(rounded = true),
                    part.costHigh.format(rounded = true))
            }
    }

    // Only tasks with a positive number of part units contribute a part.
    private fun getParts(basicTasks: List<TimelineItem.BasicTask>): List<Part>{
        // A task with partUnits null or 0 is dropped, while one with 2 units becomes a Part with
        // 2.0. Costs are copied from the task's own partsCostLow and partsCostHigh, not multiplied
        // by units.
        return basicTasks.mapNotNull { basicTask ->
            basicTask.partUnits?.takeIf { it.toDouble() > 0.0 }?.let {
                Part(
                    basicTask.item,
                    it.toDouble(),
                    basicTask.partsCostLow,
                    basicTask.partsCostHigh)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_cost)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Keeps at most one decimal, so 1.26 hours shows as "1.3" and 3.0 shows as "3".
        val format: NumberFormat = DecimalFormat("0.#")
        title = getString(
            R.string.maintenance_cost_title,
            formatTimelineInterval(
                mileageFormatter,
                timelineItem,
                MileageFormatter.Format.FORMAL_SINGULAR
            )
        )
        // Low ends and high ends are summed separately, so labor 100–150 plus parts 40–60 shows as
        // 140–210.
        totalCostText.text = getString(
            R.string.maintenance_cost_combined_cost,
            (timelineItem.laborCostLow + timelineItem.partsCostLow).format(rounded = true),
            (timelineItem.laborCostHigh + timelineItem.partsCostHigh).format(rounded = true))
        laborTimeItem.valueText.text = getString(
            R.string.maintenance_cost_labor_time_value,
            format.format(timelineItem.totalLaborHours))
        laborRateItem.valueText.text = getString(
            R.string.maintenance_cost_labor_rate_value,
            timelineItem.laborRate.format(rounded = true))
        laborTotalItem.valueText.text = getString(
            R.string.maintenance_cost_combined_cost,
            timelineItem.laborCostLow.format(rounded = true),
            timelineItem.laborCostHigh.format(rounded = true))
        val basicTasks = timelineItem.basicTasks
        // A null perform task contributes no sub-tasks, so only basic tasks are considered.
        val subTasks = timelineItem.performTask?.subTasks.orEmpty()
        val parts = getParts(basicTasks + subTasks)
        // With no part rows, the parts total shows zero in the currency of partsCostLow instead of
        // the item's parts range.
        if (parts.isEmpty()) {
            noPartsPlaceholder.visibility = View.VISIBLE
            partsTotalItem.valueText.text = Money(0.0, timelineItem.partsCostLow.currency)
                .format(rounded = true)
        } else {
            noPartsPlaceholder.visibility = View.GONE
            // Rows are appended in list order: basic tasks first, then sub-tasks.
            parts.forEach { part ->
                createSectionView(part)
                    .also { sectionView -> partsContainer.addView(sectionView) }
            }
            // This total comes from the item's own parts range, not from summing the rows above.
            partsTotalItem.valueText.text = getString(
                R.string.maintenance_cost_combined_cost,
                timelineItem.partsCostLow.format(rounded = true),
                timelineItem.partsCostHigh.format(rounded = true))
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from another screen counts again.
        mixpanel.trackViewedPage("Maintenance Cost")
    }

    data class Part(
        val item: String,
        private val units: Double,
        val costLow: Money,
        val costHigh: Money)

    companion object {
        /**
         * Must use the same extra key and TimelineItem class that timelineItem deserializes with,
         * or the activity throws on first read.
         */
        fun launch(context: Context, moshi: Moshi, timelineItem: TimelineItem) {
            val intent = Intent(context, MaintenanceCostActivity::class.java)
            moshi.serializeToIntent(intent, "EXTRA_TIMELINE_ITEM", timelineItem, TimelineItem::class.java)
            context.startActivity(intent)
        }
    }

}
