/*
 * Moshi adapter methods that store a ZoneId as its id text and read it back with ZoneId.of. A
 * DateTimeException from an unknown or malformed id is turned into a JsonDataException.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.time.DateTimeException
import java.time.ZoneId

internal object ZoneIdAdapter {
    @FromJson
    fun fromJson(json: String): ZoneId {
        try {
            return ZoneId.of(json)
        } catch (e: DateTimeException) {
            throw JsonDataException("invalid zone id: $json", e)
        }
    }

    @ToJson
    fun toJson(zoneId: ZoneId): String {
        return zoneId.id
    }
}
