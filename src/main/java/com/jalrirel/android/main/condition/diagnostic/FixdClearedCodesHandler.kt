/*
 * Handles cleared codes by running the post-clear launcher for the vehicle's id, waiting for its
 * result, and requesting a new pull with the same ClearCodes request only when the result is
 * SCAN_AGAIN.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.condition.diagnostic.clearedcodeshandler.ClearedCodesHandler
import com.jalrirel.android.mainactivity.interfaces.HandlesPullRequests
import com.jalrirel.android.postcelclear.PostClearCelLauncher
import com.jalrirel.android.vehicle.Vehicle

class FixdClearedCodesHandler(private val launcher: PostClearCelLauncher) : ClearedCodesHandler {

    override suspend fun onClearedCodes(
        activity: MainActivity,
        vehicle: Vehicle,
        codes: HandlesPullRequests.MainPullRequest.WithKnownSensor.ClearCodes
    ) {
        val result = launcher.launch(activity, vehicle.vehicleId)

        // Any other result ends the handler without requesting another pull.
        if (result == PostClearCelLauncher.PostClearResult.SCAN_AGAIN) {
            activity.requestPull(codes)
        }
    }

}
