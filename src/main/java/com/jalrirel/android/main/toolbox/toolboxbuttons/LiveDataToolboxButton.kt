/*
 * Toolbox entry for live data that shows an intro dialog the first time it is clicked and then
 * opens LiveDataActivity for the selected vehicle. A persisted timestamp store is shared state: it
 * decides whether the dialog is skipped and whether the new badge icon is shown. The store is
 * marked only when the activity is actually launched.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.TimestampStore
import com.jalrirel.android.livegauges.ui.livedata.LiveDataActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainpull.CancelPullMessage
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LiveDataToolboxButton(
    private val vehicleUI: VehicleManagementUI,
    private val messageBus: MessageBus,
    private val persistenceService: PersistenceService
) : ToolboxButton {
    /**
     * A new store over the same key is built on each access, so the seen state is always read from
     * persistence rather than cached in this object.
     */
    private val hasSeenLiveData: TimestampStore
        get() = TimestampStore("SEEN_TOOLBOX_KEY", persistenceService)

    private suspend fun goToLiveData(activity: MainActivity) {
        val vehicle = vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return
        // Marked before launching so that later clicks skip the dialog and the badge disappears;
        // with no vehicle it is never marked.
        hasSeenLiveData.onOccurrence()
        LiveDataActivity.launch(activity, vehicle.vin)
    }

    override val bottomText get() = R.string.live_data_subtext

    override val topText: Int get() = R.string.live_data_title

    override val backgroundAndroidImage: AndroidImage
        get() = AndroidImage.ResourceId(R.drawable.toolbox_live_data)

    /**
     * Shows the badge only until the first successful launch.
     */
    override val icon get(): AndroidImage? = if (hasSeenLiveData.hasHappened) {
        null
    } else {
        AndroidImage.fromImageId(R.drawable.badge_1)
    }

    // Resumes with true when the user chooses to try live data now
    private suspend fun showIntroDialog(context: Context): Boolean =
        suspendCancellableCoroutine { cont ->
            val dialog = AlertDialog.Builder(context).apply {
                setMessage(R.string.live_data_popup_message)
                setPositiveButton(R.string.live_data_popup_try_now) { _, _ -> cont.resume(true) }
                setNegativeButton(R.string.live_data_popup_later) { _, _ -> cont.resume(false) }
                setOnCancelListener { cont.resume(false) }
                setCancelable(true)
            }.create()
            // If the calling coroutine is cancelled, the dialog is dismissed instead of staying
            // open with nobody waiting on it.
            cont.invokeOnCancellation { dialog.dismiss() }
            dialog.show()
        }

    override suspend fun onClick(activity: MainActivity) {
        // Posted on every click, before either path.
        messageBus.post(CancelPullMessage)
        if (hasSeenLiveData.hasHappened) {
            goToLiveData(activity)
            return
        }

        // Choosing later or cancelling returns without marking the store, so the next click shows
        // the dialog again and the badge stays.
        if (!showIntroDialog(activity)) {
            return
        }

        goToLiveData(activity)
    }
}
