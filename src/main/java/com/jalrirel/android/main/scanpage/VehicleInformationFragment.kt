package com.jalrirel.android.main.scanpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.scanpage.VehicleInformationFragmentViewModel.RecallsState.RecallsLoaded
import com.jalrirel.android.main.scanpage.VehicleInformationFragmentViewModel.ValuationState.ValuationLoaded
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.tintToPrimaryColor
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentVehicleInformationBinding
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Fragment for displaying vehicle information on the Scan page.
 * This class injects the necessary dependencies and views and uses them
 * to set up the information views and navigation when the user clicks on them.
 * The overall interaction flow looks as follows:
 * View initialization:
 * 1. Set UI initial configurations (icons, text, premium CTAs) for each view.
 * 2. Observe view model's state changes for updates like valuation and number of recalls.
 * When a user clicks on a view
 * 1. Start the corresponding flow (but differently, depending on the feature)
 *      Start incident history activity flow
 *      Start issue forecast activity flow
 *      Start recalls activity flow
 *      Start vehicle value activity flow
 */
class VehicleInformationFragment : Fragment() {

    private var binding: FragmentVehicleInformationBinding? = null

    private var vehicleKeysJob: Job? = null

    /**
     * Every injected property below is resolved lazily through this binding, on first access.
     */
    private val diAware = bindDiAware()

    private val vehicleRepo: VehicleRepository by diAware.instance()

    internal val selectedVehicleStore: SelectedVehicleStore by diAware.instance()

    internal val viewModel: VehicleInformationFragmentViewModel by diAware.instance()

    private val renlaNexLauncher: RenlaNexLauncher by diAware.instance()

    private val issueForecastPresenter: IssueForecastPresenter by diAware.instance()

    private val billing: AppBilling by diAware.instance()

    private val moshi: Moshi by diAware.instance()

    /**
     * Used only to open the sell page when the user lacks premium access.
     */
    private val activityLauncher: CoroutineContractLauncher<Intent, ActivityResult> =
        coroutineActivityResultLauncher()

    /**
     * Attempt to get the selected vehicle, resolved through the hosting [MainActivity].
     * Returns null when the context isn't a [MainActivity].
     */
    private suspend fun attemptGetVehicle(context: Context): Vehicle? =
        (context as? MainActivity)?.resolveSelectedVehicleFromMain(vehicleRepo)

    /**
     * Assign the appropriate value's value to its UI view, this function only takes
     * effect when the value is in [VehicleInformationFragmentViewModel.ValuationState.ValuationLoaded]
     * state.
     */
    private fun populateVehicleValuation(
        binding: FragmentVehicleInformationBinding,
        state: VehicleInformationFragmentViewModel.ValuationState
    ) {
        // Any state other than loaded leaves the helper text as it was, so an earlier value stays
        // on screen while a reload is pending.
        if (state !is ValuationLoaded) return

        // Replaces the helper text with the formatted valuation from the loaded state.
        binding.vehicleValueListView.setHelperText(state.value.format())
    }

    /**
     * Set the new incident history page's UI configurations.
     * This includes information from [R.string.scan_page_incident_history_title],
     * [R.string.scan_page_incident_history_subtext], and the subtext's helper premium icon.
     */
    private fun setRenlaNexInitialConfigurations(binding: FragmentVehicleInformationBinding) {
        with(binding.renlaNexListView) {
            setTitle(R.string.scan_page_incident_history_title)
            setSubtext(R.string.scan_page_incident_history_subtext)
            // The shield marks this row as premium-gated. Recalls and vehicle value have no shield
            // and skip the premium check.
            setHelperIcon(AndroidImage.fromImageId(R.drawable.premium_shield).tintToPrimaryColor())
            setMainIcon(AndroidImage.fromImageId(R.drawable.icon_incident_history))
            setThrottledClickListener { context ->
                viewLifecycleOwner.lifecycleScope.launch {
                    startRenlaNexFlow(context)
                }
            }
        }
    }

