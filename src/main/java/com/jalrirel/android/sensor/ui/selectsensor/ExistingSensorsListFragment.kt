/*
 * Shows the sensors found in range as a tappable list and reports the user's choice to a host
 * listener. While started, the fragment follows the view model's state stream. On each Showing
 * state it fills a RecyclerView, creating the adapter on first use, and shows or hides a link for
 * the case where other sensors are in range. Taps on a row or on that link go through getListener,
 * which checks the context first and then the target fragment.
 */
package com.jalrirel.android.sensor.ui.selectsensor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.sensor.ui.SensorItemView
import com.jalrirel.android.sensor.ui.selectsensor.SelectSensorInRangeViewModel.SensorInRange
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BindingViewHolder
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R

class ExistingSensorsListFragment : BaseFragment() {

    /**
     * Hosts must implement this; getListener throws when neither the context nor the target
     * fragment does.
     */
    interface Listener {
        fun onSensorSelected(apiSensor: ApiSensor)
        fun onAddNewSensor()
    }

    private val viewModel: SelectSensorInRangeViewModel by bindViewModel()

    override val layoutId: Int = R.layout.fragment_existing_sensors_in_range

    override fun onStart() {
        super.onStart()
        // Registered with disposeOnStop, so updates arrive only between onStart and onStop.
        // onStateChanged calls requireView, so the view must already exist when a state arrives.
        disposeOnStop(viewModel.stateStream.subscribe { onStateChanged(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; the adapter is attached later, when the first
        // Showing state arrives.
        with(requireView().findViewById<RecyclerView>(R.id.Sensor_SelectInRange_SensorsInRange_RecyclerView)) {
            layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<HyperlinkTextView>(R.id.Sensor_SelectInRange_SensorsInRange_MultipleText)
                .setOnLinkClickListener { _, _, _ -> getListener().onAddNewSensor() }
    }

    private fun getListener(): Listener {
        // The context, here the hosting activity, takes precedence over targetFragment; if neither
        // implements Listener, every click throws IllegalStateException.
        return requireContext() as? Listener ?: targetFragment as? Listener ?: throw IllegalStateException("Parent must implement ExistingSensorsListFragment.Listener")
    }

    private fun onStateChanged(state: SelectSensorInRangeViewModel.State) {
        // Any state other than Showing leaves the list and the link as they were.
        if (state !is SelectSensorInRangeViewModel.State.Showing) return

        val items = state.sensorsInRange
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.Sensor_SelectInRange_SensorsInRange_RecyclerView)
        with(recyclerView) {
            // After the first Showing state the attached adapter is reused and updated through
            // setItems; the first state creates and attaches a new Adapter.
            val list = this.adapter as? Adapter ?: Adapter(items).also { diadapter -> recyclerView.adapter = diadapter }
            list.setItems(items)
        }

        requireView().findViewById<HyperlinkTextView>(R.id.Sensor_SelectInRange_SensorsInRange_MultipleText)
                .setVisibility(if (state.othersInRange) View.VISIBLE else View.GONE)
    }

    inner class Adapter(initialItems: List<SensorInRange>) : BaseListAdapter<SensorInRange, SensorViewHolder>(initialItems) {
        /**
         * Rows are treated as the same item when their sensor ids match, whatever else about the
         * sensor has changed.
         */
        override fun isSameItem(a: SensorInRange, b: SensorInRange): Boolean = a.apiSensor.id == b.apiSensor.id
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder = SensorViewHolder()
    }

    /**
     * Each holder builds its own SensorItemView from the fragment's context; being inner, it can
     * reach getListener.
     */
    inner class SensorViewHolder : BindingViewHolder<SensorInRange>(SensorItemView(requireContext())) {

        override fun bind(value: SensorInRange) {
            with(itemView as SensorItemView) {
                bindExistingSensorInRange(value)
                // The click listener is set again on every bind, so a recycled view reports the
                // sensor it currently shows.
                itemView.setOnClickListener { getListener().onSensorSelected(value.apiSensor) }
            }
        }
    }
}
