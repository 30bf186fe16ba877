/*
 * Decides whether to start or stop background sensor scanning in response to activity-transition
 * events, boot and scheduled wakeups. onActivityTransitionEvents records every event for tracking,
 * then acts only on the youngest event, and only if it is at most 60 seconds old. It routes that
 * event to onStartedInVehicle or onStoppedInVehicle. The injected BackgroundScanConfiguration
 * chooses the mechanism: a scheduled worker, a foreground scan service, or nothing. Starting the
 * foreground service runs a chain of checks, and each failed check reports a reason string to the
 * funnel tracking service.
 */
package com.jalrirel.android.scanning.background.controllers

import android.content.Context
import android.os.Build
import android.os.SystemClock
import com.jalrirel.android.bluetoothdisabled.BluetoothWarningLaunchHelper
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.scanning.background.BackgroundFunnelTrackingService
import com.jalrirel.android.scanning.background.BackgroundScanConfiguration
import com.jalrirel.android.scanning.background.controllers.scanservice.ScanService
import com.jalrirel.android.scanning.background.controllers.scanworker.BackgroundScanWorker
import com.jalrirel.android.scanning.background.controllers.uploadworker.BackgroundUploadWorker
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.sensorsearch.AnyKnownSensorSelector
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import java.util.concurrent.TimeUnit
import com.google.android.gms.location.ActivityTransitionEvent
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

@Suppress("unused")
class InVehicleActivityHandler(private val applicationContext: Context) : DIAware {
    companion object

    /**
     * Inner class so the tracked payload can use the outer getAgeInSeconds; one
     * "vehicle_transition_event" is sent per call.
     */
    internal inner class TrackingService(override val endpoint: TrackingEndpoint) : TracksEvents {
        fun trackVehicleTransitionEvent(event: ActivityTransitionEvent, timeLimited: Boolean) = trackAppEvent("vehicle_transition_event") {
            put("sdk", Build.VERSION.SDK_INT)
            put("time_limited", timeLimited)
            put("transition_type", event.transitionType)
            put("seconds_delayed", getAgeInSeconds(event))
        }
    }

    override val di by closestDI(applicationContext)
    private val sessionClient by instance<SessionClient>()
    private val backgroundScanConfiguration by instance<BackgroundScanConfiguration>("BackgroundScanConfiguration")
    /**
     * Separate from backgroundScanConfiguration and only consulted on the foreground-service path.
     */
    private val backgroundScanDisabled by instance<Boolean>("BackgroundScanDisabled")
    private val sensorSearch by instance<SensorSearch>()
    private val backgroundFunnelTrackingService by instance<BackgroundFunnelTrackingService>()
    private val bluetoothDisabledLaunchHelper by instance<BluetoothWarningLaunchHelper>()
    private val trackingEndpoint by instance<TrackingEndpoint>()
    private val logger by instance<Logger>()

    /**
     * Returns true only when searchForSensors returns without throwing. Each listed exception is
     * turned into false after reporting a reason. Unavailable and NoSensorsConfigured also enqueue
     * InVehicleListenerEnablerWorker.Stop. Exceptions not listed here propagate to the caller.
     */
    private suspend fun areAnySensorsInRange() = try {
        sensorSearch.searchForSensors(AnyKnownSensorSelector)
        true
    } catch (e: BluetoothException.Disabled) {
        bluetoothDisabledLaunchHelper.attemptLaunch()
        backgroundFunnelTrackingService.onScanServiceNotStarted("bluetooth_disabled")
        logger.w("bluetooth disabled")
        false
    } catch (e: BluetoothException.NoPermission) {
        backgroundFunnelTrackingService.onScanServiceNotStarted("no_permission")
        logger.w("no permission")
        false
    } catch (e: BluetoothException.Unavailable) {
        InVehicleListenerEnablerWorker.Stop.enqueue()
        backgroundFunnelTrackingService.onScanServiceNotStarted("bluetooth_unavailable")
        logger.w("bluetooth unavailable")
        false
    } catch (e: SensorSearch.SensorNotFoundException) {
        logger.i("sensor not found")
        backgroundFunnelTrackingService.onScanServiceNotStarted("sensor_not_found")
        false
    } catch (e: SensorSearch.NoSensorsConfiguredException) {
        InVehicleListenerEnablerWorker.Stop.enqueue()
        logger.w("no sensors configured")
        backgroundFunnelTrackingService.onScanServiceNotStarted("no_sensors")
        false
    } catch (e: BluetoothException.ScanFailed) {
        logger.i("scan failed")
        backgroundFunnelTrackingService.onScanServiceNotStarted("scan_failed")
        false
    }