    /**
     * Set the new issue forecast page's UI configurations.
     * This includes information from [R.string.scan_page_issue_forecast_title],
     * [R.string.scan_page_issue_forecast_subtext], and the subtext's helper premium icon.
     */
    private fun setIssueForecastInitialConfigurations(binding: FragmentVehicleInformationBinding) {
        with(binding.issueForecastListView) {
            setTitle(R.string.scan_page_issue_forecast_title)
            setSubtext(R.string.scan_page_issue_forecast_subtext)
            setHelperIcon(AndroidImage.fromImageId(R.drawable.premium_shield).tintToPrimaryColor())
            setMainIcon(AndroidImage.fromImageId(R.drawable.icon_issue_forecast))
            setThrottledClickListener { context ->
                viewLifecycleOwner.lifecycleScope.launch {
                    startIssueForecastFlow(context)
                }
            }
        }
    }

    /**
     * Set the new recalls page's UI configurations.
     * This includes information from [R.string.scan_page_recall_alerts_title] and
     * [R.string.scan_page_recall_alerts_subtext].
     */
    private fun setRecallsInitialConfigurations(binding: FragmentVehicleInformationBinding) {
        with(binding.recallAlertsListView) {
            setTitle(R.string.scan_page_recall_alerts_title)
            setSubtext(R.string.scan_page_recall_alerts_subtext)
            setMainIcon(AndroidImage.fromImageId(R.drawable.icon_recall_alerts))
            setThrottledClickListener { context ->
                viewLifecycleOwner.lifecycleScope.launch {
                    startRecallsFlow(context)
                }
            }
        }
    }

    /**
     * Assign the appropriate recall's value to its UI view.
     * This function only takes effect when the recalls are in
     * [VehicleInformationFragmentViewModel.RecallsState.RecallsLoaded] state.
     */
    private fun setRecallsNumber(
        binding: FragmentVehicleInformationBinding,
        state: VehicleInformationFragmentViewModel.RecallsState
    ) {
        if (state !is RecallsLoaded) return
        // Shows the count of recalls, not their content. Three recalls show "3", and an empty list
        // shows "0".
        binding.recallAlertsListView.setHelperText(state.recalls.size.toString())
    }

    /**
     * Set the new vehicle value page's UI configurations.
     * This includes information from [R.string.scan_page_vehicle_value_title],
     * [R.string.scan_page_vehicle_value_subtext].
     */
    private fun setVehicleValueInitialConfigurations(binding: FragmentVehicleInformationBinding) {
        with(binding.vehicleValueListView) {
            setTitle(R.string.scan_page_vehicle_value_title)
            setSubtext(R.string.scan_page_vehicle_value_subtext)
            setMainIcon(AndroidImage.fromImageId(R.drawable.icon_vehicle_value))
            setThrottledClickListener { context ->
                viewLifecycleOwner.lifecycleScope.launch {
                    startVehicleValueFlow(context)
                }
            }
        }
    }

    /**
     * Start the [RenlaNexLauncher] after checking the
     * user's premium feature status.
     */
    internal suspend fun startRenlaNexFlow(context: Context) {
        // Tags the sell page with the Scan page's entry point and the feature clicked. It is only
        // used when access is denied.
        val premiumBloat =
            EngagementBloat(PremiumSellEntryPoint.CONDITION_PAGE, PremiumFeature.INCIDENT_HISTORY, null)

        val premiumStatus = getUserPremiumStatus(billing)
        // Users without premium access get the sell page and return early, so no vehicle is
        // resolved and the feature never opens for them.
        if (!premiumStatus.hasPremiumAccess) {
            launchSellPage(context, activityLauncher, premiumStatus, premiumBloat, moshi)
            return
        }

        // Start incident history flow
        val vehicle = attemptGetVehicle(context)
        // When no vehicle resolves, for example because the context is not a MainActivity, the
        // click does nothing.
        vehicle?.let {
            renlaNexLauncher.launch(context, it.id)
        }
    }

