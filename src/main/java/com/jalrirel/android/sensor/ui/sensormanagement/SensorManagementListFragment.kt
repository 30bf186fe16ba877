/*
 * Shows the user's sensors in a list driven by the view model's state stream. The list's layout
 * manager is set in onViewCreated, which runs before onStart subscribes, so states never reach a
 * list without one. Each Showing state creates the adapter once and later only replaces its items.
 * Each row shows a name, a last-seen line filled by a coroutine, and sends clicks to the view
 * model's options-menu handler.
 */
package com.jalrirel.android.sensor.ui.sensormanagement

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.sensor.ui.LastSeenHelper
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BaseViewHolder
import com.jalrirel.two.R
import kotlinx.android.synthetic.main.fragment_sensor_management_list.*
import kotlinx.android.synthetic.main.item_sensor.*
import kotlinx.coroutines.Job

class SensorManagementListFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_sensor_management_list
    private val viewModel: SensorManagementViewModel by bindViewModel()

    private val lastSeenHelper: LastSeenHelper by bindPresenter()

    private val defaultSensorName: String by instance("DefaultSensorName")

    override fun onStart() {
        super.onStart()
        // The subscription is handed to disposeOnStop, and a new one is made on each onStart.
        disposeOnStop(viewModel.stateStream.subscribe(::onStateChanged))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Sensor_Management_SensorList.apply {
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun onStateChanged(state: SensorManagementViewModel.State) {
        when (state) {
            is SensorManagementViewModel.State.Showing -> {
                // The first Showing state builds the adapter with the sensors and still calls
                // setItems on it; later states find it through the safe cast.
                Sensor_Management_SensorList.apply {
                    (adapter as? SensorAdapter
                        ?: SensorAdapter(state.sensors).also { adapter = it })
                        .setItems(state.sensors)
                }
            }
        }
    }

    inner class SensorAdapter(initialItems: List<SensorManagementViewModel.SensorItem>) : BaseListAdapter<SensorManagementViewModel.SensorItem, SensorViewHolder>(
        initialItems
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SensorViewHolder(parent)

        /**
         * Rows match by sensor id alone, so a renamed sensor keeps its row identity.
         */
        override fun isSameItem(a: SensorManagementViewModel.SensorItem, b: SensorManagementViewModel.SensorItem)
                = a.apiSensor.id == b.apiSensor.id
    }

    inner class SensorViewHolder(parent: ViewGroup) : BaseViewHolder<SensorManagementViewModel.SensorItem>(R.layout.item_sensor, parent) {
        private var lastSeenJob: Job? = null

        override fun bind(value: SensorManagementViewModel.SensorItem) {
            // Falls back in order: a name of "  " yields null, then an empty code yields null, so
            // defaultSensorName is shown.
            Sensor_SelectNewSensor_SensorItem_Name.text = value.apiSensor.name?.nullIfBlank()
                ?: value.apiSensor.code.nullIfBlank()
                ?: defaultSensorName
            // The subtext is cleared on every bind and set only when a last-seen value exists.
            lastSeenJob?.cancel()
            Sensor_SelectNewSensor_SensorItem_SubText.text = null
            // Cancelling the earlier job first stops a reused holder's old coroutine from writing
            // another sensor's date here.
            lastSeenJob = value.lastSeen?.let { date -> launchFragmentScopedCoroutine { lastSeenHelper.bindLastSeenMessage(Sensor_SelectNewSensor_SensorItem_SubText, date) } }
            Sensor_SelectNewSensor_SensorItem_SignalIcon.visibility = View.GONE
            // Returning true consumes the long press; a tap and a long press open the same
            // options.
            itemView.setOnLongClickListener {
                viewModel.onOptionsMenuOpened(value.apiSensor)
                true
            }
            itemView.setOnClickListener {
                viewModel.onOptionsMenuOpened(value.apiSensor)
            }
        }
    }
}
