/*
 * Defines the keys and formats shared by the VIN entry launch intent and its result, turning
 * VinDetails into a serialized string under one key and back. Both directions must use the same
 * SerializationService format for parsing to succeed.
 */
package com.jalrirel.android.vinentry.internal

import com.jalrirel.android.framework.activityresult.ResultData
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vindetailsselect.VinDetails

internal object VinEntryIO {

    private const val ENTER_VIN_ACTIVITY_VIN_KEY = "ENTER_VIN_ACTIVITY_VIN_KEY"
    private const val VIN_DETAILS_RESULT_KEY = "VIN_DETAILS_RESULT_KEY"

    fun getLaunchIntentArgs(initialValue: String?): Arguments {
        val builder = ArgumentsBuilder()
        builder.optionallyPut(ENTER_VIN_ACTIVITY_VIN_KEY, initialValue)
        return builder.build()
    }

    private fun ArgumentsBuilder.putVinDetails(vinDetails: VinDetails, serializer: SerializationService): ArgumentsBuilder =
        put(VIN_DETAILS_RESULT_KEY, serializer.serialize(vinDetails, VinDetails::class.java))

    private fun ResultData.parseVinDetails(serializer: SerializationService): VinDetails {
        val args = this.args
        // A missing key or a non-String value throws instead of yielding null, so an OK result
        // without details is treated as an error, not a cancellation.
        val serialized = args.raw[VIN_DETAILS_RESULT_KEY] as? String
            ?: throw IllegalArgumentException(
                "Expected key $VIN_DETAILS_RESULT_KEY of type ${String::class.java} in arguments $args"
            )
        return serializer.deserialize(serialized, VinDetails::class.java)
    }

    fun parseActivityResultData(resultData: ResultData, serializer: SerializationService): VinDetails? =
        when {
            // A cancelled result, or one with no intent, yields null; only OK results that have an
            // intent reach parsing.
            !resultData.isOk || resultData.intent == null -> null
            else -> resultData.parseVinDetails(serializer)
        }

    fun getResultIntentArguments(vinDetails: VinDetails, serializer: SerializationService): Arguments {
        val builder = ArgumentsBuilder()
        builder.putVinDetails(vinDetails, serializer)
        return builder.build()
    }
}
