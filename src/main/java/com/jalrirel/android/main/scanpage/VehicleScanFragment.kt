/*
 * Shows the vehicle scan result on a scan button and a status row by merging two sources: the
 * saved recent pull from ScanFragmentRecentPullViewModel, and the live pull states from
 * MainPullViewModel. While a live scan is Pulling, recent-pull updates are ignored. While a recent
 * pull exists, a live AwaitingScan is ignored, so the last result stays on screen until a new scan
 * starts. Complete states can trigger one review prompt and one post-clear screen per fragment
 * instance. Sensor-not-found errors go to the inner resolver, and taps on the status row open a
 * report or hub screen whose result may clear codes or navigate.
 */
package com.jalrirel.android.main.scanpage

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.RequestCode
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.askreviewui.AskReviewUI
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.condition.diagnostic.PullErrorReason
import com.jalrirel.android.main.condition.diagnostic.ScanFragmentRecentPullViewModel
import com.jalrirel.android.main.condition.diagnostic.TapToScanUpsellUtil
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.mainactivity.runCreateVehicleFromOptionsDialogFlow
import com.jalrirel.android.mainpull.MainPullViewModel
import com.jalrirel.android.mainpull.PullState
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.nodtchub.internal.NoDtcHubActivity
import com.jalrirel.android.postcelclear.internal.PostClearCelActivity
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.reviewflow.ReviewStateStore
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.wrenches.ScanButtonView
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentVehicleScanBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class VehicleScanFragment : Fragment() {
    private val diAware = bindDiAware()

    /**
     * Set in onCreateView and cleared in onDestroy; helpers use binding? so state updates that
     * arrive while it is null are dropped.
     */
    private var binding: FragmentVehicleScanBinding? = null

    private val mixpanel by diAware.instance<Mixpanel>()

    private val recentPullViewModel by diAware.instance<ScanFragmentRecentPullViewModel>()
    /**
     * Resolved through a DI factory that takes an argument map; an empty one is passed here.
     */
    private val mainPullViewModel by diAware.instance<Map<String, Any>, MainPullViewModel> { emptyPrimitiveArgs() }

    /**
     * Created once per fragment, so its tap flag and prompt counters persist across start and stop
     * cycles.
     */
    private val sensorNotFoundResolver = SensorNotFoundResolver()

    private val reviewStateStore by diAware.instance<ReviewStateStore>()
    private val askReview by diAware.instance<AskReviewUI>()
    /**
     * Becomes true only after the prompt call in handleReviewPrompt returns, limiting the prompt
     * to one per fragment instance.
     */
    private var hasShownReviewPrompt = false

    private val tapToScanUpsellUtil by diAware.instance<TapToScanUpsellUtil>()
    /**
     * Set only after the post-clear screen has returned, so the screen opens once per fragment
     * instance.
     */
    private var hasShownClearedCodesDialog = false

    private val vehicleRepo by diAware.instance<VehicleRepository>()

    private val moshi by diAware.instance<Moshi>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVehicleScanBinding.inflate(inflater)
        return requireBinding().root
    }

    /**
     * After this, every binding?-guarded update becomes a no-op, while requireBinding would throw.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Clearing first keeps repeated onStart calls from stacking a second observer on the same
        // owner.
        recentPullViewModel.stateLiveData.removeObservers(this)
        recentPullViewModel.stateLiveData.observe(this) { onRecentPullState(it) }

        // A fresh subscription is made on every start, and disposeOnStop ties it to this fragment
        // so starts and stops stay paired.
        mainPullViewModel.stateStream.subscribe { onMainPullState(it) }.disposeOnStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.scanButtonView?.setThrottledClickListener {
            // Taps are ignored while the live state is Pulling, so a running scan can't be
            // restarted.
            if (isDoingScan(mainPullViewModel)) return@setThrottledClickListener

            // Marks the resolver as user-initiated; before this, sensor-not-found errors prompt
            // nothing.
            sensorNotFoundResolver.reportTappedToScan()
            trackTappedToScan(mixpanel)
            val mainActivity = it as MainActivity
            mainActivity.lifecycleScope.launch {
                // The scan runs in the activity's lifecycle scope, and the upsell helper decides
                // whether anything is shown before resolveApiSensorAndScan.
                tapToScanUpsellUtil.runWithPossibleUpsell(mainActivity) {
                    mainActivity.resolveApiSensorAndScan()
                }
            }
        }
    }

    private fun onRecentPullState(state: ScanFragmentRecentPullViewModel.RecentPullState) {
        // The live scan owns the UI while pulling, so a recent-pull update must not overwrite its
        // progress text.
        if (isDoingScan(mainPullViewModel)) return

        val pullEvent = state.pull
        if (pullEvent == null) {
            // With no saved pull, the UI shows the same look as a live idle state: status row
            // hidden and button awaiting.
            binding?.bindLivePullState(PullState.AwaitingScan(true))
        } else {
            binding?.bindRecentPullEvent(pullEvent)
        }
    }

    private fun onMainPullState(state: PullState) {
        // An idle live state would hide the saved result, so it is skipped while a recent pull
        // exists; every other state is bound.
        if (state is PullState.AwaitingScan && hasRecentPull(recentPullViewModel)) return

        binding?.bindLivePullState(state)

        // Order matters: the UI is bound first, then the review prompt, sensor recovery and
        // post-clear checks each react to the same state.
        handleReviewPrompt(state)

        if (isSensorNotFound(state)) {
            // Skipped if the fragment is not attached to an activity.
            activity?.let { sensorNotFoundResolver.onSensorNotFound(it) }
        }

        // For example, a Complete state with didClearCodes true opens PostClearCelActivity; if its
        // result says shouldScanAgain, clearCodes runs again with the sensor from that state.
        if (!hasShownClearedCodesDialog && isClearedCodesComplete(state)) {
            viewLifecycleOwner.lifecycleScope.launch {
                val activity = activity as? MainActivity ?: return@launch
                // isClearedCodesComplete already checked for Complete, but a function call gives
                // no smart cast, so the cast is written out.
                state as PullState.Complete
                val apiSensor = state.sensor
                val vehicle = state.vehicle

                val intent = PostClearCelActivity.getLaunchIntent(activity, vehicle.vehicleId)
                val result = activity.activityLauncher.launch(intent)
                if (PostClearCelActivity.parseResultData(result).shouldScanAgain) {
                    activity.clearCodes(apiSensor)
                }
                hasShownClearedCodesDialog = true
            }
        }
    }

    /**
     * False when the LiveData has no value yet, or when its value holds no pull.
     */
    private fun hasRecentPull(viewModel: ScanFragmentRecentPullViewModel): Boolean =
        viewModel.stateLiveData.value?.pull != null

    /**
     * Reads the view model's current state, not the state being handled, so it also covers calls
     * from the recent-pull observer.
     */
    private fun isDoingScan(viewModel: MainPullViewModel): Boolean =
        viewModel.currentState is PullState.Pulling

    private fun isSensorNotFound(state: PullState): Boolean =
        state is PullState.PullError && state.reason == PullErrorReason.SensorNotFound

    private fun handleReviewPrompt(state: PullState) {
        if (!hasShownReviewPrompt && shouldShowReviewPromptAfterState(reviewStateStore, state)) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Returns without showing anything, and without setting the flag, when the context
                // is not an AppCompatActivity.
                val activity = context as? AppCompatActivity ?: return@launch
                askReview.showAskReviewPrompt(activity)
                hasShownReviewPrompt = true
            }
        }
    }

    private fun shouldShowReviewPromptAfterState(
        reviewStateStore: ReviewStateStore,
        state: PullState,
    ): Boolean {
        // Both are required: a finished scan, and the review store agreeing that it is time to
        // ask.
        return state is PullState.Complete && reviewStateStore.shouldAskForReview()
    }

    private fun FragmentVehicleScanBinding.bindLivePullState(state: PullState) {
        val binding = this
        // The button reflects every live state, while the status row below varies by state.
        binding.scanButtonView.bindToScanButtonView(state)

        when (state) {
            is PullState.AwaitingScan -> hideScanStatusLayout()
            is PullState.Pulling -> showScanStatusLayoutWithProgressMessage(getString(state.toPullStatusRes()))
            is PullState.PullError -> showScanStatusLayoutWithProgressMessage(getString(state.toPullStatusRes()))
            is PullState.Complete -> {
                // hasIssues decides between the problem count and the no-problems message;
                // codesRemainAfterClear is carried to the report screen.
                if (state.hasIssues) {
                    showScanStatusLayoutWithIssues(
                        pullEvent = state.pullEvent,
                        codesRemainAfterClear = state.codesRemainAfterClear
                    )
                } else {
                    showScanStatusLayoutWithNoIssuesFound()
                }
            }
        }
    }

    /**
     * A PullError resets the button to awaiting, so the user can tap again while the status row
     * shows the error text.
     */
    private fun ScanButtonView.bindToScanButtonView(pullState: PullState) {
        when (pullState) {
            is PullState.AwaitingScan -> setAwaitingScan()
            is PullState.Pulling -> setScanning()
            is PullState.Complete -> pullState.pullEvent.bindToScanButton(this)
            is PullState.PullError -> setAwaitingScan()
        }
    }

    private fun FragmentVehicleScanBinding.bindRecentPullEvent(pullEvent: PullEvent) {
        // Same severity mapping as a live Complete state.
        pullEvent.bindToScanButton(scanButtonView)

        if (pullEvent.hasIssues) {
            // A saved pull never passes codesRemainAfterClear, so the report opens as if no clear
            // happened.
            showScanStatusLayoutWithIssues(pullEvent, false)
        } else {
            showScanStatusLayoutWithNoIssuesFound()
        }
    }

    private fun FragmentVehicleScanBinding.hideScanStatusLayout() {
        scanStatusLayout.visibility = View.GONE
    }

    private fun FragmentVehicleScanBinding.showScanStatusLayoutWithIssues(
        pullEvent: PullEvent,
        codesRemainAfterClear: Boolean
    ) {
        scanStatusLayout.visibility = View.VISIBLE
        scanCompleteIcon.visibility = View.VISIBLE
        // The exclamation icon marks a result with issues, and the checkmark variant is used when
        // there are none.
        AndroidImage.fromImageId(R.drawable.icon_exclamation_scan_page).bindToImageView(scanCompleteIcon)

        // The count is passed as a string; for example, three issues give "3" to the format
        // resource.
        scanStatusText.text = getString(
            R.string.scan_page_x_problems_detected,
            pullEvent.issues.size.toString(),
        )

        arrowImage.visibility = View.VISIBLE

        // The listener captures this pullEvent and flag, so a tap opens the report for the result
        // being shown.
        scanStatusLayout.setThrottledClickListener {
            val activity = context as? MainActivity ?: return@setThrottledClickListener
            activity.lifecycleScope.launch { goToDiagnosticReport(activity, pullEvent, codesRemainAfterClear) }
        }
    }

    /**
     * Suspends until DiagnosticReportActivity returns, then parses its result data with Moshi.
     * Only a Clear result starts clearCodes, using the sensor carried in that result.
     */
    private suspend fun goToDiagnosticReport(activity: MainActivity, pullEvent: PullEvent, codesRemainAfterClear: Boolean) {
        val intent = DiagnosticReportActivity.intentForPullEvent(
            activity,
            pullEvent,
            codesRemainAfterClear,
        )
        val result = activity.activityLauncher.launch(intent)
        val clearResult = DiagnosticReportActivity.parseClearCodesResult(result.data, moshi)
        if (clearResult is DiagnosticReportActivity.ClearCodesResult.Clear) {
            activity.clearCodes(clearResult.apiSensor)
        }
    }

    private fun FragmentVehicleScanBinding.showScanStatusLayoutWithNoIssuesFound() {
        scanStatusLayout.visibility = View.VISIBLE
        scanCompleteIcon.visibility = View.VISIBLE
        AndroidImage.fromImageId(R.drawable.icon_checkmark_scan_page).bindToImageView(scanCompleteIcon)
        scanStatusText.text = getString(R.string.scan_page_no_problems_detected)

        arrowImage.visibility = View.VISIBLE

        scanStatusLayout.setThrottledClickListener {
            val activity = context as? MainActivity ?: return@setThrottledClickListener
            // The same activity fills both parameters of goToNoDtcHub.
            activity.lifecycleScope.launch { goToNoDtcHub(activity, activity) }
        }
    }

    /**
     * Ends silently when no vehicle is selected or the hub returns no parseable result.
     * GO_TO_TIMELINE scrolls to the MAINTENANCE page, ADD_VEHICLE runs the create-vehicle dialog
     * flow, and any other value does nothing.
     */
    private suspend fun goToNoDtcHub(mainActivity: MainActivity, activity: MainActivity) {
        val vehicle = mainActivity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return

        val intent = NoDtcHubActivity.getLaunchIntent(activity, vehicle.vehicleId, vehicle.vin)
        val result = mainActivity.activityLauncher.launch(intent)
        val resultData = NoDtcHubActivity.parseResultData(result) ?: return

        when (resultData) {
            NoDtcHubActivity.NoDtcHubResult.GO_TO_TIMELINE -> {
                activity.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
            }
            NoDtcHubActivity.NoDtcHubResult.ADD_VEHICLE -> {
                activity.runCreateVehicleFromOptionsDialogFlow(vehicleRepo)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon and arrow space reserved, so the text does not
     * shift between progress and result states.
     */
    private fun FragmentVehicleScanBinding.showScanStatusLayoutWithProgressMessage(message: String) {
        scanStatusLayout.visibility = View.VISIBLE
        scanCompleteIcon.visibility = View.INVISIBLE
        arrowImage.visibility = View.INVISIBLE
        scanStatusText.text = message
    }

    private fun PullState.Pulling.toPullStatusRes(): Int {
        // Searching and Communicating each get their own progress text.
        return when (this) {
            is PullState.Pulling.Searching -> R.string.condition_searching
            is PullState.Pulling.Communicating -> R.string.condition_checking
        }
    }

    private fun PullState.PullError.toPullStatusRes(): Int {
        // Singleton reasons are matched by equality and data-carrying reasons with is; each reason
        // maps to one message.
        return when (this.reason) {
            PullErrorReason.BluetoothUnsupported -> R.string.condition_bluetooth_not_supported
            PullErrorReason.BluetoothDisabled -> R.string.condition_bluetooth_disabled
            PullErrorReason.NoBluetoothPermissions -> R.string.condition_no_permission
            PullErrorReason.SensorNotFound -> R.string.condition_sensor_not_found
            is PullErrorReason.BluetoothLayerError -> R.string.condition_connection_error
            is PullErrorReason.LowVoltage -> R.string.condition_connection_error_low_voltage
            is PullErrorReason.UserCancelled -> R.string.condition_canceled
            PullErrorReason.VehicleCommunicationError -> R.string.condition_communication_error
            is PullErrorReason.NetworkIssue -> R.string.condition_network_issue
            is PullErrorReason.ApiIssue -> R.string.condition_api_issue
            PullErrorReason.ObdNotSupported -> R.string.condition_no_updates_found
            is PullErrorReason.Other -> R.string.condition_other_error
        }
    }

    internal fun PullEvent.bindToScanButton(scanButton: ScanButtonView) {
        // Severity 0 is good and 1 to 3 are warnings; anything else, such as 5 or -1, falls to
        // danger.
        when (this.severity) {
            0 -> scanButton.setGoodResult()
            1,
            2,
            3 -> scanButton.setWarningResult()
            else -> scanButton.setDangerResult()
        }
    }

    /**
     * Throws before onCreateView or after onDestroy; only onCreateView uses it, right after
     * inflating.
     */
    private fun requireBinding(): FragmentVehicleScanBinding {
        return binding
            ?: throw java.lang.IllegalStateException("Binding not available!!")
    }

    // Helps the user recover when a scan can't find the sensor, by asking to turn on location
    // or by reminding them to plug the sensor in.
    inner class SensorNotFoundResolver {
        /**
         * The plug-in dialog may only appear when the not-found count is even (0, 2, 4 and so on).
         */
        private val sensorNotFoundMod = 2
        private val locationPromptMax = 2
        private val plugInPromptMax = 2
        private var hasTappedToScan = false
        private var sensorNotFoundCount = 0
        private var locationResolvePromptCount = 0
        private var plugInPromptCount = 0

        /**
         * The count rises on every call after a tap, whether or not a prompt shows. With GPS off:
         * the first call prompts for location, the second shows nothing, the third shows the
         * plug-in dialog, the fourth prompts for location, and the fifth shows the plug-in dialog.
         * After that, both caps are reached.
         */
        fun onSensorNotFound(activity: Activity) {
            if (!hasTappedToScan) return

            if (shouldResolveLocation(activity)) {
                resolveLocation(activity)
            } else if (shouldShowPlugInDialog()) {
                showPlugInDialog(activity)
            }
            sensorNotFoundCount++
        }

        private fun shouldResolveLocation(activity: Activity): Boolean {
            // A location prompt needs GPS off, no more location prompts than plug-in prompts so
            // far, and fewer than two location prompts; this alternates the two kinds.
            return !isLocationEnabled(activity) &&
                    locationResolvePromptCount <= plugInPromptCount &&
                    locationResolvePromptCount < locationPromptMax
        }

        private fun resolveLocation(activity: Activity) {
            getSettingsClient(activity)
                .checkLocationSettings(getBleSettingsRequest())
                .resolve(activity)
            // Counted when the settings check is sent, even if no resolution dialog ends up
            // showing.
            locationResolvePromptCount++
        }

        private fun shouldShowPlugInDialog(): Boolean {
            return plugInPromptCount < plugInPromptMax && sensorNotFoundCount % sensorNotFoundMod == 0
        }

        private fun showPlugInDialog(activity: Activity) {
            trackShownPlugInAgainDialog(mixpanel)

            AlertDialog.Builder(activity)
                .setMessage(R.string.plug_in_dialog_message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .show()

            plugInPromptCount++
        }

        fun reportTappedToScan() {
            hasTappedToScan = true
        }

        /**
         * Only the GPS provider is checked; other location providers do not count as enabled.
         */
        private fun isLocationEnabled(context: Context) = context.toLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)

        private fun Context.toLocationManager(): LocationManager {
            return getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        private fun getBleSettingsRequest(): LocationSettingsRequest {
            return LocationSettingsRequest.Builder().apply {
                val locationRequest = getLocationRequest()
                if (locationRequest != null) addLocationRequest(locationRequest)
                // Asks Play Services to always show the resolution dialog for this request.
                setAlwaysShow(true)
            }.build()
        }

        private fun getLocationRequest(): LocationRequest {
            return LocationRequest.create().withHighAccuracy()
        }

        private fun LocationRequest.withHighAccuracy(): LocationRequest {
            // Sets the priority on the request itself and returns that same object.
            return apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY }
        }

        private fun getSettingsClient(context: Context) = LocationServices.getSettingsClient(context)

        private fun Task<LocationSettingsResponse>.resolve(activity: Activity) {
            // getResult rethrows the task's ApiException. Only a resolvable failure tracks the
            // event and starts the system resolution with a fresh request code; success and other
            // failures do nothing.
            this.addOnCompleteListener { task ->
                runCatching { task.getResult(ApiException::class.java) }.onFailure { e ->
                    when (e) {
                        is ResolvableApiException -> {
                            trackShownLocationDisabledDialog(mixpanel)
                            e.startResolutionForResult(activity, RequestCode.next())
                        }
                    }
                }
            }
        }

        fun trackShownLocationDisabledDialog(mixpanel: Mixpanel) {
            // Sent just before the location resolution starts.
            mixpanel.trackEvent("shown location disabled dialog", emptyPrimitiveArgs())
        }

        fun trackShownPlugInAgainDialog(mixpanel: Mixpanel) {
            // Recorded as a page view, not as an event.
            mixpanel.trackViewedPage("no sensor found popup")
        }
    }

    /**
     * Only a finished scan that cleared codes qualifies; this gates the post-clear screen.
     */
    private fun isClearedCodesComplete(state: PullState) =
        state is PullState.Complete && state.didClearCodes

    private fun trackTappedToScan(mixpanel: Mixpanel) {
        // Sent on each accepted tap, after the Pulling check.
        mixpanel.trackEvent("tapped scan", emptyPrimitiveArgs())
    }
}
