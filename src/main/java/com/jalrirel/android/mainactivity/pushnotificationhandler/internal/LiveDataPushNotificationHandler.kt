/*
 * Opens the live data screen for a LIVE_DATA push once a sensor can be resolved. onReceived asks
 * the scan client to resolve a sensor in range, passing the activity's launcher, the SelectSensor
 * scan-prep path and the user id from the current session. It then builds a launch intent carrying
 * that sensor and starts it through the same launcher.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import com.jalrirel.android.livedata.LiveDataActivity
import com.jalrirel.android.livedata.internal.LiveDataInput
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.pushnotificationhandler.NotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotification.Type
import com.jalrirel.android.pushnotificationapi.PushNotification.Type.LIVE_DATA
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.squareup.moshi.Moshi

internal class LiveDataPushNotificationHandler(
    private val scanClient: VehicleScanClient,
    private val moshi: Moshi,
    private val sessionClient: SessionClient,
) : NotificationHandler() {
    override val typeHandled: Type get() = LIVE_DATA

    override suspend fun onReceived(activity: MainActivity, push: PushNotification) {
        // A null resolution ends handling without opening anything.
        val resolveSensorResult = scanClient.resolveSensorInRange(
            context = activity,
            activityResultLauncher = activity.activityLauncher,
            scanPrepPath = ScanPrepActivity.Companion.ScanNavPath.SelectSensor,
            userId = sessionClient.requireSession().getUserId(),
        ) ?: return

        // A resolved result without a sensor also stops here, so LiveDataActivity is only launched
        // with a non-null localSensor.
        val sensor = resolveSensorResult.sensor ?: return

        val intent = LiveDataActivity.getLaunchIntent(
            context = activity,
            moshi = moshi,
            liveDataInput = LiveDataInput(
                localSensor = sensor,
            ),
        )

        activity.activityLauncher.launch(intent)
    }
}
