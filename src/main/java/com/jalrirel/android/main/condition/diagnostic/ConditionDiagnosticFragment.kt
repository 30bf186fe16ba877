/*
 * Drives the condition screen from three streams that are subscribed in onStart and dropped on
 * stop: pull state, pull events and the brand decoration state. Each pull state reconfigures the
 * top view and the scan button, then may open a review prompt, a cleared-codes flow or a
 * sensor-not-found recovery. The review prompt and the cleared-codes flow are each guarded by a
 * flag so they run at most once per fragment instance. Pull events either ask the host activity
 * for a hardware pull or show a no-data dialog. The nested resolver reacts to sensor-not-found
 * failures only after the user has tapped scan, and alternates a location-settings prompt with a
 * plug-in dialog, each capped at two.
 */
package com.jalrirel.android.main.condition.diagnostic

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.MainChildFragment
import com.jalrirel.android.main.condition.diagnostic.clearedcodeshandler.ClearedCodesHandler
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewClient
import com.jalrirel.android.mainactivity.interfaces.HandlesPullRequests.MainPullRequest
import com.jalrirel.android.reviewflow.ReviewFlowPresenter
import com.jalrirel.android.reviewflow.ReviewStateStore
import com.jalrirel.android.scanning.scanprocess.PullState
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.two.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

class ConditionDiagnosticFragment : BaseFragment(), MainChildFragment, TracksEvents {
    override val layoutId: Int
        get() = R.layout.fragment_condition

    override val endpoint by instance<TrackingEndpoint>()

    private val pullStateViewModel: PullStateViewModel by bindViewModel(emptyArguments())

    private val staticDecorationViewModel: StaticDecorationViewModel by bindViewModel(emptyArguments())

    // Decides which prompt to show when a scan finds no sensor.
    private val sensorNotFoundResolver = SensorNotFoundResolver()

    private val topViewClient by bindPresenter<TopViewClient>()

    private val reviewStateStore by bindPresenter<ReviewStateStore>()

    private val askReview by bindPresenter<ReviewFlowPresenter>()

    private val clearedCodesHandler by bindPresenter<ClearedCodesHandler>()

    /**
     * One dialog instance is reused, so every NoDataYet event re-adds this same object after
     * removing whatever fragment holds the tag.
     */
    private val noDataYetDialog by lazy { NoDataYetDialog() }

    /**
     * Looked up on each access through requireView, so it throws if read while there is no view;
     * it is only read from stream callbacks that run between onStart and onStop.
     */
    private val brandLogoImage: AppCompatImageView
        get() = requireView().findViewById<AppCompatImageView>(R.id.brand_logo_image)

    private val topView: ConditionTopView
        get() = requireView().findViewById<ConditionTopView>(R.id.condition_top_view)

    /**
     * Plain fields, so a new fragment instance starts with both false and may prompt again.
     */
    private var hasShownReviewPrompt = false
    private var hasShownClearedCodesDialog = false

    override fun onStart() {
        super.onStart()

        // Subscribing in onStart and disposing on stop means no state reaches the view while the
        // fragment is stopped, and each restart replays from a fresh subscription.
        pullStateViewModel.stateStream.subscribe(::onState).disposeOnStop()

        pullStateViewModel.eventStream.subscribe(::onEvent).disposeOnStop()

        staticDecorationViewModel.stateStream.subscribe(::onStaticDecorationState).disposeOnStop()
    }

    /*
     * Private
     */

    private fun onEvent(event: PullStateViewModel.Event) {
        // Events other than these two fall through and are ignored.
        when {
            event == PullStateViewModel.Event.StartHardwarePull -> {
                mainActivity.requestPull(MainPullRequest.AnySensor)
            }

            event == PullStateViewModel.Event.NoDataYet -> {
                showNoDataYetDialog()
            }
        }
    }

    private fun onState(state: PullStateViewModel.State) {
        topViewClient.configure(state, topView)

        // Re-set on every state, replacing the previous listener rather than stacking another one.
        topView.scanButtonView.setOnClickListener { handleScanButtonClick() }

        handleReviewPrompt(reviewStateStore, state)

        // Handle a pull that failed because no sensor was found.
        if (state.isSensorNotFound()) {
            // Skipped while detached, since the resolver needs an Activity to show dialogs or
            // start a resolution.
            activity?.let { sensorNotFoundResolver.onSensorNotFound(it) }
        }

        // The casts inside requireClearCodesVehicle and requireClearCodesRequest succeed because
        // isClearedCodesComplete has just checked the same types.
        if (hasShownClearedCodesDialog.not() && state.isClearedCodesComplete()) {
            // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
            // first, and the flag is then left unset.
            viewLifecycleOwner.lifecycleScope.launch {
                (activity as? MainActivity)?.let { hostActivity ->
                    clearedCodesHandler.onClearedCodes(
                        hostActivity,
                        state.requireClearCodesVehicle(),
                        state.requireClearCodesRequest()
                    )
                }
                // Set even when the host is not a MainActivity, so the flow is not attempted again
                // for this instance.
                hasShownClearedCodesDialog = true
            }
        }
    }

