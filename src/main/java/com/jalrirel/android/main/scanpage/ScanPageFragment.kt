/*
 * Shows a page with three buttons that lead away from it. Past scans opens the logbook for the
 * vehicle selected in the main screen. Emissions precheck first checks premium status, then either
 * opens the precheck for that vehicle or shows the sell page. Maintenance scrolls the main screen
 * to its maintenance page. The view binding exists only between onCreateView and onDestroyView,
 * and the billing, JSON and vehicle dependencies are resolved from DI when first read.
 */
package com.jalrirel.android.main.scanpage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.emissions.internal.EmissionsPrecheckActivity
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.databinding.FragmentScanPageBinding
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ScanPageFragment : Fragment() {
    companion object {
        fun newInstance(): ScanPageFragment = ScanPageFragment()
    }

    /**
     * Nullable so the view hierarchy can be released in onDestroyView; code reaches it through
     * requireBinding.
     */
    private var binding: FragmentScanPageBinding? = null
    /**
     * The properties delegated to this resolve from DI only when first read, not when the fragment
     * is constructed.
     */
    private val diAware = bindDiAware()
    private val billing: AppBilling by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    /**
     * Passed to launchSellPage as its launcher when a user without premium access asks for the
     * precheck.
     */
    private val activityLauncher = coroutineActivityResultLauncher()
    private val vehicleRepo: VehicleRepository by diAware.instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = FragmentScanPageBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        binding.pastScansButton.setThrottledClickListener {
            // Coroutines run in the view lifecycle scope, so a pending vehicle lookup is cancelled
            // if the view is destroyed before it finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                goToPastScans(it as MainActivityInterface)
            }
        }
        binding.emissionsPrecheckButton.setThrottledClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                attemptGoToEmissionsPrecheck(it as MainActivityInterface)
            }
        }
        binding.maintenanceButton.setThrottledClickListener {
            onMaintenanceButtonClicked(view.context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views while detached; any requireBinding call after
        // this throws.
        this.binding = null
    }

    private fun onMaintenanceButtonClicked(context: Context) {
        // Requires the fragment to be hosted by MainActivity; any other host context makes this
        // cast throw ClassCastException.
        val main = context as MainActivity
        main.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
    }

    // Users without premium access are sent to the sell page instead of the precheck.
    suspend fun attemptGoToEmissionsPrecheck(mainActivity: MainActivityInterface) {
        // Built up front but used only on the sell-page branch; the third argument is passed as
        // null.
        val bloat =
            EngagementBloat(
                PremiumSellEntryPoint.CONDITION_PAGE,
                PremiumFeature.EMISSIONS_PRECHECK,
                null,
            )
        val context = mainActivity.activity
        val launcher = activityLauncher
        // Suspends until billing reports the status, which then picks the branch and is also
        // handed on to the sell page.
        val billingStatus = billing.getUserPremiumStatus()
        if (!billingStatus.hasPremiumAccess) {
            launchSellPage(
                context,
                launcher,
                billingStatus,
                bloat,
                moshi,
            )
        } else {
            goToEmissionsPrecheck(mainActivity)
        }
    }

    private suspend fun goToEmissionsPrecheck(mainActivity: MainActivityInterface) {
        // If no vehicle can be resolved, returns without starting any activity, so the click does
        // nothing.
        val selectedVehicle = mainActivity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        val emissionsActivityIntent =
            EmissionsPrecheckActivity.getLaunchIntent(
                mainActivity.activity,
                selectedVehicle.vin,
            )
        mainActivity.activity.startActivity(emissionsActivityIntent)
    }

    suspend fun goToPastScans(mainActivity: MainActivityInterface) {
        // Same vehicle resolution and early return as the precheck path, but opens the logbook for
        // the vehicle's VIN.
        val selectedVehicle = mainActivity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return
        val intent =
            LogbookActivity.getLaunchIntent(
                mainActivity.activity,
                selectedVehicle.vin,
            )
        mainActivity.activity.startActivity(intent)
    }

    /**
     * Valid only from onCreateView until onDestroyView; calling it outside that span throws
     * IllegalStateException with this message.
     */
    private fun requireBinding(): FragmentScanPageBinding {
        return checkNotNull(this.binding) {
            "No binding available"
        }
    }
}
