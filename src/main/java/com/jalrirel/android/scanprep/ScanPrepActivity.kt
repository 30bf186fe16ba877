/*
 * Runs the sensor-preparation flow that comes before a scan. A caller builds a launch intent
 * naming the starting page, and the activity shows that page in a sliding Compose navigation host.
 * User choices move between the setup, sensor-required, install and select pages. Sensor search,
 * naming and selection go through the view model from dependency injection, whose event LiveData
 * is watched in composition and turned into a response. That response is serialized with Moshi
 * into an OK result before the activity finishes, and callers read it back with parseResult.
 */
package com.jalrirel.android.scanprep

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.activityresult.requestBluetoothEnable
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.showPermissionsSettingsPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.permissions.permissionLauncher
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.scanprep.ScanPrepActivity.Companion.ScanNavPath
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel
import com.jalrirel.android.scanprep.internal.pages.GettingStartedPage
import com.jalrirel.android.scanprep.internal.pages.InstallSensorPage
import com.jalrirel.android.scanprep.internal.pages.SelectSensorPage
import com.jalrirel.android.scanprep.internal.pages.SensorRequiredPage
import com.jalrirel.android.scanprep.internal.requireScanPrepResponse
import com.jalrirel.android.scanprep.internal.selectedNewSensorInRange
import com.jalrirel.android.scanprep.internal.toResultIntent
import com.jalrirel.android.scanprep.internal.trackInstallInVehiclePage
import com.jalrirel.android.scanprep.internal.trackSawResolveSensorDialog
import com.jalrirel.android.scanprep.internal.trackSelectedExistingSensor
import com.jalrirel.android.scanprep.internal.trackSensorCreated
import com.jalrirel.android.scanprep.internal.trackSensorRequiredPage
import com.jalrirel.android.scanprep.internal.trackUserHasNoSensors
import com.jalrirel.android.scanprep.internal.trackWhatYouNeedFragmentSeen
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic
import com.jalrirel.android.utils.BrowserLauncher
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

public class ScanPrepActivity : AppCompatActivity() {
    /**
     * The `by diAware.instance()` properties below are lazy Kodein delegates, so each dependency
     * is looked up on first use rather than at construction.
     */
    private val diAware = bindDiAware()
    private val moshi: Moshi by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    /**
     * Shared by the Bluetooth-enable request and the premium sell page launch.
     */
    private val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> =
        activityForResultLauncher()

    private val persistence: PersistenceService by diAware.instance()

    private val viewModel: ResolveSensorViewModel by diAware.instance()
    /**
     * Yields whether the requested permissions were granted; used only for the nearby-devices scan
     * permissions.
     */
    private val permissionLauncher: LaunchesActivityResultContracts<List<String>, Boolean> =
        permissionLauncher()