    private fun onStaticDecorationState(state: StaticDecorationViewModel.State) {
        // A null image leaves the logo with whatever visibility the layout gives it.
        val image = state.androidImage
        if (image != null) {
            brandLogoImage.visibility = View.VISIBLE
            image.bindToImageView(brandLogoImage)
        }
    }

    private fun handleScanButtonClick() {
        // Called before the pull starts so that a sensor-not-found result from this pull is acted
        // on by the resolver.
        sensorNotFoundResolver.reportTappedToScan()
        trackTappedToScan()
        pullStateViewModel.startPullClicked()
    }

    private fun handleReviewPrompt(
        store: ReviewStateStore,
        pullState: PullStateViewModel.State
    ) {
        if (pullState.didCompletePull() && !hasShownReviewPrompt && store.shouldAskForReview()) {
            // The flag is set before the context check, so if the context is null the prompt is
            // skipped and not retried in this instance.
            hasShownReviewPrompt = true
            askReview.launch(context ?: return)
        }
    }

    private fun showNoDataYetDialog() {
        // Skip if the fragment is no longer attached.
        if (!isAdded) {
            return
        }

        // Removal of any earlier dialog and the new add happen in one transaction, so at most one
        // fragment holds the tag afterwards.
        parentFragmentManager.commit {
            val prevDialog =
                parentFragmentManager.findFragmentByTag(HARDWARE_NOT_SUPPORTED_DIALOG_TAG)
            if (prevDialog != null) {
                remove(prevDialog)
            }
            add(noDataYetDialog, HARDWARE_NOT_SUPPORTED_DIALOG_TAG)
        }
    }

    private fun trackTappedToScan() {
        trackEngagementEvent("tapped scan", emptyArguments())
    }

    /**
     * Uses smart casts: once the state is a LivePullState and its pullState is Complete, the later
     * checks read the narrowed types.
     */
    private fun PullStateViewModel.State.didCompletePull(): Boolean =
        this is PullStateViewModel.State.LivePullState
                && pullState is PullState.Complete

    private fun PullStateViewModel.State.isClearedCodesComplete(): Boolean =
        this is PullStateViewModel.State.LivePullState
                && pullState is PullState.Complete
                && pullState.request is MainPullRequest.WithKnownSensor.ClearCodes

    private fun PullStateViewModel.State.isSensorNotFound(): Boolean =
        this is PullStateViewModel.State.LivePullState
                && pullState is PullState.Unsuccessful
                && pullState.error == PullError.SensorNotFound

    /**
     * Throws ClassCastException unless the state is a live pull that completed; callers check
     * first.
     */
    private fun PullStateViewModel.State.requireCompletePullState() =
        (this as PullStateViewModel.State.LivePullState).pullState as PullState.Complete

    @VisibleForTesting
    internal fun PullStateViewModel.State.requireClearCodesRequest() =
        requireCompletePullState().request as MainPullRequest.WithKnownSensor.ClearCodes

    @VisibleForTesting
    internal fun PullStateViewModel.State.requireClearCodesVehicle() =
        requireCompletePullState().vehicle

