/*
 * Builds a support topic whose subject reports the make, model and year of the current VIN details
 * when required data is missing. A null value prints as "null".
 */
package com.jalrirel.android.vehicleui

import android.content.Context

import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.android.vehicleui.vindetailsselect.VinDetailsSelectViewModel
import com.jalrirel.android.vindetailsapi.VinDetails
import com.jalrirel.android.vindetailsapi.VinDetails.AAIA
import com.jalrirel.android.vindetailsapi.VinDetails.Legacy

class VinDetailsDataUnavailableSupportTopic(
  private val makeId: Int?,
  private val modelId: Int?,
  private val yearId: Int?
) : SupportTopic {

  override fun getSubject(context: Context) =
      "Data unavailable. Make ID: $makeId, model ID: $modelId, year ID: $yearId"

  companion object {
    /**
     * The when has no else branch, so it must cover every VinDetails subtype, and a new subtype
     * needs a branch here. yearId receives the year itself.
     */
    private fun toTopic(vinDetails: VinDetails) = when (vinDetails) {
      is AAIA -> VinDetailsDataUnavailableSupportTopic(
          makeId = vinDetails.makeId,
          modelId = vinDetails.modelId,
          yearId = vinDetails.year
      )
      is Legacy -> VinDetailsDataUnavailableSupportTopic(
          makeId = vinDetails.makeId,
          modelId = vinDetails.modelId,
          yearId = vinDetails.year
      )
    }

    /**
     * Uses the details held by the no-data state at the moment it is reported.
     */
    internal fun fromVmState(state: VinDetailsSelectViewModel.State.NoDataForRequiredField) =
        toTopic(state.currentDetails)
  }
}
