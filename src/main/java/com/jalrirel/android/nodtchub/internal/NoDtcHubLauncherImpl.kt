/*
 * Builds the NoDtcHubActivity launch intent from the vehicle and optional serial, starts it from
 * the main activity, and converts the returned result into a NoDtcHubResult.
 */
package com.jalrirel.android.nodtchub.internal

import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.nodtchub.NoDtcHubLauncher

internal class NoDtcHubLauncherImpl : NoDtcHubLauncher {
    override suspend fun launch(mainActivity: MainActivityInterface, vehicleId: Int, vagSerialId: String?): NoDtcHubLauncher.NoDtcHubResult {
        // vagSerialId may be null and is passed through unchanged.
        val intent = NoDtcHubActivity.getLaunchIntent(
            mainActivity.activity,
            vehicleId,
            vagSerialId,
        )

        return NoDtcHubActivity.parseResultData(
            ActivityResult(intent).launch(mainActivity.activity)
        )
    }
}
