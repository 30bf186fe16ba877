/*
 * Drives a fighter-pilot gauge fragment from device motion sensors and GPS location. Each onStart
 * turns on the sensor stream and hands one location coroutine and several Rx subscriptions to a
 * ProcessTracker. Acceleration samples are converted to g and fed into two AnimationFilterHelpers
 * whose progress streams move the forward and lateral gauges. Bearing samples go through a third
 * filter to the compass, and location fixes set the speed. onStop stops the sensors and the
 * tracker, so every subscription is rebuilt on the next start. Location-settings resolution comes
 * back through onActivityResult, where the code decides whether to recreate, stay or finish.
 */
package com.jalrirel.android.livegauges.ui.fighterpilot

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.location.Location
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.livegauges.helpers.AnimationFilterHelper
import com.jalrirel.android.livegauges.helpers.GpsStreamHelper
import com.jalrirel.android.livegauges.helpers.SensorStreamHelper
import com.jalrirel.android.livegauges.ui.BaseGaugesActivity
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.main.toolbox.ToolboxEngagement
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.two.R
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.kodein.di.generic.instance

class FighterPilotActivity : BaseGaugesActivity(), GpsStreamHelper {

    companion object {
        /**
         * Tags the location-settings resolution started in startGpsPermissionsResolution, so
         * onActivityResult can pick its result out from others.
         */
        private val REQUEST_CHECK_SETTINGS = RequestCode.next()

        fun launch(context: Context) {
            context.startActivity(Intent(context, FighterPilotActivity::class.java))
        }
    }

    override val locationClient: AppLocationClient by dependencyProvider.instance<AppLocationClient>()
    private val permissionRequester by dependencyProvider.instance<PermissionRequester>()

    /**
     * Lazy, so every callback below updates one and the same fragment instance.
     */
    override val gaugeFragment by lazy { FighterPilotFragment.newInstance() }
    private val processTracker = ProcessTracker()

    private val sensorStreamHelper by lazy { SensorStreamHelper.create(getSystemService(Context.SENSOR_SERVICE) as SensorManager) }
    /**
     * Front/back filter takes g values between -2 and 2 and caps its output at 0.92; its
     * progressStream drives the forward gauge.
     */
    private val accelerometerFrontBackAnimationHelper by lazy {
        AnimationFilterHelper.create(
                inertialSize = 15,
                lerpFactor = 0.001f,
                inputMin = -2f,
                inputMax = 2f,
                outputMax = 0.92f
        )
    }
    /**
     * Lateral filter uses a much narrower input window of ±0.3 g, so small sideways forces already
     * move the gauge, which tops out at 0.5.
     */
    private val accelerometerLateralAnimationHelper by lazy {
        AnimationFilterHelper.create(
                inertialSize = 7,
                lerpFactor = 0.01f,
                inputMin = -0.3f,
                inputMax = 0.3f,
                outputMax = 0.5f
        )
    }
    /**
     * Bearings pass through this filter; with inertialSize 1 and no outputMax, only the create
     * defaults limit its output.
     */
    private val compassFilterHelper by lazy {
        AnimationFilterHelper.create(
                inertialSize = 1,
                lerpFactor = 0.001f,
                inputMin = 0f,
                inputMax = 2 * Math.PI.toFloat()
        )
    }


