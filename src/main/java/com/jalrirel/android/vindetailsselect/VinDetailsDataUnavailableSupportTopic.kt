/*
 * A support topic reporting which make, model and year had no data, with a subject built from
 * those three IDs. The companion converts a view-model no-data state by taking its current details
 * and copying the shared fields from either subtype, dropping style, submodel and engine.
 */
package com.jalrirel.android.vindetailsselect

import android.content.Context

import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.android.vindetailsselect.internal.ui.VinDetailsSelectViewModel

class VinDetailsDataUnavailableSupportTopic(
    private val makeId: Int?,
    private val modelId: Int?,
    private val yearId: Int?,
) : SupportTopic {

    companion object {
        internal fun fromVmState(
            state: VinDetailsSelectViewModel.State.NoDataForRequiredField
        ) = state.currentDetails.toTopic()

        private fun VinDetails.toTopic() =
            when (this) {
                is VinDetails.Legacy ->
                    VinDetailsDataUnavailableSupportTopic(
                        makeId = makeId,
                        modelId = modelId,
                        yearId = year,
                    )
                is VinDetails.AAIA ->
                    VinDetailsDataUnavailableSupportTopic(
                        makeId = makeId,
                        modelId = modelId,
                        yearId = year,
                    )
            }
    }

    /**
     * Null IDs render as the text "null", e.g. "Data unavailable. Make ID: 12, model ID: null,
     * year ID: 2019".
     */
    override fun getSubject(context: Context) =
        "Data unavailable" + ". Make ID: $makeId, model ID: $modelId, year ID: $yearId"
}
