/*
 * Decides whether to offer the mileage update snackbar for the currently selected vehicle. It
 * looks up the measured mileage by the vehicle's VIN and returns an item only when that reading is
 * older than 60 days. Null is returned when no vehicle is selected, when no measured reading
 * exists, or when the reading is recent.
 */
package com.jalrirel.android.snackbar.providers

import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.mileageupdate.UpdateMileageUILauncher
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.SnackbarItemProvider
import com.jalrirel.android.snackbar.items.MileageUpdateDialogSnackbarItem
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle

import org.threeten.bp.temporal.ChronoUnit

class MileageSnackbarItemProvider(
        val mileageRepository: MileageRepository,
        val selectedVehicle: SelectedVehicle,
        val uiLauncher: UpdateMileageUILauncher
) : SnackbarItemProvider {

    override suspend fun getSnackbarItem(): SnackbarItem? {
        val vehicle = selectedVehicle.getSelectedVehicle() ?: return null
        // A missing value and an empty optional both end here with null, so a vehicle with no
        // reading gets no prompt rather than being treated as stale.
        val measuredMileage = mileageRepository.getMeasuredMileage(vehicle.vin).value?.optionalValue
                                      ?: return null
        return if (isTooOld(measuredMileage)) {
            toMileageSnackbarItem(vehicle)
        } else {
            null
        }
    }

    /**
     * For example, a reading taken 10 days ago is within the window, so this returns false; one
     * taken 90 days ago is not, so it returns true.
     */
    fun isTooOld(mileage: Mileage): Boolean {
        val isMoreRecentThan60Days = mileage.timestamp.happenedWithin(60, ChronoUnit.DAYS)
        return !isMoreRecentThan60Days
    }

    fun toMileageSnackbarItem(vehicle: Vehicle) = MileageUpdateDialogSnackbarItem(vehicle,
                                                                                  uiLauncher)

    companion object
}
