/*
 * Declares a suspending contract that asks the user, within an activity, to pick one of four
 * vehicle-creation methods.
 */
package com.jalrirel.android.createvehiclemethodselect

import androidx.appcompat.app.AppCompatActivity

interface SelectCreateVehicleMethodUI {
    enum class VehicleCreateMethod {
        EXISTING_SENSOR_TRY_SCAN, EXISTING_SENSOR_DONT_TRY_SCAN, NEW_SENSOR, MANUALLY_FROM_VIN
    }

    suspend fun selectMethod(context: AppCompatActivity): VehicleCreateMethod
}
