/*
 * Shows the sub-tasks of one maintenance timeline item as a read-only list. The item travels as
 * Moshi JSON in an Intent extra: launch writes it under EXTRA_TIMELINE_ITEM, and the lazy
 * timelineItem reads it back the first time onCreate uses it. onCreate sets up the toolbar and
 * titles the screen with the item's formatted interval. It then either fills the list or finishes
 * when the item has no perform task.
 */
package com.jalrirel.android.main.timeline.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.main.timeline.TimelineItem
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

import org.kodein.di.instance

class MaintenanceInspectionActivity : AppCompatActivity() {

    private val diAware = bindDiAware()

    private val mileageFormatter: MileageFormatter by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    private val moshi: Moshi by diAware.instance()

    /**
     * Decoded once, on first access. A null result from the helper throws here, and this is first
     * reached while building the title in onCreate.
     */
    private val timelineItem by lazy {
        moshi.deserializeFromIntent(intent, EXTRA_TIMELINE_ITEM, TimelineItem::class.java)
            ?: throw IllegalStateException()
    }

    /**
     * Looked up again on each access, so these getters only work after setContentView.
     */
    private val toolbar
        get() = findViewById<Toolbar>(R.id.toolbar)
    private val taskList
        get() = findViewById<ListView>(R.id.task_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_inspection)

        toolbar.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setNavigationOnClickListener { onBackPressed() }
        }

        title = getString(
            R.string.maintenance_inspection_activity_title,
            mileageFormatter.formatTimelineInterval(
                timelineItem,
                format = MileageFormatter.Format.FORMAL_SINGULAR
            )
        )

        // Go no farther if the TimelineItem doesn't have a PerformTask.
        val performTask = timelineItem.performTask
        // The activity closes without showing an empty list. The title above has already been
        // built, so timelineItem must have decoded by this point.
        if (performTask == null) {
            finish()
            return
        }

        taskList.adapter = InspectionTaskAdapter(this, performTask.subTasks.map { it.item })
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from another screen, not only on first
        // creation.
        mixpanel.trackViewedPage("Perform Inspection")
    }

    class InspectionTaskAdapter(context: Context, tasks: List<String>) :
            ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, tasks) {
        /**
         * Every row reports itself disabled, so task rows cannot be tapped or selected.
         */
        override fun isEnabled(position: Int) = false
    }

    companion object {

        fun launch(context: Context, moshi: Moshi, timelineItem: TimelineItem) {
            val intent = Intent(context, MaintenanceInspectionActivity::class.java)
            moshi.serializeToIntent(intent, EXTRA_TIMELINE_ITEM, timelineItem, TimelineItem::class.java)
            context.startActivity(intent)
        }

        private const val EXTRA_TIMELINE_ITEM = "EXTRA_TIMELINE_ITEM"
    }
}
