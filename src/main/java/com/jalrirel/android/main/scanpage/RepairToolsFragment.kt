/*
 * Shows five repair-tool rows in a fragment: schedule service, manual diagnostics, repair cost,
 * live data and the mechanic hotline. Each row is set up with a title, subtext, icon and click
 * handler when the view is created, and each click starts a coroutine on the view lifecycle scope.
 * The vehicle-based rows ask the host activity for the selected vehicle and quietly do nothing if
 * none resolves. Otherwise they open a screen keyed by that vehicle. The hotline row depends on
 * premium status, and the binding exists only between onCreateView and onDestroyView.
 */
package com.jalrirel.android.main.scanpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.livegauges.livedata.LiveDataActivity
import com.jalrirel.android.livegauges.livedata.LiveDataInput
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.tintToPrimaryColor
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.repairs.repaircostcalculator.RepairCostActivity
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentRepairToolsBinding
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class RepairToolsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * hierarchy after its view is destroyed.
     */
    private var binding: FragmentRepairToolsBinding? = null
    private val diAware = bindDiAware()
    /**
     * Each dependency is resolved from the DI container through a delegate, on first access rather
     * than at construction.
     */
    private val moshi: Moshi by diAware.instance()
    private val hotlineLauncher: MechanicHotlineLauncher by diAware.instance()
    private val billing: AppBilling by diAware.instance()
    private val vehicleRepo: VehicleRepository by diAware.instance()

    private val scanClient: VehicleScanClient by diAware.instance()

    /**
     * Created as a field when the fragment is constructed, then shared by the live data row and
     * the hotline sell page so both can launch activities and await their results from coroutines.
     */
    private val activityLauncher = coroutineActivityResultLauncher()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentRepairToolsBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe here because onCreateView has already set the binding. The rows are configured in
        // the order they are called below.
        val binding = requireBinding()
        configureScheduleService(binding)
        configureManualDiagnostics(binding)
        configureRepairCostCalculator(binding)
        configureLiveData(binding)
        configureFixdMechanicHotline(binding, activityLauncher)
    }

    private fun configureScheduleService(binding: FragmentRepairToolsBinding) {
        val listView = binding.scheduleServiceListView
        listView.setTitle(R.string.scan_page_schedule_service_title)
        listView.setSubtext(R.string.scan_page_schedule_service_subtext)
        listView.setMainIcon(AndroidImage.fromImageId(R.drawable.icon_schedule_service))
        listView.setOnClickListener { goToScheduleService(it.context) }
    }

    private fun configureManualDiagnostics(binding: FragmentRepairToolsBinding) {
        val listView = binding.manualDiagnosticsListView
        listView.setTitle(R.string.scan_page_manual_diagnostics_title)
        listView.setSubtext(R.string.scan_page_manual_diagnostics_subtext)
        listView.setMainIcon(AndroidImage.fromImageId(R.drawable.icon_manual_diagnostics))
        listView.setOnClickListener { goToManualDiagnostics(it.context) }
    }

    private fun configureRepairCostCalculator(binding: FragmentRepairToolsBinding) {
        val listView = binding.repairCostCalculatorListView
        listView.setTitle(R.string.repair_cost_calculator_name)
        listView.setSubtext(R.string.scan_page_repair_cost_calculator_subtext)
        listView.setMainIcon(AndroidImage.fromImageId(R.drawable.icon_repair_cost_calculator))
        listView.setOnClickListener { goToToRepairCostCalculator(it.context) }
    }

    private fun configureLiveData(binding: FragmentRepairToolsBinding) {
        val listView = binding.liveDataListView
        listView.setTitle(R.string.scan_page_live_data_title)
        listView.setSubtext(R.string.scan_page_live_data_subtext)
        listView.setMainIcon(AndroidImage.fromImageId(R.drawable.icon_live_data))
        // Uses the fragment's own launcher field. The hotline row gets the same instance as a
        // parameter.
        listView.setOnClickListener { goToLiveData(it.context, activityLauncher) }
    }

    private fun configureFixdMechanicHotline(
        binding: FragmentRepairToolsBinding,
        activityLauncher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        val listView = binding.mechanicHotlineListView
        listView.setTitle(R.string.scan_page_mechanic_hotline_title)
        listView.setSubtext(R.string.scan_page_mechanic_hotline_subtext)
        listView.setMainIcon(AndroidImage.fromImageId(R.drawable.icon_mechanic_hotline))
        listView.setHelperIcon(
            AndroidImage.fromImageId(R.drawable.premium_shield).tintToPrimaryColor()
        )
        listView.setOnClickListener { hotlineButtonClicked(it.context, activityLauncher) }
        // The premium-support check runs asynchronously, so the row stays visible until this
        // coroutine finishes. A detached fragment has no context, which ends the check early. The
        // binding is read again through the nullable field rather than the parameter.
        this.viewLifecycleOwner.lifecycleScope.launch {
            val context = this@RepairToolsFragment.context ?: return@launch
            if (billing.doesUserSupportPremium(context)) {
                //don't display
                this@RepairToolsFragment.binding?.mechanicHotlineListView?.visibility = View.GONE
            }
        }
    }

    private fun hotlineButtonClicked(
        context: Context,
        activityLauncher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        this.viewLifecycleOwner.lifecycleScope.launch {
            // Built on every click, but only the sell-page branch uses it.
            val engagementBloat = EngagementBloat(
                PremiumSellEntryPoint.CONDITION_PAGE,
                PremiumFeature.HOTLINE,
                adjustableSalesConfig = null
            )
            // The premium status is fetched fresh at click time, not reused from the visibility
            // check in configureFixdMechanicHotline. Without premium access the user sees the sell
            // page. With access the hotline launches directly.
            val premiumStatus = billing.getUserPremiumStatus()
            if (!premiumStatus.hasPremiumAccess) {
                launchSellPage(
                    uiContext = context,
                    newActivityLauncher = activityLauncher,
                    premiumStatus = premiumStatus,
                    engagementBloat = engagementBloat,
                    moshi = moshi
                )
            } else {
                launchMechanicHotline(context)
            }
        }
    }

    private fun goToScheduleService(context: Context) {
        this.viewLifecycleOwner.lifecycleScope.launch {
            // The cast throws ClassCastException unless the hosting activity implements
            // MainActivityInterface. A null vehicle ends the coroutine without feedback to the
            // user.
            val vehicle = attemptResolveVehicle(context as MainActivityInterface) ?: return@launch
            val intent = FindMechanicActivity.getLaunchIntent(
                context,
                vehicleId = vehicle.id.toInt(),
                flow = EntryFlow.CONDITION
            )
            // This is started as a plain activity launch with no result expected, unlike the live
            // data screen.
            context.startActivity(intent)
        }
    }

    private fun goToManualDiagnostics(context: Context) {
        this.viewLifecycleOwner.lifecycleScope.launch {
            val vehicle = attemptResolveVehicle(context as MainActivityInterface) ?: return@launch
            DiagnosticFlowchartActivity.launch(context, vehicle.id)
        }
    }

    private fun goToToRepairCostCalculator(context: Context) {
        this.viewLifecycleOwner.lifecycleScope.launch {
            val vehicle = attemptResolveVehicle(context as MainActivityInterface) ?: return@launch
            val intent = RepairCostActivity.getLaunchIntent(context, vehicleId = vehicle.id.toInt())
            context.startActivity(intent)
        }
    }

    private fun goToLiveData(
        context: Context,
        activityLauncher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        this.viewLifecycleOwner.lifecycleScope.launch {
            val vehicle = attemptResolveVehicle(context as MainActivityInterface) ?: return@launch
            // This needs a sensor in range and requires the host to be an AppCompatActivity. If no
            // sensor resolves, nothing is opened, so a vehicle alone is not enough for live data.
            val sensor = scanClient.resolveSensorInRange(
                context as AppCompatActivity, activityLauncher
            )?.sensor ?: return@launch
            // The live data screen gets the vehicle VIN rather than its id, together with the
            // resolved sensor. Moshi is passed to the intent builder along with this input.
            val input = LiveDataInput(vehicle.vin, sensor)
            val intent = LiveDataActivity.getLaunchIntent(context, moshi, input)
            // The screen is launched through the coroutine launcher, so this coroutine suspends
            // until the activity returns. The result is not used afterward.
            activityLauncher.launch(intent)
        }
    }

    private suspend fun launchMechanicHotline(context: Context) {
        // The hotline is reported with the same CONDITION_PAGE entry point as the sell page. The
        // context must be an AppCompatActivity, or the cast throws.
        hotlineLauncher.launchCallMechanic(
            context as AppCompatActivity,
            PremiumSellEntryPoint.CONDITION_PAGE
        )
    }

    /**
     * Delegates to the shared helper that reads the selection from the main activity and looks it
     * up in the vehicle repository. A null return means no vehicle could be resolved.
     */
    private suspend fun attemptResolveVehicle(mainActivity: MainActivityInterface): Vehicle? {
        return resolveSelectedVehicleFromMain(
            mainActivityInterface = mainActivity,
            vehicleRepository = vehicleRepo
        )
    }

    private fun requireBinding(): FragmentRepairToolsBinding {
        // Throws IllegalStateException when called outside the window between onCreateView and
        // onDestroyView, for example from a coroutine that outlives the view.
        return this.binding ?: error("No binding available!!")
    }
}
