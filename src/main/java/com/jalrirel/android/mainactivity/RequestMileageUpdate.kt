/*
 * Launches the mileage update activity for a vehicle and waits for its result; a parsed result
 * reselects that vehicle in mileageViewModel.
 */
package com.jalrirel.android.mainactivity

import androidx.activity.result.ActivityResult
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.vehicle.VehicleKeys

internal suspend fun MainActivity.requestMileageUpdate(keys: VehicleKeys) {
    val request = MileageUpdateActivity.MileageUpdateRequest(
        keys = keys,
    )
    val intent = MileageUpdateActivity.getIntent(this, request, moshi)
    val result: ActivityResult = activityLauncher.launch(intent)
    // A null parse result leaves the view model untouched.
    MileageUpdateActivity.parseResult(result, moshi)?.let {
        mileageViewModel.vehicleSelected(keys)
    }
}