    private val billing: AppBilling by diAware.instance()
    private val onboardingManager: OnboardingManager by diAware.instance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Both composables sit in one content block, so the navigation pages and the event
        // observer live in the same composition.
        setContent {
            ScanNavController()
            EventHandling()
        }
    }

    @Composable
    private fun EventHandling() {
        // Read on each composition; once an event is dispatched, clearEvent is called so the next
        // composition can move on from it, and a null value does nothing.
        val event = viewModel.eventLD.observeAsState()
        when (val e = event.value) {
            is ResolveSensorViewModel.Event.ScanWithSensor -> {
                // isNewSensor is what later decides whether the premium sell page can appear.
                onScanPrepResponse(ScanPrepResponse.ScanWithSensor(e.localSensor, e.isNewSensor))
            }
            null -> Unit
        }
        viewModel.clearEvent()
    }

    /**
     * Builds a new instance on each read, tagging the sell page with the setup-sensor entry point
     * and a null second argument.
     */
    private val sellPageBloat: EngagementBloat
        get() = EngagementBloat(
            PremiumSellEntryPoint.SETUP_SENSOR, null
        )

    /**
     * Opens the external sensor shop page in a browser; this activity is not finished and no
     * result is set.
     */
    private fun goToSensorSell() {
        browserLauncher.launch(this, sensorSellPageUri)
    }

    /**
     * One nav host whose start page comes from the launch intent; each page gets lambdas that log
     * an analytics event, navigate, or call into the view model or this activity.
     */
    @Composable
    private fun ScanNavController(navController: NavHostController = rememberNavController()) {
        // Until the view model reports, assume no sensors are in range.
        val state = viewModel.sensorsInRangeStateLD.observeAsState(
            ResolveSensorViewModel.SensorsInRangeState.SensorsFound(
                persistence.doesUserPreferBluetoothClassic(), emptyList(), emptyList()
            )
        ).value

        // initialPathString must equal one of the ScanNavPath routes registered below, otherwise
        // the host has no matching start destination.
        SlidingNavHost(navController, initialPathString) {
            composable(ScanNavPath.Setup.path) {
                // Step 1 of the progress shown on setup, install and select pages. Choosing
                // vehicle creation ends the whole flow with UserHasNoSensor instead of navigating.
                GettingStartedPage(
                    goToInstallSensor = {
                        navController.navigate(ScanNavPath.InstallSensor.path)
                    },
                    goToVehicleCreation = {
                        mixpanel.trackUserHasNoSensors()
                        onScanPrepResponse(ScanPrepResponse.UserHasNoSensor)
                    },
                    onPageViewed = { mixpanel.trackWhatYouNeedFragmentSeen() },
                    progress = 1
                )
            }
            // Takes no progress value; users without a sensor can go to the shop, which keeps this
            // activity open, or continue to installation.
            composable(ScanNavPath.SensorRequired.path) {
                SensorRequiredPage(
                    goToSensorSell = {
                        mixpanel.trackUserHasNoSensors()
                        goToSensorSell()
                    },
                    goToSensorSetup = { navController.navigate(ScanNavPath.InstallSensor.path) },
                    onPageViewed = { mixpanel.trackSensorRequiredPage() }
                )
            }
            // The only way forward to sensor search; logs a plain event with no arguments before
            // navigating.
            composable(ScanNavPath.InstallSensor.path) {
                InstallSensorPage(
                    onPageViewed = { mixpanel.trackInstallInVehiclePage() },
                    goToSensorSearch = {
                        mixpanel.trackEvent("started add sensor", emptyPrimitiveArgs())
                        navController.navigate(ScanNavPath.SelectSensor.path)
                    },
                    progress = 2
                )
            }
            composable(ScanNavPath.SelectSensor.path) {
                // Read each time this destination composes and passed as localSensors, while state
                // comes from the LiveData observed above, so search updates recompose the page.
                val sensors = viewModel.existingSensors
                // Both the new-sensor and existing-sensor callbacks hand the device to the view
                // model and mark the add-sensor onboarding task done; the activity itself ends
                // only through a ScanWithSensor event handled in EventHandling.
                SelectSensorPage(
                    state = state,
                    startSensorSearch = {
                        viewModel.beginSearchingForSensors()
                    },
                    selectedNewSensorInRange = { device ->
                        mixpanel.selectedNewSensorInRange(device.address)
                    },
                    onNewSensor = { device, newName ->
                        mixpanel.trackSensorCreated(device.address)
                        viewModel.sensorNameSubmitted(newName, device)
                        onboardingManager.markTaskDone(OnboardingTask.ADD_SENSOR)
                    },
                    onExistingSensor = { device ->
                        mixpanel.trackSelectedExistingSensor(device.address)
                        viewModel.existingSensorSelected(device)
                        onboardingManager.markTaskDone(OnboardingTask.ADD_SENSOR)
                    },
                    onPageDismiss = {
                        viewModel.onUIDismissed()
                    },
                    onEnableBluetoothPermissions = { onEnableBluetoothPermission() },
                    switchToBluetoothClassic = {
                        viewModel.switchToBluetoothClassic()
                    },
                    onPageViewed = { mixpanel.trackSawResolveSensorDialog() },
                    onHelpButtonClicked = {
                        onHelpButtonClicked()
                    },
                    localSensors = sensors,
                    onEnableNearbyDevicesPermissions = {
                        onEnableNearbyDevicesPermissions()
                    },
                    onShowPermissionsPage = {
                        showPermissionsSettingsPage()
                    },
                    progress = 3
                )
            }
        }
    }

    /**
     * Asks the user to turn Bluetooth on and restarts the sensor search only if it comes back
     * enabled; a refusal leaves the page unchanged.
     */
    private fun onEnableBluetoothPermission() {
        lifecycleScope.launch {
            val enabled = activityLauncher.requestBluetoothEnable()
            if (enabled) {
                viewModel.beginSearchingForSensors()
            }
        }
    }

    /**
     * A grant restarts the sensor search and a plain denial does nothing, while a
     * SecurityException from the request opens the app's permission settings page instead.
     */
    private fun onEnableNearbyDevicesPermissions() {
        lifecycleScope.launch {
            try {
                val enabled = permissionLauncher.requestScanPermissions(mixpanel)
                if (enabled) {
                    viewModel.beginSearchingForSensors()
                }
            } catch (e: SecurityException) {
                showPermissionsSettingsPage()
            }
        }
    }

    /**
     * Logs the click before opening the external support article.
     */
    private fun onHelpButtonClicked() {
        mixpanel.trackEvent("install sensor help button", emptyPrimitiveArgs())
        browserLauncher.launch(this, sensorSupportPageUri)
    }

    /**
     * The OK result with the serialized response is set before any branching, so every finish
     * below returns that same result to the caller. Example: a new sensor, for a user whose
     * billing supports premium but who lacks access, opens the sell page; any other combination
     * finishes at once.
     */
    private fun onScanPrepResponse(response: ScanPrepResponse) {
        setResult(Activity.RESULT_OK, response.toResultIntent(moshi))
        lifecycleScope.launch {
            when (response) {
                is ScanPrepResponse.ScanWithSensor -> {
                    // An existing sensor never leads to the sell page.
                    if (!response.isNewSensor) {
                        finish()
                        return@launch
                    }

                    // Users for whom billing reports no premium support skip the sell page.
                    if (!billing.doesUserSupportPremium()) {
                        finish()
                        return@launch
                    }

                    // Users who already have premium access skip the sell page.
                    if (billing.userPremiumStatus.hasPremiumAccess) {
                        finish()
                        return@launch
                    }

                    val sellPageIntent = getPremiumSellPageIntent(
                        sellPageBloat, moshi,
                    )

                    activityLauncher.launch(sellPageIntent)
                    // Finishing here hands the result set at the top of this method back to the
                    // original caller.
                    finish()
                }

                ScanPrepResponse.UserHasNoSensor -> {
                    // The caller gets the same OK result, carrying UserHasNoSensor.
                    finish()
                }
            }
        }
    }

    /**
     * Reads the path stored by getLaunchIntent; the cast throws unless a String is stored under
     * the key.
     */
    private val initialPathString: String
        get() = primitiveArgs[SCAN_PREP_PATH_KEY] as String

    companion object {
        /**
         * Parsed again on every read; opened only by goToSensorSell.
         */
        private val sensorSellPageUri: Uri
            get() = Uri.parse("https://shop.carscan.example/sensor67")

        /**
         * Parsed again on every read; opened only by onHelpButtonClicked.
         */
        private val sensorSupportPageUri: Uri
            get() = Uri.parse("https://support.carscan.example/hc/en-us/articles/360056351831-Unable-To-Find-Sensor-Android")

        /**
         * Key shared by getLaunchIntent, which writes the path, and initialPathString, which reads
         * it.
         */
        private const val SCAN_PREP_PATH_KEY = "SCAN_PREP_PATH_KEY"

        /**
         * path should be one of the ScanNavPath strings; for example, passing
         * ScanNavPath.Setup.path stores "setup", which becomes the nav host's start destination.
         */
        fun getLaunchIntent(context: Context, path: String): Intent {
            val args = buildPrimitiveArgs {
                put(SCAN_PREP_PATH_KEY, path)
            }
            return Intent(context, ScanPrepActivity::class.java).addPrimitiveArgs(args)
        }

        /**
         * Returns null for any result that is not OK, such as the user backing out; an OK result
         * is decoded with the Moshi instance passed in.
         */
        fun parseResult(activityResult: ActivityResult, moshi: Moshi) = if (!activityResult.isOk) null else {
            activityResult.requireScanPrepResponse(moshi)
        }

        /**
         * Route strings used both by callers building launch intents and by the nav host, so
         * renaming one changes what callers must pass.
         */
        enum class ScanNavPath(val path: String) {
            Setup("setup"),
            SensorRequired("sensor-required"),
            InstallSensor("install-sensor"),
            SelectSensor("select-sensor"),
        }

    }

}
