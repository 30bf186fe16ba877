/*
 * Contract that shows VIN entry in an activity and suspends until VIN details return.
 */
package com.jalrirel.android.vinentry

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.vindetailsselect.VinDetails

interface VinEntryUI {
    suspend fun showForVinDetails(activity: BaseActivity, vin: String): VinDetails
}
