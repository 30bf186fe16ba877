/*
 * Handles the "add_vehicle" deep link in three steps: VIN entry, an optional screen to fill in
 * missing vehicle details, and saving the vehicle for the session's user. Each step suspends until
 * its UI returns. A null result from either UI ends the flow without saving. A failed save shows a
 * retry dialog and repeats the save until it succeeds or the user declines.
 */
package com.jalrirel.android.deeplink.links

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.vehicle.VehicleRepoResponse
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicleui.showVinDetailsSelectUI
import com.jalrirel.android.vehicleui.showVinEntryUI
import com.jalrirel.android.vindetailsapi.VinDetails
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AddVehicleDeepLink(
    private val sessionClient: SessionClient,
    private val moshi: Moshi,
    private val vehicleRepository: VehicleRepository
) : SimplePathCheckDeepLink("add_vehicle") {

    override fun getEngagementName(): String = "add_vehicle"

    override suspend fun launch(activity: MainActivity, data: Map<String, Any>) {
        // A null from the VIN entry UI ends the flow here, before any details check or save.
        val vinDetails = activity.showVinEntryUI(
            activityLauncher = activity.activityLauncher,
            vehicle = null,
            moshi = moshi
        )
            ?: return

        val updated = updateIfNeeded(vinDetails, activity)
            ?: return

        attemptSaveVehicleWithRetry(activity, updated)
    }

    /**
     * These getters are computed on every access, so the user id comes from the session current
     * when the create request is built.
     */
    private val session: Session get() = sessionClient.requireSession()
    private val userId: Int get() = session.getUserId()

    private fun toCreateRequest(vinDetails: VinDetails) =
        VehicleRepository.CreateVehicleRequest(userId, vinDetails, true)

    /**
     * Asks for more details only when required info is missing. Otherwise the entered details pass
     * through unchanged. A null from the select UI stops the flow in launch.
     */
    private suspend fun updateIfNeeded(vinDetails: VinDetails, activity: MainActivity): VinDetails? =
        when (vinDetails.isAnyRequiredInfoMissing()) {
            true -> activity.showVinDetailsSelectUI(
                activityLauncher = activity.activityLauncher,
                details = vinDetails,
                moshi = moshi
            )

            else -> vinDetails
        }

    private suspend fun attemptSaveVehicleWithRetry(
        activity: AppCompatActivity,
        info: VinDetails
    ) {
        val result = vehicleRepository.createVehicle(toCreateRequest(info))
        return when {
            result is VehicleRepoResponse.Successful -> Unit
            // Any response other than Successful counts as a failure. Retrying recurses with the
            // same details, so each failure shows a new dialog until the user cancels.
            showRetryDialog(activity) -> attemptSaveVehicleWithRetry(activity, info)
            else -> Unit
        }
    }

    /**
     * Suspends until the dialog is answered: Retry resumes with true, while Cancel or dismissing
     * the dialog resumes with false.
     */
    private suspend fun showRetryDialog(activity: AppCompatActivity): Boolean =
        suspendCoroutine { cont ->
            AlertDialog.Builder(activity)
                .setMessage(R.string.network_error_message)
                .setPositiveButton(R.string.retry) { _, _ -> cont.resume(true) }
                .setNegativeButton(R.string.cancel) { _, _ -> cont.resume(false) }
                .setCancelable(true)
                .setOnCancelListener { cont.resume(false) }
                .create()
                .show()
        }
}
