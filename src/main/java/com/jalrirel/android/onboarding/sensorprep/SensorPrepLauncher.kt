/*
 * Impl builds the SensorPrepActivity launch intent from the context awaited through
 * ActivityScopedService, then launches it on the awaited activity, suspending until
 * launchSuspending returns; any value it gives is discarded.
 */
package com.jalrirel.android.onboarding.sensorprep

import android.app.Activity
import com.jalrirel.android.framework.ActivityResult
import com.jalrirel.android.framework.service.ActivityScopedService

interface SensorPrepLauncher {

	suspend fun launch()

	class Impl(activity: Activity) : SensorPrepLauncher,
		ActivityScopedService(activity) {

		override suspend fun launch() {
			ActivityResult(
				SensorPrepActivity.getLaunchIntent(awaitContext())
			).launchSuspending(
				awaitActivity()
			)
		}

	}

}
