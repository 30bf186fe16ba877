/*
 * Opens the Live Data screen from the main toolbox: it stops the main scan, may ask through an
 * intro dialog, resolves the vehicle and a sensor, then launches the activity. The shared state is
 * one saved timestamp under a single key. Both the intro dialog and the badge icon check whether
 * that timestamp exists. It is written only after both vehicle and sensor resolve, so a declined,
 * failed or abandoned attempt leaves the dialog and badge in place for next time.
 */
package com.jalrirel.android.main.toolbox.buttons

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.extensions.hasTimestampBeenSavedForKey
import com.jalrirel.android.extensions.saveCurrentTimestampWithKey
import com.jalrirel.android.livegauges.livedata.LiveDataActivity
import com.jalrirel.android.livegauges.livedata.LiveDataInput
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.resolveSelectedVehicleFromMain
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Main screen toolbox entry for Live Data.
 * - Resolves the selected vehicle
 * - Resolves a sensor in range
 * - Marks Live Data as seen
 *
 * The first time, an intro dialog asks whether to open Live Data now.
 */
class LiveDataToolboxButton(
    private val scanClient: VehicleScanClient,
    private val vehicleRepo: VehicleRepository,
    private val moshi: Moshi,
    private val persistenceService: PersistenceService
) : ToolboxButton {

    override suspend fun onClick(activity: MainActivity) {
        // Stops the main screen's scan before any dialog or sensor lookup starts.
        activity.stopMainScan()

        // First time: show intro dialog
        if (!hasSeenLiveData(persistenceService)) {
            val cont = showIntroDialog(activity)
            // Declining or cancelling ends the click without saving the seen key, so the dialog
            // returns on the next tap.
            if (!cont) return
        }

        goToLiveData(activity)
    }

    private suspend fun goToLiveData(activity: MainActivity) {
        // Each early return ends the flow silently: no selected vehicle, no scan response, or a
        // response without a sensor all skip the launch and the seen marker.
        val vehicle = activity.resolveSelectedVehicleFromMain(vehicleRepo) ?: return

        val response = scanClient.resolveSensorInRange(
            activity,
            activity.activityLauncher
        ) ?: return
        val sensor = response.sensor ?: return

        // The seen marker is saved only here, once both vehicle and sensor are known and just
        // before launching.
        onLiveDataSeen(persistenceService)

        val intent = LiveDataActivity.getLaunchIntent(
            activity,
            moshi,
            LiveDataInput(vehicle.vin, sensor)
        )
        activity.activityLauncher.launch(intent)
    }

    private suspend fun showIntroDialog(context: Context): Boolean {
        // Suspends the caller until a listener resumes it: the positive button gives true, and the
        // negative button or a cancel gives false.
        return suspendCancellableCoroutine { continuation ->
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.live_data_popup_message)
            builder.setPositiveButton(R.string.live_data_popup_try_now) { _, _ ->
                continuation.resume(true)
            }
            builder.setNegativeButton(R.string.live_data_popup_later) { _, _ ->
                continuation.resume(false)
            }
            builder.setOnCancelListener {
                continuation.resume(false)
            }
            builder.setCancelable(true)
            val dialog = builder.create()
            // If the waiting coroutine is cancelled, for example when its lifecycle scope ends,
            // the dialog is dismissed so it does not stay on screen.
            continuation.invokeOnCancellation { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * The key is treated as seen once any timestamp exists for it; the stored time itself is not
     * read.
     */
    private fun hasSeenLiveData(persistence: PersistenceService): Boolean =
        persistence.hasTimestampBeenSavedForKey(SEEN_TOOLBOX_KEY)

    private fun onLiveDataSeen(persistence: PersistenceService) {
        persistence.saveCurrentTimestampWithKey(
            SEEN_TOOLBOX_KEY
        )
    }

    override val topText: Int
        get() = R.string.live_data_title

    override val bottomText: Int
        get() = R.string.live_data_subtext

    override val backgroundAndroidImage: AndroidImage
        get() = AndroidImage.ResourceId(R.drawable.toolbox_live_data)

    override val icon: AndroidImage?
        get() = if (!hasSeenLiveData(persistenceService)) {
            AndroidImage.fromImageId(R.drawable.badge_1)
        } else {
            null
        }

    companion object {
        private const val SEEN_TOOLBOX_KEY = "SEEN_TOOLBOX_KEY"
    }
}
