/*
 * Activity that shows the timeline page, drawing its screen from TimelineViewModel state and
 * wiring the page's callbacks. View models, Moshi and the selected-vehicle store come from the DI
 * container. The mileage-update action opens MileageUpdateActivity for a result with the selected
 * vehicle keys and any loaded gauges. When a result parses, it passes those keys to
 * MileageViewModel.vehicleSelected.
 */
package com.jalrirel.android.timelinepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.timelinepage.internal.TimelinePage
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import com.squareup.moshi.Moshi
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance

class TimelineActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, TimelineActivity::class.java))
        }
    }

    private val diAware = bindDiAware()
    private val timelineViewModel: TimelineViewModel by diAware.instance()
    private val mileageViewModel: MileageViewModel by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    private val activityLauncher = activityForResultLauncher()
    val selectedVehicleStore: SelectedVehicleStore by diAware.instance()

    private fun attemptUpdateMileage() {
        lifecycleScope.launch {
            var currentGauges: List<Gauge>? = null
            // Gauges are taken only when the state is IntervalLoaded; in any other state the
            // request carries null gauges.
            timelineViewModel.state.value.let {
                if (it is TimelineViewModel.State.IntervalLoaded) {
                    currentGauges = it.gauges
                }
            }

            // With no selected vehicle keys, the coroutine ends and no screen is launched.
            val selectedKeys = selectedVehicleStore.getCurrentSelectedKeys() ?: return@launch

            val request = MileageUpdateActivity.MileageUpdateRequest(selectedKeys, currentGauges)

            val intent = MileageUpdateActivity.getIntent(this@TimelineActivity, request, moshi)

            // Suspends this coroutine until the launched activity returns its result.
            val result = activityLauncher.launch(intent)

            // When parseResult yields null, MileageViewModel is not notified.
            if (MileageUpdateActivity.parseResult(result, moshi) != null) {
                mileageViewModel.vehicleSelected(selectedKeys)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // Recomposes the page on each new state emission.
            val state by timelineViewModel.state.collectAsState()

            TimelinePage(
                state,
                this::attemptUpdateMileage,
                {
                    // Notifies MileageViewModel of the current selection without opening the
                    // update screen; nothing happens when no keys are selected.
                    selectedVehicleStore.getCurrentSelectedKeys()?.let {
                        mileageViewModel.vehicleSelected(it)
                    }
                },
                timelineViewModel::checkTimelineItem
            )
        }
    }

}
