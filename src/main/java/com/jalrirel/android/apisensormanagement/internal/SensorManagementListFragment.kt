/*
 * Shows sensors from SensorManagementLegacyViewModel in a RecyclerView and sends taps on a row
 * back to that view model. The fragment inflates its binding in onCreateView and sets a vertical
 * LinearLayoutManager in onViewCreated. In onStart it subscribes to the view model's state stream.
 * Each Showing state either creates the adapter or reuses the existing one, then pushes the new
 * sensor list into it. The inner adapter and view holder use the fragment's view model, last-seen
 * helper, fallback name and view lifecycle directly.
 */
package com.jalrirel.android.apisensormanagement.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.bindLegacyViewModel
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.sensor.LastSeenHelper
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BaseViewHolder
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentSensorManagementListBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class SensorManagementListFragment : Fragment() {

    companion object {
        /** DI tag of the fallback name shown for sensors without a name or code */
        private const val DEFAULT_SENSOR_NAME_TAG = "DefaultSensorName"
    }

    private val diAware = bindDiAware()
    private val viewModel: SensorManagementLegacyViewModel by bindLegacyViewModel(diAware) {
        emptyPrimitiveArgs()
    }
    internal val lastSeenHelper: LastSeenHelper by diAware.instance()
    /**
     * The DI lookup uses the tag, and the value is the last fallback in bind when a sensor's name
     * and code both give nothing.
     */
    private val defaultSensorName by diAware.instance<String>(tag = DEFAULT_SENSOR_NAME_TAG)

    /**
     * It is set in onCreateView, and onViewCreated and onStart run after that, so they can read it
     * without hitting an UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSensorManagementListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated without the container, so it is not attached here; the returned
        // view is what the fragment shows.
        binding = FragmentSensorManagementListBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, after the binding and layout manager exist, so onStateChanged
        // can work on the RecyclerView directly.
        viewModel.stateStream
            .subscribe(::onStateChanged)
            .disposeOnStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.SensorManagementSensorList.layoutManager =
            LinearLayoutManager(binding.SensorManagementSensorList.context)
    }

    /**
     * Only Showing states change the view; any other state leaves the list as it was.
     */
    private fun onStateChanged(state: SensorManagementLegacyViewModel.State) {
        when (state) {
            is SensorManagementLegacyViewModel.State.Showing -> {
                // The adapter is stored on the RecyclerView, so it is created on the first Showing
                // state after a view is made and reused after that. On that first pass the items
                // go both to the constructor and to setItems.
                val adapter = (binding.SensorManagementSensorList.adapter as? SensorAdapter)
                    ?: SensorAdapter(state.sensors).apply {
                        binding.SensorManagementSensorList.adapter = this
                    }
                adapter.setItems(state.sensors)
            }
            else -> {
            }
        }
    }

    /**
     * isSameItem compares only apiSensor.id, so two items with the same id but a different name or
     * lastSeen count as the same item.
     */
    inner class SensorAdapter(
        initialItems: List<SensorManagementLegacyViewModel.SensorItem>
    ) : BaseListAdapter<SensorManagementLegacyViewModel.SensorItem, SensorViewHolder>(
        initialItems
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder {
            return SensorViewHolder(parent)
        }

        override fun isSameItem(
            oldItem: SensorManagementLegacyViewModel.SensorItem,
            newItem: SensorManagementLegacyViewModel.SensorItem
        ): Boolean {
            return oldItem.apiSensor.id == newItem.apiSensor.id
        }
    }

    /**
     * The views are looked up in getters, so each access calls findViewById again. The only state
     * the holder keeps is the running last-seen job.
     */
    inner class SensorViewHolder(parent: ViewGroup) : BaseViewHolder<SensorManagementLegacyViewModel.SensorItem>(
        R.layout.item_sensor,
        parent
    ) {
        private val sensorItemName: TextView
            get() = itemView.findViewById(R.id.Sensor_SelectNewSensor_SensorItem_Name)

        private val sensorSubtext: TextView
            get() = itemView.findViewById(R.id.Sensor_SelectNewSensor_SensorItem_SubText)

        private val signalIconView: AppCompatImageView
            get() = itemView.findViewById(R.id.Sensor_SelectNewSensor_SensorItem_SignalIcon)

        /**
         * This is the last-seen job for the item currently bound. It is cancelled on rebind so a
         * recycled row cannot get an earlier sensor's message.
         */
        private var lastSeenJob: Job? = null

        override fun bind(value: SensorManagementLegacyViewModel.SensorItem) {
            // The order is name, then code, then defaultSensorName, and nullIfBlank can turn a
            // value to null so the next one is used.
            sensorItemName.text = value.apiSensor.name?.nullIfBlank()
                ?: value.apiSensor.code.nullIfBlank()
                ?: defaultSensorName

            // The subtext is cleared on every bind and set only when a last-seen value exists.
            // Running in the view's lifecycle scope cancels the binding when the fragment view is
            // destroyed.
            lastSeenJob?.cancel()
            sensorSubtext.text = null
            // When lastSeen is null no job starts, lastSeenJob becomes null and the subtext stays
            // empty.
            lastSeenJob = value.lastSeen?.let { lastSeen ->
                viewLifecycleOwner.lifecycleScope.launch {
                    lastSeenHelper.bindLastSeenMessage(sensorSubtext, lastSeen)
                }
            }

            // The signal icon is hidden for every row.
            signalIconView.visibility = View.GONE
            // A long press and a tap both call onOptionsMenuOpened with the sensor. Returning true
            // marks the long click as consumed, so no tap follows it.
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
