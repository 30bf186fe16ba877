/*
 * Lists the sensors in range reported by SelectNewSensorViewModel and hands a tapped sensor to a
 * Listener. While started it follows the view model's state stream. One-sensor and multiple-sensor
 * states fill the list and toggle the multiple-sensors text, and every other state is ignored. The
 * adapter is created on the first matching state and reused afterwards. The listener is found only
 * when an item is tapped, by checking the hosting context before the target fragment.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.sensor.models.DiscoveredSensor
import com.jalrirel.android.sensor.ui.SensorItemView
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BindingViewHolder
import com.jalrirel.two.R

internal class NewSensorsInRangeFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_sensors_in_range

    private val viewModel: SelectNewSensorViewModel by bindViewModel()

    /**
     * The getter builds a new decoration on every read. It is read only in onViewCreated. If the
     * drawable is missing, the default divider stays.
     */
    private val dividerDecoration: DividerItemDecoration
        get() = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            .apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.recycler_divider_medium)
                    ?.let { setDrawable(it) }
            }

    /**
     * Resolved again on every click rather than cached. The context wins over targetFragment, and
     * the method throws if neither implements Listener.
     */
    private fun getListener(): Listener {
        return when (val context = requireContext()) {
            is Listener -> context
            else -> (targetFragment as? Listener)
                ?: throw IllegalStateException("Parent must implement InstallInVehicleFragment.Listener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.Sensor_SelectNewSensor_SensorsInRange_RecyclerView)!!
            .apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(dividerDecoration)
            }
    }

    override fun onStart() {
        super.onStart()

        // A new subscription is made on each start and handed to disposeOnStop, so states are
        // handled only while the fragment is started.
        disposeOnStop(viewModel.stateStream.subscribe(::onStateChanged))
    }

    private fun onStateChanged(state: SelectNewSensorViewModel.State) {
        // A single sensor is wrapped in a one-item list so both cases feed the same adapter. For
        // example, one sensor gives a one-item list with the text hidden.
        val sensors = when (state) {
            is SelectNewSensorViewModel.State.OneInRange -> {
                view?.findViewById<TextView>(R.id.Sensor_SelectNewSensor_SensorsInRange_MultipleText)!!.isVisible = false
                listOf(state.sensor)
            }
            is SelectNewSensorViewModel.State.MultipleInRange -> {
                view?.findViewById<TextView>(R.id.Sensor_SelectNewSensor_SensorsInRange_MultipleText)!!.isVisible = true
                state.sensors
            }
            else -> return
        }

        // The first matching state builds the adapter from these sensors and attaches it. Later
        // states reuse it. setItems runs either way, so on the first state the same list is set
        // twice.
        val adapter = view?.findViewById<RecyclerView>(R.id.Sensor_SelectNewSensor_SensorsInRange_RecyclerView)!!
            .let { it.adapter as? Adapter ?: Adapter(sensors).also { adapter -> it.adapter = adapter } }

        adapter.setItems(sensors)
    }

    interface Listener {
        fun onSensorSelected(sensor: DiscoveredSensor)
    }

    inner class Adapter(initialItems: List<DiscoveredSensor>)
        : BaseListAdapter<DiscoveredSensor, SensorViewHolder>(initialItems) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder
            = SensorViewHolder()

        /**
         * Sensors count as the same list item when their addresses match, whatever their other
         * fields.
         */
        override fun isSameItem(a: DiscoveredSensor, b: DiscoveredSensor): Boolean
            = a.address == b.address
    }

    /**
     * The row view is built in code from requireContext instead of being inflated from parent.
     * Being an inner class lets it call getListener.
     */
    inner class SensorViewHolder : BindingViewHolder<DiscoveredSensor>(SensorItemView(requireContext())) {
        override fun bind(value: DiscoveredSensor) {
            (itemView as SensorItemView).bindDiscoveredSensor(value)

            // The click listener is replaced on every bind, so a recycled row reports the sensor
            // it currently shows.
            itemView.setOnClickListener {
                getListener().onSensorSelected(value)
            }
        }
    }
}
