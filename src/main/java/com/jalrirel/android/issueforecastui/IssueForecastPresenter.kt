/*
 * Looks up a vehicle's predicted mileage and then launches the issue forecast screen with it
 * through a coroutine-based activity-result launcher. The Vehicle overload only unpacks the id and
 * VIN and delegates to the id/VIN overload. That overload awaits the repository before it builds
 * and launches the intent.
 */
package com.jalrirel.android.issueforecastui

import android.content.Intent
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.framework.Response
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivity
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.models.Optional
import com.jalrirel.android.vehicle.Vehicle

class IssueForecastPresenter(
        private val mileageRepository: MileageRepository
) {

    private suspend fun getMileageValue(vehicleId: Int): Int? {
        // Any null along this chain becomes a null mileage, which start passes on unchanged to the
        // launch intent.
        return mileageRepository.getPredictedMileage(vehicleId).valueIfSuccess?.optionalValue
    }

    suspend fun start(
            activity: androidx.appcompat.app.AppCompatActivity,
            launcher: CoroutineContractLauncher<Intent, androidx.activity.result.ActivityResult>,
            vehicle: Vehicle
    ) {
        start(activity, launcher, vehicle.vehicleId, vehicle.vin)
    }

    suspend fun start(
            activity: androidx.appcompat.app.AppCompatActivity,
            launcher: CoroutineContractLauncher<Intent, androidx.activity.result.ActivityResult>,
            vehicleId: Int,
            vin: String
    ) {
        // This suspend lookup finishes before the intent is built, so the launch waits on the
        // repository.
        val mileage = getMileageValue(vehicleId)

        val intent = IssueForecastActivity.getLaunchIntent(activity, vin, mileage)
        launcher.launch(intent)
    }
}
