/*
 * Launches the VIN entry activity from the caller, awaits its result, and turns that result into
 * VinDetails, or null when the user cancels.
 */
package com.jalrirel.android.vinentry.internal

import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vindetailsselect.VinDetails
import com.jalrirel.android.vinentry.VinEntryUI

internal class VinEntryUIImpl(private val serializer: SerializationService) : VinEntryUI {

    override suspend fun showForVinDetails(
        callingActivity: BaseActivity,
        lastUserEnteredVin: String?
    ): VinDetails? = VinEntryActivity.getLaunchIntent(callingActivity, lastUserEnteredVin)
        .let { ActivityResult(it).launch(callingActivity) }
        .let { VinEntryActivity.parseResultData(it, serializer) }
}
