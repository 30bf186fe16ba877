/*
 * Asks the scan client for a sensor in range and reports it to the view model.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.resolveApiSensorAndScan() {
    val response = scanClient.resolveSensorInRange(activity, activityLauncher)
    // A null response leaves apiSensor null, and attemptToAdvance is always false here.
    val apiSensor = response?.sensor
    mainPullViewModel.attemptedResolveSensor(
        apiSensor = apiSensor, attemptToAdvance = false
    )
}
