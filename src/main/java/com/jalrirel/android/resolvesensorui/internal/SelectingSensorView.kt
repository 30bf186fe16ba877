/*
 * Shows a picker for nearby sensors: bindSensorResults pairs each scan result with a matching API
 * sensor and switches between a searching state and a list state. In the list state, rows live in
 * a RecyclerView whose adapter diffs each new list against the previous one, and tapping a row
 * hands that pair to the callback given to onSensorSelected. In the searching state a delayed
 * coroutine reveals the help button unless a list has been shown first, which haveSensorsBeenFound
 * records.
 */
package com.jalrirel.android.resolvesensorui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.resolvesensorui.R
import com.jalrirel.android.resolvesensorui.databinding.ViewSelectingSensorBinding
import com.jalrirel.android.sensor.SearchResult
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Needs a lifecycle owner in its view tree for the help timer to run.
 */
internal class SelectingSensorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    private val viewBinding = ViewSelectingSensorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read when a row is clicked, not when it is bound, so a callback registered after rows appear
     * still takes effect; while null, taps do nothing.
     */
    private var searchResultSelectedCallback: ((SearchResult, ApiSensor?) -> Unit)? = null

    /**
     * Set by the list state and never cleared, so once any list has been shown, later help timers
     * never reveal the button.
     */
    private var haveSensorsBeenFound = false

    /**
     * There is one binding per scan result, so an empty scan list gives the searching state even
     * when apiSensors is not empty. Example: 2 scan results and 3 API sensors with one match give
     * 2 rows, one of them with a null apiSensor.
     */
    fun bindSensorResults(apiSensors: List<ApiSensor>, bluetoothSearchResults: List<SearchResult>) {
        val bindings = bindingsFor(bluetoothSearchResults, apiSensors)
        if (bindings.isEmpty()) {
            setSearchingForSensors()
        } else {
            setShowingSensorsInRange(bindings)
        }
    }

    fun onSensorSelected(block: (SearchResult, ApiSensor?) -> Unit) {
        searchResultSelectedCallback = block
    }

    fun onAskedForHelpClicked(block: (Context) -> Unit) {
        viewBinding.helpButton.setOnClickListener {
            block(it.context)
        }
    }

    /**
     * Serialized by SelectingSensorView_SensorInRangeBindingJsonAdapter; the data class equality
     * also drives the row diff below.
     */
    @JsonClass(generateAdapter = true)
    data class SensorInRangeBinding(
        val searchResult: SearchResult,
        val apiSensor: ApiSensor?
    )

    private fun bindingsFor(
        searchResults: List<SearchResult>,
        apiSensors: List<ApiSensor>
    ) = searchResults.map { SensorInRangeBinding(it, findMatchingOrNull(it, apiSensors)) }

    /**
     * matches decides the pairing; when several API sensors qualify, the earliest one in
     * apiSensors wins.
     */
    private fun findMatchingOrNull(searchResult: SearchResult, apiSensors: List<ApiSensor>): ApiSensor? =
        apiSensors.firstOrNull { matches(it, searchResult) }

    private fun setShowingSensorsInRange(bindings: List<SensorInRangeBinding>) {
        haveSensorsBeenFound = true
        setAllTopLevelViewsGone()
        viewBinding.showingSensorsLayout.isVisible = true
        viewBinding.sensorInRangeRecycler.run {
            getOrInitializeSensorInRangeAdapter().setBindings(bindings)
        }
    }

    /**
     * The first call creates the adapter and later calls reuse it, so each new list is diffed
     * against the previous one; the cast relies on initializeSensorInRangeAdapter being what sets
     * this recycler's adapter.
     */
    private fun RecyclerView.getOrInitializeSensorInRangeAdapter(): SensorInRangeAdapter {
        if (adapter == null) initializeSensorInRangeAdapter()
        return adapter as SensorInRangeAdapter
    }

    private fun RecyclerView.initializeSensorInRangeAdapter() {
        layoutManager = LinearLayoutManager(context)
        adapter = SensorInRangeAdapter()
    }

    private fun setSearchingForSensors() {
        setAllTopLevelViewsGone()
        viewBinding.noSensorsLayout.isVisible = true
        viewBinding.noSensorsLoadingView.setMessage(R.string.sensor_header_searching)
        // Each call starts another timer, and earlier ones are not cancelled.
        startHelpButtonTimer()
    }

    // Shows the help button if no sensor has been found after 15 seconds.
    private fun startHelpButtonTimer() {
        // Without a lifecycle owner in the view tree, such as before the view is attached, no
        // timer starts; a started job ends if that lifecycle is destroyed.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(15_000)
            if (!haveSensorsBeenFound) activateHelpButton()
        }
    }

    private fun activateHelpButton() {
        viewBinding.helpButton.isVisible = true
    }

    /**
     * Only the two state layouts are hidden here; the help button keeps whatever visibility it
     * has.
     */
    private fun setAllTopLevelViewsGone() {
        viewBinding.noSensorsLayout.isVisible = false
        viewBinding.showingSensorsLayout.isVisible = false
    }

    private inner class SensorInRangeAdapter : RecyclerView.Adapter<SensorInRangeAdapter.VH>() {

        private var bindings: List<SensorInRangeBinding> = emptyList()

        /**
         * The diff is computed against the old list before the swap, and the swap comes before
         * dispatch, because the dispatched notifications make the RecyclerView read getItemCount
         * and onBindViewHolder from the new list.
         */
        fun setBindings(value: List<SensorInRangeBinding>) {
            val result = DiffUtil.calculateDiff(DiffCallback(bindings, value))
            bindings = value
            result.dispatchUpdatesTo(this)
        }

        inner class VH(view: SensorInRangeView) : RecyclerView.ViewHolder(view) {
            fun bind(binding: SensorInRangeBinding) {
                getExistingInRangeView().run {
                    bind(binding.searchResult, binding.apiSensor)
                    // The listener is set again on every bind, so a recycled row reports the
                    // binding it now shows rather than an earlier one.
                    setOnClickListener { searchResultSelectedCallback?.invoke(binding.searchResult, binding.apiSensor) }
                }
            }

            private fun getExistingInRangeView(): SensorInRangeView = itemView as SensorInRangeView
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.run { bind(bindings[position]) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // There is a single view type, so every row is a fresh SensorInRangeView that bind
            // fills later.
            return VH(SensorInRangeView(parent.context))
        }

        override fun getItemCount(): Int = bindings.size

        inner class DiffCallback(
            private val oldList: List<SensorInRangeBinding>,
            private val newList: List<SensorInRangeBinding>
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            /**
             * Identity is full equality here, so a binding whose fields change counts as a removal
             * plus an insertion rather than an in-place change.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = areContentsTheSame(
                oldItemPosition,
                newItemPosition
            )


            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
