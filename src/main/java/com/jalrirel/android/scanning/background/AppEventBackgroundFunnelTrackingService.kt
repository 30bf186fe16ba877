/*
 * Turns background-scan lifecycle callbacks into tracked app events. Each start callback records a
 * wall-clock timestamp, and every callback calls track, which merges per-event arguments into base
 * metadata and then logs and sends the result. The base metadata covers session ids, device
 * fields, power-manager state and the scan mode. Session state arrives through onSession and is
 * cleared by onLogout. Duration fields measure from the most recent matching start, because start
 * timestamps are only overwritten and never reset; an end event with no prior start carries no
 * duration.
 */
package com.jalrirel.android.scanning.background

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.PowerManager

import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

/**
 * Tracks background scan funnel events via the [trackAppEvent] pathway
 */
class AppEventBackgroundFunnelTrackingService(
    applicationContext: Context,
    override val endpoint: TrackingEndpoint,
    private val deviceClient: DeviceClient,
    private val backgroundScanConfiguration: BackgroundScanConfiguration,
    private val logger: Logger,
) : BackgroundFunnelTrackingService, TracksEvents, SessionChangeListener {
    /**
     * Queried each time an event is tracked, so idle, interactive and power-save values reflect
     * the moment of that event rather than construction time.
     */
    private val powerManager =
        (applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager)

    /**
     * Read by getBaseMeta for user_id and session_id, so events tracked before onSession or after
     * onLogout carry neither.
     */
    private var session: Session? = null

    /**
     * Start times in epoch milliseconds, each written only by its start callback and read by the
     * matching end event; null until that start has happened once.
     */
    private var appStarted: Long? = null
    private var scanServiceStarted: Long? = null
    private var inVehicleStarted: Long? = null
    private var inVehicleDetectionStarted: Long? = null
    private var scanStarted: Long? = null

    /**
     * Rebuilt for every event, so the power state and app_run_time are current. Values that can be
     * null, such as power fields on older API levels or a missing session, go through
     * optionallyPut.
     */
    private fun getBaseMeta(): Arguments {
        val device = deviceClient.device
        return ArgumentsBuilder()
            .optionallyPut("user_id", session?.user?.id)
            .optionallyPut("session_id", session?.sessionId?.toString())
            .put("device_unique_id", device.uniqueId)
            .put("sdk", device.osVersion)
            .put("app_version", device.appVersion)
            .optionallyPut("model", device.model)
            .optionallyPut("idle", isDeviceIdle())
            .optionallyPut("battery_optimization_disabled", isBatteryOptimizationDisabled())
            .optionallyPut("interactive", isInteractive())
            .optionallyPut("power_saver_mode", powerManager.isPowerSaveMode)
            .optionallyPut("sustained_performance_mode_supported", isSustainedPerformanceModeSupported())
            .put("background_scan_mode", backgroundScanConfiguration.name)
            .optionallyPut("app_run_time", appStarted?.let(::timeSince))
            .build()
    }

    /**
     * Null below API 23 (M), where this PowerManager query is unavailable. The package checked is
     * a fixed name, not one read from the context.
     */
    private fun isBatteryOptimizationDisabled(): Boolean? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager.isIgnoringBatteryOptimizations("com.jalrirel.two")
        } else {
            null
        }

    private fun isDeviceIdle(): Boolean? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager.isDeviceIdleMode
        } else {
            null
        }

    @SuppressLint("ObsoleteSdkInt")
    private fun isInteractive(): Boolean? =
        powerManager.isInteractive

    /**
     * Null below API 24 (N), where this property is unavailable.
     */
    private fun isSustainedPerformanceModeSupported(): Boolean? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            powerManager.isSustainedPerformanceModeSupported
        } else {
            null
        }

    /**
     * For example, a start of 1_000 and a current time of 4_500 give 3_500 ms.
     */
    private fun timeSince(time: Long) = System.currentTimeMillis() - time

    /**
     * Event-specific arguments are merged onto the base metadata. Every callback funnels through
     * here, so each event is both logged and sent with the same base fields.
     */
    private fun track(eventName: String, arguments: Arguments = emptyArguments()) {
        val builtArguments = getBaseMeta().plus(arguments)
        logger.i("background event", eventName, builtArguments)
        trackAppEvent(eventName, builtArguments)
    }

    override fun close() {
        // Names BackgroundFunnelTrackingService explicitly so that interface's close is the one
        // that runs.
        super<BackgroundFunnelTrackingService>.close()
    }

    override fun onApplicationStarted() {
        // Also feeds app_run_time, which every later event reports via getBaseMeta.
        appStarted = System.currentTimeMillis()
        track("background_funnel_app_entered_memory")
    }

    override fun onApplicationStopped() {

    }

    override fun onBackgroundScanCompleted() {
        // scan_time counts from the last onBackgroundScanStarted and is left out if no scan has
        // started.
        track("background_funnel_scan_completed", ArgumentsBuilder()
            .optionallyPut("scan_time", scanStarted?.let(::timeSince))
            .build()
        )
    }

    override fun onBackgroundScanFailed(reason: String) {
        track("background_funnel_scan_failed", ArgumentsBuilder()
            .put("reason", reason)
            .optionallyPut("scan_time", scanStarted?.let(::timeSince))
            .build()
        )
    }

    override fun onBackgroundScanStarted() {
        scanStarted = System.currentTimeMillis()
        track("background_funnel_scan_started")
    }

    override fun onInVehicleDetected() {
        inVehicleStarted = System.currentTimeMillis()
        track("background_funnel_in_vehicle_detected")
    }

    override fun onInVehicleDetectionNotStarted(reason: String) {
        track("background_funnel_in_vehicle_detection_not_started", ArgumentsBuilder()
            .put("reason", reason)
            .build()
        )
    }

    override fun onInVehicleDetectionStarted() {
        inVehicleDetectionStarted = System.currentTimeMillis()
        track("background_funnel_in_vehicle_detection_started")
    }

    override fun onInVehicleDetectionStopped() {
        track("background_funnel_in_vehicle_detection_stopped", ArgumentsBuilder()
            .optionallyPut("in_vehicle_detection_time", inVehicleDetectionStarted?.let(::timeSince))
            .build()
        )
    }

    override fun onInVehicleNotDetected() {
        // Measures from the last onInVehicleDetected, giving how long the vehicle state lasted.
        track("background_funnel_in_vehicle_not_detected", ArgumentsBuilder()
            .optionallyPut("in_vehicle_time", inVehicleStarted?.let(::timeSince))
            .build()
        )
    }

    /**
     * Only the session is dropped; recorded start times survive, so durations can span a logout.
     */
    override fun onLogout() {
        session = null
    }

    override fun onScanServiceNotStarted(reason: String) {
        track("background_funnel_scan_service_not_started", ArgumentsBuilder()
            .put("reason", reason)
            .build()
        )
    }

    override fun onScanServiceStarted() {
        scanServiceStarted = System.currentTimeMillis()
        track("background_funnel_scan_service_started")
    }

    override fun onScanServiceStopped() {
        track("background_funnel_scan_service_stopped", ArgumentsBuilder()
            .optionallyPut("scan_service_time", scanServiceStarted?.let(::timeSince))
            .build()
        )
    }

    override fun onSession(session: Session) {
        this.session = session
    }
}
