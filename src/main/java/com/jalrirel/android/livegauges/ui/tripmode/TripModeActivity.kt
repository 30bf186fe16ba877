/*
 * Shows the trip-mode gauge screen and feeds it live location fixes while the activity is started.
 * It also handles the GPS-settings resolution result, the location-permission flow and the
 * day/night choice. Coroutines for streaming, dialogs and permission requests all run on
 * processTracker, which onStart feeds and onStop stops. The day/night flag lives in private shared
 * preferences. The configure fragment reads it when first built, and the day/night callbacks both
 * switch the gauge fragment and write the flag.
 */
package com.jalrirel.android.livegauges.ui.tripmode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.livegauges.helpers.GpsStreamHelper
import com.jalrirel.android.livegauges.ui.BaseGaugesActivity
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.main.toolbox.ToolboxEngagement
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.two.R
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.kodein.di.Instance
import org.kodein.type.generic
import kotlin.coroutines.resume

class TripModeActivity : BaseGaugesActivity(), TripModeConfigureFragment.TripModeConfigureFragmentActivity, GpsStreamHelper {
    /**
     * Owns every coroutine this activity launches, so stopping it in onStop ends location
     * streaming and any pending dialog or permission work.
     */
    private val processTracker = ProcessTracker()

    override val gaugeFragment by lazy { TripModeFragment.newInstance() }
    /**
     * Built lazily once with the stored mode; later toggles update preferences but not this
     * already created fragment's argument.
     */
    override val configureMenuFragment by lazy { TripModeConfigureFragment.newInstance(isDayMode) }
    override val locationClient: AppLocationClient by getDependencyProvider().Instance(generic<AppLocationClient>(), null)
    private val permissionRequester: PermissionRequester by getDependencyProvider().Instance(generic<PermissionRequester>(), null)

    private var isDayMode: Boolean
        get() {
            // Read from preferences on each access rather than cached; an unset key yields true,
            // so a first launch starts in day mode.
            val prefs = getSharedPreferences("TripModeActivity", Context.MODE_PRIVATE)
            return prefs.getBoolean("IS_DAY_MODE_KEY", true)
        }
        set(value) {
            getSharedPreferences("TripModeActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_DAY_MODE_KEY", value)
                .apply()
        }

    override fun onDayModeClicked() {
        // Switches the visible gauges first, then persists the choice so a later launch builds the
        // configure fragment in the same mode.
        gaugeFragment.turnOnDayMode()
        isDayMode = true
    }

    override fun onNightModeClicked() {
        gaugeFragment.turnOnNightMode()
        isDayMode = false
    }

    /*******************/
    /* GpsPermissions  */
    /*******************/

    companion object {
        /**
         * Links startResolutionForResult to the filter in onActivityResult.
         */
        private const val PERMISSIONS_REQUEST_CODE = 667

        fun launch(context: Context) {
            context.startActivity(Intent(context, TripModeActivity::class.java))
        }
    }

    /**
     * Suspends until the dialog is answered: OK and a cancel by back or outside tap resume true,
     * only the Cancel button resumes false.
     */
    private suspend fun showLocationPermissionDeniedDialog(): Boolean = suspendCancellableCoroutine { cont ->
        AlertDialog.Builder(this)
            .setMessage(R.string.base_gauges_gps_denied)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { _, _ ->
                cont.resume(true)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                cont.resume(false)
            }
            .setOnCancelListener {
                cont.resume(true)
            }
            .show()
    }

    override fun startGpsPermissionsResolution(resolvable: ResolvableApiException) {
        resolvable.startResolutionForResult(this, PERMISSIONS_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from other requests are left to the superclass call above.
        if (requestCode != PERMISSIONS_REQUEST_CODE) return

        if (resultCode == Activity.RESULT_OK) {
            // Restarting runs onStart again, which begins streaming now that the settings were
            // resolved.
            recreate()
        } else {
            // User declined to enable GPS
            processTracker.launch {
                val spinFix = showLocationPermissionDeniedDialog()
                // Cancel closes the screen; any other answer restores immersive fullscreen.
                if (!spinFix) {
                    finish()
                } else {
                    setToImmersiveFullscreen()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun beginStreamingLocationData(onLocation: (Location) -> Unit) {
        // Calls GpsStreamHelper's implementation directly; the override only adds the
        // MissingPermission lint suppression.
        super<GpsStreamHelper>.beginStreamingLocationData(onLocation)
    }

    override fun onNoLocationPermissions() {
        processTracker.launch {
            permissionRequester.request(PermissionStrings.getLocation())
            // Streaming is retried once the request call returns, whatever the user chose.
            beginStreamingLocationData { location ->
                gaugeFragment.updateUIWithLocationData(location)
            }
        }
    }

    override fun onSettingsUnavailable() {
        processTracker.launch {
            showSettingsUnavailableDialog()
        }
    }
    
    private fun showSettingsUnavailableDialog() {
        // A null button listener means OK just dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.trip_mode_settings_unavailable_title)
            .setMessage(R.string.trip_mode_settings_unavailable_dialog)
            .setPositiveButton(R.string.trip_mode_settings_unavailable_ok, null)
            .setCancelable(true)
            .show()
    }

    override fun onStart() {
        super.onStart()
        processTracker.launch {
            // Each fix goes straight to the gauge fragment until processTracker is stopped.
            beginStreamingLocationData { location ->
                gaugeFragment.updateUIWithLocationData(location)
            }
        }
    }

    override fun onStop() {
        processTracker.stop()
        super.onStop()
    }

    override fun onGaugesConfigureDismissed() {
        // Nothing
    }

    override fun getLiveDataScreen(): ToolboxEngagement.LiveDataScreen {
        return ToolboxEngagement.LiveDataScreen.TRIP
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background logs the page and screen again.
        engagementEventService.viewedPage(ToolboxEngagement.Page.TRIP_MODE)
        engagementEventService.openedLiveDataScreen(ToolboxEngagement.LiveDataScreen.TRIP)
    }
}
