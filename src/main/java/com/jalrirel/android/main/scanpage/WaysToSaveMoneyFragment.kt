/*
 * Shows three tiles (insurance, service contract and sell my car) that each open another screen.
 * While started, the fragment collects selected vehicle keys and passes each one to the view
 * model. The view model's valuation state, observed from onViewCreated, decides whether the
 * sell-my-car tile is dimmed or active, and sets its price text and its click target. The view
 * binding exists only between onCreateView and onDestroyView, so every access goes through
 * requireBinding.
 */
package com.jalrirel.android.main.scanpage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.jerry.JerryActivity
import com.jalrirel.android.main.scanpage.WaysToSaveMoneyFragmentViewModel.ValuationState.ErrorLoadingValuation
import com.jalrirel.android.main.scanpage.WaysToSaveMoneyFragmentViewModel.ValuationState.NoVehicle
import com.jalrirel.android.main.scanpage.WaysToSaveMoneyFragmentViewModel.ValuationState.ValuationLoaded
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.Money
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import com.jalrirel.android.warrantydefault.WarrantyUI
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentWaysToSaveMoneyBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance

class WaysToSaveMoneyFragment : Fragment() {

    /**
     * The three dependency properties below are all resolved through this diAware.
     */
    private val diAware = bindDiAware()

    private val selectedVehicleStore: SelectedVehicleStore by diAware.instance()

    private val viewModel: WaysToSaveMoneyFragmentViewModel by diAware.instance()

    private val warrantyUI: WarrantyUI by diAware.instance()

    /**
     * This is set in onCreateView and cleared in onDestroyView. It is null outside that span.
     */
    private var binding: FragmentWaysToSaveMoneyBinding? = null

    /**
     * Holds the key collection launched in onStart so that onStop can cancel it. It is null while
     * the fragment is stopped.
     */
    private var keysJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent. The fragment framework attaches the returned root itself.
        binding = FragmentWaysToSaveMoneyBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The collection is tied to the view lifecycle and is cancelled in onStop.
        // Each emitted vehicle key is passed to the view model.
        keysJob = viewLifecycleOwner.lifecycleScope.launch {
            selectedVehicleStore.keysFlow.collect { viewModel.vehicleSelected(it) }
        }
    }

    override fun onStop() {
        // Cancelling and then clearing the job means each onStart starts one fresh collector, so
        // collectors never pile up across start and stop cycles.
        keysJob?.cancel()
        keysJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed with the view. Each
        // recreated view registers its own observer here.
        viewModel.valuationLoadStateLD.observe(viewLifecycleOwner, ::onVehicleValuationState)
        requireBinding().run {
            insuranceListView.setTitle(R.string.scan_page_insurance_title)
            insuranceListView.setSubtext(R.string.scan_page_insurance_subtext)
            insuranceListView.setMainIcon(
                AndroidImage.fromImageId(
                    R.drawable.icon_auto_insurance
                )
            )
            insuranceListView.setOnClickListener { view -> goToInsurance(view.context) }

            vehicleServiceContractListView.setTitle(R.string.scan_page_vehicle_contract_title)
            vehicleServiceContractListView.setSubtext(R.string.scan_page_vehicle_contract_subtext)
            vehicleServiceContractListView.setMainIcon(
                AndroidImage.fromImageId(
                    R.drawable.icon_service_contract
                )
            )
            // warrantyUI.start is a suspend function, so the click launches it in the view's
            // lifecycle scope, where it is cancelled if the view is destroyed. The cast requires
            // the view's context to be an AppCompatActivity.
            vehicleServiceContractListView.setOnClickListener { view ->
                viewLifecycleOwner.lifecycleScope.launch {
                    goToWarranty(view.context as AppCompatActivity)
                }
            }


            // No click listener is set here. The tile stays inert until a valuation state arrives
            // and activateSellMyCarView installs one.
            sellMyCarListView.setTitle(R.string.scan_page_sell_car_title)
            sellMyCarListView.setSubtext(R.string.scan_page_sell_car_subtext)
            sellMyCarListView.setMainIcon(
                AndroidImage.fromImageId(
                    R.drawable.icon_sell_my_car
                )
            )
        }

    }

    private fun goToInsurance(context: Context) {
        context.startActivity(
            JerryActivity.getLaunchIntent(
                context,
                JerryActivity.JerryFlow.SCAN_PAGE_TILE
            )
        )
    }

    private suspend fun goToWarranty(activity: AppCompatActivity) {
        warrantyUI.start(activity, WarrantyUI.Flow.SCAN_PAGE)
    }

    private fun onVehicleValuationState(state: WaysToSaveMoneyFragmentViewModel.ValuationState) {
        // Loading and NoVehicle both dim the tile. Error and loaded states both enable it and
        // differ only in the price text shown.
        when (state) {
            WaysToSaveMoneyFragmentViewModel.ValuationState.Loading,
            NoVehicle ->
                shutOffVehicleValueButton(requireBinding())

            is ErrorLoadingValuation -> bindValuationLoadError(requireBinding(), state)
            is ValuationLoaded -> bindValuationLoadedState(requireBinding(), state)
        }
    }

    private fun bindValuationLoadError(
        binding: FragmentWaysToSaveMoneyBinding,
        state: ErrorLoadingValuation
    ) {
        // A failed valuation still makes the tile clickable, but with a null price, so the helper
        // text is blank.
        activateSellMyCarView(binding, state.vehicleId, null)
    }

    private fun bindValuationLoadedState(
        binding: FragmentWaysToSaveMoneyBinding,
        state: ValuationLoaded
    ) {
        activateSellMyCarView(binding, state.vehicleId, state.value)
    }

    private fun activateSellMyCarView(
        binding: FragmentWaysToSaveMoneyBinding,
        vehicleId: Int,
        valuation: Money?,
    ) {
        binding.sellMyCarListView.alpha = 1.0f
        // For ValuationLoaded the helper text is value.format(). For a null valuation it is the
        // empty string.
        binding.sellMyCarListView.setHelperText(valuation?.format() ?: "")
        binding.sellMyCarListView.setOnClickListener {
            // The listener captures this state's vehicleId. A later state replaces the listener,
            // so a click always opens the most recently bound vehicle.
            VehicleValueActivity.launch(binding.root.context, vehicleId)
        }
    }

    // Dims the sell-my-car tile while no valuation is available
    private fun shutOffVehicleValueButton(binding: FragmentWaysToSaveMoneyBinding) {
        // Any click listener and price set by an earlier error or loaded state are removed.
        binding.sellMyCarListView.alpha = 0.5f
        binding.sellMyCarListView.setHelperText("")
        // Passing null removes the listener set by activateSellMyCarView, so the dimmed tile
        // ignores clicks.
        binding.sellMyCarListView.setOnClickListener(null)
    }

    /**
     * This throws when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding ?: error("No binding available!!")

}