    @VisibleForTesting
    internal inner class SensorNotFoundResolver {
        private var hasTappedToScan = false
        private var sensorNotFoundCount = 0
        /**
         * Plug-in dialogs are only considered when the failure count is even, so on 0, 2, 4 and so
         * on.
         */
        private val sensorNotFoundMod = 2

        private var locationResolvePromptCount = 0
        private val locationPromptMax = 2
        private var plugInPromptCount = 0
        private val plugInPromptMax = 2

        /**
         * With location on: failures 0 and 2 each show the plug-in dialog (count 0 and 2 are
         * even), failure 1 shows nothing, and from the third dialog check onward plugInPromptCount
         * is 2 so nothing more appears.
         */
        fun onSensorNotFound(activity: Activity) {
            if (hasTappedToScan.not()) {
                // Only react once the user has tapped to scan.
                return
            }

            if (shouldResolveLocation(activity)) {
                resolveLocation(activity)
            } else if (shouldShowPlugInDialog()) {
                showPlugInDialog(activity)
            }
            // Counted on every reacted failure, whichever prompt (if any) was shown.
            sensorNotFoundCount += 1
        }

        fun reportTappedToScan() {
            hasTappedToScan = true
        }

        private fun shouldResolveLocation(activity: Activity): Boolean {
            // Prompts only when GPS is off and location prompts have not run ahead of plug-in
            // prompts, up to two times; e.g. with GPS off the first failure resolves location (loc
            // 1, plug 0), the next is blocked because 1 > 0, a plug-in dialog later brings plug to
            // 1, and the following failure may resolve location again (loc 2), after which it
            // never does.
            return (isLocationEnabled(activity) || locationResolvePromptCount > plugInPromptCount).not()
                && locationResolvePromptCount < locationPromptMax
        }

        private fun shouldShowPlugInDialog(): Boolean {
            return plugInPromptCount < plugInPromptMax && sensorNotFoundCount % sensorNotFoundMod == 0
        }

        private fun showPlugInDialog(activity: Activity) {
            this@ConditionDiagnosticFragment.trackShownPlugInAgainDialog()
            AlertDialog.Builder(activity)
                .setMessage(R.string.plug_in_dialog_message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .show()
            plugInPromptCount += 1
        }

        /*
         * Location Resolution
         */

        private fun resolveLocation(activity: Activity) {
            val task =
                activity.getSettingsClient().checkLocationSettings(bleSettingsRequest)
            task.resolve(activity)
            // Counted as soon as the check is started, whether or not the check later needs a
            // resolution dialog.
            locationResolvePromptCount += 1
        }

        private fun Task<LocationSettingsResponse>.resolve(activity: Activity) {
            // getResult rethrows the failure as ApiException and runCatching captures it; a
            // successful check or a non-resolvable error leads to nothing.
            addOnCompleteListener { task: Task<LocationSettingsResponse> ->
                kotlin.runCatching { task.getResult(ApiException::class.java) }
                    .exceptionOrNull()
                    .let { exception ->
                        if (exception is ResolvableApiException) {
                            // Ask the user to turn on location.
                            this@ConditionDiagnosticFragment.trackShownLocationDisabledDialog()
                            // Opens the system dialog to change location settings, with a fresh
                            // request code from RequestCode.next().
                            exception.startResolutionForResult(
                                activity,
                                RequestCode.next()
                            )
                        }
                    }
            }
        }

        private fun isLocationEnabled(context: Context): Boolean {
            // Only the GPS provider is checked, so network-based location alone still counts as
            // disabled.
            return context.toLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        private fun Context.toLocationManager(): LocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager

        private fun Context.getSettingsClient(): SettingsClient = SettingsClient(this)

        /**
         * Rebuilt on every read; getLocationRequest never returns null, so the list always holds
         * one high-accuracy request.
         */
        private val bleSettingsRequest: LocationSettingsRequest
            get() {
                val locationRequests = mutableListOf<LocationRequest>()

                getLocationRequest()?.also { locationRequests.add(it) }

                // setAlwaysShow(true) asks Play Services to show the settings dialog without a
                // "never" option.
                return LocationSettingsRequest.Builder()
                    .addAllLocationRequests(locationRequests)
                    .setAlwaysShow(true)
                    .build()
            }

        private fun getLocationRequest(): LocationRequest =
            LocationRequest.create().withHighAccuracy()

        /**
         * Mutates the request in place and returns that same object.
         */
        private fun LocationRequest.withHighAccuracy(): LocationRequest =
            apply { setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY) }

        /*
         * Tracking
         */

        fun TracksEvents.trackShownLocationDisabledDialog() {
            trackEngagementEvent("shown location disabled dialog", emptyArguments())
        }

        /**
         * Logged as a page view of the plug-in popup rather than as its own event name.
         */
        fun TracksEvents.trackShownPlugInAgainDialog() {
            trackEngagementEvent("viewed page") {
                put("page name", "no sensor found popup")
            }
        }
    }

    companion object {
        /**
         * Used both to find the earlier no-data dialog and to tag the new one.
         */
        private const val HARDWARE_NOT_SUPPORTED_DIALOG_TAG = "HARDWARE_NOT_SUPPORTED_DIALOG_TAG"

        fun newInstance() = ConditionDiagnosticFragment()
    }
}
