/*
 * Shows a vehicle's oil wear status as a Compose screen. The companion `launch` stores the VIN and
 * vehicle id as primitive args, which `vehicleId` and `vin` read back whenever a `VehicleKeys` is
 * needed. `onCreate` collects the view model's state and event flows, and routes reload,
 * mileage-entry and retry actions back to the view model. The AI Mechanic card is gated by
 * `runSellPageFlow`, which checks premium access before it opens that screen.
 */
package com.jalrirel.android.oilpage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.oilpage.internal.components.AiMechanicCard
import com.jalrirel.android.oilpage.internal.components.EventHandling
import com.jalrirel.android.oilpage.internal.components.OilMileageEntryDialog
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageHeader
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageInterval
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageResources
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.loadLongDisplayName
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.viewmodels.PremiumViewModel
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.squareup.moshi.Moshi
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class OilActivity : AppCompatActivity() {

    /**
     * Every dependency below is a delegate resolved through this binding.
     */
    private val diAware = bindDiAware()

    private val viewModel: OilViewModel by diAware.instance()
    private val engagement: WearItemsEngagement by diAware.instance()
    private val vehicleRepo: VehicleRepository by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val billing: AppBilling by diAware.instance()
    private val moshi: Moshi by diAware.instance()

    /**
     * `runSellPageFlow` awaits a sell page's `ActivityResult` through this launcher from inside a
     * coroutine.
     */
    val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> = activityForResultLauncher()

    private val premiumViewModel: PremiumViewModel by diAware.instance()

    /**
     * The key strings must match the ones `launch` writes. If the activity is started without
     * them, the cast throws when the getter is read.
     */
    val vehicleId: Int
        get() = primitiveArgs["TIRES_VEHICLE_ID_KEY"] as Int
    val vin: String
        get() = primitiveArgs["TIRES_VIN_KEY"] as String

    internal companion object {
        fun launch(context: Context, keys: VehicleKeys) {
            val intent = Intent(context, OilActivity::class.java)
            intent.addPrimitiveArgs {
                put("TIRES_VIN_KEY", keys.vin)
                put("TIRES_VEHICLE_ID_KEY", keys.vehicleId)
            }
            context.startActivity(intent)
        }
    }

    @Composable
    fun OilWearItemPage(state: OilViewModel.State, openDialog: () -> Unit) {
        // Starts empty, so the top bar shows a blank title until the name loads. A null name from
        // the repository leaves it blank.
        val vehicleName: MutableState<String> = remember { mutableStateOf("") }
        // The name loads asynchronously in the activity's lifecycle scope. Writing to
        // `vehicleName` recomposes the top bar with the new title.
        lifecycleScope.launch {
            val name = vehicleRepo.loadLongDisplayName(vehicleId)
            if (name != null) {
                vehicleName.value = name
            }
        }

        GenericScaffold(
            topBar = {
                GenericTopBar(
                    title = vehicleName.value,
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        ) {
            ScrollableColumn {
                // A reload sends a `VehicleKeys` built fresh from the launch arguments.
                OilWearItemPageHeader(
                    state,
                    reloadOilTapped = { viewModel.reloadOilStatus(VehicleKeys(vehicleId, vin)) },
                    openDialog = openDialog,
                )
                Spacer(Modifier.height(10.dp))
                OilWearItemPageInterval(state)
                Spacer(Modifier.height(20.dp))
                AiMechanicCard(
                    {
                        // AI Mechanic is a premium feature: show the sell page first unless already subscribed
                        runSellPageFlow(PremiumFeature.AI_MECHANIC) {
                            // Runs only when the sell flow allows it, that is, when the user
                            // already has premium access or has just subscribed.
                            AiMechanicActivity.launch(
                                this@OilActivity,
                                vehicleId,
                                entryPoint = AiMechanicActivity.Companion.EntryPoint.MAINTENANCE_LIGHT,
                            )
                        }
                    }
                )
                Spacer(Modifier.height(20.dp))
                // Each resource link is parsed into a `Uri` and opened in a browser.
                OilWearItemPageResources { url -> browserLauncher.launch(this@OilActivity, Uri.parse(url)) }
            }
        }
    }

    /**
     * Checks premium access before anything else. A premium user gets `afterSubscribeAction` right
     * away, with no sell page. Anyone else sees the sell page for `premiumFeature`, and the
     * coroutine suspends until that page returns. The action runs only if the result reports a
     * subscription, so backing out of the page does nothing.
     */
    fun runSellPageFlow(
        premiumFeature: PremiumFeature,
        afterSubscribeAction: () -> Unit,
    ) {
        lifecycleScope.launch {
            val engagementBloat = EngagementBloat(
                entryPoint = PremiumSellEntryPoint.BUYERS_GUIDE, feature = premiumFeature
            )
            val hasPremiumAccess = billing.userPremiumStatus.hasPremiumAccess
            if (hasPremiumAccess) {
                afterSubscribeAction()
                return@launch
            }
            val intent = getPremiumSellPageIntent(engagementBloat, moshi)
            val result = activityLauncher.launch(intent)
            if (result.didSubscribeFromSellPage()) {
                // Premium state is reloaded before the action runs.
                premiumViewModel.reloadPremiumState()
                afterSubscribeAction()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // `OilWearItemPage`, the optional event handler and the dialog are siblings, so an event
        // or an open dialog draws over the page.
        setContent {
            val state by viewModel.state.collectAsState()
            // A null event shows nothing. A non-null event is handed to `EventHandling`.
            val event by viewModel.event.collectAsState()
            // Dialog visibility lives here, so the page's header can open the dialog, and
            // `OilMileageEntryDialog` receives the same `MutableState` to read.
            val showMileageDialog = remember { mutableStateOf(false) }
            // Opening the dialog also records a mileage-input view, once per tap.
            OilWearItemPage(state, openDialog = {
                showMileageDialog.value = true
                engagement.viewedMileageInput()
            })
            event?.let {
                // Retry re-posts the failed request with the same vehicle keys. Cancelling tells
                // the view model the retry dialog was dismissed.
                EventHandling(
                    it,
                    onRetry = { request -> viewModel.retryPost(VehicleKeys(vehicleId, vin), request) },
                    oilUpdateRetryCancelledByUser = { viewModel.userCancelledRetryDialog() },
                )
            }
            // The submitted mileage goes to the view model together with keys built from the
            // launch arguments.
            OilMileageEntryDialog(openDialog = showMileageDialog, oilMileageSubmitted = {
                viewModel.oilUpdated(VehicleKeys(vehicleId, vin), it)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, so returning from the sell page or AI Mechanic counts as
        // another page view.
        engagement.viewedOilPage()
    }
}
