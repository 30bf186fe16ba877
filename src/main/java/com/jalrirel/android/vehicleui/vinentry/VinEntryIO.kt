/*
 * Builds and reads the intents that carry data into and out of VinEntryActivity. The launch intent
 * stores an optional vehicle id and lookup mode as primitive args, which the activity reads back
 * through the Activity extensions. On finish, the activity returns the chosen Vehicle as Moshi
 * JSON, and parseResultData turns that back into a Vehicle.
 */
package com.jalrirel.android.vehicleui.vinentry

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.Moshi

internal object VinEntryIO {

    fun getLaunchIntent(context: Context, vehicleId: Int?, vinLookupMode: VINLookupMode): Intent =
        Intent(context, VinEntryActivity::class.java).addPrimitiveArgs {
            // The lookup mode is only passed along together with a vehicle id.
            vehicleId?.let {
                put(INITIAL_VEHICLE_ID_KEY, it)
                put(VIN_LOOKUP_MODE_KEY, vinLookupMode)
            }
        }

    fun getResultIntent(vehicle: Vehicle, moshi: Moshi): Intent = Intent().addPrimitiveArgs {
        put(VIN_DETAILS_RESULT_KEY, moshi.serialize(vehicle, Vehicle::class.java))
    }

    fun parseResultData(activityResult: ActivityResult, moshi: Moshi): Vehicle? {
        // A result that isOk rejects, or one with no data, yields null before any args are read.
        if (!activityResult.isOk || activityResult.data == null) return null

        // The value is cast to String to match what getResultIntent stores, so a null or
        // non-String value makes this throw.
        return moshi.deserialize(
            activityResult.getArgs().get(VIN_DETAILS_RESULT_KEY) as String,
            Vehicle::class.java
        )
    }

    /**
     * Null when the activity was launched without a vehicle id, since getLaunchIntent then adds no
     * args.
     */
    val Activity.initialVehicleId: Int? get() =
        primitiveArgs.get(INITIAL_VEHICLE_ID_KEY) as? Int

    /**
     * With no stored mode, as after a launch without a vehicle id, this falls back to
     * VEHICLE_MENU_NEW.
     */
    val Activity.vinLookupMode: VINLookupMode get() =
        (primitiveArgs.get(VIN_LOOKUP_MODE_KEY) as? VINLookupMode) ?: VINLookupMode.VEHICLE_MENU_NEW

    private const val VIN_DETAILS_RESULT_KEY = "VIN_DETAILS_RESULT_KEY"
    private const val INITIAL_VEHICLE_ID_KEY = "INITIAL_VEHICLE_ID_KEY"
    private const val VIN_LOOKUP_MODE_KEY = "VIN_LOOKUP_MODE_KEY"
}
