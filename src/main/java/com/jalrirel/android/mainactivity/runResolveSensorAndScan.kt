/*
 * Looks for a sensor in range through the SelectSensor scan path and starts a scan with it; a null
 * result does nothing.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.scanprep.ScanPrepActivity

internal suspend fun MainActivity.runResolveSensorAndScan(userId: Int) {
    scanClient.resolveSensorInRange(
        activity, activityLauncher, ScanPrepActivity.Companion.ScanNavPath.SelectSensor, userId
    )?.sensor?.let { sensor ->
        mainPullViewModel.resolveSensorAndScan(sensor, userId)
    }
}
