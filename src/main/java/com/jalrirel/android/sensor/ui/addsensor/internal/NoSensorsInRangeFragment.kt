/*
 * Shows a "no sensors found" panel once the shared view model reports none in range after its
 * timeout, and offers a button that logs a tracking event and opens app support. State changes
 * arrive through the view model's stream, which is subscribed in onStart and handed to
 * disposeOnStop. The first time the panel appears, the fragment checks the device's high-accuracy
 * location settings and, if the check fails with a resolvable error, prompts the user to fix them.
 * The locationHasBeenResolved flag keeps that check to at most once per fragment instance.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.jalrirel.android.RequestCode
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.two.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task

import org.kodein.di.instance

class NoSensorsInRangeFragment : BaseFragment(), TracksEvents {
    object NoSensorsInRangeTopic: SupportTopic {
        override fun getSubject(context: Context) = "No Sensors In Range"
    }

    /**
     * Fetched with empty arguments; only its NoneInRange state changes what this fragment shows.
     */
    private val viewModel: SelectNewSensorViewModel by dependencyProvider.instance(arg = emptyArguments())
    private val appSupportLauncher: AppSupportLauncher by dependencyProvider.instance()
    override val endpoint: TrackingEndpoint by dependencyProvider.instance()
    override val layoutId = R.layout.fragment_no_sensors_in_range

    /**
     * Looked up on every access through requireView, so these are only usable while the fragment's
     * view exists.
     */
    private val notFoundLayout: ConstraintLayout get() = requireView().findViewById(R.id.not_found_layout)
    private val appSupportButton: Button get() = requireView().findViewById(R.id.app_support_button)

    private var locationHasBeenResolved = false

    /**
     * A fresh request is built on each access; setAlwaysShow(true) asks Play Services to always
     * show the settings dialog when a resolution is started.
     */
    private val bleSettingsRequest get() =
        LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()

    private val locationRequest get() =
        LocationRequest.create().withHighAccuracy()

    private fun LocationRequest.withHighAccuracy(): LocationRequest {
        return setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    private fun getSettingsClient(context: Context) = LocationServices.getSettingsClient(context)

    override fun onStart() {
        super.onStart()
        // A new subscription is made on each start, so state is picked up again after the fragment
        // returns to the foreground.
        disposeOnStop(
            viewModel.stateStream.subscribe(
                {
                    onStateChanged(it)
                }
            )
        )

        appSupportButton.setOnClickListener {
            goToAppSupport()
        }
    }

    private fun goToAppSupport() {
        trackEngagementEvent("called customer support") {
            put("flow", "no_sensor_in_range")
        }
        appSupportLauncher.launch(requireContext(), NoSensorsInRangeTopic)
    }

    private fun onStateChanged(state: SelectNewSensorViewModel.State) {
        when (state) {
            is SelectNewSensorViewModel.State.NoneInRange -> {
                // Before the timeout the panel is INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                if (state.passedTimeout) {
                    TransitionManager.beginDelayedTransition(notFoundLayout, Fade())
                    notFoundLayout.visibility = View.VISIBLE

                    if (!locationHasBeenResolved) {
                        activity?.resolveLocation()
                    }
                } else {
                    notFoundLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun Activity.resolveLocation() {
        getSettingsClient(this).checkLocationSettings(bleSettingsRequest)
            .resolve(this)
        // Set as soon as the check is issued, not when it completes, so further NoneInRange
        // emissions while it is pending do not start another check.
        locationHasBeenResolved = true
    }

    // Asks the user to fix the location settings when the check fails with a resolvable error.
    private fun Task<LocationSettingsResponse>.resolve(activity: Activity) {
        addOnCompleteListener { task ->
            runCatching { task.getResult(ApiException::class.java) }
                .exceptionOrNull()
                ?.let {
                    when (it) {
                        is ResolvableApiException -> it.startResolutionForResult(activity, RequestCode.next())
                    }
                }
        }
    }
}
