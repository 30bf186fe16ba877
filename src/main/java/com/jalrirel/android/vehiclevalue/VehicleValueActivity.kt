/*
 * Shows the value page for one vehicle, whose integer ID arrives as a primitive intent argument
 * and is read back each time the view model is asked to load data. The Compose page renders the
 * view model's state and gets five activity methods as callbacks for reloading, going back, the
 * hotline, the external sell link and mileage updates. Back presses are intercepted so that
 * leaving may first show a rating dialog, whose visibility lives in remembered Compose state.
 * Premium-gated navigation and mileage editing run in lifecycleScope coroutines that suspend on
 * the result launcher before acting.
 */
package com.jalrirel.android.vehiclevalue

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.currentSelectedKeys
import com.jalrirel.android.selectedvehiclestore.selectedVin
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.tier
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import com.jalrirel.android.vehiclevalue.internal.views.VehicleValuePage
import com.squareup.moshi.Moshi
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * **Launching**
 * Use [launch] to start this Activity from a Context with the ID of the Vehicle to show.
 */
internal class VehicleValueActivity : AppCompatActivity() {
    private val diAware = bindDiAware()

    private val viewModel by diAware.instance<VehicleValueViewModel>()
    private val mixpanel by diAware.instance<Mixpanel>()
    private val moshi by diAware.instance<Moshi>()
    private val selectedVehicleStore by diAware.instance<SelectedVehicleStore>()
    private val browserLauncher by diAware.instance<BrowserLauncher>()
    private val billing by diAware.instance<AppBilling>()
    /**
     * Unlike the DI-delegated fields, this is created at construction; its launch is called from
     * coroutines, and its return value is used as the launched activity's result.
     */
    private val activityLauncher = activityForResultLauncher()
    private val persistence by diAware.instance<PersistenceService>()
    private val sessionClient by diAware.instance<SessionClient>()
    private val onboardingManager by diAware.instance<OnboardingManager>()

    /**
     * Re-reads the launch arguments on every access; the cast throws if the key is absent or holds
     * a non-Int, so the key must match the one written in getLaunchIntent.
     */
    private val vehicleId get() = primitiveArgs["VehicleValueVehicleIdKey"] as Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // remember keeps the flag across recompositions, though not across configuration
            // changes.
            val showRating = remember { mutableStateOf(false) }
            VehicleValuePage(
                viewModel.state.collectAsState().value,
                sessionClient.tier ?: User.Tier.CONSUMER,
                ::reloadVehicleValue,
                ::dispatchBackPress,
                ::goToMechanicHotline,
                ::goToCarvana,
                ::mileageUpdateRequested,
            )

            if (showRating.value) {
                RatingDialog(
                    titleString = R.string.rate_vehicle_value_title,
                    bodyString = R.string.rate_vehicle_value_text,
                    onDismiss = { dismissAndFinish(showRating) },
                    onRatingSelected = { rating ->
                        mixpanel.trackRating("vehicle value rating", rating)
                    },
                )
            }
            // System back and dispatchBackPress both end here, so whether the activity finishes is
            // decided by rateIfNeeded rather than by default back handling.
            BackHandler { rateIfNeeded(showRating) }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on return from the hotline, sell page or mileage screens, so the page
        // view is tracked and the onboarding task marked again each time.
        mixpanel.trackViewedPage("Vehicle Value")
        onboardingManager.markTaskDone(OnboardingTask.VEHICLE_VALUE)
    }

    @Suppress("UNUSED")
    private fun goToCarvana() {
        // With no selected VIN this is empty and the URL carries no vin parameter; otherwise
        // "&vin=" plus the VIN is appended to the query.
        val keys = selectedVehicleStore.selectedVin?.let { "&vin=${it}" } ?: ""
        val url = "https://www.carvana.com/sell-my-car?utm_source=AUTOSCAN&utm_medium=ONLINE_TRACKING_LINK&utm_content=ImpactRadius&utm_name=Online%20Tracking%20Link&utm_term=1666127336337&partner_id=&click_id=YOUR_CLICK_ID&utm_campaign=12225&irgwc=1$keys"

        browserLauncher.launch(this, Uri.parse(url))
    }

    @Suppress("UNUSED")
    private fun goToMechanicHotline() {
        // The same entry point is passed to the hotline whether access is immediate or comes after
        // subscribing.
        val bloat = EngagementBloat(PremiumSellEntryPoint.VEHICLE_VALUE_PAGE, PremiumFeature.HOTLINE)
        if (billing.userPremiumStatus.hasPremiumAccess) {
            MechanicHotlineActivity.launch(this, bloat.entryPoint)
        } else {
            // Without premium access the sell page opens first; the coroutine suspends until it
            // returns, and the hotline opens only if the result shows a subscription, otherwise
            // the user stays here.
            val sellPageIntent = getPremiumSellPageIntent(bloat, moshi)
            lifecycleScope.launch {
                val result = activityLauncher.launch(sellPageIntent)
                if (result.didSubscribeFromSellPage()) {
                    MechanicHotlineActivity.launch(this@VehicleValueActivity, bloat.entryPoint)
                }
            }
        }
    }

    @Suppress("UNUSED")
    private fun mileageUpdateRequested() {
        lifecycleScope.launch {
            // With no current selected keys nothing is launched and no reload happens.
            selectedVehicleStore.currentSelectedKeys?.let {
                val intent = MileageUpdateActivity.getIntent(
                    this@VehicleValueActivity,
                    MileageUpdateActivity.MileageUpdateRequest(it),
                    moshi,
                )

                // Once a mileage is updated, this page must be reloaded
                activityLauncher.launch(intent)
                // Runs once the mileage activity has returned, whatever its result.
                viewModel.loadVehicleValueData(vehicleId)
            }
        }
    }

    private fun reloadVehicleValue() {
        viewModel.loadVehicleValueData(vehicleId)
    }

    private fun dispatchBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }

    // Shows the rating dialog on leaving when due, otherwise closes the page
    private fun rateIfNeeded(showKey: MutableState<Boolean>) {
        // With no stored date, 0 is passed, as on a first visit.
        val lastSeen = persistence.getSingle("VehicleValueActivityLastSeenDate", Long::class.java) ?: 0L
        showKey.value = shouldShowRating(lastSeen)
        if (showKey.value) {
            // The date is stored only when the dialog is shown, so the next check counts from the
            // last time the dialog appeared, not from the last visit; the activity stays open
            // until the dialog is dismissed.
            persistence.setSingle("VehicleValueActivityLastSeenDate", currentDate, Long::class.java)
        } else {
            // When no rating is due, back closes the page directly.
            finish()
        }
    }

    private fun dismissAndFinish(showKey: MutableState<Boolean>) {
        // Clears the flag before finishing so the dialog is not drawn again while the activity
        // closes.
        showKey.value = false
        finish()
    }

    companion object {
        /**
         * Writes the ID under the same key the vehicleId getter reads.
         */
        private fun getLaunchIntent(context: Context, vehicleId: Int) =
            Intent(context, VehicleValueActivity::class.java).addPrimitiveArgs { put("VehicleValueVehicleIdKey", vehicleId) }

        /**
         * The only public entry point; it builds the intent and starts the activity from the
         * caller's context.
         */
        fun launch(context: Context, vehicleId: Int) {
            context.startActivity(getLaunchIntent(context, vehicleId))
        }
    }
}
