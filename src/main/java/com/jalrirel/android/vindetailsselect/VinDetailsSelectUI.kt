/*
 * Opens a selection activity for VIN details and returns the details the user chose. Impl
 * serializes the input into a launch intent, awaits the activity result, and parses the returned
 * data back into VinDetails with the same serializer. showFreshStart is show with every ID
 * cleared, keeping only the VIN and the subtype.
 */
package com.jalrirel.android.vindetailsselect

import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vindetailsselect.internal.ui.ActivityIO

interface VinDetailsSelectUI {
    suspend fun showFreshStart(
        activity: BaseActivity,
        details: VinDetails,
    ): VinDetails

    suspend fun show(
        activity: BaseActivity,
        details: VinDetails,
    ): VinDetails

    class Impl(
        private val serializer: SerializationService,
    ) : VinDetailsSelectUI {
        /**
         * Keeps the subtype so the activity works in the same standard; for example, an AAIA with
         * all IDs set becomes an AAIA with the same VIN and all five IDs null.
         */
        private fun toFreshVinDetails(details: VinDetails): VinDetails =
            when (details) {
                is VinDetails.Legacy -> {
                    VinDetails.Legacy(
                        vin = details.vin,
                        makeId = null,
                        modelId = null,
                        year = null,
                        styleId = null,
                    )
                }
                is VinDetails.AAIA -> {
                    VinDetails.AAIA(
                        vin = details.vin,
                        makeId = null,
                        modelId = null,
                        year = null,
                        submodelId = null,
                        engineId = null,
                    )
                }
            }

        override suspend fun show(
            activity: BaseActivity,
            details: VinDetails,
        ): VinDetails {
            val resultData =
                with(ActivityIO.Input.getLaunchIntent(activity, details, serializer)) {
                    // The intent built just above is launched here, and the activity's result data
                    // is handed on unchanged for parsing.
                    ActivityResult(intent = this).launch(activity)
                }
            // Parsing uses the same serializer that encoded the input.
            return ActivityIO.Output.parseResultData(resultData, serializer)
        }

        override suspend fun showFreshStart(
            activity: BaseActivity,
            details: VinDetails,
        ): VinDetails = show(activity, toFreshVinDetails(details))
    }
}
