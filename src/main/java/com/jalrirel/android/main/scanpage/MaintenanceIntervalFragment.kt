/*
 * Shows the next-service mileage, service cost range and wear-item count for the selected vehicle
 * on the scan page. Between onStart and onStop, each key set emitted by the selected vehicle store
 * goes to the view model. Two LiveData streams flow back from the view model, and the fragment
 * maps their sealed states onto layout visibility and text. onStop cancels the collection and
 * removes both observers, so the two methods must stay paired.
 */
package com.jalrirel.android.main.scanpage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentNextServiceIntervalBinding
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance

class MaintenanceIntervalFragment : Fragment() {

    // region init / start
    private val diAware = bindDiAware()
    internal val selectedVehicleStore: SelectedVehicleStore by diAware.instance()
    internal val viewModel: MaintenanceIntervalFragmentViewModel by diAware.instance()

    /**
     * Assigned in onCreateView and read by both state handlers. The handlers only run through
     * observers added in onStart, which comes after the view exists, so the binding is always set
     * by then.
     */
    private lateinit var binding: FragmentNextServiceIntervalBinding

    /**
     * Kept so onStop can cancel the running collection. It is cleared afterwards so the next
     * onStart starts from a fresh job.
     */
    private var keysJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentNextServiceIntervalBinding.inflate(inflater).also { binding = it }.root

    override fun onStart() {
        super.onStart()
        // Collection runs in the view lifecycle scope and is cancelled in onStop.
        // Every emitted key set is passed to the view model.
        keysJob = viewLifecycleOwner.lifecycleScope.launch {
            selectedVehicleStore.keysFlow.collect { keys ->
                viewModel.vehicleSelected(keys)
            }
        }
        // The observers use the fragment itself as lifecycle owner, not viewLifecycleOwner, which
        // is why onStop removes them by hand. context?.run skips the update when the fragment has
        // no context.
        viewModel.serviceIntervalStateLD.observe(this) { state -> context?.run { onServiceIntervalState(state, this) } }
        viewModel.wearItemsStateLD.observe(this) { state -> context?.run { onWearItemsState(state, this) } }
    }

    override fun onStop() {
        keysJob?.cancel()
        keysJob = null
        // onStart registers new lambdas on every start. Without this removal, a stop-start cycle
        // would leave duplicate observers, and each state would be handled twice.
        viewModel.serviceIntervalStateLD.removeObservers(this)
        viewModel.wearItemsStateLD.removeObservers(this)
        super.onStop()
    }
    // endregion

    // region UI updating
    private fun onServiceIntervalState(value: MaintenanceIntervalFragmentViewModel.ServiceIntervalState, context: Context) {
        when (value) {
            MaintenanceIntervalFragmentViewModel.ServiceIntervalState.AwaitingVehicle -> {
                binding.serviceIntervalLayout.visibility = INVISIBLE
                binding.addAVehicleToUseText.visibility = VISIBLE
            }
            // A load failure is treated like loading: both the prompt and the interval layout stay
            // hidden, so nothing is shown.
            MaintenanceIntervalFragmentViewModel.ServiceIntervalState.Loading,
            is MaintenanceIntervalFragmentViewModel.ServiceIntervalState.CouldNotLoadInformation -> {
                binding.addAVehicleToUseText.visibility = INVISIBLE
                binding.serviceIntervalLayout.visibility = INVISIBLE
            }
            is MaintenanceIntervalFragmentViewModel.ServiceIntervalState.InformationLoaded -> {
                binding.addAVehicleToUseText.visibility = INVISIBLE
                binding.serviceIntervalLayout.visibility = VISIBLE
                binding.milesText.text = value.nextServiceIntervalText(context)
                binding.milesUntilNextServiceText.text = value.milesUntilNextServiceText(context)
                binding.serviceIntervalCostText.text = value.mileageIntervalCostRangeText(context)
            }
        }
    }

    private fun onWearItemsState(value: MaintenanceIntervalFragmentViewModel.WearItemsState, context: Context) {
        when (value) {
            // Waiting for a vehicle and loading look the same here. Only Loaded reveals the
            // wear-items layout.
            MaintenanceIntervalFragmentViewModel.WearItemsState.AwaitingVehicle -> {
                binding.wearItemsLayout.visibility = INVISIBLE
            }
            MaintenanceIntervalFragmentViewModel.WearItemsState.Loading -> {
                binding.wearItemsLayout.visibility = INVISIBLE
            }

            is MaintenanceIntervalFragmentViewModel.WearItemsState.Loaded -> {
                binding.wearItemsLayout.visibility = VISIBLE
                binding.needsAttentionList.text = value.getWearItemsListText(context)
            }
        }
    }
    //endregion

    // region helpers
    private fun Int.formattedWithCommas() = DecimalFormat("#,###,###").format(this)

    private fun MaintenanceIntervalFragmentViewModel.WearItemsState.Loaded.getWearItemsListText(context: Context): String {
        // The count is turned into a String because the string resource takes it as a text
        // argument.
        return context.getString(R.string.scan_page_x_wear_items, numberOfItemsNeedingAttention.toString())
    }

    private fun MaintenanceIntervalFragmentViewModel.ServiceIntervalState.InformationLoaded.mileageIntervalCostRangeText(context: Context) =
        context.getString(R.string.scan_page_service_interval_cost_range, costLow.format(), costHigh.format())

    /**
     * The remaining miles use plain toString with no grouping, so 3000 is shown as "3000".
     */
    private fun MaintenanceIntervalFragmentViewModel.ServiceIntervalState.InformationLoaded.milesUntilNextServiceText(context: Context) =
        context.getString(R.string.scan_page_mileage_until_next_service_text, milesUntilNextInterval.toString())

    /**
     * The interval uses the grouping DecimalFormat pattern. In a locale with comma grouping, 15000
     * becomes "15,000".
     */
    private fun MaintenanceIntervalFragmentViewModel.ServiceIntervalState.InformationLoaded.nextServiceIntervalText(context: Context) =
        context.getString(R.string.scan_page_mileage_text, nextServiceInterval.formattedWithCommas())
    // endregion
}
