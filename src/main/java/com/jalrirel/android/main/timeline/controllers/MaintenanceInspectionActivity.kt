/*
 * Shows the subtasks of a timeline item's perform task as a plain list, titled with the item's
 * formatted interval. Callers start it through launch, which serializes the item into the intent
 * extra that the lazy timelineItem reads back with the same key and class. onCreate then fills the
 * title and the list, and onResume records a page-view event each time the screen comes forward.
 */
package com.jalrirel.android.main.timeline.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.main.timeline.models.TimelineItem
import com.jalrirel.android.main.timeline.utils.formatTimelineInterval
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.two.R
import org.kodein.di.instance

class MaintenanceInspectionActivity : BaseActivity(), TracksEvents {

   /**
    * Deserialized on first access, which happens in onCreate. A null result from deserializeExtra
    * throws IllegalStateException, so the activity cannot run without the extra.
    */
   val timelineItem: TimelineItem by lazy {
      serializationService.deserializeExtra(intent, "EXTRA_TIMELINE_ITEM", TimelineItem::class.java) ?: throw IllegalStateException()
   }
   override val endpoint: TrackingEndpoint by dependencyProvider.instance()
   val mileageFormatter: MileageFormatter by dependencyProvider.instance()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      setContentView(R.layout.activity_maintenance_inspection)
      val toolbar = findViewById<Toolbar>(R.id.toolbar)
      giveToolbarBackButton(toolbar)

      val intervalString = formatTimelineInterval(mileageFormatter, timelineItem, MileageFormatter.Format.FORMAL_SINGULAR)
      title = getString(R.string.maintenance_inspection_activity_title, intervalString)

      val serviceTask = timelineItem.performTask
      // With no perform task there is nothing to list, so the activity closes itself right after
      // the title is set.
      if (serviceTask == null) {
         finish()
         return
      }

      val taskList = findViewById<ListView>(R.id.task_list)
      // Each subtask's item value becomes one row, in order, shown with the platform's single-text
      // list layout.
      val subtaskStrings = serviceTask.subTasks.map { it.item }
      taskList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, subtaskStrings)
   }

   override fun onResume() {
      super.onResume()
      trackEngagementEvent("viewed page") {
         put("page name", "Perform Inspection")
      }
   }

   companion object {
      fun launch(context: Context, serializationService: SerializationService, timelineItem: TimelineItem) {
         val intent = Intent(context, MaintenanceInspectionActivity::class.java)
         // The key and class must match what timelineItem reads, or the activity throws when it
         // opens.
         serializationService.serializeExtra(intent, "EXTRA_TIMELINE_ITEM", timelineItem, TimelineItem::class.java)
         context.startActivity(intent)
      }
   }
}
