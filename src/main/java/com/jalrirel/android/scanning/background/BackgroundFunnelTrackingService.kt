package com.jalrirel.android.scanning.background

import com.jalrirel.android.ApplicationLifecycleBound

/**
 * Callbacks for the steps of the background scan funnel: scan service, in-vehicle detection and
 * the scan itself. Each step has a started or success callback and a matching not-started, failed
 * or stopped one; the failure callbacks take a free-form reason string.
 */
interface BackgroundFunnelTrackingService : ApplicationLifecycleBound {
    /**
     * Background scan has completed successfully
     */
    fun onBackgroundScanCompleted()

    /**
     * Background scan failed for some reason
     *
     * @param reason The reason the scan failed
     */
    fun onBackgroundScanFailed(reason: String)

    /**
     * Background scan started
     */
    fun onBackgroundScanStarted()

    /**
     * Successfully detected the user is in a vehicle
     */
    fun onInVehicleDetected()

    /**
     * Detection of whether the user is in a vehicle was not started
     *
     * @param reason The reason detection was not started
     */
    fun onInVehicleDetectionNotStarted(reason: String)

    /**
     * Started detecting if the user is in a vehicle
     */
    fun onInVehicleDetectionStarted()

    /**
     * Stopped detecting if the user is in a vehicle
     */
    fun onInVehicleDetectionStopped()

    /**
     * The user is no longer detected in a vehicle
     */
    fun onInVehicleNotDetected()

    /**
     * The background scan service was not started for some reason
     *
     * @param reason The reason the service was not started
     */
    fun onScanServiceNotStarted(reason: String)

    /**
     * The background scan service was started
     */
    fun onScanServiceStarted()

    /**
     * The background scan service was stopped
     */
    fun onScanServiceStopped()
}