    /**
     * This is the gap between elapsedRealtimeNanos() and event.elapsedRealTimeNanos, rounded down to whole seconds;
     * 90,500,000,000 ns gives 90.
     */
    fun getAgeInSeconds(event: ActivityTransitionEvent) = TimeUnit.SECONDS.convert(
        SystemClock.elapsedRealtimeNanos() - event.elapsedRealTimeNanos, TimeUnit.NANOSECONDS
    )

    /**
     * The limit is inclusive: an age of 60 seconds passes and 61 fails.
     */
    private fun isNewEnough(event: ActivityTransitionEvent): Boolean {
        val ageInSeconds = getAgeInSeconds(event)
        return ageInSeconds <= 60
    }

    /**
     * Cheap local checks run first, so the Bluetooth sensor search is reached only when scanning
     * is enabled, not already running and a session exists. Each early exit reports exactly one
     * reason.
     */
    private suspend fun startForegroundServiceIfAvailable() {
        if (backgroundScanDisabled) {
            backgroundFunnelTrackingService.onScanServiceNotStarted("disabled")
            return
        } else if (ScanService.isRunning(applicationContext)) {
            backgroundFunnelTrackingService.onScanServiceNotStarted("already_running")
            return
        }
        // The return inside run leaves startForegroundServiceIfAvailable itself when no session is
        // available.
        sessionClient.getSession() ?: run {
            backgroundFunnelTrackingService.onScanServiceNotStarted("not_logged_in")
            return
        }

        if (!areAnySensorsInRange()) {
            return
        }

        logger.i("starting foreground scan service")
        backgroundFunnelTrackingService.onScanServiceStarted()
        ScanService.start(applicationContext)
    }

    /**
     * Tracking covers every event in the batch, including stale ones, before any filtering.
     */
    suspend fun onActivityTransitionEvents(events: List<ActivityTransitionEvent>, timeLimited: Boolean) {
        events.forEach {
            TrackingService(trackingEndpoint).trackVehicleTransitionEvent(it, timeLimited)
        }
        // Picks the smallest age, i.e. the newest event. With ages 5 and 90, the 5-second event is
        // chosen. An empty list does nothing. If the newest is 61 seconds old, the return below
        // exits the whole function and the batch is ignored.
        events.minByOrNull { getAgeInSeconds(it) }?.let {
            if (!isNewEnough(it)) {
                return
            }

            logger.i(
                "activity transition event received:",
                it.transitionType,
                "age:",
                getAgeInSeconds(it),
                "time limited?",
                timeLimited
            )

            // transition type 0 starts the in-vehicle handling, 1 ends it
            when (it.transitionType) {
                // Any transition type other than 0 or 1 falls through with no action.
                0 -> onStartedInVehicle()
                1 -> onStoppedInVehicle()
            }
        }
    }

    /**
     * Re-arms the transition listener and the upload worker, both through enqueued work rather
     * than direct calls.
     */
    fun onBoot() {
        logger.i("setting boot-time vehicle detection listener")
        InVehicleListenerEnablerWorker.Start.enqueue()
        BackgroundUploadWorker.Start.enqueue()
    }

    suspend fun onStartedInVehicle() {
        logger.i("in-vehicle start detected")
        backgroundFunnelTrackingService.onInVehicleDetected()
        // DISABLED is still reported as a not-started reason. Values not named here are ignored.
        when (backgroundScanConfiguration) {
            BackgroundScanConfiguration.DISABLED -> backgroundFunnelTrackingService.onScanServiceNotStarted("disabled")
            BackgroundScanConfiguration.SCHEDULED -> BackgroundScanWorker.Start.enqueue()
            BackgroundScanConfiguration.FOREGROUND_SERVICE -> startForegroundServiceIfAvailable()
            else -> Unit
        }
    }

    fun onStoppedInVehicle() {
        logger.i("in-vehicle end detected")
        backgroundFunnelTrackingService.onInVehicleNotDetected()
        // Stopping reports nothing beyond onInVehicleNotDetected. DISABLED and any other value
        // fall to the else branch.
        when (backgroundScanConfiguration) {
            BackgroundScanConfiguration.SCHEDULED -> BackgroundScanWorker.CancelAll.enqueue()
            BackgroundScanConfiguration.FOREGROUND_SERVICE -> ScanService.stop(applicationContext)
            else -> Unit
        }
    }

    /**
     * Only re-enqueues the listener start; unlike onBoot, it does not touch the upload worker.
     */
    fun startListening() {
        logger.i("scheduled wakeup")
        InVehicleListenerEnablerWorker.Start.enqueue()
    }

}
