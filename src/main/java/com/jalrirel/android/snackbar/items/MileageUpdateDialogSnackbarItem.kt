/*
 * A snackbar item that prompts the user to update a vehicle's mileage. It supplies fixed message
 * and button string resources, the "mileage" engagement name and the default style. When the user
 * taps the button, it builds a recalibration request for its vehicle and passes that request, with
 * the tapping activity, to the injected launcher.
 */
package com.jalrirel.android.snackbar.items

import android.content.Context
import com.jalrirel.android.framework.controller.BaseActivity

import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.UpdateMileageUILauncher
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.styles.DefaultSnackbarStyle
import com.jalrirel.android.vehicle.shortDisplayName
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.two.R

class MileageUpdateDialogSnackbarItem(
        val vehicle: Vehicle,
        val uiLauncher: UpdateMileageUILauncher
) : SnackbarItem {

    override val messageRes: Int
        get() = R.string.mileage_update_snackbar_message

    override val buttonTextRes: Int
        get() = R.string.mileage_update_snackbar_button

    /**
     * This name is a constant, so every instance of this item reports under the same engagement
     * name whatever vehicle it holds.
     */
    override val engagementName: String
        get() = "mileage"

    override val style: SnackbarItem.SnackbarStyle
        get() = DefaultSnackbarStyle

    override suspend fun onAction(activity: BaseActivity) {
        // The request is built at tap time, so the vehicle name is resolved with the activity that
        // handled the tap.
        val request = getMileageUpdateRequest(activity, vehicle)
        uiLauncher.launch(activity, request)
    }

    /**
     * The request identifies the vehicle by VIN, always uses the RECALIBRATE prompt type and
     * carries the vehicle's short display name, which is resolved with the given context.
     */
    fun getMileageUpdateRequest(context: Context, vehicle: Vehicle): MileageUpdateDialogFragment.MileageUpdateRequest {
        return MileageUpdateDialogFragment.MileageUpdateRequest(vehicle.vin,
                                    MileageEngagementService.MileageUpdatePromptType.RECALIBRATE,
                                    vehicleName = vehicle.shortDisplayName(context))
    }
}
