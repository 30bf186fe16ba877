/*
 * Runs the setup scan path to resolve a sensor in range for userId, discarding the result.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.scanprep.ScanPrepActivity

internal suspend fun MainActivity.setupSensorScan(userId: Int) {
    scanClient.resolveSensorInRange(
        this,
        activityLauncher,
        ScanPrepActivity.Companion.ScanNavPath.Setup,
        userId,
    )
}
