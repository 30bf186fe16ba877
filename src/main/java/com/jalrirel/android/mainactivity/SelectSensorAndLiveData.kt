/*
 * Resolves a sensor in range through the select-sensor scan path and, when one is found, launches
 * the live-data activity for it. A null result from resolving launches nothing.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.livedata.LiveDataActivity
import com.jalrirel.android.livedata.internal.LiveDataInput
import com.jalrirel.android.scanprep.ScanPrepActivity

internal suspend fun MainActivity.selectSensorAndLiveData(userId: Int) {
    scanClient.resolveSensorInRange(
        activity,
        activityLauncher,
        ScanPrepActivity.Companion.ScanNavPath.SelectSensor,
        userId,
    )?.sensor?.let { sensor ->
        LiveDataActivity.getLaunchIntent(
            activity,
            moshi,
            LiveDataInput(sensor),
        ).let { activityLauncher.launch(it) }
    }
}
