/*
 * Stores a VinDetails as one serialized String under a given key in Arguments and reads it back,
 * and ActivityIO uses these for both the launch and the result Intent.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vindetailsselect.VinDetails

internal fun VinDetails.toIntentArgs(key: String, serializer: SerializationService): Arguments {
    return ArgumentsBuilder()
        .put(key, serializer.serialize(this, VinDetails::class.java))
        .build()
}

internal fun Arguments.toVinDetails(key: String, serializer: SerializationService): VinDetails {
    // A missing key or a value that is not a String both end up in this exception, which names the
    // key and the arguments.
    val serialized = raw[key] as? String
        ?: throw IllegalArgumentException("Expected key $key of type ${String::class.java} in arguments $this")
    // A null from the serializer is also turned into an exception, so callers never receive null.
    return serializer.deserialize(serialized, VinDetails::class.java)
        ?: throw IllegalArgumentException("No vin details in these args")
}
