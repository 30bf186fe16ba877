package com.jalrirel.android.scanning.background

/**
 * Describes how the SDK handles background scans
 */
enum class BackgroundScanConfiguration {
    /**
     * Background scanning is disabled.
     */
    DISABLED,

    /**
     * Background scans are run on a schedule.
     */
    SCHEDULED,

    /**
     * Background scans are run using a foreground service.
     */
    FOREGROUND_SERVICE,
}
