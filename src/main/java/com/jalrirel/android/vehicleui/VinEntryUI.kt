package com.jalrirel.android.vehicleui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.vinentry.VinEntryIO
import com.squareup.moshi.Moshi

/**
 * Opens VIN entry for a new vehicle and returns the vehicle it created, or null when it was left.
 */
suspend fun showVinEntryUI(
    activity: Context,
    activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
    moshi: Moshi,
    vinLookupMode: VINLookupMode,
): Vehicle? = VinEntryIO.parseResultData(
    activityLauncher.launch(VinEntryIO.getLaunchIntent(activity, null, vinLookupMode)),
    moshi
)

/**
 * Opens VIN entry on an existing vehicle, so the details its VIN leaves open can be chosen, and
 * returns the updated vehicle, or null when it was left.
 */
suspend fun showVinDetailsSelectUI(
    activity: Context,
    activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
    existing: Vehicle,
    moshi: Moshi,
    lookupMode: VINLookupMode,
): Vehicle? = VinEntryIO.parseResultData(
    activityLauncher.launch(VinEntryIO.getLaunchIntent(activity, existing.id, lookupMode)),
    moshi
)

/**
 * The subject of a support e-mail about a vehicle whose details are unavailable.
 */
fun Vehicle.toSupportSubject(): String =
    "Data unavailable. VIN: $vin, make ID: $makeId, model ID: $modelId, year: $year"
