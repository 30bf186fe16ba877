/*
 * Turns in-vehicle activity detection on and off through Google Play services activity
 * recognition, delivering transitions to a pending intent from InVehicleActivityBroadcastReceiver.
 * enable first runs a chain of gates (location permission, session, background configuration and
 * user setting, registered sensors), each reporting its own result to the tracking endpoint and
 * the background funnel. It then preloads burst scan instruction kits and registers for transition
 * updates. disable reports the stop, removes those updates and enqueues cancellation of background
 * scan workers, logging Play services failures instead of throwing them.
 */
package com.jalrirel.android.scanning.background.services

import android.content.Context
import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.extensions.await
import com.jalrirel.android.instructionkit.InstructionKitRepository
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.permission.PermissionChecker
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.android.scanning.background.BackgroundFunnelTrackingService
import com.jalrirel.android.scanning.background.BackgroundScanConfiguration
import com.jalrirel.android.scanning.background.controllers.InVehicleActivityBroadcastReceiver
import com.jalrirel.android.scanning.background.controllers.scanworker.BackgroundScanWorker
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.stores.PreferencesStore
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.ActivityRecognition

class InVehicleListenerEnabler(
    private val applicationContext: Context,
    private val permissionsChecker: PermissionChecker,
    private val instructionKitRepository: InstructionKitRepository,
    private val backgroundScanConfiguration: BackgroundScanConfiguration,
    private val sessionClient: SessionClient,
    private val apiSensorRepo: ApiSensorRepository,
    private val device: Device,
    private val preferencesStore: PreferencesStore,
    private val trackingEndpoint: TrackingEndpoint,
    private val backgroundFunnelTrackingService: BackgroundFunnelTrackingService,
    private val logger: Logger,
) {
    /**
     * Created on first use, so building this class never touches Play services.
     */
    private val activityRecognitionClient by lazy { ActivityRecognition.getClient(applicationContext) }
    /**
     * Re-fetched from the receiver on every access rather than stored.
     */
    private val inVehiclePendingIntent
        get() = InVehicleActivityBroadcastReceiver
            .getInVehiclePendingIntent(applicationContext)

    /**
     * Gates run in order and the first failing one returns false, so later checks are skipped;
     * with no permission, for example, neither the session nor the sensor API is queried. Success
     * is tracked only when all four pass.
     */
    private suspend fun checkIfVehicleListenerCanBeEnabled(): Boolean {
        val track = TrackingService(trackingEndpoint)

        if (!permissionsChecker.hasPermission(PermissionStrings.location)) {
            track.trackNoPermission()
            backgroundFunnelTrackingService.onInVehicleDetectionNotStarted("no_permission")
            return false
        }

        val session = sessionClient.getSession()

        if (session == null) {
            track.trackNotLoggedIn()
            backgroundFunnelTrackingService.onInVehicleDetectionNotStarted("not_logged_in")
            return false
        }

        // Either the build-level configuration or the user's opt-out preference is enough to stop
        // detection.
        if (backgroundScanConfiguration == BackgroundScanConfiguration.DISABLED ||
            preferencesStore.settingDisableBackgroundProtection
        ) {
            track.trackDisabled()
            backgroundFunnelTrackingService.onInVehicleDetectionNotStarted("disabled")
            return false
        }

        // orEmpty maps a null result to an empty list, so a lookup that yields no value is
        // reported as no_sensors, just like a user with zero sensors.
        if (apiSensorRepo.getSensors(session.user.id, device.uniqueId)
                .getValueIfSuccessful().orEmpty().isEmpty()
        ) {
            track.trackNoSensors()
            backgroundFunnelTrackingService.onInVehicleDetectionNotStarted("no_sensors")
            return false
        }

        track.trackSuccess()

        return true
    }


    /**
     * Only NetworkException and ApiException are swallowed here, so enable carries on to
     * registration after them; any other exception escapes enable.
     */
    private suspend fun loadInstructionKits() {
        try {
            // The returned configuration is discarded; the call is made only to load it.
            instructionKitRepository.getPidBurstScanConfiguration(false)
        } catch (e: NetworkException) {
            logger.w("unable to load burst config", "network unavailable")
        } catch (e: ApiException) {
            logger.w(e, "unable to load burst config")
        }
    }

    suspend fun disable() {
        // Reported before removal is attempted, so the funnel records a stop even when removal
        // then fails.
        backgroundFunnelTrackingService.onInVehicleDetectionStopped()
        try {
            activityRecognitionClient
                .removeActivityTransitionUpdates(inVehiclePendingIntent)
                .await()
            // Skipped when removal throws, because the exception jumps straight to the catch.
            BackgroundScanWorker.CancelAll.enqueue()
        } catch (e: Exception) {
            logger.w(e, "Failed to remove activity updates")
        }
    }

    suspend fun enable() {
        if (!checkIfVehicleListenerCanBeEnabled()) {
            return
        }

        // Ensure there are instructionkits available for background scanning.
        loadInstructionKits()

        try {
            activityRecognitionClient.requestActivityTransitionUpdates(
                InVehicleActivityBroadcastReceiver.getTransitionUpdateRequest(),
                inVehiclePendingIntent
            ).await()

            // Reached only after Play services confirms the registration through await.
            backgroundFunnelTrackingService.onInVehicleDetectionStarted()
        } catch (e: Exception) {
            logger.w(e, "Failed to request activity updates")
            // The reason carries the exception's simple class name, giving e.g.
            // "exception:SecurityException".
            backgroundFunnelTrackingService.onInVehicleDetectionNotStarted("exception:${e.javaClass.simpleName}")
        }
    }

    /**
     * Every outcome is sent under one event name and told apart by its result value, with "okay"
     * marking success.
     */
    class TrackingService(override val endpoint: TrackingEndpoint) : TracksEvents {
        private val eventName = "vehicle_listener_trigger"
        fun trackNoPermission() {
            trackAppEvent(eventName) { put("result", "no_permission") }
        }

        fun trackNotLoggedIn() {
            trackAppEvent(eventName) { put("result", "not_logged_in") }
        }

        fun trackDisabled() {
            trackAppEvent(eventName) { put("result", "disabled") }
        }

        fun trackNoSensors() {
            trackAppEvent(eventName) { put("result", "no_sensors") }
        }

        fun trackSuccess() {
            trackAppEvent(eventName) { put("result", "okay") }
        }
    }
}