    override val liveDataScreen get() = ToolboxEngagement.LiveDataScreen.FIGHTER_PILOT
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK recreates the activity so streaming restarts with settings enabled. Otherwise
        // the denial dialog decides: its Cancel button finishes the activity, while OK or
        // dismissing it keeps the screen in immersive fullscreen.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                Activity.RESULT_OK -> this.recreate()
                else -> processTracker.launch() {
                    if (!showLocationPermissionDeniedDialog()) finish()
                    else setToImmersiveFullscreen()
                }
            }
        }
    }
    /**
     * Only delegates to super; the annotation silences the lint missing-permission check for this
     * override.
     */
    @SuppressLint("MissingPermission")
    override suspend fun beginStreamingLocationData(block: (Location) -> Unit) {
        super.beginStreamingLocationData(block)
    }

    override fun onNoLocationPermissions() {
        // request suspends first, so location streaming begins only after the permission prompt
        // has completed.
        processTracker.launch() {
            permissionRequester.request(PermissionStrings.getLocation())
            beginStreamingLocationData {
                gaugeFragment.setSpeedFromLocationData(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        engagementEventService.viewedPage(ToolboxEngagement.Page.FIGHTER_JET)
        engagementEventService.openedLiveDataScreen(ToolboxEngagement.LiveDataScreen.FIGHTER_PILOT)
    }

    override fun onSettingsUnavailable() {
        processTracker.launch {
            showSettingsUnavailableDialog()
        }
    }

    override fun onStart() {
        super.onStart()

        sensorStreamHelper.start()

        // Launched through processTracker so that processTracker.stop() in onStop ends the
        // location stream.
        processTracker.launch() {
            beginStreamingLocationData {
                gaugeFragment.setSpeedFromLocationData(it)
            }
        }

        // Each disposable is handed to processTracker so onStop disposes all of them together.
        processTracker.addDisposable(
                sensorStreamHelper.linearAccelerationStream
                        .subscribe(this::onAccelerometerSample)
        )

        processTracker.addDisposable(
                accelerometerFrontBackAnimationHelper.progressStream
                        .subscribe(this::onForwardAccelerationProgress)
        )

        processTracker.addDisposable(
                accelerometerLateralAnimationHelper.progressStream
                        .subscribe(this::onLateralAccelerationProgress)
        )

        processTracker.addDisposable(
                sensorStreamHelper.bearingDataStream
                        .subscribe(this::onBearingData))

        processTracker.addDisposable(
                compassFilterHelper.progressStream
                        .subscribe(this::onCompassProgress))

        // Resets the speed gauge to 0.5 on every start; later location fixes update it through
        // setSpeedFromLocationData.
        gaugeFragment.setSpeedProgress(0.5f)
    }

    private fun onCompassProgress(progress: Float) {
        // Inverts the filter output, e.g. progress 0.25 shows as 0.75, so the compass turns
        // opposite to the filtered bearing.
        gaugeFragment.setCompassProgress(1f - progress)
    }

    private fun onForwardAccelerationProgress(progress: Float) {
        gaugeFragment.setForwardAccelerationProgress(progress)
    }

    private fun onAccelerometerSample(sample: FloatArray) {
        // Both axes go through the same sample in g. For example, sample[1] = 0.98 m/s² gives
        // about 0.1 g, a third of the lateral filter's 0.3 limit.
        accelerometerFrontBackAnimationHelper.inputCenterMiddle(getFrontBackAcceleration(sample))
        accelerometerLateralAnimationHelper.inputCenterMiddle(getLateralAcceleration(sample))
    }

    private fun onLateralAccelerationProgress(progress: Float) {
        gaugeFragment.setLateralAccelerationProgress(progress)
    }

    private fun onBearingData(sample: SensorStreamHelper.BearingData) {
        // The same isFlipped flag that chooses the front/back axis also chooses between the HUD
        // and dock bearing.
        compassFilterHelper.inputRange(if (isFlipped) sample.hudBearing else sample.dockBearing)
    }

    override fun onStop() {
        // Everything started in onStart is stopped here before the activity stops: the sensor
        // listener, and all that was handed to processTracker. The next onStart starts them again.
        sensorStreamHelper.stop()
        // Stopped before super.onStop so no subscription calls into the fragment once the activity
        // is stopped.
        processTracker.stop()
        super.onStop()
    }

    override fun onGaugesConfigureDismissed() {
    }


    override fun startGpsPermissionsResolution(resolvable: ResolvableApiException) {
        // Opens the system resolution dialog; its outcome arrives in onActivityResult under
        // REQUEST_CHECK_SETTINGS.
        resolvable.startResolutionForResult(this@FighterPilotActivity, REQUEST_CHECK_SETTINGS)
    }

    // give g-force as vector in the direction of device. +1g means you're on earth
    private fun getFrontBackAcceleration(accelerationData: FloatArray) = (if (isFlipped) { accelerationData[0] } else -accelerationData[2]) / 9.80665f
    /**
     * Axis 1 is used in both orientations, divided by standard gravity; 4.9 m/s² gives about 0.5
     * g.
     */
    private fun getLateralAcceleration(accelerationData: FloatArray) = accelerationData[1] / 9.80665f

    private fun showSettingsUnavailableDialog() {
        // Informational only: the single button has no listener and just dismisses the dialog.
        AlertDialog.Builder(this)
                .setTitle(R.string.trip_mode_settings_unavailable_title)
                .setMessage(R.string.trip_mode_settings_unavailable_dialog)
                .setPositiveButton(R.string.trip_mode_settings_unavailable_ok, null)
                .setCancelable(true)
                .create()
                .show()
    }

    /**
     * Suspends until the user answers. OK and a back or outside cancel resume with true, and only
     * the Cancel button resumes with false.
     */
    private suspend fun showLocationPermissionDeniedDialog() = suspendCancellableCoroutine<Boolean> {
        AlertDialog.Builder(this@FighterPilotActivity)
                .setMessage(R.string.base_gauges_gps_denied)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { _, _ -> it.resume(true) }
                .setNegativeButton(R.string.cancel) { _, _ -> it.resume(false) }
                .setOnCancelListener { _ -> it.resume(true) }
                .create()
                .show()
    }

    /**
     * This screen offers no configure menu.
     */
    override val configureMenuFragment: Fragment? = null
}
