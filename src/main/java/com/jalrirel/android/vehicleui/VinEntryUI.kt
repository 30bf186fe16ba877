package com.jalrirel.android.vehicleui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.vinentry.VinEntryIO
import com.squareup.moshi.Moshi

/** Opens VIN entry for a new vehicle; the vehicle it created, or null when the user left. */
suspend fun showVinEntryUI(
    context: Context,
    activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
    moshi: Moshi,
    vinLookupMode: VINLookupMode,
): Vehicle? = VinEntryIO.parseResultData(activityLauncher.launch(VinEntryIO.getLaunchIntent(context, null, vinLookupMode)), moshi)

/** Opens VIN entry on an existing vehicle to pick its details (year, make, model, trim); the updated vehicle, or null. */
suspend fun showVinDetailsSelectUI(
    context: Context,
    activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>,
    existing: Vehicle,
    moshi: Moshi,
    vinLookupMode: VINLookupMode,
): Vehicle? = VinEntryIO.parseResultData(activityLauncher.launch(VinEntryIO.getLaunchIntent(context, existing.id, vinLookupMode)), moshi)
