/*
 * Keeps the launch and result contract of SelectVinDetailsActivity in one place, so the caller and
 * the activity agree on keys. Input packs the starting VinDetails into the launch intent and reads
 * it back inside the activity. Output builds the result intent and lets the caller parse it. Each
 * side pairs a toIntentArgs write with a toVinDetails read under one shared key.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.Moshi

object VinDetailsActivityIO {

    object Input {

        fun getLaunchIntent(context: Context, vinDetails: VinDetails, moshi: Moshi): Intent {
            return Intent(context, SelectVinDetailsActivity::class.java)
                .addPrimitiveArgs(vinDetails.toIntentArgs("INITIAL_VIN_DETAILS_KEY", moshi))
        }

        private fun Intent.requireExtras(): Bundle {
            // Throws IllegalStateException when the intent carries no extras, for example one not
            // built by getLaunchIntent.
            return extras ?: error("No extras!!")
        }

        fun getInputVinDetailsFromIntent(intent: Intent, moshi: Moshi): VinDetails {
            return intent.requireExtras().toPrimitiveArgs().toVinDetails("INITIAL_VIN_DETAILS_KEY", moshi)
        }
    }

    object Output {

        fun parseResultData(resultData: ActivityResult, moshi: Moshi): VinDetails? {
            // Returns null when isOk is false or when the result lacks the key, so toVinDetails
            // never runs on missing data.
            return if (resultData.isOk && resultData.getArgs().containsKey("VIN_DETAILS_RESULT")) {
                resultData.getArgs().toVinDetails("VIN_DETAILS_RESULT", moshi)
            } else null
        }

        fun getResultIntent(vinDetails: VinDetails, moshi: Moshi): Intent {
            // The key must match the one parseResultData checks, or the caller always gets null.
            return Intent().addPrimitiveArgs(vinDetails.toIntentArgs("VIN_DETAILS_RESULT", moshi))
        }
    }
}
