/*
 * Hosts the sensor-in-range picker and turns its callbacks into wizard steps. A resolved sensor
 * starts a coroutine on the view lifecycle that decides through shouldShowSellPage whether to open
 * the sell page via activityLauncher, then passes the sensor to the ViewModel. Help requests open
 * the sensor help through the browser launcher, and permission requests open the settings page.
 */
package com.jalrirel.android.scanprep.internal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.showPermissionsSettingsPage
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.resolvesensorui.SelectSensorForScanResponse
import com.jalrirel.android.resolvesensorui.SelectSensorInRangeFragment
import com.jalrirel.android.resolvesensorui.internal.showSensorHelp
import com.jalrirel.android.scanprep.databinding.FragmentSelectSensorShimBinding
import com.jalrirel.android.utils.BrowserLauncher
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Hosts [SelectSensorInRangeFragment] and forwards its callbacks into the wizard ViewModel.
 *
 * On a `wasNewSensor = true` resolution, the shim may present
 * [com.jalrirel.android.premiumsell2.launchSellPage] with the `SETUP_SENSOR` entry point
 * before advancing via `ScanPrepViewModel.sensorInRangeFound`.
 */
internal class SelectSensorFragmentShim :
    Fragment(),
    SelectSensorInRangeFragment.ParentCallback {

    /**
     * The delegated properties below are resolved from this Kodein binding when each is first
     * read.
     */
    private val diAware = bindDiAware()
    internal val viewModel: ScanPrepViewModel by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()
    internal val billing: AppBilling by diAware.instance()
    internal val moshi: Moshi by diAware.instance()
    /**
     * Created as a field initializer, so it exists from construction, before any callback can use
     * it.
     */
    internal val activityLauncher =
        coroutineActivityResultLauncher<Intent, ActivityResult?>(this)

    /**
     * Inflates the shim's own layout with no parent, and returns its root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentSelectSensorShimBinding.inflate(inflater).root

    override fun onSensorInRangeResolved(response: SelectSensorForScanResponse) {
        // Tied to viewLifecycleOwner, so destroying the view cancels the coroutine, and
        // sensorInRangeFound may then never run.
        viewLifecycleOwner.lifecycleScope.launch {
            if (shouldShowSellPage(billing, response)) {
                // When the fragment is detached, context is null and no sell page opens, but the
                // flow still advances below. The premium status is fetched again here, separately
                // from the check.
                context?.launchSellPage(
                    activityLauncher = activityLauncher,
                    premiumStatus = billing.getUserPremiumStatus(),
                    bloat = sellPageBloat,
                    moshi = moshi,
                )
            }
            // Reached whether the sell page was shown, skipped, or unavailable for lack of a
            // context.
            viewModel.sensorInRangeFound(response.sensor)
        }
    }

    /**
     * Fire the sell page only on a brand-new sensor add, only when billing
     * supports subscriptions, and only when the user doesn't already have premium access.
     */
    internal suspend fun shouldShowSellPage(
        billing: AppBilling,
        response: SelectSensorForScanResponse,
    ): Boolean {
        // Ordered from cheapest to costliest, so an existing sensor never triggers a billing
        // query. For example, wasNewSensor true, subscriptions supported and no premium access
        // gives true.
        if (!response.wasNewSensor) return false
        if (!billing.areSubscriptionsSupported()) return false
        val status = billing.getUserPremiumStatus()
        return !status.hasPremiumAccess
    }

    /**
     * Engagement metadata fed to the sell-page renderer, tagged with
     * [PremiumSellEntryPoint.SETUP_SENSOR].
     */
    internal val sellPageBloat: EngagementBloat
        get() = EngagementBloat(PremiumSellEntryPoint.SETUP_SENSOR, null, null)

    /**
     * Does nothing when the fragment has no context.
     */
    override fun onUserAskedForHelp() {
        context?.let { browserLauncher.showSensorHelp(it) }
    }

    override fun onBluetoothUnavailableAcknowledged() {
        // Intentionally a no-op.
    }

    /**
     * Acts only when the host activity is an AppCompatActivity; any other host makes this a no-op.
     */
    override fun onUserAskedToGoToBluetoothPermissionPage() {
        (activity as? androidx.appcompat.app.AppCompatActivity)?.showPermissionsSettingsPage()
    }
}