    /**
     * Start the [IssueForecastPresenter] after checking the
     * user's premium feature status.
     */
    internal suspend fun startIssueForecastFlow(context: Context) {

        val premiumBloat =
            EngagementBloat(PremiumSellEntryPoint.CONDITION_PAGE, PremiumFeature.ISSUE_FORECAST, null)

        val premiumStatus = getUserPremiumStatus(billing)
        if (!premiumStatus.hasPremiumAccess) {
            launchSellPage(context, activityLauncher, premiumStatus, premiumBloat, moshi)
            return
        }

        // Start issue forecast flow
        val vehicle = attemptGetVehicle(context)
        // The presenter needs the hosting activity and its launcher, not just a Context. If the
        // cast fails, attemptGetVehicle has already returned null, so both checks fail together.
        val mainActivity = context as? MainActivity
        if (vehicle != null && mainActivity != null) {
            issueForecastPresenter.start(
                mainActivity.activity,
                mainActivity.activityLauncher,
                vehicle
            )
        }
    }

    /**
     * Start recalls activity flow from this fragment
     * for the currently selected vehicle.
     */
    internal suspend fun startRecallsFlow(context: Context) {
        // Start recall alerts activity flow
        val vehicle = attemptGetVehicle(context)
        // Recalls open without a premium check. The full vehicle is passed here, while the other
        // flows pass only its id.
        vehicle?.let {
            ActiveRecallsActivity.launch(context, it)
        }
    }

    /**
     * Start vehicle value activity flow from this fragment
     * for the currently selected vehicle.
     */
    internal suspend fun startVehicleValueFlow(context: Context) {
        // Start vehicle value activity flow
        val vehicle = attemptGetVehicle(context)
        vehicle?.let {
            VehicleValueActivity.launch(context, it.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVehicleInformationBinding.inflate(inflater)
        // The binding was assigned on the line above, so this cannot throw here.
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        vehicleKeysJob?.cancel()
        viewModel.valuationLoadStateLD.removeObservers(viewLifecycleOwner)
        viewModel.recallsStateLD.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    /**
     * Ensure this fragment's binding is cleared on the destroy
     * lifecycle event.
     */
    override fun onDestroy() {
        // Clearing the binding makes later null-checked callbacks skip UI work. requireBinding
        // throws from then on.
        binding = null
        super.onDestroy()
    }

    /**
     * Initialize the fragment's elements, including assigned configurations,
     * observers, and coroutine collectors.
     */
    override fun onStart() {
        super.onStart()

        with(binding) {
            this?.let {
                // This runs on every onStart, so these setters run again after each return to the
                // foreground. Each one must tolerate being called repeatedly.
                setVehicleValueInitialConfigurations(binding!!)
                setRenlaNexInitialConfigurations(binding!!)
                setRecallsInitialConfigurations(binding!!)
                setIssueForecastInitialConfigurations(binding!!)
            }
        }

        // Collect any changes related to the selected vehicle.
        vehicleKeysJob = viewLifecycleOwner.lifecycleScope.launch {
            // Each emission from keysFlow is forwarded to the view model. Collection stops in
            // onStop or when the view lifecycle's scope is cancelled.
            selectedVehicleStore.keysFlow.collect {
                viewModel.vehicleSelected(it)
            }
        }

        // Observe the vehicle value's state changes in the view model
        viewModel.valuationLoadStateLD.observe(viewLifecycleOwner) {
            // The binding may already be null after onDestroy. In that case the update is dropped
            // instead of touching a released view.
            binding?.let { binding -> populateVehicleValuation(binding, it) }
        }

        // Observe the recall's state changes in the view model
        viewModel.recallsStateLD.observe(viewLifecycleOwner) {
            // Same guard as the valuation observer: with no binding, the recalls count is not
            // written.
            binding?.let { binding -> setRecallsNumber(binding, it) }
        }
    }

    /*** Returns the current binding, throwing an exception if it isn't available. */
    private fun requireBinding(): FragmentVehicleInformationBinding =
        binding ?: error("No binding available!!")
}
