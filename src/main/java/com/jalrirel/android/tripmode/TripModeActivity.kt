/*
 * Runs the trip gauges screen: it streams GPS locations into the gauge fragment while the activity
 * is started, and it saves the day or night choice that the configure fragment reads when it is
 * created. onStart launches a streaming coroutine and onStop cancels it. The GpsStreamHelper
 * callbacks handle location failures: missing permission leads to a coroutine-based permission
 * request, and unavailable settings lead to an info dialog. Resolvable settings problems start a
 * system resolution whose outcome comes back through onActivityResult. A successful resolution
 * recreates the activity, so the normal onStart path begins streaming again.
 */
package com.jalrirel.android.tripmode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.gaugesbase.BaseGaugesActivity
import com.jalrirel.android.gaugesbase.GaugesEngagement.LiveDataScreen
import com.jalrirel.android.gaugesbase.GpsStreamHelper
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.getLocationPermissionsLauncher
import com.jalrirel.android.permissions.requestLocationPermission
import com.google.android.gms.common.api.ResolvableApiException
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.kodein.di.instance

class TripModeActivity : BaseGaugesActivity(), TripModeConfigureFragment.TripModeConfigureFragmentActivity,
    GpsStreamHelper {

    override val gaugeFragment: TripModeFragment by lazy { TripModeFragment.newInstance() }
    override val configureMenuFragment: TripModeConfigureFragment by lazy {
        // The saved mode is read once, when this fragment is first accessed, and defaults to day
        // mode when nothing has been stored yet.
        TripModeConfigureFragment.newInstance(isDayMode())
    }
    override val liveDataScreen: LiveDataScreen
        get() = LiveDataScreen.TRIP
    private val diAware = bindDiAware()
    override val locationClient: AppLocationClient by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    /**
     * Holds the streaming coroutine started in the latest onStart, so that onStop can cancel it.
     */
    private var locationJob: Job? = null

    // Initialized eagerly on create so the launcher is registered before the activity starts
    private val permissionsResultLauncher: CoroutineContractLauncher<String, Boolean> by lazy {
        getLocationPermissionsLauncher(mixpanel)
    }.also { lifecycle.addObserver(OnCreateLazyInitLifecycleObserver(it)) }

    @SuppressLint("CommitPrefEdits")
    private fun setDayMode(isDayMode: Boolean) {
        // Uses the same preferences file and key that isDayMode reads, so changing one requires
        // changing the other. Mode 0 is Context.MODE_PRIVATE.
        getSharedPreferences(TripModeActivity::class.java.simpleName, 0)
            .edit()
            .putBoolean(IS_DAY_MODE_KEY, isDayMode)
            .apply()
    }

    private suspend fun showLocationPermissionDeniedDialog(): Boolean {
        // Suspends until the user answers. OK and cancelling the dialog (back press or outside
        // tap) both resume with true, meaning retry, and only the Cancel button resumes with
        // false.
        return suspendCancellableCoroutine { continuation ->
            AlertDialog.Builder(this)
                .setMessage(R.string.base_gauges_gps_denied)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { _, _ -> continuation.resume(true) }
                .setNegativeButton(R.string.cancel) { _, _ -> continuation.resume(false) }
                .setOnCancelListener { continuation.resume(true) }
                .show()
        }
    }

    private fun showSettingsUnavailableDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.gps_unavailable)
            .setMessage(R.string.trip_mode_settings_unavailable_dialog)
            .setPositiveButton(R.string.trip_mode_settings_unavailable_ok, null)
            .setCancelable(true)
            .show()
    }

    override fun onGaugesConfigureDismissed() {
        // No-op for Trip Mode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> {
                // RESULT_OK means the user accepted the settings change. Recreating runs the
                // lifecycle again, so onStart resumes streaming.
                if (resultCode == Activity.RESULT_OK) {
                    recreate()
                } else {
                    lifecycleScope.launch {
                        val retry = showLocationPermissionDeniedDialog()

                        // A false answer closes the screen. Otherwise only the immersive
                        // fullscreen state is restored.
                        if (!retry) {
                            finish()
                            return@launch
                        }

                        setToImmersiveFullscreen()
                    }
                }
            }
        }
    }

    override fun onDayModeClicked() {
        // The gauges switch at once, and the stored choice takes effect the next time the
        // configure fragment is created.
        gaugeFragment.turnOnDayMode()
        setDayMode(true)
    }

    override fun onNightModeClicked() {
        gaugeFragment.turnOnNightMode()
        setDayMode(false)
    }

    override fun onResume() {
        super.onResume()
        engagementEventService.openedLiveDataScreen(LiveDataScreen.TRIP)
    }

    override fun onNoLocationPermissions() {
        lifecycleScope.launch {
            // The permission dialog only pauses this screen, so onStart does not stream again.
            if (permissionsResultLauncher.requestLocationPermission()) {
                beginStreamingLocationData { location -> gaugeFragment.updateUIWithLocationData(location) }
            }
        }
    }

    override fun onSettingsUnavailable() {
        lifecycleScope.launch { showSettingsUnavailableDialog() }
    }

    override fun onStart() {
        super.onStart()
        // A new job replaces the previous reference on each start. For example, leaving and
        // returning to the app gives one cancel in onStop and a fresh launch here.
        locationJob = lifecycleScope.launch {
            // This runs on every start and is cancelled in onStop, so streaming resumes after the
            // activity returns to the foreground or is recreated.
            beginStreamingLocationData { location ->
                gaugeFragment.updateUIWithLocationData(location)
            }
        }
    }

    override fun onStop() {
        locationJob?.cancel()
        super.onStop()
    }

    override fun startGpsPermissionsResolution(resolvable: ResolvableApiException) {
        // Request code 667 routes the resolution result to the REQUEST_CHECK_SETTINGS branch of
        // onActivityResult.
        resolvable.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
    }

    @SuppressLint("MissingPermission")
    override suspend fun beginStreamingLocationData(onLocationUpdated: (Location) -> Unit) {
        // Delegates explicitly to the GpsStreamHelper default implementation, and this override
        // carries the lint suppression for the permission check.
        super<GpsStreamHelper>.beginStreamingLocationData(onLocationUpdated)
    }

    private fun isDayMode(): Boolean {
        return getSharedPreferences(TripModeActivity::class.java.simpleName, 0)
            .getBoolean(IS_DAY_MODE_KEY, true)
    }

    companion object {

        private const val IS_DAY_MODE_KEY = "IS_DAY_MODE_KEY"
        private const val REQUEST_CHECK_SETTINGS = 667

        /**
         * Starts the screen with a plain explicit intent and no extras, because all of its state
         * comes from preferences and injected services.
         */
        fun launch(context: Context) {
            val intent = Intent(context, TripModeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
