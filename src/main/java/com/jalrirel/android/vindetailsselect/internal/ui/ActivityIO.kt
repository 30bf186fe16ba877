/*
 * Packs a VinDetails into the Intent that launches SelectVinDetailsActivity and reads it back
 * inside that activity, and does the same for the VinDetails sent back as the activity result.
 * Input and Output use different keys, so a launch Intent cannot be read as a result. Both
 * directions serialize through the helpers in Extensions.kt with the SerializationService the
 * caller passes in.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalrirel.android.framework.activityresult.ResultData
import com.jalrirel.android.framework.controller.addArguments
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vindetailsselect.VinDetails

internal object ActivityIO {
    object Input {

        private const val KEY = "INITIAL_VIN_DETAILS_KEY"

        private fun Intent.requireExtras(): Bundle {
            // Fails fast when the Intent has no extras bundle at all, before any key lookup is
            // tried.
            return extras ?: throw IllegalStateException("No extras!!")
        }

        fun getInputVinDetailsFromIntent(intent: Intent, serializer: SerializationService): VinDetails {
            // Throws from toVinDetails if the key is missing or does not deserialize, so a launch
            // Intent must come from getLaunchIntent.
            val args = intent.requireExtras().toArguments()
            return args.toVinDetails(KEY, serializer)
        }

        fun getLaunchIntent(
            context: Context,
            vinDetails: VinDetails,
            serializer: SerializationService
        ): Intent {
            return Intent(context, SelectVinDetailsActivity::class.java)
                .addArguments(vinDetails.toIntentArgs(KEY, serializer))
        }
    }

    object Output {

        private const val KEY = "VIN_DETAILS_RESULT"

        fun getResultIntent(vinDetails: VinDetails, serializer: SerializationService): Intent {
            // The result Intent has no target component; it only carries the serialized details
            // under the Output key.
            return Intent().addArguments(vinDetails.toIntentArgs(KEY, serializer))
        }

        fun parseResultData(resultData: ResultData, serializer: SerializationService): VinDetails? {
            // A cancelled result or a missing key gives null here instead of the exception
            // toVinDetails would throw.
            if (!resultData.isOk || !resultData.args.hasKey(KEY)) return null
            return resultData.args.toVinDetails(KEY, serializer)
        }
    }
}
