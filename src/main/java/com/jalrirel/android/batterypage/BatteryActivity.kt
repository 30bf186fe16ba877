/*
 * Shows one vehicle's battery wear-item page and a resting-voltage test page inside a single
 * Compose navigation host. The vin and vehicle id arrive as primitive intent args written by
 * launch and are read back on each access. Battery data and its events flow through
 * BatteryViewModel into the "battery-page" route, while RestingVoltageViewModel feeds the
 * "battery-test" route. Starting a test resolves a sensor through the scan client and then hands
 * it to RestingVoltageViewModel. Test errors may first ask for scan permissions or Bluetooth and
 * then restart that same flow.
 */
package com.jalrirel.android.batterypage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.activityresult.requestBluetoothEnable
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.batterypage.internal.BatteryViewModel
import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemPageHeader
import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemPageResources
import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemReplacements
import com.jalrirel.android.batterypage.internal.elements.EventHandling
import com.jalrirel.android.batterypage.internal.restingvoltagetest.BatteryTestPage
import com.jalrirel.android.batterypage.internal.restingvoltagetest.RestingVoltageViewModel
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.permissions.permissionLauncher
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.userId
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.loadLongDisplayName
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.RestingVoltage
import androidx.appcompat.app.AppCompatActivity
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class BatteryActivity : AppCompatActivity() {

    companion object {

        // Sample healthy responses
        private val GoodRestVoltage =
            WearItemsResponse.Successful(
                RestingVoltage(
                    vehicleVin = "",
                    measuredAt = Instant.now(),
                    voltage = 14.0,
                    healthColor = HealthColor.GREEN
                )
            )

        /**
         * Dates are fixed relative to the day the companion initializes: replaced two years before
         * it and next expected one year after it.
         */
        private val GoodRepBattery =
            WearItemsResponse.Successful(
                BatteryReplacement(
                    vehicleVin = "",
                    reportedAt = Instant.now(),
                    replacedAt = LocalDate.now().minusYears(2),
                    healthColor = HealthColor.GREEN,
                    nextReplacementExpectedAt = LocalDate.now().plusYears(1)
                )
            )

        /**
         * Starts this activity for one vehicle. The two key strings written here must match the
         * ones the vin and vehicleId getters read, or those casts fail.
         */
        fun launch(
            context: Context,
            keys: VehicleKeys,
        ) {
            Intent(context, BatteryActivity::class.java)
                .apply {
                    addPrimitiveArgs {
                        put(
                            "TIRES_VIN_KEY",
                            keys.vin
                        )
                        put(
                            "TIRES_VEHICLE_ID_KEY",
                            keys.vehicleId
                        )
                    }
                }.let {
                    context.startActivity(it)
                }
        }
    }

    /**
     * Every dependency below is a Kodein `by instance()` delegate through this binding, so each is
     * resolved lazily on first use rather than at construction.
     */
    private val diAware = bindDiAware()

    private val viewModel: BatteryViewModel by diAware.instance()

    private val engagement: WearItemsEngagement by diAware.instance()

    private val vehicleRepo: VehicleRepository by diAware.instance()

    private val browserLauncher: BrowserLauncher by diAware.instance()

    /**
     * The same instance is shared by the "battery-test" route, handleError and ignitionTurnedOff,
     * so the scan started in ignitionTurnedOff is what the test page observes.
     */
    private val restingVoltageViewModel: RestingVoltageViewModel by diAware.instance()
    private val scanClient: VehicleScanClient by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * Used both to ask for Bluetooth enablement and, passed to the scan client, while resolving a
     * sensor.
     */
    internal val activityResultLauncher = activityForResultLauncher()

    internal val permissionLauncher = permissionLauncher()

    private val sessionClient: SessionClient by diAware.instance()

    /**
     * Read from the intent args on every access; the cast throws if the key is missing or holds
     * another type.
     */
    private val vehicleId: Int get() = primitiveArgs.get("TIRES_VEHICLE_ID_KEY") as Int

    private val vin: String get() = primitiveArgs.get("TIRES_VIN_KEY") as String

    /**
     * Renders the header, replacement section and resources for the given state. Every data action
     * calls back into viewModel with the current vin.
     */
    @Composable
    private fun BatteryWearItemPage(
        state: BatteryViewModel.State,
        restingVoltageTapped: () -> Unit,
    ) {
        // Starts empty, so the top bar title stays blank until the long display name loads.
        val vehicleName = remember {
            mutableStateOf("")
        }
        lifecycleScope.launch {
            val longDisplayName = vehicleRepo.loadLongDisplayName(vehicleId)
            // A null name leaves whatever title is already shown.
            if (longDisplayName != null) {
                vehicleName.value = longDisplayName
            }
        }
        GenericScaffold(
            topBar = {
                GenericTopBar(
                    title = vehicleName.value,
                    onBackPressed = {
                        onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        ) { _ ->
            ScrollableColumn {
                // Reload uses the same loadBatteryData(vin) call that the route's LaunchedEffect
                // makes on first display.
                BatteryWearItemPageHeader(
                    state = state,
                    reloadBatteryData = {
                        viewModel.loadBatteryData(vin)
                    },
                )
                Spacer(Modifier.height(10.dp))
                // A picked service date is posted for this vin. Failures come back as events
                // handled by EventHandling in onCreate.
                BatteryWearItemReplacements(
                    state = state,
                    restingVoltageTapped = restingVoltageTapped,
                    onDatePicked = { serviceDate ->
                        viewModel.updateBattery(vin, serviceDate)
                    }
                )
                Spacer(Modifier.height(20.dp))
                // Each resource link opens through browserLauncher, with this activity as the
                // context.
                BatteryWearItemPageResources(
                    onLinkClicked = { url ->
                        browserLauncher.launch(
                            this@BatteryActivity,
                            Uri.parse(url)
                        )
                    }
                )
            }
        }
    }

    /**
     * Maps each test error to a recovery step. The permission and Bluetooth cases retry only when
     * their request reports success. Sensor, network and communication errors retry straight away.
     * Every retry goes through ignitionTurnedOff, which records another test start.
     */
    private fun handleError(error: RestingVoltageViewModel.State.TestError.ErrorType) {
        when (error) {

            RestingVoltageViewModel.State.TestError.ErrorType.MISSING_PERMISSIONS -> {
                lifecycleScope.launch {
                    if (permissionLauncher.requestScanPermissions(mixpanel)) {
                        // Runs inside the coroutine because requestScanPermissions suspends until
                        // the user answers.
                        ignitionTurnedOff()
                    }
                }
            }

            RestingVoltageViewModel.State.TestError.ErrorType.BLUETOOTH_DISABLED -> {
                lifecycleScope.launch {
                    if (activityResultLauncher.requestBluetoothEnable()) {
                        ignitionTurnedOff()
                    }
                }
            }

            RestingVoltageViewModel.State.TestError.ErrorType.SENSOR_NOT_FOUND,
            RestingVoltageViewModel.State.TestError.ErrorType.NETWORK_ISSUE,
            RestingVoltageViewModel.State.TestError.ErrorType.PROBLEM_COMMUNICATING -> {
                ignitionTurnedOff()
            }
        }
    }

    /**
     * Records the test start first, then resolves a sensor on the activity's lifecycle scope,
     * since the resolve may leave for ScanPrepActivity and suspend until a result returns.
     */
    private fun ignitionTurnedOff() {
        engagement.startedBatteryVoltageTest(vin)
        lifecycleScope.launch {
            val sensorResolveResponse = scanClient.resolveSensorInRange(
                context = this@BatteryActivity,
                activityResultLauncher = activityResultLauncher,
                scanPrepPath = ScanPrepActivity.Companion.ScanNavPath.SelectSensor,
                userId = sessionClient.requireSession().userId
            )
            // With no sensor resolved, no scan begins, and RestingVoltageViewModel keeps its
            // current state.
            if (sensorResolveResponse == null) {
                return@launch
            }
            // The scan's progress reaches the test page through restingVoltageViewModel.stateLD,
            // which onCreate observes.
            restingVoltageViewModel.beginScan(
                sensorResolveResponse.sensor,
                vin
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val navController = rememberNavController()
            // Observed above the nav host, so this subscription lives across both routes. It shows
            // AwaitingSensorResolve until the LiveData emits.
            val restingVoltageState = restingVoltageViewModel.stateLD.observeAsState(
                initial = RestingVoltageViewModel.State.AwaitingSensorResolve
            )
            SlidingNavHost(
                navController = navController,
                startDestination = "battery-page",
            ) {

                composable(route = "battery-page") {

                    // Loading is shown until BatteryViewModel emits its first state.
                    val state by viewModel.stateLD.observeAsState(
                        initial = BatteryViewModel.State.Loading
                    )

                    // Null until an event is emitted, and then nothing extra is drawn.
                    val event by viewModel.eventLD.observeAsState()

                    // Keyed on Unit, this runs when the destination enters composition, not on
                    // each recomposition, logging the view and loading data for this vin.
                    LaunchedEffect(Unit) {
                        engagement.viewedBatteryPage()
                        viewModel.loadBatteryData(vin)
                    }

                    // reset() runs before navigating so the test page starts from a fresh state
                    // instead of a previous run's result.
                    BatteryWearItemPage(
                        state = state,
                        restingVoltageTapped = {
                            restingVoltageViewModel.reset()
                            navController.navigate("battery-test")
                        }
                    )

                    event?.also {
                        // Shows the event, letting the user either repost the failed request or
                        // dismiss it through the view model.
                        EventHandling(
                            event = it,
                            onRetryPost = { req ->
                                viewModel.retryPost(req)
                            },
                            onDismiss = {
                                viewModel.userCancelledRetryDialog()
                            }
                        )
                    }
                }

                composable("battery-test") {

                    // Read from the state observed at setContent level, so a test result emitted
                    // while this route was off screen is still current here.
                    val state = restingVoltageState.value

                    // onDone pops back to "battery-page", where the LaunchedEffect may run again
                    // if that destination re-enters composition.
                    BatteryTestPage(
                        state = state,
                        ignitionTurnedOff = {
                            ignitionTurnedOff()
                        },
                        onDone = {
                            navController.navigateUp()
                        },
                        onPageViewed = {
                            engagement.viewedRestingVoltagePage()
                        },
                        handleRetry = { errType ->
                            handleError(errType)
                        }
                    )
                }
            }

        }
    }

}
