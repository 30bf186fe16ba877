/*
 * Fills in VIN details by showing a selection screen on the given activity, passing the launcher,
 * the old details and Moshi straight through. The screen's result, which may be null, is returned
 * unchanged.
 */
package com.jalrirel.android.mainpull

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicleui.showVinDetailsSelectUI
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.Moshi

interface DeduceVehicleVinDetailsUtil {
    suspend fun getUpdatedVinDetails(
        activity: AppCompatActivity,
        activityLauncher: CoroutineContractLauncher<Intent, ActivityResult>,
        oldDetails: VinDetails
    ): VinDetails?

    class Impl(
        private val userId: Int,
        private val vehicleRepository: VehicleRepository,
        private val moshi: Moshi,
    ) : DeduceVehicleVinDetailsUtil {

        // Called by the deduce helper only when some VIN info is missing; a null return there
        // aborts deduction.
        override suspend fun getUpdatedVinDetails(
            activity: AppCompatActivity,
            activityLauncher: CoroutineContractLauncher<Intent, ActivityResult>,
            oldDetails: VinDetails
        ): VinDetails? = activity.showVinDetailsSelectUI(activityLauncher, oldDetails, moshi)
    }
}
