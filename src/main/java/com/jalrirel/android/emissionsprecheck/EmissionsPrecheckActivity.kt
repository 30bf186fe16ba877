/*
 * Hosts an emissions pre-check screen built with Compose, pulling its tracker, view model, scan
 * client, session, persistence and analytics from a DI container. The page is drawn from the view
 * model's state. One-shot view-model events trigger a Bluetooth-enable request or a
 * scan-permission request. Starting a scan records the run, marks the activity result OK and
 * passes any sensor the user picks to the view model. A back press either opens a rating dialog,
 * storing when it was shown, or closes the screen.
 */
package com.jalrirel.android.emissionsprecheck

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckTracker
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.emissionsprecheck.internal.EmissionsTestListBinding
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckResultExplanationDialog
import com.jalrirel.android.emissionsprecheck.internal.ui.pages.EmissionsPrecheckPage
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.permissionLauncher
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.SelectSensorForScanResponse
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.utils.BrowserLauncher
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

class EmissionsPrecheckActivity : AppCompatActivity() {
    private val diAware = bindDiAware()

    internal val tracker: EmissionsPrecheckTracker by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()

    internal val viewModel: EmissionsPrecheckViewModel by diAware.instance()

    internal val scanClient: VehicleScanClient by diAware.instance()
    internal val activityLauncher = activityForResultLauncher()
    internal val permissionsResultLauncher = permissionLauncher()
    internal val mixpanel: Mixpanel by diAware.instance()

    internal val sessionClient: SessionClient by diAware.instance()

    internal val persistence: PersistenceService by diAware.instance()

    @Composable
    internal fun EventHandling(event: EmissionsPrecheckViewModel.Event?) {
        when (event) {
            EmissionsPrecheckViewModel.Event.ScanFailedBluetoothTurnedOffEvent -> onBluetoothTurnedOff()
            EmissionsPrecheckViewModel.Event.ScanFailedGetPermissionsEvent -> onNoPermissions()
            else -> {}
        }
        viewModel.clearEvent()
    }

    internal fun goToBlog() {
        browserLauncher.launch(this, Uri.parse("https://www.vehicle-app.example/blog/emissions-precheck/"))
    }

    private fun onBluetoothTurnedOff() {
        lifecycleScope.launch {
            // Asks the system to turn Bluetooth on with the standard enable-adapter action. The
            // view model is reset only if the user accepts; on refusal its state is left as it
            // was.
            val result = activityLauncher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
            if (result.isOk) {
                viewModel.resetState()
            }
        }
    }

    private fun onNoPermissions() {
        lifecycleScope.launch {
            // The permission request is launched in lifecycleScope because the launcher call
            // suspends until the user answers.
            permissionsResultLauncher.requestScanPermissions(mixpanel)
        }
    }

    internal fun startScanning() {
        lifecycleScope.launch {
            // Tracking and RESULT_OK happen before sensor selection, so the caller gets OK even if
            // the user backs out without choosing a sensor.
            tracker.ranEmissionsTest()
            setResult(RESULT_OK)
            // This suspends while the select-sensor flow runs through activityLauncher, using the
            // signed-in user's id.
            val response: SelectSensorForScanResponse? = scanClient.resolveSensorInRange(
                this@EmissionsPrecheckActivity,
                activityLauncher,
                ScanPrepActivity.Companion.ScanNavPath.SelectSensor,
                sessionClient.requireSession().getUserId(),
            )
            // A null response, or one with no sensor, leaves the view model unchanged.
            val sensor = response?.sensor
            if (sensor != null) {
                viewModel.sensorSelected(sensor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Until the LiveData first emits, the page renders AwaitingUserAction.
            val state by viewModel.stateLiveData.observeAsState(EmissionsPrecheckViewModel.State.AwaitingUserAction)
            val event by viewModel.eventLD.observeAsState()

            // Holds the list row whose explanation dialog is open. Null hides the dialog, and
            // dismissing it sets the row back to null.
            var selectedItem by remember { mutableStateOf<EmissionsTestListBinding?>(null) }
            val navController = rememberNavController()

            SlidingNavHost(navController, "emissions") {
                composable("emissions") {
                    EventHandling(event)

                    // Shows the rating prompt when it is due, otherwise closes the screen
                    BackHandler(enabled = true) {
                        // If no date has been stored yet, 0L is passed to shouldShowRating as the
                        // last-seen time.
                        if (shouldShowRating(persistence.getSingle("EmissionPrecheckLastSeenDate", Long::class.java) ?: 0L)) {
                            navController.navigate("rate")
                            // The date is written only when the prompt is actually shown, so the
                            // next check is measured from this moment.
                            persistence.setSingle("EmissionPrecheckLastSeenDate", currentDate, Long::class.java)
                        } else {
                            finish()
                        }
                    }

                    EmissionsPrecheckPage(
                        state = state,
                        onBackPressedDispatcher = onBackPressedDispatcher,
                        goToBlog = {
                            goToBlog()
                        },
                        startScanning = {
                            startScanning()
                        },
                        tracker = tracker,
                        selectItem = {
                            selectedItem = it
                        },
                    )

                    EmissionsPrecheckResultExplanationDialog(selectedItem) {
                        selectedItem = null
                    }
                }

                dialog("rate") {
                    // Mixpanel is resolved from the composition's DI here rather than from the
                    // activity's field.
                    val mixpanel: Mixpanel by localDI().instance()
                    // The third argument finishes the activity, and the trailing lambda reports
                    // the chosen rating to Mixpanel.
                    RatingDialog(
                        R.string.give_feedback,
                        R.string.rate_emissions_precheck_text,
                        { finish() },
                    ) { rating ->
                        mixpanel.trackRating("emission precheck rating", rating)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, including returns from the Bluetooth,
        // permission and sensor-selection screens.
        tracker.sawEmissionsPage()
    }

    companion object {
        fun getLaunchIntent(context: Context): Intent {
            // This is a plain explicit intent with no extras; the screen needs no arguments to
            // start.
            return Intent(context, EmissionsPrecheckActivity::class.java)
        }
    }
}
